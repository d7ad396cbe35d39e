/*
 * Receives the starred list from the load started in createGrid, puts it into the item's grid and
 * redraws it. If the item has no grid, the result is dropped.
 */
package com.lanvedor.stickers.picker.item;

import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerListCallback;

import java.util.List;

final class StarredLoadCallback
    implements StickerListCallback
{

    private final StarredItem item;

    StarredLoadCallback(StarredItem starreditem)
    {
        item = starreditem;
    }

    @Override
    public final void onLoaded(List list)
    {
        StickerGrid stickergrid = item.getGrid();
        if(stickergrid != null)
        {
            stickergrid.setStickers(list);
            stickergrid.notifyDataSetChanged();
        }
    }
}
