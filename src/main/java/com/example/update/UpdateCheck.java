/*
 * Exposes JS methods that show an update dialog and download a file with AppUpdater, reporting
 * progress into the dialog's bar. startUpdate and downAndInstall clear callListen, while wgtUpdate
 * stores a JS callback in it. startDown reads callListen when it runs, and that value decides the
 * mode. When it is set, the download skips installing, goes to the given path as update.wgt, and
 * onFinish passes the file's absolute path back to JS. The module shares mDialog, callListen,
 * mAppUpdater and a reused toast across calls, so the most recent call decides what the download
 * callbacks act on.
 */
package com.example.update;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.update.downUpdater.AppUpdater;
import com.example.update.downUpdater.UpdateConfig;
import com.example.update.downUpdater.callback.UpdateCallback;
import com.example.update.downUpdater.http.HttpManager;
import com.example.update.downUpdater.util.PermissionUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;

/**
 * Weex module; each JSMethod runs on the UI thread, so the dialog and toast work needs no thread
 * hand-off.
 */
public class UpdateCheck extends WXSDKEngine.DestroyableModule {
    /**
     * At most one dialog is kept, because each new dialog first dismisses the old one. Download
     * callbacks null-check it because downAndInstall starts a download without any dialog.
     */
    private UpdateDialog mDialog;
    private AppUpdater mAppUpdater;
    /**
     * Reused so repeated messages replace the shown text instead of queueing several toasts.
     */
    private Toast toast;
    /**
     * Null means APK mode; non-null switches startDown to wgt mode with a fixed filename and no
     * install.
     */
    private JSCallback callListen; //下载完成监听

    @JSMethod(uiThread = true)
    public void startUpdate(
            JSONObject data

    ) {
        // Cleared so a callback left by an earlier wgtUpdate cannot switch this download into wgt
        // mode.
        callListen = null;
        String title = data.getString("title");
        String con = data.getString("con");
        String downUrl = data.getString("downUrl");
        Boolean hidCancel = data.getBoolean("hidCancelbtn");
        String btnBgColor = data.getString("btnBgColor");
        String topImgBg = data.getString("topImgBg");
        // Defaults: a missing colour becomes #ffaa00, a missing title becomes empty and hidCancel
        // false keeps the close row. The dialog itself skips a null con or topImgBg.
        if (btnBgColor == null) {
            btnBgColor = "#ffaa00";
        }
        if (title == null) {
            title = "";
        }
        if (hidCancel == null) {
            hidCancel = false;
        }
        // A missing or empty URL only shows a toast; no dialog is created.
        if (downUrl == null || TextUtils.isEmpty(downUrl)) {
            showToast("请设置更新地址");
        } else {
            // Requests storage permissions without waiting for the result. The cast requires the
            // Weex context to be an Activity.
            PermissionUtils.verifyReadAndWritePermissions(((Activity) mWXSDKInstance.getContext()), 102);
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            mDialog = new UpdateDialog(mWXSDKInstance.getContext());
            mDialog.setCon(con).setTitle(title).sethidCancel(hidCancel).setTopLogoPath(topImgBg).setBtnBgColor(btnBgColor).setOnClickUpdateListener(new UpdateDialog.OnClickUpdateListener() {
                @Override
                public void onUpdateClick() {
                    // The path is null here, and startDown ignores it because callListen is null.
                    startDown(downUrl, null);
                }

                @Override
                public void onCloseClick() {

                }
            });
            mDialog.show();
        }
    }

    @JSMethod(uiThread = true)
    public void wgtUpdate(JSONObject data, String path, JSCallback cb) {
        // Stored before the dialog appears so that startDown, run later on the update click, picks
        // wgt mode.
        callListen = cb;
        String title = data.getString("title");
        String con = data.getString("con");
        String downUrl = data.getString("downUrl");
        Boolean hidCancel = data.getBoolean("hidCancelbtn");
        String btnBgColor = data.getString("btnBgColor");
        String topImgBg = data.getString("topImgBg");
        if (btnBgColor == null) {
            btnBgColor = "#ffaa00";
        }
        if (title == null) {
            title = "";
        }
        if (hidCancel == null) {
            hidCancel = false;
        }
        if (downUrl == null || TextUtils.isEmpty(downUrl)) {
            showToast("请设置更新地址");
        } else {
            // This mode also needs a target directory, because update.wgt is written there.
            if (path == null || TextUtils.isEmpty(path)) {
                showToast("请设置下载路径");
            } else {
                PermissionUtils.verifyReadAndWritePermissions(((Activity) mWXSDKInstance.getContext()), 102);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                mDialog = new UpdateDialog(mWXSDKInstance.getContext());
                mDialog.setCon(con).setTitle(title).sethidCancel(hidCancel).setBtnBgColor(btnBgColor).setTopLogoPath(topImgBg).setOnClickUpdateListener(new UpdateDialog.OnClickUpdateListener() {
                    @Override
                    public void onUpdateClick() {
                        startDown(downUrl, path);
                    }

                    @Override
                    public void onCloseClick() {

                    }
                });
                mDialog.show();
            }
        }
    }

    @JSMethod(uiThread = true)
    public void close() {
        // Dropping the reference makes later download callbacks skip their dialog updates.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @JSMethod(uiThread = true)
    public void downAndInstall(String downUrl) {
        // No dialog is shown in this path, so progress is not displayed and only toasts report a
        // busy state or an error.
        callListen = null;
        if (downUrl == null || TextUtils.isEmpty(downUrl)) {
            showToast("请设置更新地址");
        } else {
            PermissionUtils.verifyReadAndWritePermissions(((Activity) mWXSDKInstance.getContext()), 102);
            startDown(downUrl, null);
        }
    }

    /**
     * Builds a fresh config for each download, with the notification off and cancelled partial
     * files deleted.
     */
    public void startDown(String downUrl, String path) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setUrl(downUrl);
        updateConfig.setShowNotification(false);
        updateConfig.setDeleteCancelFile(true);
        if (callListen != null) {
            updateConfig.setInstallApk(false);
            updateConfig.setPath(path);
            updateConfig.setFilename("update.wgt");
        }
        // Replaces any previous updater reference; the callbacks below read the shared fields when
        // they fire, not when they were created.
        mAppUpdater = new AppUpdater(mWXSDKInstance.getContext(), updateConfig)
                .setHttpManager(HttpManager.getInstance())
                .setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onDownloading(boolean isDownloading) {
                        // True means a download is already running, so this request only warns the
                        // user.
                        if (isDownloading) {
                            showToast("已经在下载中,请勿重复下载。");
                        }
                    }

                    @Override
                    public void onStart(String url) {
                        if (mDialog != null) {
                            mDialog.progressBar.setProgress(0);
                        }
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        if (isChange && mDialog != null) {
                            // Multiplying before dividing keeps integer precision, for example
                            // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
                            int i = (int)(progress * 100 / total);
                            mDialog.progressBar.setProgress(i);
                        }

                    }

                    @Override
                    public void onFinish(File file) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        // 下载完成之后回调
                        if (callListen != null) {
                            // invokeAndKeepAlive leaves the JS callback usable for further
                            // invocations.
                            callListen.invokeAndKeepAlive(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        showToast("资源下载失败");
                    }

                    @Override
                    public void onCancel() {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                });

        mAppUpdater.start();
    }


    @Override
    public void destroy() {

    }

    /**
     * The first call creates the toast with the Weex context, and later calls only swap its text
     * and show it again.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast=Toast.makeText(mWXSDKInstance.getContext(), msg, Toast.LENGTH_LONG);

        }
        toast.setText(msg);
        toast.show();
    }


}
