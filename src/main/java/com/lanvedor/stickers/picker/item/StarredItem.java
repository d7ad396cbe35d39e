/*
 * Provides the starred-stickers page, whose list a StarredLoadTask loads asynchronously.
 * createGrid returns a grid with no list at once and starts a load whose StarredLoadCallback fills
 * the item's grid later. refresh runs the same load with StarredLoadedCallback, which also updates
 * the empty view. The grid's action offers removal from the starred tray.
 */
package com.lanvedor.stickers.picker.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brisaren.LocaleManager;
import com.lanvedor.stickers.StickerCallback;
import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerListCallback;
import com.lanvedor.stickers.StickerLoader;
import com.lanvedor.stickers.StickerStore;

public final class StarredItem extends PickerItem
{

    private LocaleManager settings;
    private StickerLoader starredLoader;
    private StickerStore stickerManager;
    private StickerCallback removeListener;

    public StarredItem(Context context, LocaleManager l, StickerLoader stickerloader, LayoutInflater layoutinflater, StickerStore stickerstore, StickerCallback stickercallback, int i)
    {
        super(context, layoutinflater, i);
        settings = l;
        starredLoader = stickerloader;
        stickerManager = stickerstore;
        removeListener = stickercallback;
    }

    @Override
    public final StickerGrid createGrid()
    {
        StickerLoader stickerloader = starredLoader;
        StickerListCallback stickerlistcallback = new StarredLoadCallback(this);
        // The load starts before the grid exists. Its callback looks the grid up through getGrid
        // when it finishes and does nothing if no grid is there.
        stickerloader.executeTask(new com.lanvedor.stickers.StickerLoader.StarredLoadTask(stickerloader, stickerlistcallback), new Void[0]);
        // A new grid is built on each call with no list, and it gets one only when the load
        // callback calls setStickers.
        StickerGrid stickergrid = new StickerGrid(null, context, stickerManager, settings, removeListener);
        stickergrid.actionCallback = new StarredRemoveListener(this);
        return stickergrid;
    }

    @Override
    public final String getKey()
    {
        return "starred";
    }

    @Override
    public final void refresh()
    {
        StickerLoader stickerloader = starredLoader;
        StickerListCallback stickerlistcallback = new StarredLoadedCallback(this);
        stickerloader.executeTask(new com.lanvedor.stickers.StickerLoader.StarredLoadTask(stickerloader, stickerlistcallback), new Void[0]);
    }

    @Override
    public final void updateIcon(boolean flag, ImageView imageview)
    {
    }
}
