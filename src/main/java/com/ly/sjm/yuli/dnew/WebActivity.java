/*
 * Web screen that exposes an AndroidInterface to page scripts under the name "android", registers
 * itself with ActivityManager and runs a silent update check when created. getUrl prefers
 * App.appUrl over the base class URL. onResume shows a one-time toast when the reward flow has set
 * App.showSuccessTip. A second back press within two seconds exits through ActivityManager.
 */
package com.ly.sjm.yuli.dnew;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ly.sjm.yuli.dnew.common.AndroidInterface;
import com.vector.update_app.UpdateAppManager;

public class WebActivity extends BaseWebActivity {
    /**
     * Time of the last back press that showed the exit toast; 0 means no press yet.
     */
    private long time = 0;
    private AlertDialog mAlertDialog;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(this.mAgentWeb, this));
        ActivityManager.getInstance().addActivity(this);
        update();
    }

    public void update() {

        // Version query to hostUrl carrying the app id and a fixed version of 16;
        // UpdateAppHttpUtil performs the request.
        String url = App.hostUrl + "/api/AppVersion?appId=" + App.AppId + "&version=16";
        UpdateAppManager updateAppManager = new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setUpdateUrl(url)
                .setHttpManager(new UpdateAppHttpUtil())
                .build();

        updateAppManager.silenceUpdate();

    }

    @Override
    public String getUrl() {
        String url = App.appUrl;
        // A null or empty appUrl falls back to the base class URL.
        if (url == null || url.length() == 0) {
            url = super.getUrl();
        }
        Log.i("Info", "获取到URL" + url);
        return url;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("Info", "页面恢复");
        // The flag is cleared before the toast so it shows once per reward; the minutes use the
        // same fallback of 30 as the reward listener.
        if (App.showSuccessTip) {
            App.showSuccessTip = false;
            Toast.makeText(this, "您已经领取" + (App.appVm.entity.adFreeTime > 0 ? App.appVm.entity.adFreeTime : 30) + "分钟无广告特权", Toast.LENGTH_LONG).show();
        }
    }

    private void showDialog() {
        // The dialog is built on the first call and reused after that; both buttons dismiss it,
        // and 确定 also exits through ActivityManager.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this).setMessage("您确定要关闭吗?")
                    .setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                            ActivityManager.getInstance().exit();
                        }
                    }).create();

        }
        mAlertDialog.show();

    }


    @Override
    public void onBackPressed() {

        // Within 2000 ms of the last toast the app exits; otherwise the toast shows and the timer
        // restarts, so a first press only warns because time starts at 0.
        if (System.currentTimeMillis() - time <= 2000) {
            ActivityManager.getInstance().exit();
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            time = System.currentTimeMillis();
        }

    }
}
