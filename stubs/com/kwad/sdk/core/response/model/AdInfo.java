/* Stand-in for the Kuaishou ad SDK's ad data (an ad SDK, not served). */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    //下载状态
    public int status;
    public String downloadFilePath;
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public long creativeId;
        public String appPackageName;
    }
}
