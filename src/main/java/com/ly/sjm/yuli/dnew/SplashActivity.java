/*
 * Starts the statistics service and registers the activity with ActivityManager. If the ad SDK has
 * initialised, it loads a splash ad after 10 ms and arms a 10-second check; otherwise it opens
 * WebActivity at once. The ad's load timeout, tick-over, dismissal and error callbacks, a thrown
 * exception and the check all lead to gotoHome. Pending posts are dropped in onDestroy.
 */
package com.ly.sjm.yuli.dnew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmSplashAd;
import com.sjm.sjmsdk.ad.SjmSplashAdListener;

public class SplashActivity extends AppCompatActivity {

    /**
     * Runs the delayed ad load and the timeout check on the thread that created the activity.
     */
    private final Handler handler = new Handler();
    private boolean isGotoHome = false;

    private final SjmSplashAdListener splashAdListener = new SjmSplashAdListener() {
        @Override
        public void onSjmAdLoaded() {
            Log.d("Info", "开屏广告加载成功");
        }

        @Override
        public void onSjmAdLoadTimeOut() {
            Log.d("Info", "开屏广告加载超时");
            gotoHome();
        }

        @Override
        public void onSjmAdShow() {
            Log.d("Info", "展示开屏广告");
        }

        @Override
        public void onSjmAdClicked() {
            Log.d("Info", "开屏广告被点击");
        }

        @Override
        public void onSjmAdTickOver() {
            Log.d("Info", "开屏广告结束");
            gotoHome();
        }

        @Override
        public void onSjmAdDismissed() {
            Log.d("Info", "开屏广告被关闭");
            gotoHome();
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            Log.d("Info", "开屏广告发生错误" + error.getErrorMsg());
            gotoHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.setAuthorizedState(getApplicationContext(), true);
        StatService.start(this);
        setContentView(R.layout.activity_splash);
        ActivityManager.getInstance().addActivity(this);
        if (App.isSuccessAdInit) {
            Runnable loadTimeoutRunnable = () -> {
                Log.d("Info", "检查是否到达首页");
                if (!isGotoHome) {
                    // Clearing the static flag makes a later onCreate in this process skip the
                    // splash ad and go straight to gotoHome.
                    App.isSuccessAdInit = false;
                    gotoHome();
                }
            };
            handler.postDelayed(this::showAd, 10);// 在10毫秒后加载开屏广告
            handler.postDelayed(loadTimeoutRunnable, 10000);// 在10秒后启动超时检查
        } else {
            gotoHome();
        }
    }

    private void showAd() {
        try {
            Log.d("Info", "加载开屏广告");
            new SjmSplashAd(this, splashAdListener, "YOUR_SPLASH_AD_ID", 5).fetchAndShowIn(findViewById(R.id.adContainer));
        } catch (Exception e) {
            App.isSuccessAdInit = false;
            gotoHome();
        }
    }


    /**
     * Called from several callbacks and the timeout; isGotoHome lets only the first one start WebActivity.
     */
    private void gotoHome() {
        if (isGotoHome) {
            return;
        }
        Intent mHomeIntent = new Intent();
        mHomeIntent.setClass(getApplicationContext(), WebActivity.class);
        mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Set before startActivity so that a callback arriving during the launch returns early.
        isGotoHome = true;
        startActivity(mHomeIntent);
    }

    @Override
    protected void onDestroy() {
        // Removes both pending runnables so neither runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
