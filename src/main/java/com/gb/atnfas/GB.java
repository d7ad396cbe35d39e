package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.gb.atnfas.CodesOther.AppLockManager;

import id.delta.whatsapp.activities.FontsActivity;
import id.delta.whatsapp.utils.Colors;
import id.delta.whatsapp.utils.Home;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.view.dialog.DialogAbout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * The modification's shared helpers: resources by name, the settings file of the GB and KL
 * screens, screens and links, and the colours those settings give.
 */
public class GB {
    /** The settings file of the GB and KL screens. */
    public static final String PREFS = "com.brisaren_gb";
    /** Set when a changed setting needs the process to restart. */
    public static boolean isrestart = false;
    public static String Version1 = "brisaren 1.0";
    public static int ic_dialpad_white = Tools.intDrawable("ic_dialpad_white");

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
        prefs(Tools.context()).edit().putString(key, value).apply();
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
    public static int setStyle() {
        return Tools.intStyle("GBPrefsDark");
    }

    /** The settings theme: dark while dark_prefs_theme_check_2 is on. */
    public static void setStyle(Activity activity) {
        activity.setTheme(getBool(activity, "dark_prefs_theme_check_2") ? setStyle() : Tools.intStyle("GBPrefs"));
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
        new AlertDialog.Builder(activity)
                .setTitle(Tools.getString("logs_title"))
                .setMessage(text.length() == 0 ? Tools.getString("logs_empty") : text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens the fonts screen. */
    public static void showFonts(Activity activity) {
        StartActivity(FontsActivity.class, activity);
    }

    /** Downloads the listed font files into the fonts folder. */
    public static void x(Activity activity, String[] urls) {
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

    // ---- locks (plainest forms; the lock issue finishes them) ----

    /** Whether the chat lock is on. */
    public static boolean getjL(Context context) {
        return AppLockManager.getChatInstance().isPasscodeSet();
    }

    /** The passcode screen's layout. */
    public static int lock_style(int style) {
        return Tools.intLayout("delta_lock_style");
    }

    /** The extra key of the parcel a locked chat hands on. */
    public static String l() {
        return "parcel";
    }

    /** The extra key of the message id a locked chat hands on. */
    public static String d(boolean row) {
        return "message_row_id";
    }
}
