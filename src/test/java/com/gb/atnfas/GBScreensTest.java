/*
 * Robolectric tests for the GB and KL settings screens. Preference rows are tapped through the
 * list, just as a user taps them. The started intent is checked against the expected screen, and
 * most targets are built to confirm that they stay open. Other tests cover link, share and report
 * intents, the tweet dialog shown on start, a language change that restarts into the chosen
 * locale, and settings stored in the com.brisaren_gb file. A last test starts a screen with q, n
 * and m extras. The static helpers share the main looper and the shadows' records of started
 * activities, toasts and dialogs, so every check reads the most recent entry.
 */
package com.gb.atnfas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListAdapter;

import com.brisaren.HomeActivity;
import com.brisaren.R;
import com.brisaren.WebSessionsActivity;
import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.gb.plus.web.NYY.youssefweb;

import id.delta.whatsapp.activities.FontsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GBScreensTest {

    @After
    public void noRestartLeft() {
        // The language test sets this static, and clearing it keeps later tests from starting with
        // a restart pending.
        GB.isrestart = false;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static SharedPreferences gbPrefs() {
        // The KL and GB screens keep their settings in this file, as the storage test checks.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.brisaren_gb", Context.MODE_PRIVATE);
    }

    /** Taps the row of the preference, as the user does. */
    static void click(PreferenceActivity screen, String key) {
        Preference preference = screen.findPreference(key);
        // A missing key fails with the key as its message.
        assertNotNull(key, preference);
        // The root adapter flattens the whole screen, categories included. The row is therefore
        // found by identity and clicked on the list, which reaches the preference's own click
        // handling. If the preference is not among the rows, nothing is clicked and the caller's
        // next check fails.
        ListAdapter rows = screen.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == preference) {
                screen.getListView().performItemClick(null, i, i);
                return;
            }
        }
    }

    /** Taps each key and checks the screen it starts, then opens that screen unless it is another issue's. */
    static void opens(PreferenceActivity screen, Object... keysAndScreens) {
        // Arguments come as key and screen pairs. With an odd count, the last key is still
        // clicked, then reading its screen throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndScreens.length; i += 2) {
            click(screen, (String) keysAndScreens[i]);
            Intent started = shadowOf(screen).getNextStartedActivity();
            Class<?> target = (Class<?>) keysAndScreens[i + 1];
            // The key is the failure message, so a failing check names the row.
            assertEquals((String) keysAndScreens[i], target.getName(), started.getComponent().getClassName());
            if (target != KLPrivacy.class && target != FontsActivity.class) {
                // Each other target is built from the started intent and must not finish during
                // setup.
                assertFalse(target.getName(), Robolectric.buildActivity(target.asSubclass(Activity.class), started).setup().get().isFinishing());
            }
        }
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button handlers may post to the main looper, so it is idled after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent link(Activity screen, String key) {
        click((PreferenceActivity) screen, key);
        // Returns the intent the row started, or null if it started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void webChooserFromTheHomeMenu() {
        HomeActivity home = open(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.mWeb);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 0 starts WebSessionsActivity with type p; item 1 then starts youssefweb with type
        // n.
        chooser.clickOnItem(0);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WebSessionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("p", started.getStringExtra("type"));
        chooser.clickOnItem(1);
        started = shadowOf(home).getNextStartedActivity();
        assertEquals(youssefweb.class.getName(), started.getComponent().getClassName());
        assertEquals("n", started.getStringExtra("type"));
    }

    @Test
    public void gbPreferenceKeysOpenTheirScreensAndActions() {
        GBPreference2 screen = open(GBPreference2.class);
        opens(screen, "kl_schedule_key", ListMessages.class, "gb_auto_reply_key", Auto_message.class,
                "clean_whatsapp_screen", GBCache.class, "kl_themes_key", KLThemes2.class, "chats_colors", content.class,
                "chat_colors", content.class, "others_key", MoreSettings.class, "gb_lock", lockSettings.class,
                "widget_key", WidgetSettings.class, "popup_key", PopupPreference.class, "themes_key", GBThemes.class,
                "media_sharing_key", GBMedia.class, "gb_fonts", FontsActivity.class, "kl_donate_key", KLDonate.class,
                "kl_privacy_key", KLPrivacy.class, "download_themes", CustomizedListView.class);
        // This link is checked against a fixed address, and the next two against GB's getters.
        assertEquals("https://twitter.com/example_user", link(screen, "gb_twitter_key").getDataString());
        assertEquals(GB.getTwitterUrl(), link(screen, "twitter").getDataString());
        assertEquals(GB.getFacebookUrl(), link(screen, "facebook").getDataString());
        assertEquals(screen.getString(R.string.GBShareBdy), link(screen, "share").getStringExtra(Intent.EXTRA_TEXT));
        // The report row starts a chooser whose EXTRA_INTENT holds the mail intent, with
        // GB.Version1 as its subject.
        Intent mail = link(screen, "report").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(GB.Version1, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(screen, "Thanks");
        assertEquals(screen.getString(R.string.gb_thanks), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // With no active network, the themes download starts nothing and shows the UpErr toast.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(screen, "download_themes");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.UpErr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tweetOffersThePagesNotYetOpened() {
        open(GBPreference2.class);
        // The screen shows this dialog as soon as it opens.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The view intent is started from the application context, so it is read from the
        // application's shadow. Opening it also stores gb_tweet_opened.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(GB.getTwitterUrl(), view.getDataString());
        assertTrue(gbPrefs().getBoolean("gb_tweet_opened", false));

        open(GBPreference2.class);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Once the page is opened, the next start hides the positive button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // After neutral and then negative, a third start shows no dialog. The reset empties the
        // shadow's record, so the old dialog is not read as a new one.
        ShadowAlertDialog.reset();
        open(GBPreference2.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void languageChangeAsksForRestartAndBackRestartsInThatLanguage() throws Exception {
        GBPreference2 screen = open(GBPreference2.class);
        click(screen, "gb_language_key");
        // Idling shows the language list before item 2 is picked; that item leads to the ar locale
        // checked below.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The change only marks a restart as pending and asks for it with a toast.
        assertTrue(GB.isrestart);
        assertEquals("Please restart app to apply", ShadowToast.getTextOfLatestToast());

        // Back with a restart pending kills the process and starts an alias whose target is
        // HomeActivity.
        screen.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(home.getComponent(), 0).targetActivity);
        RuntimeEnvironment.getApplication().onCreate(); // the new process starts
        // The chosen language is applied when the application starts, so a home built afterwards
        // uses ar.
        assertEquals("ar", open(HomeActivity.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void klSettingsOpenTheKLScreens() {
        KLSettings settings = open(KLSettings.class);
        // Opening KLSettings shows the mode_by toast, and the final check expects the same toast
        // once KLHelp opens.
        assertEquals(settings.getString(R.string.mode_by), ShadowToast.getTextOfLatestToast());
        opens(settings, "kl_menu_key", KLMenu.class, "kl_main_key", KLMain.class, "kl_chat_key", KLChat.class,
                "kl_status_key", KLStatus.class, "kl_calls_key", KLCalls.class, "kl_more_settings_key", KLMore.class,
                "kl_forward_key", KLForward.class, "kl_vpn_key", MainActivity.class, "kl_night_key", KLNight.class,
                "kl_about_key", KLAbout.class, "kl_online_key", chats_online.class);
        // Each further screen is opened on its own and its rows checked the same way; several rows
        // lead back to screens already checked above.
        opens(open(KLSettings2.class), "kl_night_key", KLNight2.class, "kl_about_key", KLAbout2.class);
        opens(open(KLAbout.class), "kl_about_key", KLDeveloper.class, "kl_themes_key", KLThemes.class);
        opens(open(KLAbout2.class), "kl_about_key", KLDeveloper2.class);
        opens(open(KLMenu.class), "kl_more_settings_key", KLMore.class);
        opens(open(KLMove.class), "kl_calls_key", KLCalls.class);
        opens(open(KLBackup.class), "kl_status_key", KLStatus.class, "kl_main_key", KLMain.class);
        opens(open(KLCalls.class), "kl_chat_key", KLChat.class, "kl_status_key", KLStatus.class);
        opens(open(KLForward.class), "kl_calls_key", KLCalls.class);
        opens(open(KLNight.class), "kl_chat_key", KLChat.class);
        opens(open(KLMore.class), "kl_main_key", KLMain.class, "kl_menu_key", KLMenu.class);
        open(KLHelp.class);
        assertEquals(settings.getString(R.string.mode_by), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void klLinksShareAndReport() {
        KLSettings settings = open(KLSettings.class);
        assertEquals("https://www.mods.example/?p=218", link(settings, "settings_faq").getDataString());
        Intent share = link(settings, "kl_share_key");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(settings.getString(R.string.KLShareBdy), share.getStringExtra(Intent.EXTRA_TEXT));
        // The report row starts ACTION_CHOOSER around a message/rfc822 mail intent.
        Intent chooser = link(settings, "report");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(GB.Version1, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://www.paypal.me/exampledonor", link(open(KLDonate.class), "kl_paypal_key").getDataString());
        assertEquals("https://devblog.example", link(open(KLDeveloper.class), "web").getDataString());
    }

    @Test
    public void klScreensStoreInTheGBFileAndClearPrefFileResets() {
        KLMenu menu = open(KLMenu.class);
        // Tapping a checkbox row on a KL screen stores its key in the GB file. A setting from
        // GBThemes is read back through GB.getBool.
        click(menu, "hide_wa_web_item");
        assertTrue(gbPrefs().getBoolean("hide_wa_web_item", false));
        click(open(GBThemes.class), "dark_prefs_theme_check_2");
        assertTrue(GB.getBool(menu, "dark_prefs_theme_check_2"));

        KLSettings2 settings = open(KLSettings2.class);
        // clear_pref_file asks first; confirming empties the GB file and kills the process.
        click(settings, "clear_pref_file");
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(gbPrefs().getAll().isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void startWithQNMStoresTheSettingAndCloses() {
        // With q present, n names the key and m the value: the screen stores on under kl_x and
        // finishes at once.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KLMenu.class).putExtra("q", "").putExtra("n", "kl_x").putExtra("m", "on");
        assertTrue(Robolectric.buildActivity(KLMenu.class, start).setup().get().isFinishing());
        assertEquals("on", gbPrefs().getString("kl_x", null));
        start.removeExtra("m");
        // Without m, the same intent leaves GBPreference2 open.
        assertFalse(Robolectric.buildActivity(GBPreference2.class, start).setup().get().isFinishing());
    }
}
