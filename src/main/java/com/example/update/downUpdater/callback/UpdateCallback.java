package com.example.update.downUpdater.callback;

import com.example.update.downUpdater.http.HttpManager;

public interface UpdateCallback extends HttpManager.Callback {
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    void onCancel();
}
