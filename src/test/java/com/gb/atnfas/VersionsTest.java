/*
 * Robolectric tests that drive the settings screens of the plus and ultimate packages and the
 * shared colour screens. They open activities, click preferences and menu items, and then check
 * three things: which activity starts next, what reaches the preference stores, and which dialogs
 * or toasts appear. The helpers from GBScreensTest open screens, click rows and take alternating
 * preference keys and expected activity classes. Started intents are read with
 * getNextStartedActivity, which hands them back one at a time in launch order. GB.isrestart is
 * static, so the @After method clears it after every test.
 */
package com.gb.atnfas;

import static com.gb.atnfas.GBScreensTest.click;
import static com.gb.atnfas.GBScreensTest.gbPrefs;
import static com.gb.atnfas.GBScreensTest.open;
import static com.gb.atnfas.GBScreensTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.ListView;

import com.brisaren.HomeActivity;
import com.brisaren.R;
import com.brisaren.Settings;
import com.brisaren.data.MessageStore;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.calls;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_header;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_online;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.chats_transparent;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.contact;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.fab;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.starred_messages;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.view_messages;
import com.gb.plus.activity.About;
import com.gb.plus.activity.Chat;
import com.gb.plus.activity.Developer;
import com.gb.plus.activity.KLPreference;
import com.gb.plus.activity.Main;

import id.delta.whatsapp.utils.Home;
import id.delta.whatsapp.utils.WaPrefs;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import us.ultrasurf.mobile.ultrasurf.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class VersionsTest {

    /**
     * Clearing the static flag keeps a restart request raised in one test from reaching the next,
     * such as the per-key check in the colour test.
     */
    @After
    public void noRestartLeft() {
        GB.isrestart = false;
    }

    /** Makes the screen's options menu and selects its item i. */
    private static void option(Activity screen, int i) {
        // A RoboMenu stands in for the menu the framework would build, so i is a position in the
        // order the screen's onCreateOptionsMenu added its items.
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        screen.onOptionsItemSelected(menu.getItem(i));
    }

    private static String latestMessage() {
        // This throws a NullPointerException if no AlertDialog has been shown yet, so call it only
        // after an action that shows one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void settingsChooserFromTheHomeMenuOpensTheThreeSettingsAndAppSettingsHoldTheFontServer() {
        HomeActivity home = open(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.mSettings);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The chooser's items are positional: item i must start screens[i] with a "type" extra
        // equal to the i-th letter of "pna". For example, i = 1 starts KLPreference with type "n".
        Class<?>[] screens = {GBPreference2.class, KLPreference.class, Settings.class};
        for (int i = 0; i < 3; i++) {
            chooser.clickOnItem(i);
            // Each call takes one intent off the queue, so each loop pass sees only the activity
            // its own click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("pna".substring(i, i + 1), started.getStringExtra("type"));
        }
        // The font_server row starts at the R.string.font_server default, and setting its text
        // must write through to WaPrefs under the same key.
        EditTextPreference server = (EditTextPreference) open(Settings.class).findPreference("font_server");
        assertEquals(home.getString(R.string.font_server), server.getText());
        server.setText("http://fonts.example:1");
        assertEquals("http://fonts.example:1", WaPrefs.getString("font_server", null));
    }

    @Test
    public void plusHubFromTheHomeOpensItsScreensAndOptions() {
        HomeActivity home = open(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.mSettings);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The hub is built from the intent the chooser started, so it gets the same extras it
        // would get in the app.
        KLPreference hub = Robolectric.buildActivity(KLPreference.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // On creation the hub shows a toast and a gb_follow alert; the next test turns both off.
        assertEquals(hub.getString(R.string.kl_made_by), ShadowToast.getTextOfLatestToast());
        assertEquals(hub.getString(R.string.gb_follow), latestMessage());
        // Each key is followed by the activity its row must start.
        opens(hub, "kl_menu_key", com.gb.plus.activity.Menu.class, "kl_main_key", Main.class, "kl_chat_key", Chat.class,
                "kl_about_key", About.class, "kl_more_settings_key", KLMore.class, "kl_status_key", KLStatus.class,
                "kl_online_key", chats_online.class, "kl_lock_key", lockSettings.class);
        opens(open(About.class), "kl_about_key", Developer.class);
        opens(open(Main.class), "kl_menu_key", com.gb.plus.activity.Menu.class);
        opens(open(Developer.class), "chats_colors", content.class);
        option(open(About.class), 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.mAboutName).isShown());

        // Item 1 asks about restoring preferences, and item 0 stores the dark theme flag as true.
        // After that, leaving the hub with back must kill the app's own process.
        option(hub, 1);
        assertEquals(hub.getString(R.string.gb_restore_prefs), latestMessage());
        option(hub, 0);
        assertTrue(GB.getBool(hub, "dark_prefs_theme_check_2"));
        hub.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void plusHubHidesItsToastAndTweetWhenAsked() {
        // The hide flags are stored before the hub is created, and the null checks hold only if
        // nothing else in this test showed a toast or alert.
        GB.setBool(RuntimeEnvironment.getApplication(), "Hide_Toast", true);
        GB.setBool(RuntimeEnvironment.getApplication(), "Hide_pop", true);
        open(KLPreference.class);
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ultimateHubOpensItsScreensAndOptions() {
        com.gb.ultimate.klmods.activity.KLPreference hub = open(com.gb.ultimate.klmods.activity.KLPreference.class);
        // Unlike the plus hub, this hub has conversation and media rows and no about or status
        // row.
        opens(hub, "kl_menu_key", com.gb.ultimate.klmods.activity.Menu.class,
                "kl_main_key", com.gb.ultimate.klmods.activity.Main.class,
                "kl_conversation_key", com.gb.ultimate.klmods.activity.Chat.class, "kl_more_settings_key", KLMore.class,
                "kl_media_key", GBMedia.class, "kl_online_key", chats_online.class, "kl_lock_key", lockSettings.class);
        opens(open(com.gb.ultimate.klmods.activity.About.class), "kl_about_key", com.gb.ultimate.klmods.activity.Developer.class);
        option(hub, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.mAboutName).isShown());
        option(hub, 1);
        assertEquals(hub.getString(R.string.gb_restore_prefs), latestMessage());
    }

    @Test
    public void menuAndAboutOfBothVersionsHaveARowForEachKeyTheyHandle() {
        // These are alternating key and class pairs that all four screens below must start.
        Object[] shared = {"kl_main_key", KLMain.class, "kl_chat_key", KLChat.class, "kl_status_key", KLStatus.class,
                "kl_calls_key", KLCalls.class, "kl_more_settings_key", KLMore.class, "kl_forward_key", KLForward.class,
                "kl_vpn_key", MainActivity.class, "kl_night_key", KLNight.class, "kl_online_key", chats_online.class,
                "kl_lock_key", lockSettings.class};
        // Each row is {screen to open, kl_menu_key target, kl_about_key target}. The About screens
        // lead back to their own version's Menu and Developer, while both Menu screens lead to
        // KLMenu and KLAbout.
        Class<?>[][] screens = {{com.gb.plus.activity.Menu.class, KLMenu.class, KLAbout.class},
                {com.gb.ultimate.klmods.activity.Menu.class, KLMenu.class, KLAbout.class},
                {About.class, com.gb.plus.activity.Menu.class, Developer.class},
                {com.gb.ultimate.klmods.activity.About.class, com.gb.ultimate.klmods.activity.Menu.class,
                        com.gb.ultimate.klmods.activity.Developer.class}};
        for (Class<?>[] screen : screens) {
            // asSubclass throws ClassCastException if a listed screen is not a PreferenceActivity.
            PreferenceActivity opened = open(screen[0].asSubclass(PreferenceActivity.class));
            opens(opened, shared);
            opens(opened, "kl_menu_key", screen[1], "kl_about_key", screen[2]);
        }
    }

    @Test
    public void menuScreensStoreTheHideKeys() {
        String[] keys = {"hide_wa_web_item", "hide_menuitem_starred_item", "hide_internet_icon_check",
                "hide_new_chat_icon_check", "hide_status_privacy_item", "hide_new_call_icon", "new_custom_chats_item"};
        // Both passes read the same gbPrefs() store, so the ultimate pass starts with every key
        // already true from the plus pass.
        for (Class<? extends PreferenceActivity> screen : Arrays.asList(com.gb.plus.activity.Menu.class,
                com.gb.ultimate.klmods.activity.Menu.class)) {
            PreferenceActivity menu = open(screen);
            for (String key : keys) {
                click(menu, key);
                // The second screen turns each key back off.
                assertEquals(key, menu instanceof com.gb.plus.activity.Menu, gbPrefs().getBoolean(key, false));
            }
        }
    }

    @Test
    public void everyScreenOpensInTheDarkTheme() {
        // The flag is stored before any screen is built, so each theme is chosen with dark on.
        GB.setBool(RuntimeEnvironment.getApplication(), "dark_prefs_theme_check_2", true);
        Class<?>[] screens = {KLPreference.class, com.gb.plus.activity.Menu.class, Main.class, Chat.class, About.class,
                Developer.class, com.gb.ultimate.klmods.activity.KLPreference.class, com.gb.ultimate.klmods.activity.Menu.class,
                com.gb.ultimate.klmods.activity.Main.class, com.gb.ultimate.klmods.activity.Chat.class,
                com.gb.ultimate.klmods.activity.About.class, com.gb.ultimate.klmods.activity.Developer.class, content.class,
                chats_header.class, chats.class, calls.class, contact.class, chats_transparent.class, fab.class,
                starred_messages.class};
        // One TypedValue is reused because resolveAttribute overwrites data on each pass. A dark
        // theme resolves isLightTheme to 0.
        TypedValue light = new TypedValue();
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
            assertEquals(screen.getName(), 0, light.data);
        }
        // view_messages gets no theme check; it passes if setup does not throw with the unknown
        // chat "x" and back flag "n".
        Intent start = new Intent().putExtra("s", "x").putExtra("back", "n");
        Robolectric.buildActivity(view_messages.class, start).setup();
    }

    @Test
    public void colourScreensFromGBSettingsStoreTheColoursTheHomeReads() throws Exception {
        GBPreference2 settings = open(GBPreference2.class);
        click(settings, "chat_colors");
        // The content hub is built from the intent that the chat_colors row of GBPreference2
        // started.
        content hub = Robolectric.buildActivity(content.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        opens(hub, "chats_online", chats_online.class);
        // The entries are alternating pairs: a row of the content hub, then a colour key on the
        // screen that row starts. chats_header appears twice because its screen holds two keys.
        String[] rowsAndKeys = {"chats_header", "pagetitle_picker", "chats_header", "chats_header_icons_color_picker",
                "chats", "chats_msg_color_picker", "calls", "call_out_color_picker", "contact", "contacts_status_color_picker",
                "chats_transparent", "chats_transparent_mode_sb_color_picker", "floatingbtn_mods", "floatingbtn_bg_color_picker",
                "starred_message", "contacts_invit_color_picker"};
        // The screen class is resolved by name from the started intent, so whatever activity a row
        // launches is the one whose key is set.
        for (int i = 0; i < rowsAndKeys.length; i += 2) {
            click(hub, rowsAndKeys[i]);
            Intent started = shadowOf(hub).getNextStartedActivity();
            PreferenceActivity screen = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(PreferenceActivity.class), started).setup().get();
            ((EditTextPreference) screen.findPreference(rowsAndKeys[i + 1])).setText(String.format("#%08X", 0xFF000000 | i));
            assertEquals(0xFF000000 | i, gbPrefs().getInt(rowsAndKeys[i + 1], 0));
            assertTrue(rowsAndKeys[i + 1], GB.isrestart);
            // The flag is cleared each pass so that the next key has to raise it again by itself.
            GB.isrestart = false;
        }
        // pagetitle_picker (i = 0) feeds NavTextView, and chats_header_icons_color_picker (i = 2)
        // feeds seticonsHC.
        assertEquals(0xFF000000, GB.NavTextView());
        assertEquals(0xFF000002, GB.seticonsHC());
        GB.setBool(hub, "floatingbtn_bg_color_check", true);
        // With the check on, warnaFab returns floatingbtn_bg_color_picker, which was written at i
        // = 12.
        assertEquals(0xFF00000C, Home.warnaFab());
    }

    @Test
    public void messageViewerColoursGoBackToTheViewerOfTheirChat() {
        // One message for jid1 is inserted before any screen opens, so the viewer reached at the
        // end has exactly one row to list.
        MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO messages (key_remote_jid, key_id, data) VALUES (?, ?, ?)", new Object[]{"jid1", "k1", "hello"});
        // "s" names the chat. With "back" set to "y", pressing back must start the message viewer
        // for that chat, passing the chat in extra "i".
        Intent start = new Intent().putExtra("s", "jid1").putExtra("back", "y");
        view_messages screen = Robolectric.buildActivity(view_messages.class, start).setup().get();
        ((EditTextPreference) screen.findPreference("view_messages_bg_picker")).setText("#FF000001");
        assertEquals(0xFF000001, gbPrefs().getInt("view_messages_bg_picker", 0));
        screen.onBackPressed();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals("jid1", viewer.getStringExtra("i"));
        // Building the viewer from that intent closes the loop: its list must show the single
        // inserted message.
        ViewMessages messages = Robolectric.buildActivity(ViewMessages.class, viewer).setup().get();
        assertEquals(1, ((ListView) messages.findViewById(R.id.conversation_messages)).getCount());
    }
}
