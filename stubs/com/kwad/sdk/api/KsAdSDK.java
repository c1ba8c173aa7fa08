/* Stand-in for the Kuaishou ad SDK's entry (an ad SDK, not served): init records the context and follows the foreground activity. */
package com.kwad.sdk.api;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.kwai.e;

public class KsAdSDK {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        ServiceProvider.put(e.class, () -> context);
        ((Application) context).registerActivityLifecycleCallbacks(com.kwad.sdk.core.c.b.NR());
    }

    public static Context getContext() {
        return context;
    }
}
