/*
 * Robolectric tests of the app lock and the chat lock, checked through the two AppLockManager
 * instances. A test opens a lock sheet from the home menu and taps one of its rows, which starts
 * PasscodeActivity. It then builds that pad from the captured intent and types codes by clicking
 * the pad's digit buttons. The helpers chain in that order: sheet, then tap, which calls pad, then
 * enter or wrong. Other tests write the stored code straight to preferences, or start the home, a
 * share or a chat row, to check that the pad is asked for first.
 */
package com.brisaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brisaren.data.MessageStore;
import com.gb.atnfas.CodesOther.AppLockManager;
import com.gb.atnfas.CodesOther.PasscodeActivity;
import com.gb.atnfas.GB;
import com.gb.atnfas.lockSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Both managers are taken once for the class. Assertions read, through them, the codes that
     * the activities stored, with the app lock and the chat lock kept apart.
     */
    private static final AppLockManager APP = AppLockManager.getInstance(), CHAT = AppLockManager.getChatInstance();

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The home menu's lock sheet (R.id.mAppLock or mChatLock). */
    private static Dialog sheet(HomeActivity home, int item) {
        // The sheet is taken as the latest dialog shown, so this must be called right after the
        // click that shows it.
        shadowOf(home).clickMenuItem(item);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Object view, int id) {
        // Dialog and Activity share no findViewById type, so the owner is cast by kind. Any other
        // object throws ClassCastException, and an id that is not found gives a
        // NullPointerException on getText.
        TextView text = view instanceof Dialog ? ((Dialog) view).findViewById(id) : ((Activity) view).findViewById(id);
        return text.getText().toString();
    }

    /** Taps a row of the sheet and opens the passcode screen that it starts. */
    private static PasscodeActivity tap(Activity from, Dialog sheet, int row) {
        sheet.findViewById(row).performClick();
        // The click only records the start intent on the activity's shadow; pad turns that intent
        // into a running activity.
        return pad(shadowOf(from).getNextStartedActivity());
    }

    private static PasscodeActivity pad(Intent start) {
        // Fails the test if the row started anything other than the passcode screen.
        assertEquals(PasscodeActivity.class.getName(), start.getComponent().getClassName());
        // The pad is built with the very intent that was started, so its extras decide which lock
        // it serves and which step it begins on.
        return Robolectric.buildActivity(PasscodeActivity.class, start).setup().get();
    }

    /** Types the code on the pad's buttons. */
    private static void enter(PasscodeActivity pad, String... codes) {
        for (String code : codes) {
            // Each character maps to a view id named button plus that character, looked up by name
            // at run time, so only characters with such an id can be typed. Several codes are
            // typed back to back, as one continuous sequence of taps.
            for (char digit : code.toCharArray()) {
                pad.findViewById(pad.getResources().getIdentifier("button" + digit, "id", pad.getPackageName())).performClick();
            }
        }
    }

    private static void wrong(PasscodeActivity pad, String code) {
        // The toast record is cleared first, so the check below sees only a toast raised by this
        // code.
        ShadowToast.reset();
        enter(pad, code);
        // A wrong code must show the wrong-code toast, keep the pad open and start nothing.
        assertEquals(pad.getString(R.string.passcode_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isFinishing());
        assertNull(shadowOf(pad).getNextStartedActivity());
    }

    @Test
    public void appCodeIsStoredWhenEnteredTwiceAlikeAndAskedAgainOnAMismatch() {
        HomeActivity home = home();
        Dialog sheet = sheet(home, R.id.mAppLock);
        assertEquals(home.getString(R.string.title_applock), text(sheet, R.id.mTitle));
        assertEquals(home.getString(R.string.title_enable_passcode), text(sheet, R.id.mStatusLock));
        PasscodeActivity pad = tap(home, sheet, R.id.mOnClick);
        // The first entry of a new code moves the pad to its confirm step.
        enter(pad, "1234");
        assertEquals(pad.getString(R.string.reenter_passcode), text(pad, R.id.tv_message));
        // A second code that differs is rejected, and the pad falls back to asking for a new code
        // with nothing stored yet.
        wrong(pad, "5678");
        assertEquals(pad.getString(R.string.enter_passowrd), text(pad, R.id.tv_message));
        assertFalse(APP.isPasscodeSet());
        // The code is typed twice more, fresh entry and confirmation. Two equal entries store it
        // and close the pad, while the chat lock stays unset.
        enter(pad, "1234", "1234");
        assertTrue(pad.isFinishing());
        assertTrue(APP.checkPasscode("1234"));
        assertFalse(CHAT.isPasscodeSet());
        // A sheet opened anew now offers to disable the lock.
        assertEquals(home.getString(R.string.title_disable_passcode), text(sheet(home, R.id.mAppLock), R.id.mStatusLock));
    }

    @Test
    public void appCodeIsRemovedOnlyWithTheRightCode() {
        // The code is stored directly through the manager, so the sheet's main row acts as removal
        // here.
        APP.setPasscode("1234");
        HomeActivity home = home();
        PasscodeActivity pad = tap(home, sheet(home, R.id.mAppLock), R.id.mOnClick);
        // A wrong code leaves the lock in place; only the right one clears it and closes the pad.
        wrong(pad, "9999");
        assertTrue(APP.isPasscodeSet());
        enter(pad, "1234");
        assertTrue(pad.isFinishing());
        assertFalse(APP.isPasscodeSet());
    }

    @Test
    public void changeChecksTheOldCodeThenSetsTheNewOneOfItsOwnLockThatRestoringSettingsKeeps() {
        // Setting two different codes lets the test check that each change accepts only its own
        // lock's old code.
        APP.setPasscode("1234");
        CHAT.setPasscode("1111");
        HomeActivity home = home();
        PasscodeActivity pad = tap(home, sheet(home, R.id.mAppLock), R.id.mChangeClick);
        assertEquals(pad.getString(R.string.enter_old_passcode), text(pad, R.id.tv_message));
        // The chat code is refused because this change belongs to the app lock.
        wrong(pad, "1111");
        enter(pad, "1234");
        assertEquals(pad.getString(R.string.enter_passowrd), text(pad, R.id.tv_message));
        // The new code is entered twice, as when a code is first set.
        enter(pad, "4321", "4321");
        assertTrue(APP.checkPasscode("4321"));
        pad = tap(home, sheet(home, R.id.mChatLock), R.id.mChangeClick);
        wrong(pad, "4321");
        // The old chat code first, then the new one twice.
        enter(pad, "1111", "2222", "2222");
        // Restoring default settings is confirmed through its dialog's positive button. The main
        // looper is then idled so that posted work runs before the stored codes are checked, and
        // both new codes must survive the restore.
        GB.RestorePrefsDefaultdialog(home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CHAT.checkPasscode("2222"));
        assertTrue(APP.checkPasscode("4321"));
    }

    @Test
    public void theStartAsksForTheAppCodeFirst() {
        // The code is written straight into the app_lock preferences file under app_lock_passcode,
        // bypassing the manager.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putString("app_lock_passcode", "1234").commit();
        // With the static IsPassowrd field holding ChangePass, the pad started at launch must
        // still report type 3.
        PasscodeActivity.IsPassowrd = "ChangePass";
        HomeActivity locked = home();
        // With a code stored, the home finishes at once and hands off to the pad.
        assertTrue(locked.isFinishing());
        PasscodeActivity pad = pad(shadowOf(locked).getNextStartedActivity());
        assertEquals(3, pad.getType());
        wrong(pad, "4321");
        // A share started while the pad is still open also asks for the code and passes the same
        // type extra.
        ContactPicker share = Robolectric.buildActivity(ContactPicker.class, new Intent(Intent.ACTION_SEND)).setup().get();
        assertEquals(3, shadowOf(share).getNextStartedActivity().getIntExtra("type", -1));
        enter(pad, "1234");
        // The right code starts HomeActivity again, and a home built after that stays open.
        assertEquals(HomeActivity.class.getName(), shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home().isFinishing());
    }

    @Test
    public void aShareUnderTheAppLockGoesOnToThePickerAfterTheCodeAndClosesWithout() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putString("app_lock_passcode", "1234").commit();
        // The first pass gives up with back and the second enters the right code. In both passes
        // the pad closes without starting anything and reports only through its result code.
        for (boolean right : new boolean[]{false, true}) {
            ContactPicker share = Robolectric.buildActivity(ContactPicker.class, new Intent(Intent.ACTION_SEND)).setup().get();
            Intent start = shadowOf(share).getNextStartedActivity();
            PasscodeActivity pad = pad(start);
            // The picker is marked as the caller, as when it starts the pad for a result.
            shadowOf(pad).setCallingActivity(share.getComponentName());
            wrong(pad, "4321");
            if (right) {
                enter(pad, "1234");
            } else {
                pad.onBackPressed();
            }
            assertTrue(pad.isFinishing());
            assertNull(shadowOf(pad).getNextStartedActivity());
            // The pad's result code is handed to the picker by hand. The picker stays open only
            // after the right code and finishes otherwise.
            shadowOf(share).receiveResult(start, shadowOf(pad).getResultCode(), null);
            assertEquals(right, !share.isFinishing());
        }
    }

    @Test
    public void chatCodeFromTheSheetLocksTheChatsNotTheApp() {
        // A chat row inserted straight into chat_list gives the home list one row to tap.
        String jid = "15550100@s.whatsapp.net";
        MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO chat_list (key_remote_jid) VALUES (?)", new Object[]{jid});
        HomeActivity home = home();
        Dialog sheet = sheet(home, R.id.mChatLock);
        assertEquals(home.getString(R.string.title_enable_passcode2), text(sheet, R.id.mStatusLock));
        // A code set from the chat sheet is stored only in the chat lock.
        enter(tap(home, sheet, R.id.mOnClick), "1111", "1111");
        assertTrue(CHAT.checkPasscode("1111"));
        assertFalse(APP.isPasscodeSet());
        assertEquals(home.getString(R.string.title_disable_passcode2), text(sheet(home, R.id.mChatLock), R.id.mStatusLock));
        // Tapping the first chat asks for the chat code before opening it. After the right code,
        // the conversation opens with that same jid as its extra.
        shadowOf((ListView) home.findViewById(R.id.mHomeList)).performItemClick(0);
        PasscodeActivity pad = pad(shadowOf(home).getNextStartedActivity());
        wrong(pad, "1234");
        enter(pad, "1111");
        Intent chat = shadowOf(pad).getNextStartedActivity();
        assertEquals(Conversation.class.getName(), chat.getComponent().getClassName());
        assertEquals(jid, chat.getStringExtra("jid"));
    }

    @Test
    public void lockSettingsOpensTheAppAndChatSheets() {
        // Preference clicks are sent straight to onPreferenceTreeClick. Each click opens the
        // matching lock sheet, which is read as the latest dialog.
        lockSettings screen = Robolectric.buildActivity(lockSettings.class).setup().get();
        screen.onPreferenceTreeClick(screen.getPreferenceScreen(), screen.findPreference("chat_lock"));
        assertEquals(screen.getString(R.string.title_chatlock), text(ShadowDialog.getLatestDialog(), R.id.mTitle));
        screen.onPreferenceTreeClick(screen.getPreferenceScreen(), screen.findPreference("app_lock"));
        assertEquals(screen.getString(R.string.title_applock), text(ShadowDialog.getLatestDialog(), R.id.mTitle));
    }
}
