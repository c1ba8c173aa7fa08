/* Stand-in for the Kuaishou ad SDK's settings (an ad SDK, not served): install tips on; the SDK may change them. */
package com.kwad.sdk.core.config;

public class d {
    //下载后提示的延迟秒数, 0 关闭
    public static int installTipDelay = 5;
    //下载后提示方式: 2 弹窗, 其他 提示条
    public static int installTipMode = 1;
    //启动后提示方式: 1 弹窗, 2 提示条
    public static int initTipMode = 1;
    //启动后提示的延迟毫秒数
    public static long initTipDelayMillis = 3000;
    //安装检查的延迟秒数, 负数关闭
    public static int installCheckDelay = 10;

    public static int Mf() {
        return installTipDelay;
    }

    public static int Mg() {
        return installTipMode;
    }

    public static int Mh() {
        return initTipMode;
    }

    public static long Mi() {
        return initTipDelayMillis;
    }

    public static int Mp() {
        return installCheckDelay;
    }
}
