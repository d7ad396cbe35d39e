/*
 * Drives the sticker picker's header strip, which has two fixed tabs for recent and starred
 * stickers plus a horizontal RecyclerView holding a reaction section and one tab per remaining
 * picker item. setStickers turns the PickerItem array into sections and feeds them to the inner
 * adapter. setSelectedSection records the selected item index, scrolls the strip so the matching
 * section stays in view, rebinds the tabs and updates the fixed tabs. Taps come back through the
 * click listeners to onSectionSelected and on to the StickerHeaderListener. Item indexes are
 * positions in the PickerItem array, while section indexes are positions in the sections list.
 */
package com.lanvedor.stickers.picker;

import android.content.Context;
import android.support.transition.aa;
import android.support.transition.v;
import android.support.transition.w;
import android.support.transition.y;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gb.atnfas.GB;
import com.brisaren.LocaleManager;
import com.brisaren.R;
import com.brisaren.picker.StickerHeader;
import com.brisaren.picker.StickerHeaderListener;
import com.lanvedor.stickers.picker.item.PickerItem;
import com.lanvedor.stickers.picker.item.RecentsItem;
import com.lanvedor.stickers.picker.item.StarredItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class StickerPickerHeader
    implements StickerHeader
{

    /**
     * Sections in adapter order, rebuilt on every setStickers call and reversed when the layout
     * manager's k flag is set. It stays null until the first call, and findSectionIndex returns -1
     * until then.
     */
    private ArrayList sections;
    /**
     * Holds the last array passed to setStickers and starts empty, so the field is never null.
     */
    private PickerItem items[];
    private LinearLayoutManager layoutManager;
    /**
     * Item index of the recents tab: 0 when the first item is a RecentsItem, otherwise -1, which
     * hides the fixed tab.
     */
    int recentIndex;
    private View recentButton;
    private View recentMarker;
    /**
     * Item index currently selected, starting at 0. Tabs compare it against their section ranges
     * when they are bound.
     */
    int selectedIndex;
    private StickerPickerAdapter adapter;
    /**
     * Item index of the starred tab: 1 after a recents item, 0 without one, or -1 when there is no
     * StarredItem.
     */
    int starredIndex;
    private View starredButton;
    private View starredMarker;
    private StickerHeaderListener listener;
    private RecyclerView recycler;
    private View recyclerContainer;
    /**
     * Number of fixed tabs shown at the last update. The recycler's weight is rewritten only when
     * this count changes.
     */
    private int visibleTabCount;
    final Context context;
    View headerView;
    final LocaleManager settings;
    /**
     * Maps section keys to RecyclerView ids so a section keeps its id across setStickers calls.
     * Entries are never removed, and nextStableId only grows.
     */
    final HashMap stableIds = new HashMap();
    long nextStableId = 0L;

    /**
     * Looks up every header view under the given root, so the layout must contain the header, the
     * recycler, its container and both fixed buttons, each with an icon and a sel_marker child. No
     * adapter is created here, so the strip stays empty until setStickers runs.
     */
    public StickerPickerHeader(Context context1, LocaleManager l, View view)
    {
        visibleTabCount = 0;
        context = context1;
        settings = l;
        items = new PickerItem[0];
        headerView = view.findViewById(R.id.sticker_picker_header);
        GB.EmojiBGHeader(headerView);
        recycler = (RecyclerView)view.findViewById(R.id.sticker_header_recycler);
        recyclerContainer = view.findViewById(R.id.sticker_header_recycler_container);
        layoutManager = new LinearLayoutManager(context1);
        layoutManager.b(0);
        layoutManager.b(l.rtl);
        recycler.setLayoutManager(layoutManager);
        recentButton = view.findViewById(R.id.recent_stickers);
        starredButton = view.findViewById(R.id.starred_stickers);
        ImageView starredIcon = (ImageView)starredButton.findViewById(R.id.icon);
        starredMarker = starredButton.findViewById(R.id.sel_marker);
        ImageView recentIcon = (ImageView)recentButton.findViewById(R.id.icon);
        recentMarker = recentButton.findViewById(R.id.sel_marker);
        recentIcon.setImageResource(R.drawable.selector_emoji_recent);
        GB.ColorEmojiselected(recentIcon);
        recentIcon.setContentDescription(l.getString(R.string.sticker_recents_content_description));
        recentButton.setOnClickListener(new RecentsClickListener(this));
        starredIcon.setImageResource(R.drawable.selector_gif_favorites);
        GB.ColorEmojiselected(starredIcon);
        starredIcon.setContentDescription(l.getString(R.string.sticker_favorited_content_description));
        starredButton.setOnClickListener(new StarredClickListener(this));
    }

    /**
     * Shows or hides one fixed tab and reports whether it is shown. Index -1 makes the button
     * GONE. Any other index makes it VISIBLE and selected when it equals selectedIndex. Its marker
     * then gets the underline colour, or 0, a fully transparent colour, when it is not selected.
     */
    private boolean updateTabSelection(int i, View view, View view1)
    {
        int j = 0;
        if(i != -1)
        {
            view.setVisibility(0);
            boolean flag1;
            if(selectedIndex == i)
                flag1 = true;
            else
                flag1 = false;
            view.setSelected(flag1);
            if(flag1)
                j = ContextCompat.getColor(view1.getContext(), R.color.picker_underline_color);
            view1.setBackgroundColor(j);
            return true;
        }
        view.setVisibility(8);
        return false;
    }

    /**
     * Counts the visible fixed tabs (0 to 2) and gives the recycler container a LinearLayout
     * weight of 8 minus that count. With both tabs shown the weight is 6, and with none it is 8.
     */
    private void updateTabWeights()
    {
        int i;
        i = 0;
        if(updateTabSelection(recentIndex, recentButton, recentMarker))
            i = 1;
        int j = i;
        if(updateTabSelection(starredIndex, starredButton, starredMarker))
            j = i + 1;
        // The layout params are reassigned only on a change, so a plain selection change does not
        // request a new layout.
        if(j != visibleTabCount)
        {
            visibleTabCount = j;
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)recyclerContainer.getLayoutParams();
            layoutparams.weight = 8 - j;
            recyclerContainer.setLayoutParams(layoutparams);
        }
    }

    /**
     * Returns the position of the first section whose range contains the item index. It returns -1
     * when sections is still null or when no section claims the index.
     */
    private int findSectionIndex(int i)
    {
        if(sections != null)
        {
            for(int j = 0; j < sections.size(); j++)
                if(((StickerPickerSection)sections.get(j)).containsIndex(i))
                    return j;

        }
        return -1;
    }

    /**
     * Scrolls the strip to an adapter position at a fixed speed. calculateSpeedPerPixel returns
     * milliseconds per pixel, and 40 divided by 40 dp in pixels gives 1 ms per dp. At a density of
     * 2 that is 0.5 ms per pixel.
     */
    private void smoothScrollTo(int i)
    {
        LinearSmoothScroller sty = new LinearSmoothScroller(headerView.getContext()) {

            @Override
            protected final float calculateSpeedPerPixel(DisplayMetrics displaymetrics)
            {
                return 40F / TypedValue.applyDimension(1, 40F, displaymetrics);
            }

        };
        sty.setTargetPosition(i);
        layoutManager.startSmoothScroll(sty);
    }

    @Override
    public final View getHeaderView()
    {
        return headerView;
    }

    /**
     * Stores the listener and, when it is not null, pulls its current section through
     * setSelectedSection so the header matches it. A null listener makes onSectionSelected do
     * nothing.
     */
    @Override
    public final void setListener(StickerHeaderListener stickerheaderlistener)
    {
        listener = stickerheaderlistener;
        if(stickerheaderlistener != null)
            setSelectedSection(stickerheaderlistener.getSelectedSection());
    }

    /**
     * Does nothing when i is already selected. Otherwise it records i and, once an adapter exists,
     * scrolls only when i falls in a different section than the old selection, then rebinds every
     * tab. updateTabWeights runs even before setStickers, so the fixed tabs always reflect the
     * selection.
     */
    @Override
    public final void setSelectedSection(int i)
    {
        if(i != selectedIndex)
        {
            // The old selection's section must be read before selectedIndex is overwritten.
            int j = findSectionIndex(selectedIndex);
            selectedIndex = i;
            if(adapter != null)
            {
                int k = findSectionIndex(i);
                if(k != j)
                {
                    // first and last bound the visible window, and half its width is used so the
                    // selected tab lands near the middle.
                    int first = layoutManager.l();
                    int last = layoutManager.n();
                    int visible = last - first;
                    int target = 0;
                    // When no section holds the new index, the strip returns to its start:
                    // position 0, or w() minus one when settings.rtl is set.
                    if(k < 0)
                    {
                        if(settings.rtl)
                            target = layoutManager.w() - 1;
                        smoothScrollTo(target);
                    } else
                    {
                        // Example with first 3, last 9 and half 3: for k 4, start is 1, which is
                        // before first, so the strip scrolls to 1 (or to 0 if start were
                        // negative). For k 8, start is 5 and in view, but target 11 passes last,
                        // so it scrolls to 11, clamped to w() minus one.
                        int half = visible / 2;
                        int start = k - half;
                        if(start < first)
                        {
                            smoothScrollTo(start >= 0 ? start : target);
                        } else
                        {
                            target = k + half;
                            if(target > last)
                            {
                                if(target >= layoutManager.w())
                                    target = layoutManager.w() - 1;
                                smoothScrollTo(target);
                            }
                        }
                    }
                }
                // Every tab is rebound because both the old and the new selected tab change their
                // marker and icon.
                adapter.notifyDataSetChanged();
            }
            updateTabWeights();
        }
    }

    /**
     * Rebuilds the sections from the items. Index 0 is read without a length check, and so is
     * index 1 when item 0 is a RecentsItem, so the array must be non-empty and long enough for
     * that second read.
     */
    public final void setStickers(PickerItem apickeritem[])
    {
        items = apickeritem;
        ArrayList arraylist = new ArrayList();
        int k = 0;
        int i;
        if(apickeritem[0] instanceof RecentsItem)
        {
            recentIndex = 0;
            i = 1;
        } else
        {
            recentIndex = -1;
            i = 0;
        }
        if(apickeritem[i] instanceof StarredItem)
        {
            starredIndex = i;
            i++;
        } else
        {
            starredIndex = -1;
        }
        // Example with recents and starred present: recentIndex is 0, starredIndex is 1 and the
        // reaction section starts at 2. Items 2 to 5 get no section of their own, so pack sections
        // start at item 6, one per remaining item, each keyed by that item's getKey().
        arraylist.add(new ReactionSection(i));
        i += 4;
        do
        {
            k = i;
            if(k >= apickeritem.length)
                break;
            i = k + 1;
            arraylist.add(new StickerPickerSection(k, apickeritem[k].getKey()));
        } while(true);
        // Reversing changes the section positions, so findSectionIndex and the adapter both see
        // the reversed order.
        if(layoutManager.k)
            Collections.reverse(arraylist);
        sections = arraylist;
        // The first call creates and attaches the adapter. Later calls swap the new arrays into
        // the existing adapter and notify it, and ids persist through the header-level stableIds
        // map.
        if(adapter == null)
        {
            adapter = new StickerPickerAdapter(apickeritem, arraylist);
            recycler.setAdapter(adapter);
        } else
        {
            StickerPickerAdapter stickerpickeradapter = adapter;
            ArrayList arraylist1 = sections;
            stickerpickeradapter.stickers = apickeritem;
            stickerpickeradapter.sections = arraylist1;
            stickerpickeradapter.notifyDataSetChanged();
        }
        updateTabWeights();
    }

    /**
     * Entry point for tab taps. It forwards the item index to the listener without touching
     * selectedIndex, and does nothing before setListener.
     */
    final void onSectionSelected(int i)
    {
        if(listener != null)
            listener.selectSection(i);
    }

    /**
     * Binds sections to tab views, with view type 1 for the reaction section and 0 for every other
     * section. It reads selectedIndex from the enclosing header, so a change there shows only
     * after notifyDataSetChanged.
     */
    final class StickerPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        ArrayList sections;
        PickerItem stickers[];
        final StickerPickerHeader header = StickerPickerHeader.this;

        StickerPickerAdapter(PickerItem apickeritem[], ArrayList arraylist)
        {
            sections = arraylist;
            stickers = apickeritem;
            // With stable ids, RecyclerView matches tabs across notifyDataSetChanged by the
            // key-based ids from getItemId rather than by position.
            setHasStableIds(true);
        }

        @Override
        public final int getItemCount()
        {
            return sections.size();
        }

        @Override
        public final int getItemViewType(int i)
        {
            if(sections.get(i) instanceof ReactionSection)
                return 1;
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
        {
            if(i == 1)
                return new ReactionViewHolder(context, settings, viewgroup);
            return new SectionViewHolder(context, settings, viewgroup);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
        {
            int j = getItemViewType(i);
            int k = 8;
            if(j == 0)
            {
                SectionViewHolder sectionviewholder = (SectionViewHolder)viewholder;
                StickerPickerSection stickerpickersection = (StickerPickerSection)sections.get(i);
                // A pack tab is selected when its section range holds selectedIndex. Its marker
                // then gets the underline colour (otherwise 0), and the item at the section's
                // itemIndex draws its own icon for that state.
                boolean flag = stickerpickersection.containsIndex(selectedIndex);
                sectionviewholder.selectionMarker.setBackgroundColor(flag
                        ? ContextCompat.getColor(sectionviewholder.selectionMarker.getContext(), R.color.picker_underline_color) : 0);
                PickerItem pickeritem = stickers[stickerpickersection.itemIndex];
                pickeritem.updateIcon(flag, sectionviewholder.icon);
                boolean flag1 = pickeritem.showsIndicator();
                sectionviewholder.indicator.setVisibility(flag1 ? 0 : k);
                // A fresh listener is attached on each bind, so a recycled view always reports its
                // current section.
                sectionviewholder.itemView.setOnClickListener(new StickerItemClickListener(this, stickerpickersection));
                return;
            }
            ReactionViewHolder reactionviewholder = (ReactionViewHolder)viewholder;
            ReactionSection reactionsection = (ReactionSection)sections.get(i);
            // All four reaction buttons get fresh listeners on each bind, each tied to this
            // reaction section.
            reactionviewholder.rightButton.setOnClickListener(new RightReactionClickListener(this, reactionsection));
            reactionviewholder.centerButton.setOnClickListener(new CenterReactionClickListener(this, reactionsection));
            reactionviewholder.leftButton.setOnClickListener(new LeftReactionClickListener(this, reactionsection));
            reactionviewholder.farLeftButton.setOnClickListener(new FarLeftReactionClickListener(this, reactionsection));
            // The holder's collapsed flag lets the expand and collapse transitions run only when
            // the state actually flips. Without it, each selection change would replay them,
            // because every selection change rebinds all tabs.
            if(reactionsection.containsIndex(selectedIndex))
            {
                if(reactionviewholder.collapsed)
                {
                    // Expand: the side buttons slide and fade in around the center button
                    w w1 = new android.support.transition.f();
                    w1.b(reactionviewholder.centerButton);
                    w1.b(reactionviewholder.background);
                    w1.a(300L);
                    aa aa1 = new aa();
                    v v1 = new v();
                    v1.a(5);
                    v1.a(400L);
                    w w2 = new android.support.transition.h();
                    w2.b(100L);
                    w2.a(400L);
                    aa1.f(reactionviewholder.rightButton);
                    aa1.b(v1);
                    aa1.b(w2);
                    aa aa2 = new aa();
                    v v2 = new v();
                    v2.a(3);
                    v2.a(400L);
                    v2.b(100L);
                    w w3 = new android.support.transition.h();
                    w3.b(200L);
                    w3.a(300L);
                    aa2.f(reactionviewholder.farLeftButton);
                    aa2.f(reactionviewholder.leftButton);
                    aa2.b(v2);
                    aa2.b(w3);
                    reactionviewholder.background.setBackgroundResource(R.drawable.sticker_reaction_bg);
                    GB.EmojiBGHeaderStickers(reactionviewholder.background);
                    y.a((ViewGroup)reactionviewholder.itemView, w1);
                    y.a(reactionviewholder.leftContainer, aa2);
                    y.a(reactionviewholder.rightContainer, aa1);
                    reactionviewholder.leftButton.setVisibility(0);
                    reactionviewholder.farLeftButton.setVisibility(0);
                    reactionviewholder.rightButton.setVisibility(0);
                    reactionviewholder.collapsed = false;
                }
            } else
            if(!reactionviewholder.collapsed)
            {
                // Collapsing clears the background and hides the three side buttons, leaving only
                // the center button.
                reactionviewholder.background.setBackgroundResource(0);
                y.a((ViewGroup)reactionviewholder.itemView, new android.support.transition.g());
                reactionviewholder.farLeftButton.setVisibility(8);
                reactionviewholder.rightButton.setVisibility(8);
                reactionviewholder.leftButton.setVisibility(8);
                reactionviewholder.collapsed = true;
            }
            // All four buttons are cleared first so a recycled holder keeps no old selection. The
            // result then picks one button: 1 is right, 2 is center, 4 is left and 8 is far left,
            // and any other value leaves none selected.
            int l = reactionsection.getSelectedReaction(selectedIndex);
            reactionviewholder.rightButton.setSelected(false);
            reactionviewholder.leftButton.setSelected(false);
            reactionviewholder.centerButton.setSelected(false);
            reactionviewholder.farLeftButton.setSelected(false);
            if(l != 4)
            {
                if(l != 8)
                {
                    switch(l)
                    {
                    case 1:
                        reactionviewholder.rightButton.setSelected(true);
                        return;

                    case 2:
                        reactionviewholder.centerButton.setSelected(true);
                        return;

                    default:
                        break;
                    }
                } else
                {
                    reactionviewholder.farLeftButton.setSelected(true);
                }
                return;
            }
            reactionviewholder.leftButton.setSelected(true);
        }

        /**
         * Ids come from stableIds. The first key seen gets 0, the next new key gets 1, and so on,
         * and a key seen again returns its earlier id even after setStickers reorders the
         * sections. Every section is read through the StickerPickerSection cast, including the
         * reaction section.
         */
        @Override
        public final long getItemId(int i)
        {
            if(hasStableIds())
            {
                String s = ((StickerPickerSection)sections.get(i)).key;
                Long long1 = (Long)stableIds.get(s);
                if(long1 == null)
                {
                    long1 = nextStableId++;
                    stableIds.put(s, long1);
                }
                return long1;
            }
            return super.getItemId(i);
        }
    }
}
