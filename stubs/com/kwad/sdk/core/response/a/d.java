/* Stand-in for the Kuaishou ad SDK's template reader (an ad SDK, not served). */
package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public class d {
    public static AdInfo cw(AdTemplate template) {
        return template.adInfo;
    }

    public static long cB(AdTemplate template) {
        return template.templateId;
    }
}
