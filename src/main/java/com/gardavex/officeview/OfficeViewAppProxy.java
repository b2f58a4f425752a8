/*
 * Registers both Weex modules under their JS names at application start, then initialises the X5
 * environment.
 */
package com.gardavex.officeview;

import android.app.Application;

import com.example.update.UpdateCheck;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.tencent.smtt.sdk.QbSdk;

import io.dcloud.weex.AppHookProxy;

public class OfficeViewAppProxy implements AppHookProxy {

    @Override
    public void onCreate(final Application mApplication) {
        try {
            // Registration is in the same try block as X5 init, so a registration failure also
            // skips the initialisation.
            WXSDKEngine.registerModule("Jiang-OfficeView", OfficeView.class);
            WXSDKEngine.registerModule("Jiang-UpdateCheck", UpdateCheck.class);
            //x5内核初始化接口
            QbSdk.initX5Environment(mApplication, null);
        } catch (WXException e) {
            e.printStackTrace();
        }


    }
}
