/* Stand-in for the Kuaishou ad SDK's error report (an ad SDK, not served): errors go to the log. */
package com.kwad.components.core.c;

import android.util.Log;

public class a {
    public static void b(Throwable error) {
        Log.e("KsAdSDK", "error", error);
    }
}
