/*
 * Shows a list of sticker packs in which each row holds its own grid of sticker previews.
 * Subclasses supply the title text and the loading of packs, and hand their list in through
 * setAdapter. Store events arrive on the shared event bus and are forwarded to overridable hooks
 * that do nothing here. All rows share the columnCount field: it is seeded when the first row
 * holder is created, recomputed after each global layout from a row grid's width, and copied into
 * each row when it is bound. a() adds the listeners, b() and e() remove them, and e() also cancels
 * the store's pending task and the sticker loader.
 */
package com.brisaren.stickers;

import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout$1;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public abstract class StickerStoreTabFragment extends android.support.v4.app.g {
    protected StickerEventBus eventBus;
    /**
     * Sticker columns per row, kept within 1..5 once set. A value of 0 means it has not been
     * computed yet, and the row-creation path checks for that.
     */
    public int columnCount;
    protected View emptyView;
    public StickerPackAdapter adapter;
    protected RecyclerView recyclerView;
    protected List<StickerPack> stickerPacks;
    public LinearLayoutManager layoutManager;
    public StickerLoader stickerLoader;
    public LayoutInflater inflater;
    public StickerStore stickerStore;
    private TextView titleView;
    
    /**
     * One listener instance, so the same object registered on the event bus in a() can be removed
     * again in b().
     */
    protected final StickerStoreListener callback;
    /**
     * Held in a field so e() can remove the exact listener that a() added to the RecyclerView's
     * view tree observer.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    
    public StickerStoreTabFragment() {
        this.eventBus = StickerEventBus.INSTANCE;
        this.stickerStore = StickerStore.getInstance();
        // Each event method forwards to the fragment method of the same name, so subclasses react
        // by overriding those hooks rather than registering their own listener.
        this.callback = new StickerStoreListener() {
            @Override
            public final void onPacksChanged() {
            StickerStoreTabFragment.this.onPacksChanged();
            }
            
            @Override
            public final void onPackAdded(StickerPack stickerPack) {
            StickerStoreTabFragment.this.onPackAdded(stickerPack);
            }
            
            @Override
            public final void onPackRemoved(String packId) {
            StickerStoreTabFragment.this.onPackRemoved(packId);
            }
            
            @Override
            public final void onPackUpdated(String packId) {
            StickerStoreTabFragment.this.onPackUpdated(packId);
            }
            
            @Override
            public final void onPackFailed(String packId) {
            StickerStoreTabFragment.this.onPackFailed(packId);
            }
        };
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
            // Recompute how many sticker columns fit into a row's width
            final int firstVisibleItemPosition = StickerStoreTabFragment.this.layoutManager.k();
            // There may be no holder at that position, for example while the list is empty; the
            // column count then stays as it is.
            final StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder)StickerStoreTabFragment.this.recyclerView.d(firstVisibleItemPosition);
            if (stickerPackViewHolder != null) {
                final StickerStoreTabFragment stickerStoreTabFragment = StickerStoreTabFragment.this;
                // Columns are the row grid width divided by (db size plus dc spacing), clamped to
                // 1..5. For example, a width of 1000 px over 180 + 20 gives 5, 300 px gives 1, and
                // 150 px gives 0, which is raised to 1.
                final int columnCount = Math.max(Math.min(stickerPackViewHolder.stickerRecyclerView.getWidth() / (stickerPackViewHolder.stickerRecyclerView.getContext().getResources().getDimensionPixelSize(android.arch.lifecycle.f.a_2.db) + StickerStoreTabFragment.this.i().getDimensionPixelSize(android.arch.lifecycle.f.a_2.dc)), 5), 1);
                // Only a real change reaches the adapter's a_5.b(), so repeated layout passes at
                // the same width do no further work.
                if (stickerStoreTabFragment.columnCount != columnCount) {
                    stickerStoreTabFragment.columnCount = columnCount;
                    stickerStoreTabFragment.adapter.a_5.b();
                }
            }
            }
        };
    }
    
    /**
     * The subclass supplies the string resource shown in the title view.
     */
    protected abstract int getTitleResId();
    
    /**
     * Called once at the very end of a(), when recyclerView, layoutManager and stickerLoader are
     * already set, so setAdapter can be used from here.
     */
    protected abstract void loadPacks();
    
    /**
     * Event hooks are empty here, so a subclass overrides only the events it handles.
     */
    public void onPacksChanged() {
    }
    
    /**
     * Shows the title only when an adapter is set and holds no packs. With no adapter yet, or with
     * at least one pack, the title is hidden (8 is View.GONE, 0 is View.VISIBLE).
     */
    protected final void updateEmptyView() {
        if (this.adapter != null && this.adapter.a() == 0) {
            this.titleView.setVisibility(0);
            return;
        }
        this.titleView.setVisibility(8);
    }
    
    /**
     * Inflates the tab layout, wires the list and its layout manager, registers the layout
     * listener and the bus callback, then loads packs, and returns the inflated root.
     */
    @Override
    public final View a(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        this.inflater = layoutInflater;
        final View inflate = layoutInflater.inflate(android.arch.lifecycle.o.fA, viewGroup, false);
        this.recyclerView = (RecyclerView)inflate.findViewById(AppBarLayout$1.xA);
        this.emptyView = inflate.findViewById(AppBarLayout$1.xz);
        (this.titleView = (TextView)inflate.findViewById(AppBarLayout$1.xy)).setText(this.getTitleResId());
        (this.layoutManager = new LinearLayoutManager(this.g())).b(1);
        this.layoutManager.w = true;
        final android.support.v7.widget.ae decoration = new android.support.v7.widget.ae(this.recyclerView.getContext(), this.layoutManager.i_3);
        this.recyclerView.a(decoration);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Removed again in e(). Each layout pass may update columnCount.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        this.recyclerView.setNestedScrollingEnabled(true);
        // Balanced by removeListener in b().
        this.eventBus.addListener(this.callback);
        this.stickerLoader = new StickerLoader();
        // The adapter is still null at this point, so this hides the title until setAdapter runs.
        this.updateEmptyView();
        // Runs last because it may lead to setAdapter, which needs recyclerView to exist.
        this.loadPacks();
        return inflate;
    }
    
    /**
     * Installs the adapter through a(adapter, true), then refreshes title visibility for the new
     * item count.
     */
    protected final void setAdapter(final StickerPackAdapter adapter) {
        this.adapter = adapter;
        this.recyclerView.a(adapter, true);
        this.updateEmptyView();
    }
    
    public void onPackAdded(final StickerPack stickerPack) {
    }
    
    public void onPackRemoved(final String s) {
    }
    
    /**
     * Before a() has created recyclerView, the call does nothing.
     */
    public final void setNestedScrollingEnabled(final boolean nestedScrollingEnabled) {
        if (this.recyclerView != null) {
            this.recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        }
    }
    
    /**
     * Unregisters the bus callback, so store events stop reaching this fragment after b().
     */
    @Override
    public final void b() {
        super.b();
        this.eventBus.removeListener(this.callback);
    }
    
    public void onPackUpdated(final String s) {
    }
    
    public void onPackFailed(final String s) {
    }
    
    /**
     * Tears down in this order: it removes the layout listener, cancels and clears the store's
     * pending task, cancels the loader if one was made, and only then calls super.e().
     */
    @Override
    public final void e() {
        this.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        final StickerStore stickerStore = this.stickerStore;
        if (stickerStore.pendingTask != null) {
            stickerStore.pendingTask.cancel(false);
            // Nulled after cancelling, so a later call skips it.
            stickerStore.pendingTask = null;
        }
        if (this.stickerLoader != null) {
            this.stickerLoader.cancel();
        }
        super.e();
    }
    
    /**
     * Works on the list it is given, which it stores and modifies directly rather than copying. A
     * null list counts as zero items.
     */
    public class StickerPackAdapter extends RecyclerView.a_2 {
        List<StickerPack> packs;
        
        StickerPackAdapter(final List<StickerPack> packs) {
            this.packs = packs;
        }
        
        @Override
        public final int a() {
            if (this.packs == null) {
                return 0;
            }
            return this.packs.size();
        }
        
        /**
         * Creates one pack row. It turns off nested scrolling on the inner sticker grid, adds dc
         * pixels of spacing to the right of each sticker, and seeds columnCount if it is still 0.
         */
        @Override
        public final RecyclerView.u a(final ViewGroup viewGroup, final int n) {
            final View inflate = StickerStoreTabFragment.this.inflater.inflate(android.arch.lifecycle.o.fB, viewGroup, false);
            final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(AppBarLayout$1.xb);
            recyclerView.setNestedScrollingEnabled(false);
            final int spacing = StickerStoreTabFragment.this.i().getDimensionPixelSize(android.arch.lifecycle.f.a_2.dc);
            recyclerView.a(new RecyclerView.h() {
                @Override
                public final void a(Rect outRect, final View view, final RecyclerView recyclerView) {
                    outRect.set(0, 0, spacing, 0);
                }
            });
            final int dimensionPixelSize = StickerStoreTabFragment.this.i().getDimensionPixelSize(android.arch.lifecycle.f.a_2.db);
            // Seeding happens before the holder is built, because the holder's GridLayoutManager
            // takes columnCount as its span count, which must be at least 1. For example, a parent
            // width of 1000 px and db of 180 px give 5, while a width of 100 px gives 0, which is
            // raised to 1. Unlike the layout listener's formula, this one leaves out the dc
            // spacing.
            if (StickerStoreTabFragment.this.columnCount == 0) {
                StickerStoreTabFragment.this.columnCount = Math.min(5, Math.max(viewGroup.getWidth() / dimensionPixelSize, 1));
            }
            return new StickerStoreTabFragment.StickerPackViewHolder(inflate);
        }
        
        @Override
        public void a(final RecyclerView.u viewHolder, final int n) {
            this.bindPack((StickerStoreTabFragment.StickerPackViewHolder)viewHolder, n);
        }
        
        /**
         * Binds all views of the row from packs[n] and sets both visibility branches, because
         * holders are reused across packs.
         */
        public void bindPack(final StickerStoreTabFragment.StickerPackViewHolder stickerPackViewHolder, final int n) {
            final StickerPack pack = this.packs.get(n);
            stickerPackViewHolder.nameView.setText(pack.name);
            // Size and details are shown only for a positive byte count; 0 or a negative count
            // hides both.
            if (pack.size > 0L) {
                stickerPackViewHolder.sizeView.setText(Formatter.formatShortFileSize(StickerStoreTabFragment.this.g(), pack.size));
                stickerPackViewHolder.sizeView.setVisibility(0);
                stickerPackViewHolder.detailsView.setVisibility(0);
            }
            else {
                stickerPackViewHolder.sizeView.setVisibility(8);
                stickerPackViewHolder.detailsView.setVisibility(8);
            }
            stickerPackViewHolder.publisherView.setText(pack.publisher);
            stickerPackViewHolder.itemView.setClickable(true);
            // The listener captures this bind's pack, so a click builds a preview-activity intent
            // carrying that pack's identifier under "sticker_pack_id".
            stickerPackViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    final Intent intent = new Intent(StickerStoreTabFragment.this.g(), StickerStorePackPreviewActivity.class);
                    intent.putExtra("sticker_pack_id", pack.identifier);
                    StickerStoreTabFragment.this.a(intent);
                }
            });
            final int dimensionPixelSize = StickerStoreTabFragment.this.i().getDimensionPixelSize(android.arch.lifecycle.f.a_2.db);
            // The inner adapter is created once per holder and then pointed at each new pack.
            if (stickerPackViewHolder.packAdapter == null) {
                stickerPackViewHolder.packAdapter = new PackStickersAdapter(StickerStoreTabFragment.this.inflater, android.arch.lifecycle.a_2.a_3.ha, StickerStoreTabFragment.this.stickerStore.getStickerCache(), dimensionPixelSize, 0, StickerStoreTabFragment.this.stickerLoader);
            }
            stickerPackViewHolder.packAdapter.stickerPack = pack;
            // columnCount is copied into both the inner adapter and the grid's span on every bind,
            // so rows bound after the layout listener changes the count use the new value.
            stickerPackViewHolder.packAdapter.columnCount = StickerStoreTabFragment.this.columnCount;
            stickerPackViewHolder.gridLayoutManager.a(StickerStoreTabFragment.this.columnCount);
            stickerPackViewHolder.packAdapter.a_5.b();
            stickerPackViewHolder.stickerRecyclerView.setAdapter(stickerPackViewHolder.packAdapter);
        }
        
        /**
         * Appends to the list. The position passed to d() is the first index equal to the pack,
         * which is the new last slot when the pack was not already present. Title visibility is
         * then refreshed.
         */
        public void addPack(final StickerPack stickerPack) {
            this.packs.add(stickerPack);
            this.d(this.packs.indexOf(stickerPack));
            StickerStoreTabFragment.this.updateEmptyView();
        }
        
        /**
         * Removes only the first pack whose identifier equals s, passes its former index to e(),
         * and refreshes the title. If nothing matches, nothing changes.
         */
        public final void removePack(final String s) {
            for (int i = 0; i < this.packs.size(); ++i) {
                final StickerPack stickerPack = this.packs.get(i);
                if (stickerPack.identifier.equals(s)) {
                    this.packs.remove(stickerPack);
                    this.e(i);
                    StickerStoreTabFragment.this.updateEmptyView();
                    return;
                }
            }
        }
    }
    
    /**
     * Holds the views of one pack row. Its sticker grid gets a GridLayoutManager whose span is the
     * columnCount at construction time, and bindPack updates that span later.
     */
    public final class StickerPackViewHolder extends RecyclerView.u
    {
        protected PackStickersAdapter packAdapter;
        public View itemView;
        protected TextView publisherView;
        protected TextView nameView;
        protected TextView sizeView;
        protected ImageView iconView;
        protected ImageView trayIconView;
        protected ProgressBar progressBar;
        protected RecyclerView stickerRecyclerView;
        protected GridLayoutManager gridLayoutManager;
        private View dividerView;
        protected View detailsView;
        
        public StickerPackViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.publisherView = (TextView)itemView.findViewById(AppBarLayout$1.wV);
            this.nameView = (TextView)itemView.findViewById(AppBarLayout$1.wS);
            this.sizeView = (TextView)itemView.findViewById(AppBarLayout$1.wT);
            this.iconView = (ImageView)itemView.findViewById(AppBarLayout$1.bL);
            this.trayIconView = (ImageView)itemView.findViewById(AppBarLayout$1.bP);
            this.progressBar = (ProgressBar)itemView.findViewById(AppBarLayout$1.ph);
            this.stickerRecyclerView = (RecyclerView)itemView.findViewById(AppBarLayout$1.xb);
            (this.gridLayoutManager = new GridLayoutManager(itemView.getContext(), StickerStoreTabFragment.this.columnCount)).b(1);
            this.stickerRecyclerView.setLayoutManager(this.gridLayoutManager);
            this.dividerView = itemView.findViewById(AppBarLayout$1.wU);
            this.detailsView = itemView.findViewById(AppBarLayout$1.ba);
        }
    }
}
