/* Stand-in for the Kuaishou ad SDK's implementation (an ad SDK, not served): the context KsAdSDK.init recorded. */
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;

public class KsAdSDKImpl {
    private static final KsAdSDKImpl instance = new KsAdSDKImpl();

    public static KsAdSDKImpl get() {
        return instance;
    }

    public Context getContext() {
        return KsAdSDK.getContext();
    }
}
