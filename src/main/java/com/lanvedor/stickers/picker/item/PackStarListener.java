/*
 * Handles the action gesture on a sticker in a pack's grid by opening the star-sticker dialog for
 * it. The item's context is cast to DialogToastActivity, so the pack item must have been created
 * with such an activity.
 */
package com.lanvedor.stickers.picker.item;

import com.brisaren.DialogToastActivity;
import com.lanvedor.stickers.Sticker;
import com.lanvedor.stickers.StickerCallback;
import com.lanvedor.stickers.StarStickerFromPickerDialogFragment;

final class PackStarListener
    implements StickerCallback
{

    private final StickerPackItem item;

    PackStarListener(StickerPackItem stickerpackitem)
    {
        item = stickerpackitem;
    }

    @Override
    public final void onStickerAction(Sticker sticker)
    {
        PickerItem stickerpackitem = item;
        StarStickerFromPickerDialogFragment dialogfragment = StarStickerFromPickerDialogFragment.newInstance(sticker);
        ((DialogToastActivity)stickerpackitem.context).showDialogFragment(dialogfragment);
    }
}
