/*
 * Builds user-action log records stamped with device, user and network details and appends them to
 * one list persisted in Hawk under ACTION_KEY. Each event method creates a record through
 * getAction, sets its own fields and hands it to saveData. onResume and onPause work as a pair on
 * the shared singleton: onResume stores a start time and scene, which onPause checks before
 * logging a page visit. Callers read the stored list with getActionData and empty it with
 * clearData.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.action;

import android.app.Activity;
import android.os.Build;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActionLogBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActionLogUtils {
    public static String deviceId;
    /**
     * Read by getAction: 1 becomes "WIFI", 0 becomes "4G", and any other value leaves the network
     * state unset.
     */
    public static int netWork;
    public static String ACTION_KEY = "ACTION_KEY";

    /**
     * Single eager instance, so sTime and mNowScene are shared by all callers, and a later
     * onResume overwrites an earlier one's start.
     */
    private static ActionLogUtils actionLogUtils = new ActionLogUtils();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private long sTime;
    private String mNowScene;
    private String mActName;

    private ActionLogUtils() {
    }

    public static ActionLogUtils getInstance() {
        return actionLogUtils;
    }

    /**
     * 普通action处理
     *
     * @param action
     */
    public void onEvent(String action) {
        ActionLogBean bean = getAction();
        bean.setAction(action);
        saveData(bean);
    }

    /**
     * 有目标action 信息的处理
     *
     * @param action     动作
     * @param nowAppName 当前的App name
     * @param toAppName  目标页
     */
    public void onEvent(String action, String nowAppName, String toAppName) {
        ActionLogBean bean = getAction();
        bean.setAction(action);
        bean.setNowScene(nowAppName);
        bean.setToScene(toAppName);
        saveData(bean);
    }

    /**
     * 分享的处理
     *
     * @param title
     * @param type
     * @param proId
     */
    public void doShare(String title, String type, String proId) {
        ActionLogBean bean = getAction();
        bean.setAction("share");
        bean.setTitle(title);
        bean.setProId(proId);
        bean.setType(type);
        saveData(bean);
    }


    /**
     * 记录访问开始的时间
     *
     * @param context
     * @param acName
     */
    public void onResume(Activity context, String acName) {
        sTime = System.currentTimeMillis();
        mNowScene = acName;
    }

    /**
     * 记录停留时间以及相对应的行为日志
     *
     * @param context      上下文
     * @param currentScene 当前场景
     */
    public void onPause(Activity context, String currentScene) {
        long currentTime = System.currentTimeMillis();
        // Logs only if the scene matches the last onResume and the stay is strictly between 1 s
        // and 120 s; for example, resumed at 10000 ms and paused at 12500 ms records a duration of
        // 2500.
        if (currentScene.equals(mNowScene) && (currentTime - sTime) > 1000 && (currentTime - sTime) < 120000) {
            ActionLogBean bean = getAction();
            bean.setNowScene(currentScene);
            bean.setAction("visitPage");
            bean.setDuration((int) (currentTime - sTime));
            saveData(bean);
        }
    }

    /**
     * 保存数据
     *
     * @param bean
     */
    public void saveData(ActionLogBean bean) {
        List<ActionLogBean> beans;
        // Reads the whole stored list, appends and writes it back, so every call rewrites the full
        // log.
        if (Hawk.contains(ACTION_KEY)) {
            beans = Hawk.get(ACTION_KEY);
        } else {
            beans = new ArrayList<>();
        }
        beans.add(bean);
        Hawk.put(ACTION_KEY, beans);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (Hawk.contains(ACTION_KEY)) {
            Hawk.delete(ACTION_KEY);
        }
    }

    /**
     * 获取数据
     *
     * @return
     */
    public List<ActionLogBean> getActionData() {
        if (Hawk.contains(ACTION_KEY)) {
            return Hawk.get(ACTION_KEY);
        }
        // Returns null rather than an empty list when nothing is stored, so callers must check for
        // null.
        return null;
    }

    /**
     * Fills the fields shared by every record: the current time, the fixed site id and app version
     * literal, the userName from AppContext's config, the OS release, brand plus model, and the
     * static deviceId.
     */
    private ActionLogBean getAction() {
        ActionLogBean bean = new ActionLogBean();
        bean.setStartTime(simpleDateFormat.format(new Date()));
        bean.setSiteId(146);
        String userName = (String) (AppContext.getApp().getConValue("userName"));
        bean.setUserName(userName);
        bean.setSystemVersion(getSystemVersion());
        bean.setPhoneBrand(getDeviceBrand() + " " + getSystemModel());
        bean.setPhoneType("Android");
        bean.setDeviceId(deviceId);
        if (netWork == 1) {
            bean.setNetWorkState("WIFI");
        } else if (netWork == 0) {
            bean.setNetWorkState("4G");
        }
        bean.setAppVersion("5.2.6");
        return bean;
    }


    public String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getSystemModel() {
        return android.os.Build.MODEL;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }
}
