package com.ly.sjm.yuli.dnew.common;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public class ContextHolder {
    /**
     * Null until initial is called.
     */
    private static Context context;

    public static void initial(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
