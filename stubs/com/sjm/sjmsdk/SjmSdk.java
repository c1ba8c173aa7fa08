/* Stand-in for the sjm ad SDK (an ad service, not served): a plain stand-in whose ads are placeholders. */
package com.sjm.sjmsdk;

import android.content.Context;
import android.util.Log;

public class SjmSdk {
    public static void init(Context context, String appId) {
        Log.d("SjmSdk", "init " + appId);
    }
}
