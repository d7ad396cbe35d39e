package com.brisaren.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import id.delta.whatsapp.utils.Prefs;

import java.util.Locale;

/**
 * The app's Application. instance holds the running instance and context its context, for code
 * that has no context at hand (l.instance.context). The language chosen in GB settings
 * (gb_language_key; "default" keeps the system's) is set from the start on the app and on each
 * screen it creates.
 */
public class l extends Application implements Application.ActivityLifecycleCallbacks {
    public static l instance;
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        String language = Prefs.getString("gb_language_key", "default");
        if (!"default".equals(language)) {
            Locale.setDefault(new Locale(language));
            setLocale(getResources());
            registerActivityLifecycleCallbacks(this);
        }
    }

    private static void setLocale(Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setLocale(activity.getResources());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
