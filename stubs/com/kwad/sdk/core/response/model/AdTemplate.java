/* Stand-in for the Kuaishou ad SDK's ad template (an ad SDK, not served). */
package com.kwad.sdk.core.response.model;

public class AdTemplate {
    public long templateId;
    public AdInfo adInfo = new AdInfo();
    public AdScene mAdScene = new AdScene();

    public static class AdScene {
        public int adStyle;

        public int getAdStyle() {
            return adStyle;
        }
    }
}
