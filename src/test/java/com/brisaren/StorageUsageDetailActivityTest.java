/*
 * Tests StorageUsageDetailActivity, the per-chat storage screen. Before each test a chat is seeded
 * into MessageStore. Its StorageUsage, computed by StorageUsageManager, is put into the start
 * intent together with the jid. The tests check the shown totals and category rows, selection in
 * manage mode, and clearing. Clearing goes through a confirm dialog and a background job, then
 * through the result code and result extra. The tests also cover live updates pushed through
 * updateUsage and the debug keys. MessageLimits.stickersEnabled is a static switch and is restored
 * after each test.
 */
package com.brisaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.data.MessageStore;
import com.brisaren.data.StorageUsage;
import com.brisaren.data.StorageUsageManager;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StorageUsageDetailActivityTest {
    /**
     * One jid ties the seeded rows, the computed usage and the intent extras to the same chat.
     */
    private static final String JID = "4915112345@s.whatsapp.net";

    @After
    public void stickersBackOn() {
        // One test turns the static sticker switch off; restoring it keeps later tests from seeing
        // a hidden sticker row.
        MessageLimits.stickersEnabled = true;
    }

    /** A chat with Ana: 2 photos (1024 + 3072 bytes), 1 video (4096 bytes), 3 texts. */
    @Before
    public void putChat() {
        SQLiteDatabase db = MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO wa_contacts (jid, display_name) VALUES (?, 'Ana')", new Object[]{JID});
        db.execSQL("INSERT INTO chat_list (key_remote_jid) VALUES (?)", new Object[]{JID});
        // Each pair is media_wa_type and media_size. Type 1 rows are the photos, type 3 the video
        // and type 0 the texts, and the sizes add up to 1024 + 3072 + 4096 = 8192 bytes.
        Object[][] messages = {{"1", 1024}, {"1", 3072}, {"3", 4096}, {"0", 0}, {"0", 0}, {"0", 0}};
        for (Object[] m : messages) {
            // Every row uses the same key_id, so nothing here depends on key ids being distinct.
            db.execSQL("INSERT INTO messages (key_remote_jid, key_id, media_wa_type, media_size) VALUES (?, 'k', ?, ?)", new Object[]{JID, m[0], m[1]});
        }
    }

    private static StorageUsageDetailActivity open() {
        // The usage is computed from the seeded rows before the screen opens and passed in the
        // extra the screen reads, next to the chat's jid.
        Intent intent = new Intent().putExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL", StorageUsageManager.getInstance().computeUsage(JID)).putExtra("STORAGE_USAGE_CONTACT_JID", JID);
        return Robolectric.buildActivity(StorageUsageDetailActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static CheckBox box(StorageUsageDetailActivity a, int row) {
        // Every category row carries a checkbox with the same selector id, so the box is looked up
        // inside the given row.
        return a.findViewById(row).findViewById(R.id.storage_usage_detail_selector);
    }

    /** Confirms the clearing and waits for its job, which runs on AsyncTask's serial executor. */
    static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's handling on the main thread, which hands the clearing job to
        // AsyncTask.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch jobDone = new CountDownLatch(1);
        // A marker queued on the same serial executor runs only after every earlier job. Its latch
        // counting down therefore shows that the clearing has finished, and the wait is capped at
        // ten seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(jobDone::countDown);
        assertTrue(jobDone.await(10, TimeUnit.SECONDS));
        // A final idle delivers what the job posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsNamePhotoTotalAndCategories() {
        StorageUsageDetailActivity a = open();
        assertEquals("Ana", text(a.getWindow().getDecorView(), R.id.storage_usage_detail_name));
        // 8192 bytes of media give 8.0 KB; the text rows add no bytes.
        assertEquals("8.0 KB", text(a.getWindow().getDecorView(), R.id.storage_usage_detail_all_size));
        assertNotNull(((ImageView) a.findViewById(R.id.storage_usage_contact_photo)).getDrawable());
        View photos = a.findViewById(R.id.image_row);
        assertEquals("Photos", text(photos, R.id.storage_usage_detail_title));
        assertEquals("2", text(photos, R.id.storage_usage_detail_count));
        // 1024 + 3072 = 4096 bytes of photos give 4.0 KB.
        assertEquals("4.0 KB", text(photos, R.id.storage_usage_detail_size));
        assertEquals("3", text(a.findViewById(R.id.text_row), R.id.storage_usage_detail_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sticker_row).getVisibility());
        // With stickers disabled, a newly opened screen hides its sticker row.
        MessageLimits.stickersEnabled = false;
        assertEquals(View.GONE, open().findViewById(R.id.sticker_row).getVisibility());
    }

    @Test
    public void manageSelectsRowsWithMessagesAndBackLeavesSelection() {
        StorageUsageDetailActivity a = open();
        // Manage preselects only rows that hold messages, so the empty gif row stays unchecked.
        a.findViewById(R.id.storage_usage_detail_manage).performClick();
        assertTrue(box(a, R.id.image_row).isChecked() && box(a, R.id.video_row).isChecked() && box(a, R.id.text_row).isChecked());
        assertFalse(box(a, R.id.gif_row).isChecked());
        View clear = a.findViewById(R.id.storage_usage_detail_clear);
        // With everything preselected, the label carries the full 8.0 KB.
        assertEquals("Clear messages (8.0 KB)", text(clear, R.id.storage_usage_detail_clear_text));
        a.findViewById(R.id.image_row).performClick();
        a.findViewById(R.id.text_row).performClick();
        // Deselecting photos and texts leaves only the video: 1 message of 4096 bytes, with the
        // singular wording.
        assertEquals("Clear 1 message (4.0 KB)", text(clear, R.id.storage_usage_detail_clear_text));
        a.findViewById(R.id.video_row).performClick();
        // With nothing selected, the clear button is disabled.
        assertFalse(clear.isEnabled());
        // Back leaves selection mode and keeps the screen open.
        a.onBackPressed();
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.storage_usage_detail_manage).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void clearingPhotosAndTheVideoRemovesThemAndTheVideoFileThenTheChatCanBeClearedAgain() throws Exception {
        // A real file is created and its file URI set as the video's media_url, so the test can
        // see that clearing deletes the media file as well as the row.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "video.mp4");
        assertTrue(video.createNewFile());
        SQLiteDatabase db = MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("UPDATE messages SET media_url=? WHERE media_wa_type='3'", new Object[]{Uri.fromFile(video).toString()});
        StorageUsageDetailActivity a = open();
        a.findViewById(R.id.storage_usage_detail_manage).performClick();
        // Deselecting the texts leaves the two photos and the video to be cleared, so the three
        // texts remain.
        a.findViewById(R.id.text_row).performClick();
        a.findViewById(R.id.storage_usage_detail_clear).performClick();
        confirm();
        assertFalse(video.exists());
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid=?", new String[]{JID}));
        // A partial clear returns 2 and puts the remaining usage in the result extra.
        assertEquals(2, shadowOf(a).getResultCode());
        StorageUsage left = (StorageUsage) shadowOf(a).getResultIntent().getSerializableExtra("STORAGE_USAGE_CHAT_MEMORY_MODEL");
        assertEquals(3, left.numberOfMessages);
        assertEquals(3, StorageUsageManager.getInstance().computeUsage(JID).numberOfMessages);
        // Only texts remain, so the total drops to 0 B, the photo count to 0, and the screen is
        // back out of selection mode.
        assertEquals("0 B", text(a.getWindow().getDecorView(), R.id.storage_usage_detail_all_size));
        assertEquals("0", text(a.findViewById(R.id.image_row), R.id.storage_usage_detail_count));
        assertEquals("Manage messages", text(a.getWindow().getDecorView(), R.id.storage_usage_detail_manage_text));
        // A second manage and clear picks up the three texts and empties the chat.
        a.findViewById(R.id.storage_usage_detail_manage).performClick();
        a.findViewById(R.id.storage_usage_detail_clear).performClick();
        confirm();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid=?", new String[]{JID}));
    }

    @Test
    public void clearingAllReturnsOneAndCloses() throws Exception {
        StorageUsageDetailActivity a = open();
        a.findViewById(R.id.storage_usage_detail_manage).performClick();
        a.findViewById(R.id.storage_usage_detail_clear).performClick();
        confirm();
        // Clearing everything returns 1 and closes the screen.
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals(0, StorageUsageManager.getInstance().computeUsage(JID).numberOfMessages);
    }

    @Test
    public void aUsageChangeOfThisChatUpdatesTheScreen() {
        StorageUsageDetailActivity a = open();
        StorageUsage changed = new StorageUsage();
        changed.numberOfImages = 7;
        changed.mediaImageBytes = changed.overallSize = 2048;
        // An update for another jid must leave this screen unchanged.
        StorageUsageManager.getInstance().updateUsage("other@s.whatsapp.net", changed);
        // Updates reach the screen through the main looper, so it is idled before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(a.findViewById(R.id.image_row), R.id.storage_usage_detail_count));
        StorageUsageManager.getInstance().updateUsage(JID, changed);
        shadowOf(Looper.getMainLooper()).idle();
        // An update for this jid replaces the shown counts and total: 7 photos, and 2048 bytes
        // shown as 2.0 KB.
        assertEquals("7", text(a.findViewById(R.id.image_row), R.id.storage_usage_detail_count));
        assertEquals("2.0 KB", text(a.getWindow().getDecorView(), R.id.storage_usage_detail_all_size));
    }

    @Test
    public void debugKeys() {
        StorageUsageDetailActivity a = open();
        View decor = a.getWindow().getDecorView();
        // Debug keys do nothing and return false until the app info carries FLAG_DEBUGGABLE.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A puts the screen into its clearing state, with manage disabled.
        a.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("Clearing messages…", text(decor, R.id.storage_usage_detail_manage_text));
        assertFalse(a.findViewById(R.id.storage_usage_detail_manage).isEnabled());
        // B shows a 62.0 KB total and the clear bar.
        a.onKeyDown(KeyEvent.KEYCODE_B, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
        assertEquals("62.0 KB", text(decor, R.id.storage_usage_detail_all_size));
        assertEquals(View.VISIBLE, a.findViewById(R.id.storage_usage_detail_clear).getVisibility());
        // C opens a dialog, and the keys that follow are sent to it. R then brings back the seeded
        // 8.0 KB total and an enabled manage button.
        a.onKeyDown(KeyEvent.KEYCODE_C, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_C));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_R));
        assertEquals("8.0 KB", text(decor, R.id.storage_usage_detail_all_size));
        assertEquals("Manage messages", text(decor, R.id.storage_usage_detail_manage_text));
        assertTrue(a.findViewById(R.id.storage_usage_detail_manage).isEnabled());
    }
}
