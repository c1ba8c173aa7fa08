/* Stand-in for the sjm ad SDK's ad size (an ad service, not served); 0 lets the ad take its own size. */
package com.sjm.sjmsdk.ad;

public class SjmSize {
    final int width;
    final int height;

    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
