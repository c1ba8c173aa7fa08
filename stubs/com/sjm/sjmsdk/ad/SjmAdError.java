package com.sjm.sjmsdk.ad;

/** Stand-in for the sjm ad SDK's error (an ad service, not served). */
public class SjmAdError {
    private final String errorMsg;

    public SjmAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
