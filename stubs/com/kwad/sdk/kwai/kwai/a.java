/* Stand-in for the Kuaishou ad SDK's install dialog (an ad SDK, not served): its buttons give -1 (install) and -2 (later). */
package com.kwad.sdk.kwai.kwai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.kwad.sdk.core.response.model.AdTemplate;

public class a {
    private static AlertDialog dialog;

    public static boolean mW() {
        return dialog != null && dialog.isShowing();
    }

    public static boolean a(Activity activity, AdTemplate template, DialogInterface.OnDismissListener onDismissListener,
            DialogInterface.OnClickListener onClickListener) {
        if (activity.isFinishing()) {
            return false;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("安装提示")
                .setMessage("安装包已下载完成, 是否安装?")
                .setPositiveButton("安装", onClickListener)
                .setNegativeButton("以后再说", onClickListener)
                .setOnDismissListener(onDismissListener)
                .show();
        return true;
    }

    /** Closes the dialog; true when one was showing. */
    public static boolean KR() {
        boolean showing = mW();
        if (showing) {
            dialog.dismiss();
        }
        dialog = null;
        return showing;
    }
}
