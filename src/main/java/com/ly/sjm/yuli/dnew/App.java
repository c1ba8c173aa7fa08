/*
 * Application startup that reads app_id from manifest meta-data, sets up ContextHolder, and fills
 * the static appVm and appUrl in stages. It first uses a cached JSON config or a fixed default,
 * then a config fetched on a background thread. The cache lives in the SharedPreferences file
 * "config" under the key "config", and each successful fetch overwrites it, so the next launch
 * starts from the newest server copy. Static helpers wrap SharedPreferences and a plain HTTP GET
 * whose text getUrl parses into AppVm. The ad SDK is initialized last, without waiting for the
 * fetch, and its outcome is kept in isSuccessAdInit.
 */
package com.ly.sjm.yuli.dnew;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ly.sjm.yuli.dnew.common.ContextHolder;
import com.ly.sjm.yuli.dnew.models.AdSupplier;
import com.ly.sjm.yuli.dnew.models.AppVm;
import com.sjm.sjmsdk.SjmSdk;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;


/**
 * appUrl and appVm may be replaced by the background loader after onCreate returns, so early
 * readers can see the cached or default values first.
 */
public class App extends Application {
    //appId
    public static String AppId;
    //默认服务器URL
    public static String hostUrl = "https://config-host.example";
    //广告SDK是否初始化成功
    public static boolean isSuccessAdInit = false;
    //是否显示初始化成功提示
    public static boolean showSuccessTip = false;
    //缓存URL
    public static String appUrl;
    //APP配置模型
    public static AppVm appVm;

    @Override
    public void onCreate() {
        super.onCreate();

        //获取APP配置文件
        try {
            // GET_META_DATA makes metaData available. Only NameNotFoundException is caught, and
            // AppId stays null if the key is absent.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            AppId = appInfo.metaData.getString("app_id");
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Info","配置文件中缺少APP_ID");
        }

        // 初始化全局Context
        ContextHolder.initial(getApplicationContext());

        //获取当前配置
        initAppConfig();

        //获取服务器配置
        loadAppConfig();

        //初始化广告
        initAdSdkV2();
    }

    /**
     * 初始化配置
     */
    private void initAppConfig() {
        //获取当前APP配置
        String configCache = getSettingNote(getApplicationContext() ,"config","config");

        // The cached config wins when it parses and holds at least one URL; the first entry of
        // urls becomes appUrl.
        if(configCache!=null && configCache.length()>0){
            //如果当前APP配置存在则解析内容, 并刷新URL
            try {
                AppVm appConfig = JSONObject.parseObject(configCache, AppVm.class);
                // appVm is kept even when the cache has no URLs, while appUrl then falls through
                // to the default below.
                appVm = appConfig;

                if(appConfig!=null && appConfig.urls!=null && appConfig.urls.length>0){
                    Log.d("Info","当前URL:"+appConfig.urls[0].url);
                    appUrl = appConfig.urls[0].url;
                    return;
                }else{
                    Log.d("Info","没有获取到有效URL");
                }
            }catch (JSONException e){
                //刷新App Config失败
                Log.d("Info","本次缓存配置读取错误:"+configCache);
                // An unparseable cache entry is deleted so the next launch does not hit it again,
                // and appUrl then takes the default.
                removeSettingNote(getApplicationContext() ,"config","config");
            }
        }

        Log.d("Info","APP首次启动, 配置默认URL");
        //没有有效缓存配置时使用默认URL
        appUrl = "http://web-host.example/";
    }

    /**
     * 加载APP配置
     */
    private void loadAppConfig(){
        // Network I/O cannot run on Android's main thread, so the fetch runs on a new thread, and
        // onCreate does not wait for it.
        new Thread(() -> {
            //从服务器获取JSON配置
            String appGetUrl = hostUrl+"/api/App/"+AppId;
            // For example, AppId "42" requests hostUrl + "/api/App/42"; a null AppId is
            // concatenated as the text "null".
            AppVm appConfig = getUrl(appGetUrl);

            if(appConfig!=null){
                // Caches the AppVm as re-serialized by fastjson rather than the raw response text.
                String appConfigStr  = JSONObject.toJSONString(appConfig);

                Map<String,String> map = new HashMap<>();
                map.put("config",appConfigStr);
                saveSettingNote(ContextHolder.getContext(),"config",map);
                Log.d("Info","获取到APP配置:"+appConfigStr);

                appVm = appConfig;
                // Without URLs, appVm is replaced but appUrl keeps its earlier cached or default
                // value.
                if(appConfig.urls!=null && appConfig.urls.length>0){
                    Log.d("Info","当前URL:"+appConfig.urls[0].url);
                    appUrl = appConfig.urls[0].url;
                }
            }
        }).start();
    }

    private void initAdSdk() {
        if (App.appVm != null && App.appVm.entity != null && App.appVm.entity.isEnableAd && App.appVm.entity.supplier != null) {
            AdSupplier supplier = App.appVm.entity.supplier;
            if (supplier.name.equals("飞牛联盟")) {
                SjmSdk.init(this, supplier.adId);
                isSuccessAdInit = true;
            }
        }
    }

    private void initAdSdkV2(){
        try
        {
            // Only an Exception marks the init as failed; once SjmSdk.init returns,
            // isSuccessAdInit is true.
            SjmSdk.init(this, "YOUR_SJM_APP_ID");
            isSuccessAdInit = true;
        }catch (Exception e){
            isSuccessAdInit = false;
        }
    }

    /**
     * 写入设置
     */
    public static void saveSettingNote(Context context,String settingName,Map<String,String> data){
        // All entries go through one editor. apply() updates the in-memory values at once and
        // writes to disk asynchronously.
        SharedPreferences sharedPref = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        for(Map.Entry<String, String> entry : data.entrySet()) {
            sharedPrefEditor.putString(entry.getKey(), entry.getValue());
        }
        sharedPrefEditor.apply();
    }

    /**
     * 移除设置
     */
    public static void removeSettingNote(Context context,String settingName,String key){
        SharedPreferences sharedPref = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        sharedPrefEditor.remove(key);
        sharedPrefEditor.apply();
    }

    /**
     * 读取设置
     */
    public static String getSettingNote(Context context, String settingName, String key) {
        SharedPreferences settings = context.getSharedPreferences(settingName, Context.MODE_PRIVATE);
        // The null default means a missing key returns null, which initAppConfig treats as no
        // cache.
        return settings.getString(key, null);
    }

    /**
     * GET请求
     */
    public static String get(String urlStr) {
        // The overloads chain: this one supplies a JSON Content-Type header, the next wraps it in
        // a map, and the map version does the request.
        return get(urlStr, "application/json;charset=UTF-8");
    }

    /**
     * GET请求
     */
    public static String get(String urlStr, String contentType){
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", contentType);
        return get(urlStr, map);
    }

    /**
     * GET请求
     */
    public static String get(String urlStr, Map<String, String> headers) {
        try {
            URL url = new URL(urlStr);
            URLConnection con = url.openConnection();
            // Every header entry becomes a request property before getInputStream opens the
            // connection.
            for (String key : headers.keySet()) {
                con.setRequestProperty(key, headers.get(key));
            }
            con.setUseCaches(false);
            // try-with-resources closes the stream. readLine drops line terminators, so a
            // multi-line body comes back joined with no separators.
            try (InputStream in = con.getInputStream()) {
                StringBuilder res = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    res.append(line);
                }
                return res.toString();
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, is
            // logged and turned into null.
            Log.w("Info",e.toString());
            return null;
        }
    }

    /**
     * 获取URL模型
     */
    public static AppVm getUrl(String urlStr) {
        String res = get(urlStr);
        // Null or empty text and JSON parse failures all yield null, so callers only need a null
        // check.
        if(res==null || res.length() == 0)
            return null;

        try {
            return JSON.parseObject(res, AppVm.class);
        }catch (JSONException e) {
            return null;
        }
    }
}
