/*
 * Weex module that opens a document preview activity for a URL given from JS. It checks
 * write-storage permission when the activity is created and again on each open, asking only if the
 * permission is missing. An empty URL is reported to JS with code 1, and a valid one launches the
 * preview with no callback.
 */
package com.gardavex.officeview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gardavex.officeview.yjview.YFOfficePreviewActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;

public class OfficeView extends WXSDKEngine.DestroyableModule {
    // 外部存储权限申请码

    private final int SDK_PERMISSION_REQUEST = 127;

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        getPermission(); // 权限

    }

    /**
     * 动态权限的适配
     */
    @TargetApi(23)
    private void getPermission() {
        // Runtime permissions exist only from API 23; earlier versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // 写入权限
            if (ActivityCompat.checkSelfPermission(mWXSDKInstance.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
         

            // Requests only when the permission is still missing, which avoids a prompt on every
            // open.
            if (permissions.size() > 0) {
                // The Weex context must be an Activity for the permission dialog.
                ActivityCompat.requestPermissions(((Activity) mWXSDKInstance.getContext()), permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @Override
    public void destroy() {

    }

    @JSMethod(uiThread = true)
    public void open(JSONObject jsonObject, JSCallback callback) {
        getPermission(); // 每次调用都重新检查权限
        String url = jsonObject.getString("url");
        String topBarColor = jsonObject.getString("topBarColor");
        String title = jsonObject.getString("title");
        String fileType = jsonObject.getString("fileType");
        // A missing or empty URL answers the callback with {"code":1}, and no activity starts.
        if(url==null||url.length()<=0){
            JSONObject resData = new JSONObject();
            try {
                resData.put("code",1);
                callback.invoke(resData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // The remaining options are passed through as given, including nulls.
            YFOfficePreviewActivity.actionStart(mWXSDKInstance.getContext(), url,topBarColor,title,fileType);
        }

    }
}
