/* Stand-in for the Kuaishou ad SDK's source of the start-up install tip (an ad SDK, not served): the ad whose apk waits, set by the SDK. */
package com.kwad.sdk.kwai.kwai;

import com.kwad.sdk.core.response.model.AdTemplate;

public class b {
    private static final b instance = new b();
    public volatile AdTemplate waiting;

    public static b KT() {
        return instance;
    }

    public void a(a callback) {
        if (waiting != null) {
            callback.gx();
        } else {
            callback.KV();
        }
    }

    public AdTemplate KU() {
        return waiting;
    }

    public interface a {
        void gx();

        void KV();
    }
}
