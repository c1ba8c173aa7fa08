/* Stand-in for the Kuaishou ad SDK's check for its other pop-up (an ad SDK, not served): this stand-in has none. */
package com.kwad.components.core.d.kwai;

public class b {
    public static boolean mW() {
        return false;
    }
}
