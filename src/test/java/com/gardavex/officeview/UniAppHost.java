package com.gardavex.officeview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The start, as the uni-app host: -Dcall=Module.method -Dargs='[...]', -Dclick=id of a view to tap. */
@RunWith(RobolectricTestRunner.class)
public class UniAppHost implements JSCallback {
    final List<Object> seen = new ArrayList<>();
    WXModule module;
    Activity page;
    Activity top;
    View window;

    @Test
    public void run() throws Exception {
        String click = System.getProperty("click");
        call(System.getProperty("call"), System.getProperty("args", "[]"));
        if (click != null) {
            click(click);
        }
    }

    void call(String call, String args) throws Exception {
        int dot = call.lastIndexOf('.');
        if (module == null) {
            new OfficeViewAppProxy().onCreate(RuntimeEnvironment.getApplication());
            page = top = Robolectric.buildActivity(Activity.class).setup().get();
            module = WXSDKEngine.modules.get(call.substring(0, dot)).newInstance();
            module.mWXSDKInstance = new WXSDKInstance(page);
            module.onActivityCreate();
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(call.substring(dot + 1)) && method.isAnnotationPresent(JSMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = types[i] == JSCallback.class ? this : JSON.parseArray(args).getObject(i, types[i]);
                }
                method.invoke(module, values);
            }
        }
        settle();
    }

    void click(String id) throws Exception {
        window.findViewById(page.getResources().getIdentifier(id, "id", page.getPackageName())).performClick();
        settle();
    }

    @Override
    public void invoke(Object data) {
        log("callback", data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        invoke(data);
    }

    void log(String kind, Object data) {
        seen.add(data);
        System.out.println(kind + ": " + data);
    }

    /** Runs the main looper, launches what the page started, prints the top window. */
    void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            for (Intent intent; (intent = shadowOf(page).getNextStartedActivity()) != null; ) {
                log("started", intent);
                if (intent.getComponent() != null) {
                    top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                }
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            log("toast", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        top = top.isFinishing() ? page : top;
        Dialog dialog = ShadowDialog.getLatestDialog();
        window = (dialog != null && dialog.isShowing() ? dialog.getWindow() : top.getWindow()).getDecorView();
        log("screen", ShadowView.innerText(window));
    }
}
