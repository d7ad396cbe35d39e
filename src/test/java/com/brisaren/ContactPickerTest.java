/*
 * Robolectric tests for the contact picker's list and its action mode: which menu items each
 * launch mode shows, how a finished selection is cleared, the broadcast and group limits in
 * LimitConfig, and how shared files or text become messages to each chosen contact. Each open call
 * adds the named contacts to the MessageStore database, builds a new picker and takes the fragment
 * placed in android.R.id.content. Selections are made by item clicks on the fragment's list, and
 * actions run through the menu of the open action mode.
 */
package com.brisaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brisaren.data.MessageStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {
    /**
     * One database serves the whole test, so contacts added by an earlier open are still listed
     * after a later open that passes no names.
     */
    private final SQLiteDatabase db = MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
    private ContactPicker picker;
    private ContactPickerFragment fragment;

    private void open(Intent intent, String... names) {
        for (String name : names) {
            ContentValues contact = new ContentValues();
            // The contact id is the name plus this suffix; the message checks build it the same
            // way.
            contact.put("jid", name + "@s.whatsapp.net");
            contact.put("display_name", name);
            db.insert("wa_contacts", null, contact);
        }
        picker = Robolectric.buildActivity(ContactPicker.class, intent).setup().get();
        fragment = (ContactPickerFragment) picker.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void select(int... positions) {
        ListView list = fragment.getListView();
        for (int position : positions) {
            // A null view is passed, so the click goes only by position and item id.
            list.performItemClick(null, position, list.getItemIdAtPosition(position));
        }
    }

    private void click(int id) {
        // Needs an open action mode; with actionMode null this throws a NullPointerException.
        fragment.actionMode.getMenu().performIdentifierAction(id, 0);
    }

    private static Intent share(String uri, boolean skipPreview) {
        return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse(uri)).putExtra("skip_preview", skipPreview);
    }

    @After
    public void restoreLimits() {
        // The LimitConfig fields are static, so any value a test lowered is put back to 256 after
        // each test and can't carry over into the next one.
        LimitConfig.broadcastLimit = 256;
        LimitConfig.groupLimit = 256;
    }

    @Test
    public void actionModeMenuFollowsTheMode() {
        open(new Intent(), "Ann", "Bob");
        select(0);
        // A plain launch offers broadcast and group but no share.
        Menu menu = fragment.actionMode.getMenu();
        assertNotNull(menu.findItem(R.id.menuitem_new_broadcast));
        assertNotNull(menu.findItem(R.id.menuitem_new_group));
        assertNull(menu.findItem(R.id.menuitem_share));
        open(share("file:///sdcard/a.jpg", false));
        select(1);
        menu = fragment.actionMode.getMenu();
        // A share launch shows only the send item, titled with R.string.send.
        assertEquals(1, menu.size());
        assertEquals(picker.getString(R.string.send), menu.findItem(R.id.menuitem_share).getTitle());
    }

    @Test
    public void endingTheModeDeselectsAfter200ms() {
        open(new Intent(), "Ann", "Bob");
        select(0, 1);
        long ended = SystemClock.uptimeMillis();
        fragment.actionMode.finish();
        assertNull(fragment.actionMode);
        ListView list = fragment.getListView();
        // Runs posted tasks one at a time, at most 99, until the checks clear, so the clock moves
        // only as far as the deselection needs.
        for (int i = 0; i < 99 && list.getCheckedItemCount() == 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, list.getCheckedItemCount());
        // The looper's clock moves in frames of 15 ms.
        assertEquals(200, SystemClock.uptimeMillis() - ended, 15);
    }

    /** Three contacts are past the limit of two: the message, and nothing opens; then two go. */
    private void keepsToTheLimitOfTwo(int item, int message) {
        // Three contacts are selected against a limit of two.
        open(new Intent(), "Ann", "Bob", "Cy");
        select(0, 1, 2);
        click(item);
        // The quantity string takes count 2 and argument 2.
        assertEquals(picker.getResources().getQuantityString(message, 2, 2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        // Going past the limit also ends the action mode.
        assertNull(fragment.actionMode);
        // Waits out the 200 ms deselection before selecting again.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The order of selection is kept: Cy and then Ann, the order the broadcast test expects in
        // the extra.
        select(2, 0);
        click(item);
    }

    @Test
    public void newBroadcastKeepsToItsLimit() {
        LimitConfig.broadcastLimit = 2;
        keepsToTheLimitOfTwo(R.id.menuitem_new_broadcast, R.plurals.broadcast_reach_limit);
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(ListMembersSelector.class.getName(), started.getComponent().getClassName());
        assertEquals("Cy@s.whatsapp.net,Ann@s.whatsapp.net", started.getStringExtra("selected"));
    }

    @Test
    public void newGroupKeepsToItsLimit() {
        // A groupLimit of 3 gives the same message with 2, so the group's count is one less than
        // groupLimit.
        LimitConfig.groupLimit = 3;
        keepsToTheLimitOfTwo(R.id.menuitem_new_group, R.plurals.groupchat_reach_limit);
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        // The new group screen is started for a result with request code 4.
        assertEquals(4, started.requestCode);
        NewGroup group = Robolectric.buildActivity(NewGroup.class, started.intent).setup().get();
        ListView participants = (ListView) ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
        // Both selected contacts reach the new group screen as participants.
        assertEquals(2, participants.getCount());
    }

    @Test
    public void sendConfirmsUnlessAPlainImage() {
        // A jpg shared without skip_preview is sent at once with no dialog, and the picker
        // finishes.
        open(share("file:///sdcard/a.jpg", false), "Ann", "Bob");
        select(1);
        click(R.id.menuitem_share);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, sent("Bob", "file:///sdcard/a.jpg"));
        assertTrue(picker.isFinishing());

        open(share("file:///sdcard/a.pdf", false));
        select(0);
        click(R.id.menuitem_share);
        // A pdf asks first, and nothing is written until the positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, sent("Ann", "file:///sdcard/a.pdf"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent("Ann", "file:///sdcard/a.pdf"));

        // A jpg with skip_preview set to true also asks; since the earlier dialog is no longer
        // showing, the latest dialog is a new one.
        open(share("file:///sdcard/b.jpg", true));
        select(0);
        click(R.id.menuitem_share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(confirm.isShowing());
        assertEquals(0, sent("Ann", "file:///sdcard/b.jpg"));
    }

    @Test
    public void sendMultipleSendsEachStreamWithItsSizeToEachChat() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp4"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // The files are 1, 2 and 3 bytes long, taken from the list's size before each add, so
            // each message's media_size can be matched to its uri.
            Files.write(file.toPath(), new byte[uris.size() + 1]);
            uris.add(Uri.fromFile(file));
        }
        open(new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris), "Ann", "Bob");
        select(0, 1);
        click(R.id.menuitem_share);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        for (String name : new String[]{"Ann", "Bob"}) {
            for (int i = 0; i < 3; i++) {
                // Three files to each of two contacts makes six rows, each carrying its file's
                // size.
                assertEquals(1, DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid = ? AND media_url = ? AND media_size = ?",
                        new String[]{name + "@s.whatsapp.net", uris.get(i).toString(), String.valueOf(i + 1)}));
            }
        }
    }

    @Test
    public void aSharedTextIsSentAsATextMessageToEachChat() {
        // Shared text is sent with no dialog, and the picker finishes.
        open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hello"), "Ann", "Bob");
        select(0, 1);
        click(R.id.menuitem_share);
        assertTrue(picker.isFinishing());
        for (String name : new String[]{"Ann", "Bob"}) {
            // media_wa_type 0 marks a text message.
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid = ? AND data = 'hello' AND media_wa_type = 0",
                    new String[]{name + "@s.whatsapp.net"}));
        }
    }

    private long sent(String name, String uri) {
        // key_from_me = 1 counts only messages the picker sent.
        return DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid = ? AND key_from_me = 1 AND media_url = ?",
                new String[]{name + "@s.whatsapp.net", uri});
    }
}
