package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.format.Formatter;
import android.widget.Toast;

import com.brisaren.HomeActivity;
import com.gb.atnfas.CodesOther.AfterPrivacyListener;
import com.gb.atnfas.CodesOther.AppLockManager;
import com.gb.atnfas.CodesOther.UrlClickListener;

import id.delta.whatsapp.activities.FontsActivity;
import id.delta.whatsapp.privacy.Privacy;
import id.delta.whatsapp.utils.Colors;
import id.delta.whatsapp.utils.Home;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.utils.WaPrefs;
import id.delta.whatsapp.view.dialog.DialogAbout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * The modification's shared helpers: resources by name, the settings file of the GB and KL
 * screens, screens and links, and the colours those settings give.
 */
public class GB {
    /** The settings file of the GB and KL screens, the home layer's too. */
    public static final String PREFS = Prefs.PREF_NAME;
    /** Set when a changed setting needs the process to restart. */
    public static boolean isrestart = false;
    /** Cleared when the contact picker opens the broadcast members selector. */
    public static boolean membersSelectorFlag;
    public static String Version1 = "brisaren 1.0";
    public static int ic_dialpad_white = Tools.intDrawable("ic_dialpad_white");
    /** The KL hubs' and About screens' XMLs, menu items and their titles and icon. */
    public static int kl_menu_xml = intXml("kl_menu"), kl_main_xml = intXml("kl_main"),
            kl_chat_xml = intXml("kl_chat"), kl_developer_xml = intXml("kl_developer");
    public static int kl_night_menu_id = intId("kl_night_menu"), kl_night_menu_st = intString("kl_night_menu");
    public static int kl_clear_menu_id = intId("kl_clear_menu"), kl_clear_menu_st = intString("kl_clear_menu");
    /** The About item, which its screen answers under kl_help_id. */
    public static int kl_about_id = intId("kl_help_id"), kl_about_st = intString("settings_about"),
            kl_about_ic = Tools.intDrawable("ic_action_info");
    /** The project's page that tweet() offers beside Twitter and Facebook. */
    static final String GBINSTA_URL = "https://www.updates.example/?p=1684";

    private GB() {
    }

    // ---- resources by name ----

    public static int getID(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getResID(String name, String type) {
        return Tools.getID(name, type);
    }

    public static int intXml(String name) {
        return Tools.intXml(name);
    }

    public static int intId(String name) {
        return Tools.intId(name);
    }

    public static int intString(String name) {
        return Tools.getID(name, "string");
    }

    public static int getstring(String name, Context context) {
        return getID(name, "string", context);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static String getString(String name, Context context) {
        return context.getString(getstring(name, context));
    }

    /** The KL hub's XML of the plus version. */
    public static int kl_settings_switch() {
        return intXml("kl_plus");
    }

    /** The KL hub's XML of the ultimate version. */
    public static int klsettings_switch() {
        return intXml("kl_ultimate");
    }

    public static int kl_about_switch() {
        return intXml("kl_about");
    }

    /** A colour resource's value by name. */
    public static int getColor(String name) {
        return Tools.context().getResources().getColor(Tools.intColor(name));
    }

    // ---- the settings file ----

    public static void SetShared(PreferenceManager manager) {
        manager.setSharedPreferencesName(PREFS);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBool(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getIntfromKey(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static String getShPString1(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void SetGBPrefString(String key, String value) {
        Prefs.putString(key, value);
    }

    public static void setBool(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * What a screen started with "q" hands on: the setting named n takes the value m, as a
     * shortcut or another app sets one setting without opening its screen.
     */
    public static void applyIntentExtras(String n, String m) {
        SetGBPrefString(n, m);
    }

    // ---- screens, links, toasts ----

    public static void StartActivity(Class<?> screen, Context context) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void ActionView(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void ShowToast(String text) {
        ShowToast(text, Tools.context());
    }

    public static void ShowToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** The hubs' start toasts. */
    public static String Toast(Context context) {
        return context.getString(intString("kl_made_by"));
    }

    public static String Toast_2(Context context) {
        return context.getString(intString("kl_about_app_sum"));
    }

    public static String getTwitterUrl() {
        return "https://twitter.com/mods_handle";
    }

    public static String getFacebookUrl() {
        return "https://www.facebook.com/100000000000001";
    }

    /** UrlClickListener marks each page of tweet() as opened. */
    public static void setGBInsta(Activity activity) {
        setBool(activity, "gb_insta_opened", true);
    }

    public static void setGBModsTweet(Activity activity) {
        setBool(activity, "gb_tweet_opened", true);
    }

    public static void setGBModsFacebook(Activity activity) {
        setBool(activity, "gb_facebook_opened", true);
    }

    /** Offers the project's pages that were not opened yet; nothing once all were. */
    public static void tweet(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(Tools.getString("gb_follow_title")).setMessage(Tools.getString("gb_follow"));
        boolean offered = false;
        if (!getBool(activity, "gb_tweet_opened")) {
            dialog.setPositiveButton("Twitter", new UrlClickListener(activity, getTwitterUrl()));
            offered = true;
        }
        if (!getBool(activity, "gb_facebook_opened")) {
            dialog.setNeutralButton("Facebook", new UrlClickListener(activity, getFacebookUrl()));
            offered = true;
        }
        if (!getBool(activity, "gb_insta_opened")) {
            dialog.setNegativeButton(Tools.getString("gb_project_page"), new UrlClickListener(activity, GBINSTA_URL));
            offered = true;
        }
        if (offered) {
            dialog.show();
        }
    }

    public static void Thanks(Activity activity) {
        message(activity, Tools.getString("gb_thanks_title"), Tools.getString("gb_thanks"));
    }

    /** A dialog with a title, a text and OK. */
    static void message(Activity activity, CharSequence title, CharSequence text) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The home menu's web chooser (menu_web). */
    public static void showWebMenu(HomeActivity home) {
        new AlertDialog.Builder(home).setItems(Tools.getID("menu_web_items", "array"), new menu_web(home)).show();
    }

    /** The home menu's settings chooser (menu_settings). */
    public static void showSettingsMenu(HomeActivity home) {
        new AlertDialog.Builder(home).setItems(Tools.getID("menu_settings_items", "array"), new menu_settings(home)).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app's folder name on external storage. */
    public static String GBWA() {
        return "brisaren";
    }

    // ---- styles ----

    /** The dark settings theme. */
    public static int darkStyle() {
        return Tools.intStyle("GBPrefsDark");
    }

    /** The settings theme: dark while dark_prefs_theme_check_2 is on. */
    public static void setStyle(Activity activity) {
        activity.setTheme(getBool(activity, "dark_prefs_theme_check_2") ? darkStyle() : Tools.intStyle("GBPrefs"));
    }

    /** The blue colours over the screen's settings theme. */
    public static void BlueMod(Activity activity) {
        activity.getTheme().applyStyle(Tools.intStyle("BlueMod"), true);
    }

    /** Turns the settings screens' dark theme on or off and shows the screen again in it. */
    public static void night(Activity activity) {
        setBool(activity, "dark_prefs_theme_check_2", !getBool(activity, "dark_prefs_theme_check_2"));
        activity.recreate();
    }

    /** Asks, then clears the settings file and restarts, so that everything takes its default. */
    public static void RestorePrefsDefaultdialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(Tools.getString("gb_restore_prefs"))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    prefs(activity).edit().clear().commit();
                    Restart();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    // ---- restart, logs, fonts ----

    /** Starts the launcher afresh and ends this process. */
    public static void Restart() {
        Context context = Tools.context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /** Shows the app's log files (files/Logs), oldest first. */
    public static void StratReadLogs(Activity activity) {
        StringBuilder text = new StringBuilder();
        File[] logs = new File(activity.getFilesDir(), "Logs").listFiles();
        if (logs != null) {
            Arrays.sort(logs);
            for (File log : logs) {
                try (BufferedReader reader = new BufferedReader(new FileReader(log))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        text.append(line).append('\n');
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        message(activity, Tools.getString("logs_title"), text.length() == 0 ? Tools.getString("logs_empty") : text);
    }

    /** Opens the fonts screen. */
    public static void showFonts(Activity activity) {
        StartActivity(FontsActivity.class, activity);
    }

    /** The folder the fonts screen lists: <external storage>/<GBWA()>/.Fonts/downloads. */
    public static File fontsFolder() {
        return new File(Environment.getExternalStorageDirectory(), GBWA() + "/.Fonts/downloads");
    }

    /**
     * Downloads the listed font files into the fonts folder, each from the font server that the
     * setting "font_server" (WaPrefs; default the string font_server) names, at the URL's path.
     * Then opens the calling screen again, which lists them.
     */
    public static void downloadFonts(final Activity activity, final String[] urls) {
        final String server = WaPrefs.getString("font_server", Tools.getString("font_server"));
        final ProgressDialog progress = ProgressDialog.show(activity, null, Tools.getString("fonts_downloading"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File folder = fontsFolder();
                folder.mkdirs();
                for (String url : urls) {
                    File font = new File(folder, url.substring(url.lastIndexOf('/') + 1));
                    try (InputStream in = new URL(server + new URL(url).getPath()).openStream();
                         OutputStream out = new FileOutputStream(font)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } catch (IOException e) {
                        font.delete();
                    }
                }
                // Left empty, the folder goes, so that the next visit downloads again.
                folder.delete();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (folder.isDirectory()) {
                            activity.finish();
                            activity.startActivity(activity.getIntent());
                        } else {
                            ShowToast(Tools.getString("fonts_download_failed"), activity);
                        }
                    }
                });
            }
        }).start();
    }

    // ---- privacy ----

    /** Hides or shows the second tick in chats (Privacy's Hide2Ticke), then offers the restart. */
    public static void setHide2Ticks(HomeActivity activity) {
        togglePrivacy(activity, "Hide2Ticke", !Privacy.onSecondTick(), "privacy_hide_second_tick");
    }

    /** The same for groups (Hide2TickeG). */
    public static void setHide2TicksGroup(HomeActivity activity) {
        togglePrivacy(activity, "Hide2TickeG", !Privacy.onSecondTickG(), "privacy_hide_second_tick_g");
    }

    private static void togglePrivacy(HomeActivity activity, String key, boolean on, String label) {
        Privacy.putBoolean(key, on);
        new AlertDialog.Builder(activity)
                .setTitle(Tools.getString(label))
                .setMessage(Tools.getString(on ? "privacy_now_on" : "privacy_now_off"))
                .setPositiveButton(Tools.getString("privacy_restart"), new AfterPrivacyListener(activity))
                .setNegativeButton(Tools.getString("privacy_later"), null)
                .show();
    }

    /** After a privacy change: restarts the app so that it takes effect, as the privacy dialog does. */
    public static void AfterPrivacy(HomeActivity activity) {
        Restart();
    }

    // ---- the home layer: picture, about, colours ----

    /** Opens the picture at picPath (a file or a URL) full screen. */
    public static void ClickPicBar(Context context, String picPath) {
        context.startActivity(new Intent(context, ImageActivity.class).putExtra("url", picPath));
    }

    public static void about(Activity activity) {
        new DialogAbout(activity).show();
    }

    public static void aboutV(Activity activity) {
        about(activity);
    }

    private static int color(String key, int def) {
        return prefs(Tools.context()).getInt(key, def);
    }

    private static boolean dark() {
        return getBool(Tools.context(), "dark_prefs_theme_check_2");
    }

    /** The home's background: the picked one while its check is on, else the theme's. */
    public static int setHomeBackground() {
        return getBool(Tools.context(), Home.KEY_BACKGROUND_CHECK) ? color(Home.KEY_BACKGROUND_PICKER, Themes.sheetBackground()) : Themes.sheetBackground();
    }

    public static int TitleTextView() {
        return dark() ? Colors.category_green_night : Colors.GreenTitle;
    }

    public static int SummaryTextView() {
        return dark() ? Colors.category_blue_night : Colors.BlueSummary;
    }

    /** The page titles' colour of the chats header screen. */
    public static int NavTextView() {
        return color("pagetitle_picker", Colors.common_signin_btn_light_text_focused);
    }

    public static int setWarnaBtn() {
        return Colors.GreenBtnColor;
    }

    public static int setWarnaHeart_0() {
        return Colors.hearth_black2;
    }

    public static int setWarnaHeart_1() {
        return Colors.hearth_bg;
    }

    public static int setWarnaHeart_2() {
        return Colors.hearth_black;
    }

    public static int setWarnaHeart_3() {
        return Colors.hearth_gry;
    }

    /** The header icons' colour of the chats header screen. */
    public static int seticonsHC() {
        return color("chats_header_icons_color_picker", Colors.icons_green);
    }

    // ---- locks ----

    /** Whether the chat lock is on. */
    public static boolean isChatLockSet(Context context) {
        return AppLockManager.getChatInstance().isPasscodeSet();
    }

    /** The passcode screen's layout. */
    public static int lock_style(int style) {
        return Tools.intLayout("delta_lock_style");
    }

    /** The extra key of the parcel a locked chat hands on. */
    public static String parcelExtra() {
        return "parcel";
    }

    /** The extra key of the message id a locked chat hands on. */
    public static String messageRowIdExtra(boolean row) {
        return "message_row_id";
    }

    // ---- the home settings: folder sizes and cleaning, the shortcut, the icon ----

    /** The size in bytes of a file, or of a folder with all it holds, as the array's first value. */
    public static long[] ConvertFileLong(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += ConvertFileLong(f)[0];
            }
        }
        return new long[]{size};
    }

    /** A size as the system writes it ("0 B", "12 kB"). */
    public static String ConvertLongFile(long size) {
        return Formatter.formatFileSize(Tools.context(), size);
    }

    public static void deleteCache(Preference preference) {
        clean(preference, new File(Environment.getExternalStorageDirectory(), GBWA() + "/cache"));
    }

    public static void deleteShared(Preference preference) {
        clean(preference, new File(Environment.getExternalStorageDirectory(), GBWA() + "/.Shared"));
    }

    public static void deletedb(Preference preference) {
        clean(preference, new File(Environment.getExternalStorageDirectory(), GBWA() + "/databases"));
    }

    public static void deleteLogs(Preference preference) {
        clean(preference, new File(preference.getContext().getFilesDir(), "Logs"));
    }

    /** Deletes what the folder holds and shows its new size after the label of the title ("label : size"). */
    private static void clean(Preference preference, File folder) {
        deleteContent(folder);
        String title = preference.getTitle().toString();
        preference.setTitle(title.substring(0, title.lastIndexOf(" : ") + 3) + ConvertLongFile(ConvertFileLong(folder)[0]));
    }

    private static void deleteContent(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContent(f);
                f.delete();
            }
        }
    }

    /** Asks the launcher to pin a shortcut to the app under the default name. */
    public static void CreateShortcut(Activity activity) {
        CreateShortcut(activity, GBWA());
    }

    /** Asks the launcher to pin a shortcut to the app, with the app's icon, under name. */
    public static void CreateShortcut(Activity activity, String name) {
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ShortcutManagerCompat.requestPinShortcut(activity, new ShortcutInfoCompat.Builder(activity, name).setShortLabel(name)
                .setIcon(IconCompat.createWithResource(activity, activity.getApplicationInfo().icon)).setIntent(start).build(), null);
    }

    /**
     * Shows the launcher entry of the icon that gb_icons names (the aliases Icon0, Icon1... of the
     * home in the manifest) and hides the others.
     */
    public static void setIcon(Activity activity) {
        String icon = prefs(activity).getString("gb_icons", "0");
        for (String value : activity.getResources().getStringArray(Tools.getID("gb_icons_values", "array"))) {
            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, "com.brisaren.Icon" + value),
                    value.equals(icon) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
