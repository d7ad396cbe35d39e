/*
 * Forwards a tap on one pack tab in the sticker header to the owning StickerPickerHeader. Each
 * bound pack tab gets its own instance holding the adapter and its section. onClick passes the
 * section's itemIndex to onSectionSelected, which hands it to the header's listener.
 */
package com.lanvedor.stickers.picker;

import android.view.View;

final class StickerItemClickListener
    implements android.view.View.OnClickListener
{

    private final StickerPickerHeader.StickerPickerAdapter adapter;
    private final StickerPickerSection section;

    StickerItemClickListener(StickerPickerHeader.StickerPickerAdapter stickerpickeradapter, StickerPickerSection stickerpickersection)
    {
        adapter = stickerpickeradapter;
        section = stickerpickersection;
    }

    @Override
    public final void onClick(View view)
    {
        StickerPickerHeader.StickerPickerAdapter stickerpickeradapter = adapter;
        StickerPickerSection stickerpickersection = section;
        stickerpickeradapter.header.onSectionSelected(stickerpickersection.itemIndex);
    }
}
