/*
 * Receives the starred list from a refresh load. Besides filling and redrawing the grid, it
 * updates the item's empty view so the no-stickers state follows the new list. Without a grid,
 * nothing happens.
 */
package com.lanvedor.stickers.picker.item;

import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerListCallback;

import java.util.List;

final class StarredLoadedCallback
    implements StickerListCallback
{

    private final StarredItem item;

    StarredLoadedCallback(StarredItem starreditem)
    {
        item = starreditem;
    }

    @Override
    public final void onLoaded(List list)
    {
        PickerItem starreditem = item;
        StickerGrid stickergrid = starreditem.getGrid();
        if(stickergrid != null)
        {
            stickergrid.setStickers(list);
            stickergrid.notifyDataSetChanged();
            starreditem.updateEmptyView();
        }
    }
}
