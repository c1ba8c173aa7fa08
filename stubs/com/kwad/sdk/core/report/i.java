/* Stand-in for the Kuaishou ad SDK's report values (an ad SDK, not served). */
package com.kwad.sdk.core.report;

public class i {
    private int cx;
    private int cC;
    private int cG;

    public void cx(int value) {
        cx = value;
    }

    public void cC(int value) {
        cC = value;
    }

    public void cG(int value) {
        cG = value;
    }

    @Override
    public String toString() {
        return "cx=" + cx + " cC=" + cC + " cG=" + cG;
    }
}
