/* Stand-in for the Kuaishou ad SDK's ad data reader (an ad SDK, not served): the advertised app's package. */
package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.response.model.AdInfo;

public class a {
    public static String an(AdInfo adInfo) {
        return adInfo.adBaseInfo.appPackageName;
    }
}
