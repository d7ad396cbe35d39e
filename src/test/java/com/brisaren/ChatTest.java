/*
 * Robolectric tests that drive the home screen, the chat screen, the full-screen picture screen
 * and the storage usage screen through their views and menus. Results are read from started
 * intents, toasts and the rows in the MessageStore database. Each test fills the database with SQL
 * before it builds the activities, so each screen reads that state when it is created. After each
 * click that changes data, the main looper is idled to flush posted work. The picture tests use a
 * loopback HTTP server and small generated PNG files.
 */
package com.brisaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.data.MessageStore;
import com.gb.atnfas.ImageActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The contact id used throughout; the new-chat test expects "+1 555-0100" to become this id
     * once only its digits are kept.
     */
    private static final String JID = "15550100@s.whatsapp.net";

    /** Types the number into the home's new-chat dialog (its FAB button) and presses Message. */
    private static Intent newChat(String number, boolean asLink) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mDeltaCompose).performClick();
        // The compose click has to open its AlertDialog at once; otherwise this returns an earlier
        // dialog or null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.mInputNumber)).setText(number);
        // Ticking the check box changes the result from a chat intent to a view intent that
        // carries the raw text.
        if (asLink) dialog.findViewById(R.id.mCheckBox).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing started; the blank-input case relies on this.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void newChatDialogOpensTheChatOfTheStrippedNumberOrTheRawLink() {
        Intent chat = newChat("+1 555-0100", false);
        // In plain mode Conversation opens with the number reduced to its digits in the jid extra.
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        assertEquals(JID, chat.getStringExtra("jid"));
        Intent link = newChat("+1 555-0100", true);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // In link mode the input is kept as typed, spaces and dash included.
        assertEquals("whatsapp://send?phone=+1 555-0100", link.getData().toString());
        // Input of only spaces starts nothing.
        assertNull(newChat("  ", false));
    }

    private static SQLiteDatabase store() {
        // The rows give a contact named Ann, one chat and one text message: enough for one home
        // row and a conversation with one message.
        SQLiteDatabase db = MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO wa_contacts (jid, display_name) VALUES (?, ?)", new Object[]{JID, "Ann"});
        db.execSQL("INSERT INTO chat_list (key_remote_jid) VALUES (?)", new Object[]{JID});
        db.execSQL("INSERT INTO messages (key_remote_jid, key_id, data, timestamp) VALUES (?, 'a', 'hello', 1)", new Object[]{JID});
        return db;
    }

    @Test
    public void aChatFromTheHomeShowsItsMessagesAndItsPictureOpensFullScreen() throws Exception {
        store();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView chats = home.findViewById(R.id.mHomeList);
        // The home builds the intent that starts the chat; the test only reads it.
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The avatar is written before the chat is built, and the photo click is expected to pass
        // this exact path.
        File avatar = new File(home.getFilesDir(), "Avatars/" + JID + ".jpg");
        avatar.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(avatar)) {
            out.write(png());
        }
        Conversation chat = Robolectric.buildActivity(Conversation.class, open).setup().get();
        // The title comes from the contact's display_name.
        assertEquals("Ann", chat.getTitle().toString());
        ListView messages = chat.findViewById(R.id.conversation_messages);
        // One stored message gives one adapter row.
        assertEquals(1, messages.getAdapter().getCount());
        chat.findViewById(R.id.conversation_contact_photo).performClick();
        Intent picture = shadowOf(chat).getNextStartedActivity();
        assertEquals(avatar.getPath(), picture.getStringExtra("url"));
        // The avatar path must also load in ImageActivity.
        assertTrue(shows(picture));
    }

    @Test
    public void imageActivityShowsAServedPictureAndClosesOnAFolderThatIsNotAvatars() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            byte[] body = png();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertTrue(shows(new Intent().putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png")));
        } finally {
            // stop(0) shuts the server down at once, even when the assertion has failed.
            server.stop(0);
        }
        // This picture lies under MyAvatars instead of Avatars, and the screen must close without
        // showing it.
        File fake = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MyAvatars/a.jpg");
        fake.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(fake)) {
            out.write(png());
        }
        assertFalse(shows(new Intent().putExtra("url", fake.getPath())));
    }

    private static byte[] png() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 4×4 bitmap is enough to decode into a drawable that isn't null.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    /** Starts ImageActivity and waits for its load: true once it shows a picture, false if it closes. */
    private static boolean shows(Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), ImageActivity.class);
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Up to 200 rounds of 20 ms, about four seconds, for loads on other threads to finish; an
        // activity that is finishing ends the loop early, and the method returns false.
        for (int i = 0; i < 200 && !image.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (((ImageView) image.findViewById(R.id.touch)).getDrawable() != null) {
                // A drawable alone isn't enough: the progress view must also be gone.
                return image.findViewById(R.id.progress).getVisibility() == View.GONE;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void theMenuOpensTheChatsStorageUsageAndAfterItsClearingTheChatListsWhatIsLeft() throws Exception {
        // Adds a second message, a 2048-byte media item of type '1', which the usage screen must
        // count in its image row.
        store().execSQL("INSERT INTO messages (key_remote_jid, key_id, data, timestamp, media_wa_type, media_size) VALUES (?, 'b', 'photo', 2, '1', 2048)", new Object[]{JID});
        Conversation chat = Robolectric.buildActivity(Conversation.class, Conversation.newIntent(RuntimeEnvironment.getApplication(), JID)).setup().get();
        shadowOf(chat).clickMenuItem(R.id.mStorageUsage);
        // The menu item starts the usage screen for a result; its intent is replayed to build that
        // screen.
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        StorageUsageDetailActivity usage = Robolectric.buildActivity(StorageUsageDetailActivity.class, started).setup().get();
        assertEquals("1", ((TextView) usage.findViewById(R.id.image_row).findViewById(R.id.storage_usage_detail_count)).getText().toString());
        usage.findViewById(R.id.storage_usage_detail_manage).performClick();
        usage.findViewById(R.id.storage_usage_detail_clear).performClick();
        StorageUsageDetailActivityTest.confirm();
        // The usage screen's result is handed back to the chat through receiveResult; after that
        // the chat's list must be empty.
        shadowOf(chat).receiveResult(started, shadowOf(usage).getResultCode(), shadowOf(usage).getResultIntent());
        assertEquals(0, ((ListView) chat.findViewById(R.id.conversation_messages)).getAdapter().getCount());
    }

    @Test
    public void theHomeListNamesAGroupBySubjectAndAChatWithoutContactByNumberAsTheirScreens() {
        SQLiteDatabase db = MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The group row has the later sort_timestamp, and the test expects it in the first row.
        db.execSQL("INSERT INTO chat_list (key_remote_jid, subject, sort_timestamp) VALUES (?, ?, 2)", new Object[]{"120363@g.us", "Climbing"});
        db.execSQL("INSERT INTO chat_list (key_remote_jid, sort_timestamp) VALUES (?, 1)", new Object[]{JID});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView chats = home.findViewById(R.id.mHomeList);
        assertEquals("Climbing", ((TextView) chats.getChildAt(0)).getText().toString());
        // With no contact row, the chat is named by "+" and the digits of its jid.
        assertEquals("+15550100", ((TextView) chats.getChildAt(1)).getText().toString());
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Conversation group = Robolectric.buildActivity(Conversation.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A group's chat screen takes its title from the subject.
        assertEquals("Climbing", group.getTitle().toString());
    }

    @Test
    public void clearAndDeleteAskFirstThenChangeTheStore() {
        SQLiteDatabase db = store();
        ActivityController<Conversation> controller = Robolectric.buildActivity(Conversation.class, Conversation.newIntent(RuntimeEnvironment.getApplication(), JID)).setup();
        // Calling onOptionsItemSelected directly skips the menu; clearing must only ask at this
        // point.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.mClearChat));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is deleted before the question is answered.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid=?", new String[]{JID}));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "messages", "key_remote_jid=?", new String[]{JID}));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_cleared), ShadowToast.getTextOfLatestToast());

        // A second chat screen, built after the clear, runs the delete.
        Conversation chat = Robolectric.buildActivity(Conversation.class, Conversation.newIntent(RuntimeEnvironment.getApplication(), JID)).setup().get();
        chat.onOptionsItemSelected(new RoboMenuItem(R.id.mDeleteChat));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes the chat_list row and closes the screen.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "chat_list"));
        assertTrue(chat.isFinishing());
    }
}
