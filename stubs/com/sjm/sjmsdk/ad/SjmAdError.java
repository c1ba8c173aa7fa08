/* Stand-in for the sjm ad SDK's error (an ad service, not served). */
package com.sjm.sjmsdk.ad;

public class SjmAdError {
    private final String errorMsg;

    public SjmAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
