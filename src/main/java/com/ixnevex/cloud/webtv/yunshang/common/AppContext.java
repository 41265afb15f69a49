package com.ixnevex.cloud.webtv.yunshang.common;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.chenenyu.router.AppRouteTable;
import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：初始化本地存储和路由
 */
public class AppContext extends Application {
    private static AppContext app;
    /**
     * 运行期的配置信息(appName、userName、topMessage等)
     */
    private final Map<String, Object> confData = new HashMap<>();

    public static AppContext getApp() {
        return app;
    }

    public Map<String, Object> getConfData() {
        return confData;
    }

    public Object getConValue(String key) {
        return confData.get(key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Hawk.init(this).build();
        // ARouter finds its generated route tables by scanning the installed APK's dex files, which
        // a host without an APK (Robolectric) does not have; the groups that arouter-compiler wrote
        // for this build, and ARouter's own service groups, are registered here directly before
        // init, so every @Route path and the interceptor and autowired services can be reached.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        // The chenenyu Router opens the screens its route table names by key.
        Router.handleRouteTable(new AppRouteTable());
    }
}
