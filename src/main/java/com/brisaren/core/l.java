package com.brisaren.core;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. b holds the running instance and a its context, for code that has no
 * context at hand (l.b.a).
 */
public class l extends Application {
    public static l b;
    public Context a;

    @Override
    public void onCreate() {
        super.onCreate();
        a = this;
        b = this;
    }
}
