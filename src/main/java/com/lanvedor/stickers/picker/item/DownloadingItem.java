/*
 * Stands in for a sticker pack's page while the pack downloads. createView inflates the
 * downloading page, shows the pack name when there is one, wires a button that cancels the pack's
 * download task and leaves the circular progress bar indeterminate. refresh later pushes the
 * public progress field into that bar and makes it determinate. updateIcon starts a
 * PackDownloadTask for the pack id and applies the resulting bitmap, or the error icon, to the tab
 * icon. No sticker grid is offered, and the tab indicator is always shown.
 */
package com.lanvedor.stickers.picker.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.CircularProgressBar;
import com.brisaren.LocaleManager;
import com.brisaren.R;
import com.lanvedor.stickers.StickerGrid;
import com.lanvedor.stickers.StickerImageCallback;
import com.lanvedor.stickers.StickerLoader;
import com.lanvedor.stickers.StickerPack;
import com.lanvedor.util.SafeClickListener;
import com.lanvedor.util.TextViewHelper;

import java.lang.ref.WeakReference;

public final class DownloadingItem extends PickerItem
{

    private CircularProgressBar progressBar;
    private LocaleManager settings;
    /**
     * Value that refresh shows in the bar. Nothing in this class writes it.
     */
    public int progress;
    public StickerPack pack;
    StickerLoader packLoader;

    public DownloadingItem(Context context, LayoutInflater layoutinflater, LocaleManager l, StickerLoader stickerloader, int i, StickerPack stickerpack)
    {
        super(context, layoutinflater, i);
        settings = l;
        packLoader = stickerloader;
        pack = stickerpack;
    }

    @Override
    public final View createView(ViewGroup viewgroup)
    {
        // Inflating with attachToRoot false leaves adding the page to the caller.
        View view = super.inflater.inflate(R.layout.sticker_pack_downloading_page, viewgroup, false);
        TextView textview = TextViewHelper.checkNotNull((TextView)view.findViewById(R.id.pack_downloading_text));
        // An empty or null name falls back to the generic downloading text.
        if(TextUtils.isEmpty(pack.name))
            textview.setText(settings.getString(R.string.sticker_pack_downloading));
        else
            textview.setText(settings.getString(R.string.sticker_pack_downloading_with_name, new Object[] {
                pack.name
            }));
        progressBar = TextViewHelper.checkNotNull((CircularProgressBar)view.findViewById(R.id.pack_download_progress));
        ((Button)TextViewHelper.checkNotNull((Button)view.findViewById(com.gb.atnfas.R.id.progress_horizontal))).setOnClickListener(new SafeClickListener() {

            @Override
            public final void onSafeClick(View view1)
            {
                StickerLoader stickerloader = packLoader;
                String s = pack.id;
                // Cancellation happens only while the downloader reports the pack as downloading
                // and a task is registered under its id. cancel(true) also interrupts a task that
                // is already running.
                if(stickerloader.downloader.isDownloading(s))
                {
                    AsyncTask asynctask = (AsyncTask)stickerloader.downloader.tasks.get(s);
                    if(asynctask != null)
                        asynctask.cancel(true);
                }
            }

        });
        progressBar.setProgressBarBackgroundColor(ContextCompat.getColor(context, com.gb.atnfas.R.color.transparent));
        progressBar.setPaintStrokeFactor(4F);
        progressBar.setProgressBarColor(ContextCompat.getColor(context, com.gb.atnfas.R.color.abc_tint_switch_thumb));
        // The bar stays indeterminate until the first refresh, because no progress is known yet.
        progressBar.setIndeterminate(true);
        return view;
    }

    @Override
    public final StickerGrid createGrid()
    {
        // No grid is offered, so the page body comes only from createView.
        return null;
    }

    @Override
    public final String getKey()
    {
        // The key is the pack id plus "_downloading", so pack id abc gives abc_downloading. This
        // differs from the plain pack id that the finished pack item uses as its key.
        return (new StringBuilder()).append(pack.id).append("_downloading").toString();
    }

    @Override
    public final boolean showsIndicator()
    {
        return true;
    }

    @Override
    public final void updateIcon(boolean flag, final ImageView imageview)
    {
        // Tagging the icon with the pack id lets the callback check, when the load finishes, that
        // the view has not been rebound to another pack in the meantime.
        imageview.setTag(pack.id);
        StickerImageCallback stickerimagecallback = new StickerImageCallback() {

            // The weak reference lets the ImageView be collected if it is dropped before the task
            // completes. A cleared reference just skips the update.
            private WeakReference iconRef = new WeakReference(imageview);

            @Override
            public final void onLoadFailed()
            {
                ImageView imageview1 = (ImageView)iconRef.get();
                if(imageview1 != null && pack.id.equals(imageview1.getTag()))
                    imageview1.setImageResource(R.drawable.selector_sticker_pack_error);
            }

            @Override
            public final void onBitmapLoaded(Bitmap bitmap)
            {
                ImageView imageview1 = (ImageView)iconRef.get();
                if(imageview1 != null && pack.id.equals(imageview1.getTag()))
                    imageview1.setImageBitmap(bitmap);
            }

        };
        StickerLoader stickerloader = packLoader;
        String s = pack.id;
        stickerloader.executeTask(new com.lanvedor.stickers.StickerLoader.PackDownloadTask(stickerloader, stickerimagecallback), new String[] {
            s
        });
    }

    @Override
    public final void onAttached(RecyclerView.m m1)
    {
    }

    @Override
    public final void onDetached(RecyclerView.m m1)
    {
    }

    @Override
    public final void onViewDestroyed()
    {
        // Clearing the bar makes refresh do nothing until createView runs again.
        progressBar = null;
    }

    @Override
    public final void refresh()
    {
        if(progressBar != null)
        {
            progressBar.setProgress(progress);
            progressBar.setIndeterminate(false);
        }
    }
}
