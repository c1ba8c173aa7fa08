/* Stand-in for the Kuaishou ad SDK's other pop-ups (an ad SDK, not served): this stand-in has none to count or close. */
package com.kwad.sdk.kwai.kwai.kwai;

import android.app.Activity;

public class b {
    public static int cZ() {
        return 0;
    }

    public static void K(Activity activity) {
    }
}
