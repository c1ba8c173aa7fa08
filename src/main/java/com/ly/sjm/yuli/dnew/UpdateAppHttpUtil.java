/*
 * Runs the update library's requests, one new background thread per call: asyncGet fetches text
 * through App.get and download copies a URL's stream into the given file. Each result or error is
 * posted through a Handler on the main looper, so the callbacks always run on the main thread.
 */
package com.ly.sjm.yuli.dnew;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The update library's HTTP: each call runs off the main thread and answers on it.
 */
public class UpdateAppHttpUtil implements HttpManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Callback<String> callBack) {
        new Thread(() -> {
            String result = App.get(url);
            mainHandler.post(() -> {
                // A null from App.get is the only failure signal here, and the error message
                // carries the URL.
                if (result == null) {
                    callBack.onError("请求失败:" + url);
                } else {
                    callBack.onResponse(result);
                }
            });
        }).start();
    }

    @Override
    public void download(String url, File file, Callback<File> callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // REPLACE_EXISTING lets a new download overwrite an earlier file at the same path
                // instead of failing with FileAlreadyExistsException.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                mainHandler.post(() -> callback.onResponse(file));
            } catch (IOException e) {
                mainHandler.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }
}
