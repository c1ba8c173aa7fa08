package com.ly.sjm.yuli.dnew.models;

/**
 * The app's config as the server gives it (GET /api/App/{appId}) and the prefs cache it.
 */
public class AppVm {
    /**
     * Null when the JSON has no urls, as for "{}".
     */
    public AppUrl[] urls;
    public AppEntity entity;

    public static class AppUrl {
        public String url;
    }

    public static class AppEntity {
        public boolean isEnableAd;
        public AdSupplier supplier;
        //免广告分钟数
        public int adFreeTime;
    }
}
