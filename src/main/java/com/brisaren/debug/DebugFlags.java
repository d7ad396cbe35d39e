package com.brisaren.debug;

import android.content.pm.ApplicationInfo;

import com.brisaren.core.l;

/**
 * Switches for developers: on in a debuggable build.
 */
public class DebugFlags {

    public static boolean isDebugKeysEnabled() {
        return (l.instance.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
