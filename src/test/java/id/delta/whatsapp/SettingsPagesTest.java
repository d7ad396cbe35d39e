/*
 * Robolectric tests that drive the settings pages the way a user does and check what each choice
 * changes: stored preferences, which rows are shown or enabled, and how a freshly built home
 * screen, the system bars, the launcher entry, the clipboard, pinned shortcuts and storage folders
 * turn out. Each test opens a page from the home FAB's intent or through section(), then taps rows
 * with click(). Taps and dialogs post work to the main looper, so page() and click() drain it
 * before anything is asserted. Values one screen writes are read back by activities built later in
 * the same test, so the order of steps inside a test matters.
 */
package id.delta.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaren.HomeActivity;
import com.brisaren.R;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBCache;
import com.gb.atnfas.GBPreference2;
import com.gb.atnfas.HeadsUP;

import id.delta.whatsapp.activities.NestedFragment;
import id.delta.whatsapp.activities.SettingsActivity;
import id.delta.whatsapp.ui.accent.AccentCheckBox;
import id.delta.whatsapp.utils.Colors;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.value.Integers;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /**
     * Drains the looper first so the fragment transaction queued during setup has run before the
     * content container is searched; the cast expects a NestedFragment there.
     */
    private static NestedFragment page(Activity screen) {
        idle();
        return (NestedFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The settings screen as the FAB opens it, then a section of its menu and a chooser's row. */
    private static NestedFragment section(int item, int row) {
        // setup() runs the full create, start and resume cycle, so the options menu exists before
        // clickMenuItem.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings).clickMenuItem(item);
        // A row of 0 means the menu item opens its page directly, as items 3 and 4 do here;
        // otherwise the latest dialog is the chooser that item opened, and row is the id of the
        // view to tap in it.
        if (row != 0) {
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
        }
        return page(settings);
    }

    private static void click(NestedFragment page, String key) {
        click(page.getPreferenceScreen(), key);
    }

    /** Taps the row of the preference, as the user does. */
    private static void click(PreferenceScreen screen, String key) {
        // Finds the preference's position in the root adapter and passes it to onItemClick, so the
        // screen's own click path runs, including dialogs and change listeners.
        Preference preference = screen.findPreference(key);
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == preference) {
                screen.onItemClick(null, null, i, i);
            }
        }
        // Lets work posted by the tap, such as rebuilding the page, finish before the caller
        // checks state.
        idle();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void page1FromTheFabHidesAndRestoresFabOptionsAndTheHomeFabFollows() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mDeltaSettings).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        NestedFragment page = page(Robolectric.buildActivity(SettingsActivity.class, started).setup().get());
        // Tab view starts disabled and becomes enabled only after bottom navigation is switched
        // on.
        assertFalse(page.findPreference("key_delta_tabview").isEnabled());
        click(page, "key_delta_bottomnavigation");
        assertTrue(page.findPreference("key_delta_tabview").isEnabled());

        // With the FAB menu view off the size row disappears; switching FAB type then also removes
        // the menu view row and stores "1".
        click(page, "key_delta_fabmenu_view");
        assertNull(page.findPreference("key_delta_fabsize"));
        click(page, "key_delta_fabtype");
        assertNull(page.findPreference("key_delta_fabmenu_view"));
        assertEquals("1", Prefs.getString("gb_fab_type", null));
        // A new HomeActivity reads the stored type on creation; with type "1" the container of the
        // log button is hidden.
        assertEquals(View.GONE, ((View) Robolectric.buildActivity(HomeActivity.class).setup().get()
                .findViewById(R.id.mDeltaLog).getParent()).getVisibility());
        // Switching back stores "0", but the size row stays absent because the menu view is still
        // off.
        click(page, "key_delta_fabtype");
        assertEquals("0", Prefs.getString("gb_fab_type", null));
        assertNull(page.findPreference("key_delta_fabsize"));
        // Turning the menu view on brings the size row back, and tapping size and position stores
        // "1" for each.
        click(page, "key_delta_fabmenu_view");
        click(page, "key_delta_fabsize");
        click(page, "key_delta_fabpposisi");
        assertEquals("1", Prefs.getString("fab_style_size", null));
        assertEquals("1", Prefs.getString("fab_style_gravity", null));
        // Menu view is switched off once more, so the page rebuilt from the same intent must
        // restore that state from preferences: menu view row present, size row absent.
        click(page, "key_delta_fabmenu_view");

        page = page(Robolectric.buildActivity(SettingsActivity.class, started).setup().get());
        assertNotNull(page.findPreference("key_delta_fabmenu_view"));
        assertNull(page.findPreference("key_delta_fabsize"));
    }

    @Test
    public void page1ThemeAndColoursShowOnTheHomeAfterTheRestart() {
        NestedFragment page = section(1, R.id.mHomeStyle);
        click(page, "key_delta_theme");
        // Picks the second theme entry; the home below must resolve isLightTheme to 0.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        String[] colours = {"primary", "accent", "toolbaricon", "homebg"};
        // Each colour is enabled by its check row and then given "#FF00000" + i, so primary is
        // 0xFF000000, accent 0xFF000001, toolbar icon 0xFF000002 and home background 0xFF000003,
        // the values asserted below.
        for (int i = 0; i < colours.length; i++) {
            click(page, "key_delta_" + colours[i] + "_check");
            ((EditTextPreference) page.findPreference("key_delta_" + colours[i] + "_picker")).setText("#FF00000" + i);
        }
        // Built after the changes so its onCreate picks up the new theme and colours.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TypedValue light = new TypedValue();
        home.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
        Toolbar toolbar = home.findViewById(R.id.mToolbar);
        assertEquals(0xFF000000, ((ColorDrawable) toolbar.getBackground()).getColor());
        // The icon colour is expected as an SRC_IN filter; the comparison relies on
        // PorterDuffColorFilter equality by colour and mode.
        assertEquals(new PorterDuffColorFilter(0xFF000002, PorterDuff.Mode.SRC_IN), toolbar.getNavigationIcon().getColorFilter());
        assertEquals(0xFF000003, ((ColorDrawable) home.findViewById(R.id.mFrame).getBackground()).getColor());
        // The accent colour is checked on the check box tint inside the dialog the compose button
        // opens.
        home.findViewById(R.id.mDeltaCompose).performClick();
        AccentCheckBox box = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mCheckBox);
        assertEquals(0xFF000001, box.getSupportButtonTintList().getDefaultColor());
    }

    @Test
    public void homeChooserOpensItsSectionWhereDefaultHomeOffClearsOnScroll() {
        NestedFragment page = section(1, R.id.mHomeOther);
        // Default home on makes on-scroll available; turning default home off again must write
        // false for on-scroll, and the default of true in the read shows the key is really stored,
        // not missing.
        click(page, "key_delta_default_home");
        click(page, "key_delta_onscroll");
        assertTrue(Prefs.getBoolean("key_delta_onscroll", false));
        click(page, "key_delta_default_home");
        assertFalse(Prefs.getBoolean("key_delta_onscroll", true));
    }

    @Test
    public void page2AutotextCopiesTheTextRepeated() {
        NestedFragment page = section(2, R.id.mChatBubble);
        click(page, "key_delta_autotext");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.mAutoText)).setText("hi");
        ((EditText) dialog.findViewById(R.id.mAutoCount)).setText("3");
        // The positive button repeats "hi" 3 times joined by newlines, giving "hi\nhi\nhi" with no
        // trailing newline.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("hi\nhi\nhi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void page2ImageStatusAndGifKeysWriteTheirDerivedValues() {
        NestedFragment page = section(2, R.id.mChatBubble);
        click(page, "send_image_original_check");
        // Sending originals stores a maximum image edge of 8000.
        assertEquals(8000, Prefs.getInt("image_max_edge", 0));
        // Tapped twice, the check returns to its starting state, and the quality written by the
        // second tap is 50.
        click(page, "image_resolution_H_check");
        click(page, "image_resolution_H_check");
        assertEquals(50, Prefs.getInt("image_quality", 0));
        click(page, "status_resolution_H_check");
        click(page, "send_status_limit_check");
        assertEquals(100, Prefs.getInt("status_image_quality", 0));
        assertEquals(420, Prefs.getInt("status_video_max_duration", 0));
        click(page, "gif_search_type");
        // The second provider in the list is stored as index 1.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        assertEquals(1, Prefs.getInt("gif_provider", 0));
    }

    @Test
    public void headsUpToggleOpensHeadsUpWhoseButtonOpensNotificationSettings() {
        NestedFragment page = section(3, 0);
        // The first tap starts HeadsUP with an "enable" extra instead of changing the setting
        // directly.
        click(page, "disable_headsup_notification_check");
        Intent enable = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(HeadsUP.class.getName(), enable.getComponent().getClassName());
        assertTrue(enable.hasExtra("enable"));
        click(page, "disable_headsup_notification_check");
        // The second tap's intent is built into a HeadsUP activity so its text and button can be
        // checked.
        HeadsUP dialog = Robolectric.buildActivity(HeadsUP.class, shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("Enable heads-up notifications", ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        // The third button opens this package's notification settings and finishes the HeadsUP
        // screen.
        dialog.findViewById(android.R.id.button3).performClick();
        Intent settings = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(dialog.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void page4TranslucentAndNavigationBarColoursApplyAndTheHomeTakesTheNavigationBarColour() {
        NestedFragment page = section(4, 0);
        click(page, "key_delta_translucent");
        click(page, "key_delta_navibar");
        // Both bars are expected in the primary colour blended with the dark status bar alpha.
        int color = Colors.alphaColor(Integers.setWarnaPrimer(), Themes.DEF_STATUSDARK);
        assertEquals(color, page.getActivity().getWindow().getStatusBarColor());
        assertEquals(color, page.getActivity().getWindow().getNavigationBarColor());
        // A new home screen takes the navigation bar colour while navibar is on, and no longer
        // does once it is turned off.
        assertEquals(color, Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getNavigationBarColor());
        click(page, "key_delta_navibar");
        assertNotEquals(color, Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getNavigationBarColor());
    }

    @Test
    public void page4ShortcutNameCreatesTheShortcutAndBlankFallsBack() {
        NestedFragment page = section(4, 0);
        EditTextPreference name = (EditTextPreference) page.findPreference("CreateShortcut");
        // The shortcut name defaults to GB.GBWA().
        assertEquals(GB.GBWA(), name.getText());
        // One real name and one blank name; a name that is empty after trim falls back to
        // GB.GBWA(), and each round checks the preference text, the stored "nameapp" value and a
        // pinned shortcut with that label.
        for (String typed : new String[]{"Chats", " "}) {
            click(page, "CreateShortcut");
            name.getEditText().setText(typed);
            ((AlertDialog) name.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            String expected = typed.trim().isEmpty() ? GB.GBWA() : typed;
            assertEquals(expected, name.getText());
            assertEquals(expected, GB.getShPString1(page.getActivity(), "nameapp"));
            boolean pinned = false;
            for (ShortcutInfo shortcut : page.getActivity().getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
                // Any pinned shortcut with the expected label counts, and |= keeps the flag true
                // once one matches.
                pinned |= expected.equals(shortcut.getShortLabel().toString());
            }
            assertTrue(expected, pinned);
        }
    }

    @Test
    public void page4IconChoiceSwitchesTheLauncherEntry() {
        NestedFragment page = section(4, 0);
        click(page, "gb_icons");
        // The second icon choice makes Icon1 the launch entry and disables the Icon0 entry.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        PackageManager pm = page.getActivity().getPackageManager();
        assertEquals("com.brisaren.Icon1", pm.getLaunchIntentForPackage(page.getActivity().getPackageName()).getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(page.getActivity(), "com.brisaren.Icon0")));
    }

    @Test
    public void cleanScreenFromGbSettingsShowsEachFolderAndEmptiesItOnClick() throws Exception {
        GBPreference2 gb = Robolectric.buildActivity(GBPreference2.class).setup().get();
        // The clean row on the GB settings screen starts GBCache instead of cleaning in place.
        click(gb.getPreferenceScreen(), "clean_whatsapp_screen");
        Intent started = shadowOf(gb).getNextStartedActivity();
        assertEquals(GBCache.class.getName(), started.getComponent().getClassName());
        File app = new File(Environment.getExternalStorageDirectory(), GB.GBWA());
        // Order matches keys below: cache and .Shared under the external app folder, Logs under
        // internal files, databases under the external app folder.
        File[] folders = {new File(app, "cache"), new File(app, ".Shared"), new File(gb.getFilesDir(), "Logs"), new File(app, "databases")};
        for (File folder : folders) {
            // Each folder gets a 2000-byte file one level down, formatted as "2.00 kB", so sizes
            // count nested files and use units of 1000.
            new File(folder, "sub").mkdirs();
            Files.write(new File(folder, "sub/a.txt").toPath(), new byte[2000]);
        }
        // Built only after the files exist, so the sizes in the titles are measured from them.
        NestedFragment page = page(Robolectric.buildActivity(GBCache.class, started).setup().get());
        String[] keys = {"files_cache_key", "files_shared_key", "files_log_key", "files_db_key"};
        for (int i = 0; i < keys.length; i++) {
            Preference row = page.findPreference(keys[i]);
            assertEquals(folders[i].getAbsolutePath(), row.getSummary());
            assertTrue(row.getTitle().toString(), row.getTitle().toString().endsWith(" : 2.00 kB"));
            click(page, keys[i]);
            assertTrue(row.getTitle().toString(), row.getTitle().toString().endsWith(" : 0 B"));
            // After the tap the folder itself is empty, so the nested folder is removed as well as
            // its file.
            assertEquals(0, folders[i].list().length);
        }
    }
}
