// Stand-in for the uni-app runtime's hook interface.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
