/*
 * Provides the page and header icon for one downloaded sticker pack. The grid shows the pack's own
 * stickers and its action opens the star dialog. The pack id is the key, and the tab indicator
 * follows the pack's indicatorVisible flag. updateIcon asks the StickerLoader for the pack icon
 * and applies the result only if the ImageView still carries this pack's id.
 */
package com.lanvedor.stickers.picker.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brisaren.LocaleManager;
import com.brisaren.R;
import com.lanvedor.stickers.StickerCallback;
import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerImageCallback;
import com.lanvedor.stickers.StickerLoader;
import com.lanvedor.stickers.StickerPack;
import com.lanvedor.stickers.StickerStore;

public final class StickerPackItem extends PickerItem
{

    private LocaleManager settings;
    private StickerLoader stickerLoader;
    private StickerStore stickerManager;
    public StickerPack pack;
    private StickerCallback removeListener;

    public StickerPackItem(Context context, LayoutInflater layoutinflater, LocaleManager l, StickerLoader stickerloader, StickerStore stickerstore, StickerCallback stickercallback, int i, StickerPack stickerpack)
    {
        super(context, layoutinflater, i);
        settings = l;
        stickerLoader = stickerloader;
        stickerManager = stickerstore;
        pack = stickerpack;
        removeListener = stickercallback;
    }

    @Override
    public final StickerGrid createGrid()
    {
        // A new grid is built on each call from the pack's sticker list at that moment.
        StickerGrid stickergrid = new StickerGrid(pack.stickers, context, stickerManager, settings, removeListener);
        stickergrid.actionCallback = new PackStarListener(this);
        return stickergrid;
    }

    @Override
    public final String getKey()
    {
        return pack.id;
    }

    @Override
    public final boolean showsIndicator()
    {
        return pack.indicatorVisible;
    }

    @Override
    public final void updateIcon(boolean flag, final ImageView imageview)
    {
        final String s = pack.id;
        // The header reuses icon views between tabs, so the tag records which pack this request is
        // for. The callbacks compare it and ignore results for a view now showing another pack.
        imageview.setTag(s);
        StickerImageCallback stickerimagecallback = new StickerImageCallback() {

            @Override
            public final void onLoadFailed()
            {
                if(s.equals(imageview.getTag()))
                    imageview.setImageResource(R.drawable.selector_sticker_pack_error);
            }

            @Override
            public final void onBitmapLoaded(Bitmap bitmap)
            {
                if(s.equals(imageview.getTag()))
                    imageview.setImageBitmap(bitmap);
            }

        };
        // The content description is set right away with the pack name, before the icon arrives.
        imageview.setContentDescription(settings.getString(R.string.sticker_pack_content_description, new Object[] {
            pack.name
        }));
        stickerLoader.loadPackIcon(pack, stickerimagecallback);
    }

    @Override
    public final void refresh()
    {
        // Only redraws; the grid keeps the list it was created with.
        getGrid().notifyDataSetChanged();
    }
}
