/*
 * Shows one chat's storage use, split into up to nine categories, and lets the user clear chosen
 * categories. The StorageUsage and chat jid arrive as intent extras, and onCreate builds a
 * StorageUsageRow for each category in the rows map. Tapping manage switches to a selection mode:
 * checkboxes slide in, and the clear button tracks the selected message count and size. Confirming
 * the clear dialog stores the selection in ChatSettingsStore, then does one of three things:
 * recomputes usage on a background task, finishes with result 1, or zeroes the checked categories
 * locally and returns result 2 with the new usage. A StorageUsageManager listener forwards usage
 * changes for this chat to the UI handler, and debug keys can swap in sample data.
 */
package com.brisaren;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.util.ui.UiUtils;

import com.brisaren.contact.ContactNames;
import com.brisaren.contact.photo.ContactAvatarLoader;
import com.brisaren.data.ChatInfo;
import com.brisaren.data.ChatSettingsStore;
import com.brisaren.data.ChatStore;
import com.brisaren.data.MediaStore;
import com.brisaren.data.StorageUsage;
import com.brisaren.data.StorageUsageFormatter;
import com.brisaren.data.StorageUsageManager;
import com.brisaren.debug.DebugFlags;
import com.lanvedor.util.AsyncTaskExecutor;
import com.lanvedor.util.AsyncTaskExecutors;
import com.lanvedor.util.ConfirmationCallback;
import com.lanvedor.util.TextViewHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Several helpers are static and take the activity as a parameter (setManageState, showMainView,
 * updateClearButton, applyUsage). Inner classes and the background task call them as well as
 * instance code, so they must only touch views that onCreate has already looked up.
 */
public class StorageUsageDetailActivity extends WaActivity {

    private final ContactAvatarLoader contactManager = ContactAvatarLoader.getInstance();
    private final ChatStore chatStore = ChatStore.getInstance();
    private final ContactNames contactNames = ContactNames.getInstance();
    public final ChatSettingsStore chatSettingsStore = ChatSettingsStore.getInstance();
    private final MediaStore mediaStore = MediaStore.getInstance();
    /**
     * The listener is registered with this manager in onCreate and removed in onDestroy. A
     * confirmed clear with the first dialog flag set also uses it to recompute and store usage.
     */
    public final StorageUsageManager usageManager = StorageUsageManager.getInstance();
    private final StorageUsageFormatter usageFormatter = StorageUsageFormatter.getInstance();
    /**
     * Each key equals the row's type (0 to 8). Key 8 exists only when
     * MessageLimits.stickersEnabled, so every rows.get(8) is guarded by that flag. The loops over
     * values() only sum or update each row, so HashMap iteration order does not affect results.
     */
    public final Map<Integer, StorageUsageRow> rows = new HashMap<>();
    /**
     * Created in onCreate and released in onDestroy.
     */
    private ContactAvatarLoader.AvatarRequest photoLoader;
    private ChatInfo chatInfo;
    /**
     * The usage currently on screen. applyUsage replaces it, as do the debug keys, and a partial
     * clear edits it in place.
     */
    private StorageUsage usage;
    /**
     * Read from the intent extra. It filters listener events and keys the settings store and
     * pending-deletion lookups.
     */
    public String contactJid;
    private View manageView;
    private View clearView;
    public TextView manageText;
    private TextView clearText;
    private ProgressBar progressBar;
    /**
     * Checkbox size plus its start margin, in pixels. This is how far the checkbox and size label
     * slide in and out.
     */
    public int rowIndent;
    /**
     * Set in onCreate. The size, title and count colors are read from the gif row's views, so they
     * are the layout defaults that setRowVisible restores.
     */
    public int sizeTextColor;
    public int accentColor;
    private int disabledColor;
    private int redTextColor;
    private int darkGrayColor;
    public int titleTextColor;
    private int disabledTitleColor;
    public int countTextColor;
    private int disabledCountColor;
    private ViewGroup toolbarView;
    private final AsyncTaskExecutor backgroundExecutor = AsyncTaskExecutors.DEFAULT;
    /**
     * Kept so the debug C key can attach a key listener after the dialog is shown.
     */
    private AlertDialog clearDialog;
    /**
     * Progress and result events are ignored; only a usage change for this chat updates the
     * screen.
     */
    private StorageUsageManager.Listener usageListener = new StorageUsageManager.Listener() {
        @Override
        public final void onProgress(StorageUsageManager.ProgressEvent event) {
        }

        @Override
        public final void onResult(StorageUsageManager.ResultEvent event) {
        }

        @Override
        public final void onChatUsageChanged(String contactJid, StorageUsage storageUsage) {
            if (StorageUsageDetailActivity.this.contactJid.equals(contactJid)) {
                // The update goes through uiHandler, so views change on the handler's thread
                // rather than on the thread that called the listener.
                StorageUsageDetailActivity.this.uiHandler.post(new UsageChangedRunnable(StorageUsageDetailActivity.this, storageUsage));
            }
        }
    };
    /**
     * Debug-only state: clearing forces the disabled clearing label in showMainView. keyHandled
     * makes onDialogKeyEvent skip the first event. previousSaved and previousUsage hold the real
     * usage while sample data is shown.
     */
    private boolean clearing = false;
    private boolean keyHandled = false;
    private boolean previousSaved = false;
    private StorageUsage previousUsage;

    /**
     * Makes a tap anywhere on the row toggle its checkbox. Rows that updateRows disabled because
     * their count is zero do not respond.
     */
    final class RowClickListener implements android.view.View.OnClickListener {
        private CheckBox checkBox;

        public RowClickListener(CheckBox checkBox) {
            this.checkBox = checkBox;
        }

        public final void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * With hideOnEnd true, the view ends GONE after sliding out. With false, the view stays
     * visible and only its translation is reset.
     */
    static final class HideOnEndAnimatorListener implements Animator.AnimatorListener {
        private final View view;
        private final boolean hideOnEnd;

        HideOnEndAnimatorListener(View view, boolean hideOnEnd) {
            this.view = view;
            this.hideOnEnd = hideOnEnd;
        }

        public final void onAnimationCancel(Animator animator) {
        }

        public final void onAnimationEnd(Animator animator) {
            // A hidden view is set to GONE, so it takes no space in the layout.
            if (this.hideOnEnd) {
                this.view.setVisibility(View.GONE);
            } else {
                // The size label jumps back to its resting position once the slide-out ends.
                this.view.setTranslationX(0.0f);
            }
        }

        public final void onAnimationRepeat(Animator animator) {
        }

        public final void onAnimationStart(Animator animator) {
        }
    }

    /**
     * One category line of the layout. type picks which StorageUsage fields feed it. count, bytes
     * and the resource ids start at -1. Types 1, 5 and 7 never set bytes, so it stays -1, which
     * every size check treats as "no byte size".
     */
    final class StorageUsageRow {
        final View rowView;
        final TextView titleView;
        final TextView countView;
        final TextView sizeView;
        final ImageView iconView;
        final CheckBox checkBox;
        final int type;
        StorageUsage usage;
        int count = -1;
        long bytes = -1;
        int iconRes = -1;
        int labelRes = -1;

        /**
         * rowLayoutId must be in the content view, so this runs only after setContentView; the
         * child ids are looked up inside that row.
         */
        StorageUsageRow(int rowLayoutId, StorageUsage storageUsage, int type) {
            this.rowView = StorageUsageDetailActivity.this.findViewById(rowLayoutId);
            this.type = type;
            this.titleView = this.rowView.findViewById(R.id.storage_usage_detail_title);
            this.countView = this.rowView.findViewById(R.id.storage_usage_detail_count);
            this.sizeView = this.rowView.findViewById(R.id.storage_usage_detail_size);
            this.iconView = this.rowView.findViewById(R.id.storage_usage_detail_icon);
            this.checkBox = this.rowView.findViewById(R.id.storage_usage_detail_selector);
            bind(storageUsage);
        }

        /**
         * Starts the view offset by fromX and animates it to zero over 200 ms. Clearing the
         * listener matters: a ViewPropertyAnimator keeps its listener, so a HideOnEnd listener
         * left from a slide-out would otherwise set the view GONE after this slide-in.
         */
        private void slideIn(int fromX, View view) {
            view.setTranslationX(fromX);
            view.animate().translationX(0.0f).setDuration(200).setListener(null).start();
        }

        /**
         * VISIBLE enters selection mode; any other value leaves it. The offset is +rowIndent in
         * left-to-right locales and -rowIndent in right-to-left ones, so views always move toward
         * the same edge of the reading direction.
         */
        final void setRowVisible(int visibility) {
            if (visibility == View.VISIBLE) {
                // A new listener replaces any earlier one, so checking the box recolors the size
                // label and refreshes the clear button.
                this.checkBox.setOnCheckedChangeListener(new CheckedColorListener(this.sizeView));
                this.checkBox.setVisibility(visibility);
                if (StorageUsageDetailActivity.this.locale.isLeftToRight()) {
                    slideIn(StorageUsageDetailActivity.this.rowIndent, this.checkBox);
                    // Rows without a byte size have an empty size label, so only rows with bytes
                    // set slide it.
                    if (this.bytes != -1) {
                        slideIn(StorageUsageDetailActivity.this.rowIndent, this.sizeView);
                    }
                } else {
                    slideIn(-StorageUsageDetailActivity.this.rowIndent, this.checkBox);
                    if (this.bytes != -1) {
                        slideIn(-StorageUsageDetailActivity.this.rowIndent, this.sizeView);
                    }
                }
                return;
            }
            // Undoes the grey colors and icon filter that updateRows applies to disabled rows.
            this.sizeView.setTextColor(StorageUsageDetailActivity.this.sizeTextColor);
            this.countView.setTextColor(StorageUsageDetailActivity.this.countTextColor);
            this.iconView.setColorFilter(null);
            this.titleView.setTextColor(StorageUsageDetailActivity.this.titleTextColor);
            final int dx = StorageUsageDetailActivity.this.locale.isLeftToRight() ? StorageUsageDetailActivity.this.rowIndent : -StorageUsageDetailActivity.this.rowIndent;
            // The checkbox slides out and ends GONE. The size label slides the same way but is
            // snapped back visible by its listener.
            this.checkBox.animate().translationX(dx).setDuration(200).setListener(new HideOnEndAnimatorListener(this.checkBox, true)).start();
            if (this.bytes != -1) {
                this.sizeView.animate().translationX(dx).setDuration(200).setListener(new HideOnEndAnimatorListener(this.sizeView, false)).start();
            }
        }

        /**
         * Called from the constructor and by applyUsage on every usage change. Each type always
         * writes the same fields, so values from an earlier bind are overwritten, and bytes stays
         * -1 for types without a byte field. The checkbox state is left alone.
         */
        final void bind(StorageUsage storageUsage) {
            this.usage = storageUsage;
            switch (this.type) {
                case 0:
                    this.count = storageUsage.numberOfGifs;
                    this.bytes = storageUsage.mediaGifBytes;
                    this.iconRes = R.drawable.ic_gif_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_gifs;
                    break;
                case 1:
                    this.count = storageUsage.numberOfTexts;
                    this.iconRes = R.drawable.ic_text_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_text_messages;
                    break;
                case 2:
                    this.count = storageUsage.numberOfAudios;
                    this.bytes = storageUsage.mediaAudioBytes;
                    this.iconRes = R.drawable.ic_audio_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_audio;
                    break;
                case 3:
                    this.count = storageUsage.numberOfImages;
                    this.bytes = storageUsage.mediaImageBytes;
                    this.iconRes = R.drawable.ic_photos_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_images;
                    break;
                case 4:
                    this.count = storageUsage.numberOfVideos;
                    this.bytes = storageUsage.mediaVideoBytes;
                    this.iconRes = R.drawable.ic_video_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_video;
                    break;
                case 5:
                    this.count = storageUsage.numberOfContacts;
                    this.iconRes = R.drawable.ic_contacts_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_contacts;
                    break;
                case 6:
                    this.count = storageUsage.numberOfDocuments;
                    this.bytes = storageUsage.mediaDocumentBytes;
                    this.iconRes = R.drawable.ic_documents_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_documents;
                    break;
                case 7:
                    this.count = storageUsage.numberOfLocations;
                    this.iconRes = R.drawable.ic_location_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_locations;
                    break;
                case 8:
                    this.count = storageUsage.numberOfStickers;
                    this.bytes = storageUsage.mediaStickerBytes;
                    this.iconRes = R.drawable.ic_sticker_storage_usage;
                    this.labelRes = R.string.storage_usage_detail_stickers;
                    break;
            }
            // Clears the dark grey filter that updateRows puts on zero-count rows.
            this.iconView.setColorFilter(null);
            this.iconView.setImageResource(this.iconRes);
            this.titleView.setText(StorageUsageDetailActivity.this.locale.getString(this.labelRes));
            this.countView.setText(String.valueOf(this.count));
            if (this.bytes != -1) {
                this.sizeView.setText(UiUtils.formatFileSize(StorageUsageDetailActivity.this.locale, this.bytes));
            } else {
                // No byte size for this category, so the label is emptied rather than showing a
                // size.
                this.sizeView.setText(null);
            }
            this.rowView.setOnClickListener(new RowClickListener(this.checkBox));
        }
    }

    /**
     * Colors the size label with the accent when checked and the default color when unchecked,
     * then recomputes the clear button for the new selection.
     */
    final class CheckedColorListener implements CompoundButton.OnCheckedChangeListener {
        private final TextView sizeView;

        CheckedColorListener(TextView sizeView) {
            this.sizeView = sizeView;
        }

        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.sizeView.setTextColor(isChecked ? StorageUsageDetailActivity.this.accentColor : StorageUsageDetailActivity.this.sizeTextColor);
            StorageUsageDetailActivity.updateClearButton(StorageUsageDetailActivity.this);
        }
    }

    /**
     * Called in two ways: VISIBLE, false and the lighter disabled color for the clearing state, or
     * GONE, true and the accent color to restore the normal button.
     */
    public static void setManageState(StorageUsageDetailActivity storageUsageDetailActivity, int progressBarVisibility, boolean isEnabled, int manageTextColor) {
        storageUsageDetailActivity.progressBar.setVisibility(progressBarVisibility);
        storageUsageDetailActivity.manageView.setEnabled(isEnabled);
        storageUsageDetailActivity.manageText.setTextColor(manageTextColor);
        // A visible progress bar also switches the label to the clearing text. Any other
        // visibility shows the manage text.
        storageUsageDetailActivity.manageText.setText(storageUsageDetailActivity.locale.getString(progressBarVisibility == View.VISIBLE ? R.string.storage_usage_detail_clearing_messages : R.string.storage_usage_detail_manage_messages));
    }

    // Debug shortcuts: A shows the clearing state, B and C load sample data, R restores the real usage.
    private boolean handleKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
                this.clearing = true;
                StorageUsageDetailActivity.showMainView(this);
                return true;
            // B loads the sample data and opens selection mode. C does the same, then opens the
            // clear dialog.
            case KeyEvent.KEYCODE_B:
                this.clearing = false;
                this.saveDefaultUsage();
                StorageUsageDetailActivity.applyUsage(this, this.usage);
                this.updateRows();
                return true;
            case KeyEvent.KEYCODE_C:
                this.clearing = false;
                // Reset so that the dialog's first key event, presumably the one that opened it,
                // is skipped by onDialogKeyEvent.
                this.keyHandled = false;
                this.saveDefaultUsage();
                StorageUsageDetailActivity.applyUsage(this, this.usage);
                this.updateRows();
                this.showClearDialog();
                if (this.clearDialog != null) {
                    // Sends key presses made while the dialog has focus to onDialogKeyEvent, so
                    // the debug keys still work inside it.
                    this.clearDialog.setOnKeyListener(new ClearDialogKeyListener(this));
                }
                return true;
            case KeyEvent.KEYCODE_R:
                this.clearing = false;
                this.keyHandled = false;
                this.previousSaved = false;
                // previousUsage stays null if sample data was never loaded; the current usage is
                // then re-applied unchanged.
                if (this.previousUsage != null) {
                    this.usage = this.previousUsage;
                }
                StorageUsageDetailActivity.applyUsage(this, this.usage);
                StorageUsageDetailActivity.showMainView(this);
                // GONE hides the progress bar and restores the enabled manage label in the
                // accent color.
                StorageUsageDetailActivity.setManageState(this, View.GONE, true, ContextCompat.getColor(this.manageText.getContext(), R.color.accent));
                return true;
            default:
                return false;
        }
    }

    // Swaps in fixed sample values once, keeping the real usage so it can be restored.
    private void saveDefaultUsage() {
        // This guard keeps a second press from overwriting previousUsage with the sample data,
        // which would lose the real usage that the R key restores.
        if (!this.previousSaved) {
            this.previousUsage = this.usage;
            this.usage = new StorageUsage();
            // The sample is internally consistent. overallSize 63488 is the sum of the five byte
            // fields: 2048+4096+8192+16384+32768. numberOfMessages 2048 is the sum of the eight
            // counts set here. Locations at 0 gives a disabled row in selection mode.
            this.usage.overallSize = 63488;
            this.usage.numberOfMessages = 2048;
            this.usage.numberOfGifs = 1024;
            this.usage.numberOfTexts = 512;
            this.usage.numberOfAudios = 256;
            this.usage.numberOfImages = 128;
            this.usage.numberOfVideos = 64;
            this.usage.numberOfContacts = 32;
            this.usage.numberOfDocuments = 32;
            this.usage.numberOfLocations = 0;
            this.usage.mediaGifBytes = 2048;
            this.usage.mediaAudioBytes = 4096;
            this.usage.mediaImageBytes = 8192;
            this.usage.mediaVideoBytes = 16384;
            this.usage.mediaDocumentBytes = 32768;
            this.previousSaved = true;
        }
    }

    /**
     * Leaves selection mode: shows manage, hides clear and slides every row's checkbox out. It
     * does not reset the manage button's enabled state or label.
     */
    public static void showMainView(StorageUsageDetailActivity storageUsageDetailActivity) {
        storageUsageDetailActivity.manageView.setVisibility(View.VISIBLE);
        storageUsageDetailActivity.clearView.setVisibility(View.GONE);
        for (StorageUsageRow row : storageUsageDetailActivity.rows.values()) {
            row.setRowVisible(View.GONE);
        }
        // A pending deletion for this chat, or the debug clearing flag, keeps the manage button
        // disabled with the clearing label. Only the R key re-enables it.
        if (storageUsageDetailActivity.mediaStore.getPendingDeletion(storageUsageDetailActivity.contactJid) != null || storageUsageDetailActivity.clearing) {
            StorageUsageDetailActivity.setManageState(storageUsageDetailActivity, View.VISIBLE, false, ContextCompat.getColor(storageUsageDetailActivity, R.color.disabled_text_color_lighter));
        }
    }

    /**
     * Writes the total size into the toolbar. It needs toolbarView, so it can only run after
     * onCreate has inflated it.
     */
    private void updateTotalSize() {
        ((TextView) this.toolbarView.findViewById(R.id.storage_usage_detail_all_size)).setText(UiUtils.formatFileSize(this.locale, this.usage.overallSize));
    }

    /**
     * Enters selection mode. Rows with a count above zero are enabled and preselected. Zero-count
     * rows are greyed, unchecked and disabled. For the B-key sample, ignoring the sticker row,
     * every row but locations is checked, so the button shows 2048 messages and the size of 63488
     * bytes.
     */
    private void updateRows() {
        for (StorageUsageRow row : this.rows.values()) {
            boolean isEnabled = row.count > 0;
            row.rowView.setEnabled(isEnabled);
            if (isEnabled) {
                row.sizeView.setTextColor(this.accentColor);
            } else {
                row.sizeView.setTextColor(this.disabledColor);
                row.iconView.setColorFilter(this.darkGrayColor);
                row.countView.setTextColor(this.disabledCountColor);
                row.titleView.setTextColor(this.disabledTitleColor);
            }
            // The checks are set before setRowVisible(VISIBLE) and before updateClearButton, so the
            // button's count and size reflect the preselection.
            row.checkBox.setChecked(isEnabled);
            row.checkBox.setEnabled(isEnabled);
            row.setRowVisible(View.VISIBLE);
        }
        StorageUsageDetailActivity.updateClearButton(this);
        this.manageView.setVisibility(View.GONE);
        this.clearView.setVisibility(View.VISIBLE);
    }

    /**
     * The plural is chosen by the selected message count, not the number of rows, and the
     * formatted selected size is passed as its argument. With nothing selected the button is
     * disabled and uses the default size color.
     */
    public static void updateClearButton(StorageUsageDetailActivity storageUsageDetailActivity) {
        int selectedCount = storageUsageDetailActivity.getSelectedCount();
        if (selectedCount == 0) {
            storageUsageDetailActivity.clearView.setEnabled(false);
            storageUsageDetailActivity.clearText.setTextColor(storageUsageDetailActivity.sizeTextColor);
        } else {
            storageUsageDetailActivity.clearView.setEnabled(true);
            storageUsageDetailActivity.clearText.setTextColor(storageUsageDetailActivity.redTextColor);
        }
        storageUsageDetailActivity.clearText.setText(storageUsageDetailActivity.locale.getQuantityString(R.plurals.storage_usage_detail_clear_messages, selectedCount, storageUsageDetailActivity.getSelectedSizeText()));
    }

    private void showClearDialog() {
        ConfirmationCallback listener = new ConfirmationCallback() {
            @Override
            public final void onConfirm(boolean checked, boolean deleteMedia) {
                // The nine flags follow row type order. The sticker flag is false when stickers
                // are off, and the && skips rows.get(8), which has no entry then.
                String selection = StorageUsageFormatter.buildSelection(StorageUsageDetailActivity.this.rows.get(0).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(1).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(2).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(3).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(4).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(5).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(6).checkBox.isChecked(), StorageUsageDetailActivity.this.rows.get(7).checkBox.isChecked(), MessageLimits.stickersEnabled && StorageUsageDetailActivity.this.rows.get(8).checkBox.isChecked()).toString();
                // The selection is saved under this chat's jid before any branch runs, so it is
                // stored even when the clear ends with finish().
                StorageUsageDetailActivity.this.chatSettingsStore.saveClearSelection(StorageUsageDetailActivity.this.contactJid, selection, !checked, true);
                // Every enabled row selected means the whole chat gets cleared.
                boolean fullSelected = true;
                // A row counts as covered if it is checked or disabled (a zero count), so
                // fullSelected stays true only when every row that holds messages is selected.
                for (StorageUsageRow row : StorageUsageDetailActivity.this.rows.values()) {
                    if (!(row.checkBox.isChecked() || !row.rowView.isEnabled())) {
                        fullSelected = false;
                        break;
                    }
                }
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("STORAGE_USAGE_CONTACT_JID", StorageUsageDetailActivity.this.contactJid);
                // With the first dialog flag set, the usage shown is not edited locally. It is
                // recomputed from storage on the background executor.
                if (checked) {
                    StorageUsageDetailActivity.this.showProgressDialog(R.string.info_update_dialog_title);
                    StorageUsageDetailActivity.this.backgroundExecutor.execute(new AsyncTask<Void, Void, StorageUsage>() {
                        @Override
                        protected final StorageUsage doInBackground(Void[] params) {
                            long start = SystemClock.elapsedRealtime();
                            StorageUsageManager storageUsageManager = StorageUsageDetailActivity.this.usageManager;
                            String contactJid = StorageUsageDetailActivity.this.contactJid;
                            // Runs on the background thread. The new usage is computed and stored
                            // in the manager before the UI sees it.
                            StorageUsage usage = storageUsageManager.computeUsage(contactJid);
                            storageUsageManager.updateUsage(contactJid, usage);
                            // Keep the progress dialog up for at least half a second.
                            long elapsed = SystemClock.elapsedRealtime() - start;
                            if (elapsed < 500) {
                                SystemClock.sleep(500 - elapsed);
                            }
                            return usage;
                        }

                        @Override
                        protected final void onPostExecute(StorageUsage storageUsage) {
                            StorageUsageDetailActivity.this.dismissProgressDialog();
                            // Result 1 means no messages remain, and the activity finishes.
                            // Otherwise result 2 carries the recomputed usage under the same extra
                            // key the activity was started with, and the screen returns to the
                            // main view.
                            if (storageUsage.numberOfMessages == 0) {
                                StorageUsageDetailActivity.this.setResult(1, resultIntent);
                                StorageUsageDetailActivity.this.finish();
                            } else {
                                resultIntent.putExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL", storageUsage);
                                StorageUsageDetailActivity.this.setResult(2, resultIntent);
                                StorageUsageDetailActivity.applyUsage(StorageUsageDetailActivity.this, storageUsage);
                                StorageUsageDetailActivity.showMainView(StorageUsageDetailActivity.this);
                            }
                        }
                    });
                } else if (fullSelected) {
                    // Every row with messages is checked, so the chat counts as fully cleared. The
                    // activity finishes with result 1 without recomputing.
                    StorageUsageDetailActivity.this.setResult(1, resultIntent);
                    StorageUsageDetailActivity.this.finish();
                } else {
                    // Zeroes each checked category and sums the unchecked ones. The gif branch
                    // assigns, because both totals start at zero. Example with the sample data and
                    // only video (64, 16384) and documents (32, 32768) unchecked: numberOfMessages
                    // becomes 96 and overallSize 49152.
                    int numberOfMessages = 0;
                    long size = 0;
                    if (StorageUsageDetailActivity.this.rows.get(0).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfGifs = 0;
                        StorageUsageDetailActivity.this.usage.mediaGifBytes = 0;
                    } else {
                        numberOfMessages = StorageUsageDetailActivity.this.usage.numberOfGifs;
                        size = StorageUsageDetailActivity.this.usage.mediaGifBytes;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(1).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfTexts = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfTexts;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(2).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfAudios = 0;
                        StorageUsageDetailActivity.this.usage.mediaAudioBytes = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfAudios;
                        size += StorageUsageDetailActivity.this.usage.mediaAudioBytes;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(3).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfImages = 0;
                        StorageUsageDetailActivity.this.usage.mediaImageBytes = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfImages;
                        size += StorageUsageDetailActivity.this.usage.mediaImageBytes;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(4).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfVideos = 0;
                        StorageUsageDetailActivity.this.usage.mediaVideoBytes = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfVideos;
                        size += StorageUsageDetailActivity.this.usage.mediaVideoBytes;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(5).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfContacts = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfContacts;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(6).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfDocuments = 0;
                        StorageUsageDetailActivity.this.usage.mediaDocumentBytes = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfDocuments;
                        size += StorageUsageDetailActivity.this.usage.mediaDocumentBytes;
                    }
                    if (StorageUsageDetailActivity.this.rows.get(7).checkBox.isChecked()) {
                        StorageUsageDetailActivity.this.usage.numberOfLocations = 0;
                    } else {
                        numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfLocations;
                    }
                    // The sticker fields are left untouched when there is no sticker row.
                    if (MessageLimits.stickersEnabled) {
                        if (StorageUsageDetailActivity.this.rows.get(8).checkBox.isChecked()) {
                            StorageUsageDetailActivity.this.usage.numberOfStickers = 0;
                            StorageUsageDetailActivity.this.usage.mediaStickerBytes = 0;
                        } else {
                            numberOfMessages += StorageUsageDetailActivity.this.usage.numberOfStickers;
                            size += StorageUsageDetailActivity.this.usage.mediaStickerBytes;
                        }
                    }
                    // The totals are rebuilt from the remaining categories rather than by
                    // subtracting the cleared ones.
                    StorageUsageDetailActivity.this.usage.numberOfMessages = numberOfMessages;
                    StorageUsageDetailActivity.this.usage.overallSize = size;
                    // The same usage object that was just edited goes into the result and stays on
                    // screen.
                    resultIntent.putExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL", StorageUsageDetailActivity.this.usage);
                    StorageUsageDetailActivity.this.setResult(2, resultIntent);
                    StorageUsageDetailActivity.applyUsage(StorageUsageDetailActivity.this, StorageUsageDetailActivity.this.usage);
                    StorageUsageDetailActivity.showMainView(StorageUsageDetailActivity.this);
                }
            }

            @Override
            public final void onCancel() {
            }
        };
        // getSelectedCount chooses the plural form of both strings. The message also receives the
        // size text and the count as format arguments.
        this.clearDialog = UiUtils.createConfirmationDialog(this, this.locale, this.locale.getQuantityString(R.plurals.storage_usage_detail_clear_messages_confirmation_title, getSelectedCount()), this.locale.getQuantityString(R.plurals.storage_usage_detail_clear_messages_confirmation, getSelectedCount(), getSelectedSizeText(), getSelectedCount()), listener, true, false);
        this.clearDialog.show();
    }

    /**
     * Rows that are unchecked, or have bytes -1, add nothing to the total.
     */
    private String getSelectedSizeText() {
        long totalSize = 0;
        for (StorageUsageRow row : this.rows.values()) {
            totalSize += (row.checkBox.isChecked() && row.bytes != -1) ? row.bytes : 0;
        }
        return UiUtils.formatFileSize(this.locale, totalSize);
    }

    /**
     * Replaces the current usage, rebinds every row and refreshes the toolbar total. Checkbox
     * states and mode are left as they are.
     */
    public static void applyUsage(StorageUsageDetailActivity storageUsageDetailActivity, StorageUsage storageUsage) {
        storageUsageDetailActivity.usage = storageUsage;
        for (StorageUsageRow row : storageUsageDetailActivity.rows.values()) {
            row.bind(storageUsage);
        }
        storageUsageDetailActivity.updateTotalSize();
    }

    /**
     * Sums message counts of checked rows, not the number of checked rows. Checking gifs (1024)
     * and texts (512) in the sample gives 1536.
     */
    private int getSelectedCount() {
        int count = 0;
        for (StorageUsageRow row : this.rows.values()) {
            count += row.checkBox.isChecked() ? row.count : 0;
        }
        return count;
    }

    // The first key event is skipped; later ones are treated as debug shortcuts.
    final boolean onDialogKeyEvent(KeyEvent event) {
        if (this.keyHandled) {
            handleKey(event.getKeyCode());
        }
        this.keyHandled = true;
        // Returning false lets the dialog still handle every key as it normally would.
        return false;
    }

    final void onClearClicked() {
        showClearDialog();
    }

    /**
     * Both manage handlers open selection mode through updateRows.
     */
    final void onManageClicked() {
        updateRows();
    }

    final void onManageButtonClicked() {
        updateRows();
    }

    /**
     * Order matters here. The content view must exist before rows look up their views. The intent
     * usage must be non-null, because every row reads its fields. The colors are read before
     * applyUsage re-binds all rows. The listener is added last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(this.locale.getString(R.string.storage_usage));
        prepareActivity();
        setContentView(R.layout.activity_storage_usage_detail);
        this.photoLoader = this.contactManager.newRequest(this);
        Resources res = getResources();
        this.rowIndent = res.getDimensionPixelSize(R.dimen.storage_usage_checkbox_size) + res.getDimensionPixelSize(R.dimen.storage_usage_checkbox_start_margin);
        this.usage = (StorageUsage) getIntent().getSerializableExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL");
        this.contactJid = getIntent().getStringExtra("STORAGE_USAGE_CONTACT_JID");
        this.chatInfo = this.chatStore.getChat(this.contactJid);
        // A missing support action bar or toolbar fails here instead of later.
        ActionBar toolbar = TextViewHelper.checkNotNull(getSupportActionBar());
        toolbar.setDisplayShowTitleEnabled(false);
        toolbar.setDisplayShowHomeEnabled(false);
        ((Toolbar) TextViewHelper.checkNotNull(findViewById(R.id.toolbar))).setContentInsetsAbsolute(0, 0);
        this.toolbarView = (ViewGroup) LayoutInflaterHelper.inflate(this.locale, LayoutInflater.from(this), R.layout.storage_usage_detail_toolbar, null, false);
        this.toolbarView.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        ImageView backButton = this.toolbarView.findViewById(R.id.storage_usage_back_button);
        if (this.locale.isLeftToRight()) {
            backButton.setImageResource(R.drawable.ic_back);
        } else {
            backButton.setImageResource(R.drawable.ic_back_rtl);
        }
        toolbar.setDisplayShowCustomEnabled(true);
        toolbar.setCustomView(this.toolbarView);
        updateTotalSize();
        ((TextEmojiLabel) this.toolbarView.findViewById(R.id.storage_usage_detail_name)).setEmojiText(this.contactNames.getDisplayName(this.chatInfo), null);
        this.photoLoader.load(this.chatInfo, this.toolbarView.findViewById(R.id.storage_usage_contact_photo), true);
        this.rows.put(0, new StorageUsageRow(R.id.gif_row, this.usage, 0));
        this.rows.put(1, new StorageUsageRow(R.id.text_row, this.usage, 1));
        this.rows.put(2, new StorageUsageRow(R.id.audio_row, this.usage, 2));
        this.rows.put(3, new StorageUsageRow(R.id.image_row, this.usage, 3));
        this.rows.put(4, new StorageUsageRow(R.id.video_row, this.usage, 4));
        this.rows.put(5, new StorageUsageRow(R.id.contacts_row, this.usage, 5));
        this.rows.put(6, new StorageUsageRow(R.id.documents_row, this.usage, 6));
        this.rows.put(7, new StorageUsageRow(R.id.locations_row, this.usage, 7));
        // Without stickers there is no key 8, and the sticker row's view is hidden.
        if (MessageLimits.stickersEnabled) {
            this.rows.put(8, new StorageUsageRow(R.id.sticker_row, this.usage, 8));
        } else {
            findViewById(R.id.sticker_row).setVisibility(View.GONE);
        }
        this.manageView = findViewById(R.id.storage_usage_detail_manage);
        this.clearView = findViewById(R.id.storage_usage_detail_clear);
        this.manageText = findViewById(R.id.storage_usage_detail_manage_text);
        this.clearText = findViewById(R.id.storage_usage_detail_clear_text);
        this.progressBar = findViewById(R.id.storage_usage_detail_progress_bar);
        this.manageView.setOnClickListener(new ManageClickListener(this));
        this.clearView.setOnClickListener(new ClearClickListener(this));
        // A deletion already pending for this chat starts the screen in the disabled clearing
        // state.
        if (this.mediaStore.getPendingDeletion(this.contactJid) != null) {
            StorageUsageDetailActivity.setManageState(this, View.VISIBLE, false, ContextCompat.getColor(this, R.color.disabled_text_color_lighter));
        }
        View gifRow = findViewById(R.id.gif_row);
        // The default colors are taken from the gif row as laid out, before any row has been
        // recolored.
        this.sizeTextColor = ((TextView) gifRow.findViewById(R.id.storage_usage_detail_size)).getCurrentTextColor();
        this.accentColor = ContextCompat.getColor(this, R.color.accent);
        this.disabledColor = ContextCompat.getColor(this, R.color.gdrive_setup_disabled_button_color);
        this.redTextColor = ContextCompat.getColor(this, R.color.red_button_text);
        this.darkGrayColor = ContextCompat.getColor(this, R.color.dark_gray);
        this.titleTextColor = ((TextView) gifRow.findViewById(R.id.storage_usage_detail_title)).getCurrentTextColor();
        this.disabledTitleColor = this.disabledColor;
        this.countTextColor = ((TextView) gifRow.findViewById(R.id.storage_usage_detail_count)).getCurrentTextColor();
        this.disabledCountColor = this.disabledColor;
        StorageUsageDetailActivity.applyUsage(this, this.usage);
        // This is set on the same view as manageView, so it replaces the ManageClickListener set
        // above.
        findViewById(R.id.storage_usage_detail_manage).setOnClickListener(new ManageButtonClickListener(this));
        this.usageManager.addListener(this.usageListener);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Matches the addListener in onCreate, so no usage events reach this activity after it is
        // destroyed.
        this.usageManager.removeListener(this.usageListener);
        this.photoLoader.release();
    }

    public void onBackPressed() {
        // In selection mode, back returns to the main view instead of leaving the activity.
        if (this.clearView.getVisibility() == View.VISIBLE) {
            StorageUsageDetailActivity.showMainView(this);
        } else {
            super.onBackPressed();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Debug keys apply only when the debug flag is enabled. Keys that handleKey does not use
        // fall through to the default handling.
        if (DebugFlags.isDebugKeysEnabled() && handleKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
