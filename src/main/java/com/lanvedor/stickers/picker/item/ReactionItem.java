/*
 * Provides the picker page for one reaction. It shows a grid of the stickers last given to
 * setStickers, opens the star dialog from the grid's action and shows the no-reaction-stickers
 * text when the grid is empty. refresh redraws the grid and re-evaluates the empty view, while
 * updateIcon leaves the icon untouched.
 */
package com.lanvedor.stickers.picker.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brisaren.LocaleManager;
import com.brisaren.R;
import com.lanvedor.stickers.StickerCallback;
import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerStore;

import java.util.List;

public final class ReactionItem extends PickerItem
{

    private StickerCallback callback;
    private List stickers;
    private LocaleManager settings;
    private StickerStore stickerStore;
    private final int reactionId;

    public ReactionItem(int i, Context context, LayoutInflater layoutinflater, LocaleManager l, StickerStore stickerstore, StickerCallback stickercallback, int j)
    {
        super(context, layoutinflater, j);
        callback = stickercallback;
        stickerStore = stickerstore;
        settings = l;
        reactionId = i;
    }

    @Override
    public final StickerGrid createGrid()
    {
        StickerGrid stickergrid = new StickerGrid(stickers, context, stickerStore, settings, callback);
        stickergrid.actionCallback = new ReactionStarListener(this);
        return stickergrid;
    }

    @Override
    public final String getKey()
    {
        // The key is "reaction_" plus the id, so reaction 3 gives reaction_3.
        return (new StringBuilder("reaction_")).append(reactionId).toString();
    }

    @Override
    public final int getEmptyTextResId()
    {
        return R.string.sticker_picker_no_reaction_stickers;
    }

    @Override
    public final void refresh()
    {
        getGrid().notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Stores the list for later createGrid calls and also pushes it into the current grid through
     * getGrid.
     */
    public final void setStickers(List list)
    {
        stickers = list;
        getGrid().setStickers(list);
    }

    @Override
    public final void updateIcon(boolean flag, ImageView imageview)
    {
    }
}
