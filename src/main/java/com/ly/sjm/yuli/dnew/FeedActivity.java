/*
 * Shows a feed ad, an interstitial and a reward video on one screen, and requests all three in
 * onCreate. The interstitial shows itself as soon as its listener reports it loaded, while the
 * reward video waits until loadRewardAd runs. When the reward is granted, the listener saves a
 * future lastAdTime in the "config" note and sets isSuccess. When the video closes, isSuccess
 * decides whether App.showSuccessTip is raised for WebActivity.onResume to turn into a toast, and
 * the activity then finishes either way.
 */
package com.ly.sjm.yuli.dnew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAd;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAd;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmRewardVideoAd;
import com.sjm.sjmsdk.ad.SjmRewardVideoAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FeedActivity extends AppCompatActivity {

    /**
     * Minutes shown in the adText label; onCreate replaces it with adFreeTime when that is
     * positive.
     */
    int interval = 30;
    /**
     * Set to this activity in onCreate; the reward listener uses it to reach the application
     * context.
     */
    private Context context;

    private SjmInterstitialAdListener sjmInterstitialAdListener = new SjmInterstitialAdListener() {
        @Override
        public void onSjmAdLoaded() {
            Log.i("Info", "插屏广告加载成功");
            // interstitialAd is assigned in onCreate before loadAd is called, so it is set by the
            // time this callback fires.
            interstitialAd.showAd();
        }

        @Override
        public void onSjmAdShow() {
            Log.i("Info", "展示插屏广告");
        }

        @Override
        public void onSjmAdClosed() {

        }

        @Override
        public void onSjmAdClicked() {

        }

        @Override
        public void onSjmAdError(SjmAdError error) {

        }
    };
    private SjmInterstitialAd interstitialAd;
    private SjmRewardVideoAd rewardVideoAD;
    /**
     * Only onSjmAdReward sets this, and onSjmAdClose reads it, so closing the video without a
     * reward raises no success tip.
     */
    private boolean isSuccess;
    private final SjmRewardVideoAdListener rewardVideoAdListener = new SjmRewardVideoAdListener() {
        @Override
        public void onSjmAdShowError(SjmAdError error) {
        }

        @Override
        public void onSjmAdVideoCached() {
        }

        @Override
        public void onSjmAdVideoComplete() {
            Log.d("Info", "激励视频播放完毕");
        }

        @Override
        public void onSjmAdTradeId(String adId, String tradeId, boolean isBidding) {
        }

        @Override
        public void onSjmAdClose() {
            Log.d("Info", "激励视频广告被关闭");
            if (isSuccess) {
                Log.i("Info", "提示发放奖励");
                App.showSuccessTip = true;
            }
            // Runs on every close, rewarded or not, so the activity always finishes once the video
            // is closed.
            exit();
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
        }

        @Override
        public void onSjmAdLoaded(String id) {
        }

        @Override
        public void onSjmAdShow() {
        }

        @Override
        public void onSjmAdClick() {
        }


        @Override
        public void onSjmAdExpose() {
            Log.d("Info", "激励视频广告曝光");
        }

        @Override
        public void onSjmAdReward(String spec) {
            Log.d("Info", "发放奖励");
            Map<String, String> map = new HashMap<>();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // Falls back to 30 minutes when adFreeTime is zero or negative.
            int time = App.appVm.entity.adFreeTime > 0 ? App.appVm.entity.adFreeTime : 30;
            // Stores when the ad-free period ends, not when the ad played: with time 30, the
            // current time plus 30*60*1000 = 1,800,000 ms is formatted as yyyy/MM/dd HH:mm:ss.
            map.put("lastAdTime", simpleDateFormat.format(new Date(System.currentTimeMillis() + time * 60 * 1000)));
            App.saveSettingNote(context.getApplicationContext(), "config", map);
            isSuccess = true;

        }
    };
    private final SjmNativeExpressAdListener expressAdListener = new SjmNativeExpressAdListener() {
        @Override
        public void onSjmAdLoaded() {
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
        }

        @Override
        public void onSjmAdShow() {
        }

        @Override
        public void onSjmAdClicked() {
        }

        @Override
        public void onSjmAdClosed() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_feed);

        ViewGroup viewGroup = findViewById(R.id.feedAdContainer);
        SjmNativeExpressAd nativeExpressAd = new SjmNativeExpressAd(this, "YOUR_FEED_AD_ID", expressAdListener, viewGroup);
        SjmSize size = new SjmSize(viewGroup.getWidth(), viewGroup.getHeight());
        nativeExpressAd.setSize(size);
        nativeExpressAd.loadAd();


        Log.i("Info", "显示插屏广告");
        // The cast holds because context was set to this activity at the start of onCreate.
        interstitialAd = new SjmInterstitialAd((Activity) context, "YOUR_INTERSTITIAL_AD_ID", sjmInterstitialAdListener);
        interstitialAd.loadAd();

        //激励视频
        rewardVideoAD = new SjmRewardVideoAd(this, "YOUR_REWARD_VIDEO_AD_ID", rewardVideoAdListener);
        rewardVideoAD.setUserId("自身应用当前的userid");
        rewardVideoAD.setRewardName("免广告特权");
        rewardVideoAD.setRewardAmount(30);
        rewardVideoAD.setExtra("extStr");
        rewardVideoAD.loadAd();
        TextView adText = findViewById(R.id.adText);
        // Keeps the label in line with the duration onSjmAdReward grants: adFreeTime when
        // positive, otherwise 30.
        if (App.appVm.entity.adFreeTime > 0) {
            interval = App.appVm.entity.adFreeTime;
        }
        adText.setText("看视频免广告" + interval + "分钟");
    }

    /**
     * Writes the same lastAdTime entry as onSjmAdReward, but with a fixed 30 minutes that ignores
     * adFreeTime.
     */
    public void onReward() {

        Map<String, String> map = new HashMap<>();
        // 奖励数据
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        map.put("lastAdTime", simpleDateFormat.format(new Date(System.currentTimeMillis() + (30 * 60 * 1000))));
        App.saveSettingNote(context.getApplicationContext(), "config", map);
    }

    /**
     * Takes a View, so it can serve as a click handler; it shows the reward video that onCreate
     * loaded.
     */
    public void loadRewardAd(View v) {
        // 展示激励视频广告
        rewardVideoAD.showAD();
    }

    /**
     * The View overload suits click handlers, while the no-argument exit() serves the reward close
     * callback.
     */
    public void exit(View v) {
        finish();
    }

    public void exit() {
        finish();
    }
}
