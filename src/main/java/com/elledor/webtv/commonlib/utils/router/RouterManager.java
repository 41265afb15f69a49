/*
 * Static helpers that wrap ARouter's Postcard builder: each builds a route from a path, optionally
 * attaches a Bundle, and navigates. Most helpers call greenChannel(), which skips ARouter
 * interceptors, and use open_next/close_main as the default transition pair. Variants taking an
 * Activity and a requestCode start the target for a result. navigateToRoute and
 * navigateToRouteWithBundle leave out greenChannel so interceptors run, and they send the user to
 * "/users/login" when a route is interrupted. openPushTarget turns a push message's type code into
 * the matching detail route.
 */
package com.elledor.webtv.commonlib.utils.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.entity.PushParametersBean;

/**
 * ARouter跳转管理器
 */
public class RouterManager {

    /**
     * 跳转界面，转场动画从右至左
     *
     * @param path Path
     */
    public static void navigateTo(String path) {
        // navigation() without a context lets ARouter start the route from its own stored context.
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation();
    }

    /**
     * 携带参数跳转界面，转场动画从右至左
     *
     * @param path        Path
     * @param bundle      需要传递的参数
     * @param requestCode requestCode
     */
    public static void navigateForResultWithBundle(Activity activity, String path, Bundle bundle, int requestCode) {
        // The bundle is attached before navigation, and the requestCode lets the given Activity
        // receive the result in onActivityResult.
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(activity, requestCode);
    }

    public static void navigateForResult(Activity activity, String path, int requestCode) {
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(activity, requestCode);
    }

    /**
     * Starts from the fragment's host Activity, so the result reaches that Activity's
     * onActivityResult and not the fragment; getActivity() is null when the fragment is not
     * attached.
     */
    public static void navigateFromFragment(String path, Fragment fragment, int requestCode) {
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(fragment.getActivity(), requestCode);
    }

    /**
     * 从Activity跳转并等待返回结果
     *
     * @param path        Path
     * @param activity    context
     * @param requestCode requestCode
     */
    public static void navigateForResultFromActivity(String path, Activity activity, int requestCode) {
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation(activity, requestCode);
    }

    /**
     * 携带参数跳转界面，转场动画从右至左
     *
     * @param path   Path
     * @param bundle 需要传递的参数
     */
    public static void navigateWithBundle(String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(R.anim.open_next, R.anim.close_main)
                .navigation();
    }

    /**
     * 跳转界面，自定义转场动画
     *
     * @param path
     * @param bundle
     * @param open
     * @param close
     */
    public static void navigateWithBundleTransition(String path, Bundle bundle, int open, int close) {
        // open and close are animation resource ids supplied by the caller in place of the default
        // pair.
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(open, close)
                .navigation();
    }

    /**
     * 跳转界面
     *
     * @param activity
     * @param path
     * @param open
     * @param close
     * @param requestCode
     */
    public static void navigateWithTransitionForResult(Activity activity, String path, int open, int close, int requestCode, Bundle bundle) {
        // Same as navigateForResultWithBundle but with caller-chosen animations; note that the
        // bundle comes last in the parameter list.
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .greenChannel()
                .withTransition(open, close)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转界面，渐变动画
     *
     * @param path
     * @param context
     */
    public static void navigateWithAlphaTransition(String path, Context context) {
        // ARouter starts from the given context; the alpha transition is applied only when
        // that context is an Activity.
        ARouter.getInstance()
                .build(path)
                .greenChannel()
                .withTransition(R.anim.alpha_open, R.anim.alpha_colse)
                .navigation(context);
    }

    /**
     * 延时跳转登录界面
     *
     * @param context   context
     * @param delayTime 延时时间毫秒值
     */
    public static void navigateToLoginDelayed(Context context, int delayTime) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; delayTime is in milliseconds.
        new Handler().postDelayed(() -> {
            ARouter.getInstance().build("/users/login")
                    .greenChannel()
                    .withTransition(R.anim.open_next, R.anim.close_main)
                    .navigation();
        }, delayTime);
    }

    /**
     * 跳转界面，被拦截时跳转登录界面
     *
     * @param path Path
     */
    public static void navigateToRoute(Context context, String path) {
        // Without greenChannel the registered interceptors run. Only onInterrupt acts, by opening
        // the login screen, so a route that is found, lost or reached needs no further handling
        // here.
        ARouter.getInstance().build(path).navigation(context, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onArrival(Postcard postcard) {

            }

            @Override
            public void onInterrupt(Postcard postcard) {
                RouterManager.navigateTo("/users/login");
            }
        });
    }

    /**
     * Same interceptor handling as navigateToRoute, with the bundle attached; the bundle comes
     * before the path.
     */
    public static void navigateToRouteWithBundle(Context context, Bundle bundle, String path) {
        ARouter.getInstance().build(path).with(bundle).navigation(context, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onArrival(Postcard postcard) {

            }

            @Override
            public void onInterrupt(Postcard postcard) {
                RouterManager.navigateTo("/users/login");
            }
        });
    }

    /**
     * 接收消息 点击跳转
     *
     * @param parser bean类
     * @param t      调用跳转本类的context
     */
    public static void openPushTarget(PushParametersBean parser, Context t) {
        // A message with an empty type opens nothing.
        if (StringUtils.isNotEmpty(parser.getType())) {
            switch (parser.getType()) {
                // Types "6", "7" and "8" fall through to break and are deliberately not opened.
                case "8":
                case "6":
                case "7":
                    // 这些类型不跳转
                    break;
                // FLAG_ACTIVITY_NEW_TASK is added because a push click may start an Activity from
                // a non-Activity context, which Android allows only with that flag; each detail
                // case passes the news id as "id".
                case "5":// 视频
                    ARouter.getInstance()
                            .build("/news/video")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .navigation();
                    break;
                case "1":// 普通文章
                    ARouter.getInstance()
                            .build("/news/normal")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .navigation();
                    break;
                // Picture galleries also receive the section id under "section".
                case "2":// 组图
                    ARouter.getInstance()
                            .build("/news/picture")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .withString("section", parser.getSectionID())
                            .navigation();
                    break;
                // Live pages also receive liveType from the message.
                case "3":// 直播
                    ARouter.getInstance()
                            .build("/news/live")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .withString("liveType", parser.getLiveType())
                            .navigation();
                    break;
                case "9":// 爆料
                    ARouter.getInstance()
                            .build("/broke/detail")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .navigation();
                    break;

                case "10":// 图文直播间
                    ARouter.getInstance()
                            .build("/live/teletextVideo")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .navigation();
                    break;

                case "101":// 抓拍
                    ARouter.getInstance()
                            .build("/news/catch")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .navigation();
                    break;
                case "102":
                    ARouter.getInstance()
                            .build("/rec/video")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("id", parser.getNewID())
                            .navigation();
                    break;
                // Any type not listed opens "/home/default" with no id.
                default:
                    ARouter.getInstance()
                            .build("/home/default")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;

            }
        }
    }
}
