/*
 * Stand-in for the update library's manager (not served), a small working replacement: the silent
 * update asks the update URL through the HttpManager; when the answer ({"update":"Yes",
 * "new_version":..,"apk_file_url":..}) names a newer version it downloads the apk into the cache
 * without asking, then offers to install it.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class UpdateAppManager {
    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        httpManager = builder.httpManager;
    }

    public void silenceUpdate() {
        httpManager.asyncGet(updateUrl, new HttpManager.Callback<String>() {
            @Override
            public void onResponse(String result) {
                JSONObject answer = JSON.parseObject(result);
                if (!"Yes".equals(answer.getString("update"))) {
                    return;
                }
                File apk = new File(activity.getCacheDir(), "update.apk");
                httpManager.download(answer.getString("apk_file_url"), apk, new HttpManager.Callback<File>() {
                    @Override
                    public void onResponse(File file) {
                        showInstall(answer.getString("new_version"), file);
                    }

                    @Override
                    public void onError(String error) {
                        Log.w("UpdateApp", error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.w("UpdateApp", error);
            }
        });
    }

    private void showInstall(String version, File apk) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage("新版本已下载, 是否安装?")
                .setPositiveButton("安装", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)))
                .setNegativeButton("以后再说", null)
                .show();
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * Nothing checks for a missing activity, URL or HttpManager here, so the gap shows only on
         * first use. The library's build throws NullPointerException when one is missing.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
