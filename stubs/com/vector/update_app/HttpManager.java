/* Stand-in for the update library's HTTP type (not served): the calls UpdateAppManager makes. */
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    void asyncGet(String url, Callback<String> callBack);

    void download(String url, File file, Callback<File> callback);

    interface Callback<T> {
        void onResponse(T result);

        void onError(String error);
    }
}
