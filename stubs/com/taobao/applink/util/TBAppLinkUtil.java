// Stand-in for the Taobao applink SDK's TBAppLinkUtil (a vendor service, not served): the SDK keeps
// the app's Application for its callers; this answers the running process's Application.
package com.taobao.applink.util;

import android.app.ActivityThread;
import android.app.Application;

public class TBAppLinkUtil {

    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
