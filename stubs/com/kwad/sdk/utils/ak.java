/* Stand-in for the Kuaishou ad SDK's package checks (an ad SDK, not served), through PackageManager. */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ak {
    /** 1 when the package is installed, else 0. */
    public static int ay(Context context, String packageName) {
        return ax(context, packageName) ? 1 : 0;
    }

    public static boolean ax(Context context, String packageName) {
        try {
            return packageName != null && context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
