/* Stand-in for the Kuaishou ad SDK's main-thread posts (an ad SDK, not served). */
package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class bj {
    public static void runOnUiThread(Runnable runnable) {
        runOnUiThreadDelay(runnable, 0);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
