/*
 * Checks the home's privacy dialog, the hide-ticks chooser and the KLPrivacy screen against the
 * flags that Privacy reads and WaPrefs writes. Switches change stored flags as they are clicked,
 * and the restart buttons kill the process and start the home again. ShadowProcess records the
 * kill, so the test process keeps running.
 */
package com.brisaren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.widget.CheckBox;

import com.gb.atnfas.KLPrivacy;

import id.delta.whatsapp.privacy.Privacy;
import id.delta.whatsapp.utils.WaPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Dialog openPrivacy(HomeActivity home) {
        // The dialog is taken as the latest one shown after the menu click.
        shadowOf(home).clickMenuItem(R.id.mPrivacy);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogShowsAndStoresEachSwitch() {
        // The flag is seeded before the dialog opens, so the checked box shows that the dialog
        // starts from stored values.
        WaPrefs.putBoolean("HideBlueTicksG", true);
        Dialog dialog = openPrivacy(home());
        assertTrue(((CheckBox) dialog.findViewById(R.id.mBlueTickG)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.mOnline)).isChecked());
        // Each click flips its stored flag at once, with no separate save step.
        dialog.findViewById(R.id.mOnline).performClick();
        dialog.findViewById(R.id.mBlueTickG).performClick();
        assertTrue(Privacy.onLine());
        assertFalse(Privacy.onBlueTickG());
        // Cancel only closes the dialog; it does not restart the process.
        dialog.findViewById(R.id.mCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void privacyDialogRestartButtonRestartsTheApp() throws Exception {
        HomeActivity home = home();
        openPrivacy(home).findViewById(R.id.mRestart).performClick();
        // The restart kills this process and starts an activity-alias whose target is
        // HomeActivity, which is why the check goes through the package manager's activity info.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(home.getPackageManager().getActivityInfo(shadowOf(home).getNextStartedActivity().getComponent(), 0)
                .targetActivity.endsWith("HomeActivity"));
    }

    @Test
    public void hideTicksChooserTogglesTheTicksThePrivacyDialogShows() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.mHideTicks);
        // Item 1 turns on the group second-tick flag only. Item 0 then turns on the chat one and
        // leaves the group flag set, and the reopened privacy dialog shows both boxes checked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(Privacy.onSecondTickG());
        assertFalse(Privacy.onSecondTick());
        shadowOf(home).clickMenuItem(R.id.mHideTicks);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(Privacy.onSecondTick());
        Dialog dialog = openPrivacy(home);
        assertTrue(((CheckBox) dialog.findViewById(R.id.mSecondTick)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.mSecondTickG)).isChecked());
    }

    @Test
    public void afterAHideTicksChangeItsRestartButtonRestartsTheApp() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.mHideTicks);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Picking an item shows a further alert, taken here as the latest, whose positive button
        // restarts the app; the process is still alive before it is pressed.
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        after.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, so the kill has happened before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void klPrivacyStoresInTheFileWaPrefsReads() {
        // HidePlay is written through WaPrefs before the screen opens, and a box set on the screen
        // is read back through Privacy, so both use the same stored values.
        WaPrefs.putBoolean("HidePlay", true);
        KLPrivacy screen = Robolectric.buildActivity(KLPrivacy.class).setup().get();
        assertTrue(((CheckBoxPreference) screen.findPreference("HidePlay")).isChecked());
        ((CheckBoxPreference) screen.findPreference("HideStatus")).setChecked(true);
        assertTrue(Privacy.onStatus());
    }
}
