/* Stand-in for the Kuaishou ad SDK's download helper (an ad SDK, not served): where the ad's apk was downloaded. */
package com.kwad.sdk.core.download;

import com.kwad.sdk.core.response.model.AdInfo;

public class a {
    public static String A(AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }
}
