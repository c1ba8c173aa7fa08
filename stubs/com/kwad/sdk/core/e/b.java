/* Stand-in for the Kuaishou ad SDK's log (an ad SDK, not served). */
package com.kwad.sdk.core.e;

import android.util.Log;

public class b {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
