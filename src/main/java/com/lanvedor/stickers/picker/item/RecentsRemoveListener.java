/*
 * Opens the dialog for removing a sticker from the recents tray when a sticker in the recents grid
 * gets its action gesture, passing "recents" as the tray name. The item's context must be a
 * DialogToastActivity.
 */
package com.lanvedor.stickers.picker.item;

import com.brisaren.DialogToastActivity;
import com.lanvedor.stickers.RemoveStickerFromTrayDialogFragment;
import com.lanvedor.stickers.Sticker;
import com.lanvedor.stickers.StickerCallback;

final class RecentsRemoveListener
    implements StickerCallback
{

    private final RecentsItem item;

    RecentsRemoveListener(RecentsItem recentsitem)
    {
        item = recentsitem;
    }

    @Override
    public final void onStickerAction(Sticker sticker)
    {
        PickerItem recentsitem = item;
        RemoveStickerFromTrayDialogFragment dialogfragment = RemoveStickerFromTrayDialogFragment.newInstance(sticker, "recents");
        ((DialogToastActivity)recentsitem.context).showDialogFragment(dialogfragment);
    }
}
