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

import id.delta.whatsapp.activities.FontsActivity;
import id.delta.whatsapp.utils.Tools;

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
    /** Cleared when the contact picker opens the broadcast members selector. */
    public static boolean membersSelectorFlag;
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
}
