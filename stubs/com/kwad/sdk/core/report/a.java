/* Stand-in for the Kuaishou ad SDK's reporter (an ad SDK, not served): reports go to the log. */
package com.kwad.sdk.core.report;

import android.util.Log;

import com.kwad.sdk.core.response.model.AdTemplate;

public class a {
    public static void d(AdTemplate template, Integer actionType, i info) {
        Log.i("KsReport", "template " + template.templateId + " action " + actionType + " " + info);
    }

    public static void a(AdTemplate template, i info) {
        d(template, null, info);
    }
}
