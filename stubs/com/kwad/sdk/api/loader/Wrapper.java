/* Stand-in for the Kuaishou ad SDK's plug-in context wrapper (an ad SDK, not served): no plug-in here, the context as it is. */
package com.kwad.sdk.api.loader;

import android.content.Context;

public class Wrapper {
    public static Context wrapContextIfNeed(Context context) {
        return context;
    }
}
