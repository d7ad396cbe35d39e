/*
 * Runs when a sticker in a reaction grid gets its action gesture and opens the star-sticker dialog
 * for that sticker. The reaction item's context must be a DialogToastActivity for the cast to
 * succeed.
 */
package com.lanvedor.stickers.picker.item;

import com.brisaren.DialogToastActivity;
import com.lanvedor.stickers.Sticker;
import com.lanvedor.stickers.StickerCallback;
import com.lanvedor.stickers.StarStickerFromPickerDialogFragment;

final class ReactionStarListener
    implements StickerCallback
{

    private final ReactionItem item;

    ReactionStarListener(ReactionItem reactionitem)
    {
        item = reactionitem;
    }

    @Override
    public final void onStickerAction(Sticker sticker)
    {
        PickerItem reactionitem = item;
        StarStickerFromPickerDialogFragment dialogfragment = StarStickerFromPickerDialogFragment.newInstance(sticker);
        ((DialogToastActivity)reactionitem.context).showDialogFragment(dialogfragment);
    }
}
