/*
 * Opens the dialog for removing a sticker from the starred tray when a sticker in the starred grid
 * gets its action gesture, passing "starred" as the tray name. The item's context must be a
 * DialogToastActivity.
 */
package com.lanvedor.stickers.picker.item;

import com.brisaren.DialogToastActivity;
import com.lanvedor.stickers.RemoveStickerFromTrayDialogFragment;
import com.lanvedor.stickers.Sticker;
import com.lanvedor.stickers.StickerCallback;

final class StarredRemoveListener
    implements StickerCallback
{

    private final StarredItem item;

    StarredRemoveListener(StarredItem starreditem)
    {
        item = starreditem;
    }

    @Override
    public final void onStickerAction(Sticker sticker)
    {
        PickerItem starreditem = item;
        RemoveStickerFromTrayDialogFragment dialogfragment = RemoveStickerFromTrayDialogFragment.newInstance(sticker, "starred");
        ((DialogToastActivity)starreditem.context).showDialogFragment(dialogfragment);
    }
}
