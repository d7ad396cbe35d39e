/*
 * Provides the recent-stickers page and reads its list from the RecentStickerStore whenever it
 * needs fresh data. The grid is built once and cached, and its action offers removal from recents.
 * refresh and onViewDestroyed both reload the store's list into the grid, and updateIcon swaps
 * between the focused and plain recent icons.
 */
package com.lanvedor.stickers.picker.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brisaren.LocaleManager;
import com.brisaren.R;
import com.lanvedor.stickers.RecentStickerStore;
import com.lanvedor.stickers.StickerCallback;
import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerStore;

public final class RecentsItem extends PickerItem
{

    private StickerGrid grid;
    private RecentStickerStore recentStore;
    private LocaleManager settings;
    private StickerStore stickerManager;
    private StickerCallback removeListener;

    public RecentsItem(Context context, LayoutInflater layoutinflater, RecentStickerStore recentstickerstore, LocaleManager l, StickerStore stickerstore, StickerCallback stickercallback, int i)
    {
        super(context, layoutinflater, i);
        recentStore = recentstickerstore;
        settings = l;
        stickerManager = stickerstore;
        removeListener = stickercallback;
    }

    @Override
    public final StickerGrid createGrid()
    {
        // The grid is cached, so later calls return the same grid and action listener. The store
        // list is read here only when the grid is first created.
        if(grid == null)
        {
            grid = new StickerGrid(recentStore.getStickers(), context, stickerManager, settings, removeListener);
            grid.actionCallback = new RecentsRemoveListener(this);
        }
        return grid;
    }

    @Override
    public final String getKey()
    {
        return "recents";
    }

    @Override
    public final void onViewDestroyed()
    {
        // Resyncs the cached grid with the store once its view is gone, so the next view starts
        // from the current list.
        if(grid != null)
            grid.setStickers(recentStore.getStickers());
    }

    @Override
    public final void refresh()
    {
        // Unlike onViewDestroyed, this also notifies the grid so visible cells redraw.
        StickerGrid stickergrid = getGrid();
        stickergrid.setStickers(recentStore.getStickers());
        stickergrid.notifyDataSetChanged();
    }

    @Override
    public final void updateIcon(boolean flag, ImageView imageview)
    {
        if(flag)
        {
            imageview.setImageResource(R.drawable.emoji_recent_focus);
            return;
        } else
        {
            imageview.setImageResource(R.drawable.emoji_recent);
            return;
        }
    }
}
