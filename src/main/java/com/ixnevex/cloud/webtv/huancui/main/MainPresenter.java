/*
 * Does the network, cache and global-setting work behind the splash screen. loginTimeHttpInvoke
 * posts a stored token for checking and configHttpGet downloads the app configuration. Each uses a
 * callback subclass that turns any reply whose code is not 200 into null, so a failure and a
 * rejection take the same path. A successful config is stored in Hawk under appconfig, and
 * setConfig, skipToAdv and the view's showError read it back from there. setConfig copies it into
 * static fields of MyConfig and Url and builds endpoint strings from them, while countDown drives
 * the skip label and the final move to the home screen.
 */
package com.ixnevex.cloud.webtv.huancui.main;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.base.Url;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonAppConFig;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonToken;
import com.ixnevex.cloud.webtv.huancui.utils.HawkCacheUtil;
import com.ixnevex.cloud.webtv.huancui.utils.StringUtils;
import com.ixnevex.cloud.webtv.huancui.utils.cache.CacheUitls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MainPresenter implements MainContract.mainPresenter {

    private MainContract.mainView mainView;
    /**
     * The last config seen: set from a fresh response in configHttpGet and replaced from the cache
     * by setConfig; null until one of them runs.
     */
    private JsonAppConFig appConFigdata;
    /**
     * Null until countDown is first called; each call replaces it, so only the latest timer can be
     * cancelled through getCountDownTimer.
     */
    private CountDownTimer countDownTimer;

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    @Override
    public void start() {

    }
    public JsonAppConFig getData(){
        return this.appConFigdata;
    }

    public JsonAppConFig getAppConFigdata() {
        return appConFigdata;
    }

    public MainPresenter(MainContract.mainView mainView) {
        this.mainView = mainView;
    }

    /*获取app配置接口*/
    @Override
    public void configHttpGet() {
        // A GET request with 10-second connect, read and write timeouts; its tagName comes from
        // MyConfig.SITE_NAME, which setConfig later overwrites from the config itself.
        OkHttpUtils.get().addParams("tagName", MyConfig.SITE_NAME).addParams("siteId", "146").url("http://conf.example/App_Config/appConfig/getAppCinfig").build().connTimeOut(10000).readTimeOut(10000).writeTimeOut(10000).execute(new AppConfigCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures and non-200 replies (null here) both end in showError; the
                // message gets a fallback because an exception may carry none.
                mainView.showMessage(e.getMessage() == null ? "空" : e.getMessage());
                mainView.showError();
            }

            @Override
            public void onResponse(JsonAppConFig response, int id) {
                if (response == null){
                    mainView.showMessage("response为空");
                    mainView.showError();
                }else {
                    appConFigdata = response;
                    // Cached before showSuccess runs, because showSuccess calls setConfig and
                    // skipToAdv, and both read it from Hawk.
                    String configString = new Gson().toJson(appConFigdata);
                    HawkCacheUtil.getInstance().putCache("appconfig",configString);
                    mainView.showSuccess();

                }

            }
        });
    }

    @Override
    public String skipToAdv(Context context) {
        // Returns the start advert's outurl from the cached config, or null when nothing is
        // cached, the config has no start advert, or the link is empty.
        String url = null;
        if (Hawk.contains("appconfig")){
            Gson gson = new Gson();
            JsonAppConFig bean = gson.fromJson(HawkCacheUtil.getInstance().getCache("appconfig"), JsonAppConFig.class);
            if (bean.getData().getStartAdv() != null){
                url = bean.getData().getStartAdv().getOuturl();
                if (StringUtils.isEmpty(url)){
                    url = null;
                }
            }
         }else {
            url =null;
        }
        return url;
    }


    @Override
    public void countDown(long l) {
        // Ticks every 1000 ms with the time left. Integer division gives whole seconds, so 2980 ms
        // left shows 2s.
        countDownTimer = new CountDownTimer(l,1000) {
            @Override
            public void onTick(long l) {
                if (l==0){
                    mainView.showLastTime("跳过0s");
                }else {
                    mainView.showLastTime("跳过"+l/1000+"s");
                }

            }

            @Override
            public void onFinish() {
                // When the time runs out the view moves on; only cancelling the timer stops this.
                mainView.skip();
            }
        }.start();


    }

    @Override
    public void setConfig() {
        // Everything in this branch needs a cached config. With none cached, the view is asked to
        // handle network setup instead and the MyConfig values stay as they were.
        if (Hawk.contains("appconfig")){
            Gson gson = new Gson();
            JsonAppConFig configBean = gson.fromJson(HawkCacheUtil.getInstance().getCache("appconfig"), JsonAppConFig.class);
            appConFigdata = configBean;
            // apkmd5 is copied into CacheUitls only when it is stored.
            if (Hawk.contains("apkmd5")){
                CacheUitls.apkMD5 = (String) Hawk.get("apkmd5");
            }
            // isGather is true exactly when the sections string is non-empty.
            if (StringUtils.isEmpty(configBean.getData().getSections())){
                MyConfig.isGather = false;
            }else {
                MyConfig.isGather = true;
            }
            // townId must be set before analysisId runs, because analysisId splits
            // MyConfig.townId.
            MyConfig.townId = configBean.getData().getRuralSection();
            analysisId();
            MyConfig.sectionId = configBean.getData().getSections();
            MyConfig.sectionBannerNum = configBean.getData().getSectionBannerNum();
            MyConfig.appColor = configBean.getData().getAppColor();
            MyConfig.commentNum = configBean.getData().getMinComment();
            MyConfig.bannerNum = configBean.getData().getBannerNum();
            MyConfig.appName = configBean.getData().getAppName();
            MyConfig.secondId =configBean.getData().getSectionId();
            MyConfig.minLike = configBean.getData().getMinLike();
            MyConfig.minPlay = configBean.getData().getMinPlay();
            MyConfig.sectionName =configBean.getData().getSectionName();
            Url.SHOP_DOMAIN=configBean.getData().getShopUrl();
            MyConfig.cmsUrl =configBean.getData().getCmsUrl();
            MyConfig.HttpUrl =configBean.getData().getUserUrl();
            MyConfig.SITE_NAME =configBean.getData().getTagName();
            MyConfig.QUAN_ZI_DOWN = configBean.getData().getCircelUrl();
            MyConfig.BASE_IP=configBean.getData().getActShareUrl();
            // The derived values are built only after their bases are assigned above: with BASE_IP
            // h and SITE_NAME s, IP becomes h/s/ and SHARE_URL becomes h/s/activity/sharehtml/.
            MyConfig.HttpCodeUrl=MyConfig.cmsUrl;
            MyConfig.IP=MyConfig.BASE_IP+"/"+MyConfig.SITE_NAME+"/";
            MyConfig.SHARE_URL = MyConfig.IP + "activity/sharehtml/";
            MyConfig.Ucenter= MyConfig.HttpUrl+"/interface";
            MyConfig.QUAN_ZI_URL=MyConfig.QUAN_ZI_DOWN+"/plugin.php?id=sobeyapp:api";

            // Each shop endpoint is SHOP_DOMAIN plus a fixed path; ECSHOP_CARTAPI reuses the order
            // API string.
            Url.ECSHOP=Url.SHOP_DOMAIN+"/index.php?controller=site&action=home&ftype=1&id=146&uid=";
            Url.ECSHOP_ORDERAPI=Url.SHOP_DOMAIN+"/index.php?controller=interfaceapi";
            Url.MYORDER_LIST=Url.SHOP_DOMAIN+"/index.php?controller=appservice&action=orderList";
            Url.ORDER_LISTSIZE=Url.SHOP_DOMAIN+"/index.php?controller=appservice&action=orderListSize";
            Url.ORDER_PIC_HEAD=""+Url.SHOP_DOMAIN;
            Url.MY_ORDER_DETAIL = Url.SHOP_DOMAIN+"/index.php?controller=appservice&action=orderDetail";
            Url.ECSHOP_CARTAPI=Url.ECSHOP_ORDERAPI;
            Url.PAY_SHOP_CAR=Url.SHOP_DOMAIN+"/index.php?controller=simple&action=cart2&gids=";
            Url.SHOP_URL=Url.SHOP_DOMAIN+"/index.php?controller=appservice";


        }else {
            mainView.setNetWork();
        }

        /*字体大小*/
        if (Hawk.contains("fontsize")){
            // Runs whether or not a config is cached: a stored fontsize is used, otherwise the
            // else branch sets 100.
            MyConfig.mFontSize = (Integer) Hawk.get("fontsize");
        }else {
            MyConfig.mFontSize = 100;
        }
    }

    @Override
    public void loginTimeHttpInvoke(String token) {
        // POSTs the token with no custom timeouts. Network errors and non-200 replies both call
        // loginError; only a 200 reply passes its data to loginSuccess.
        OkHttpUtils.post().url("http://conf.example/App_Config/user/decodeUserInfo").addParams("token",token).build().execute(new TokenCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("@@@Token信息出错","网络或服务器异常！");
                mainView.loginError();
            }

            @Override
            public void onResponse(JsonToken response, int id) {
                if (response == null){
                    Log.e("@@@Token","token校验出错或失效！");
                   mainView.loginError();
                }else {
                    mainView.loginSuccess(response.getData());
                }
            }
        });
    }


    /**
     * Reads the whole body, logs it, and returns the parsed config only when its code is 200; any
     * other code gives null, which onResponse treats as a failure.
     */
    public abstract class AppConfigCallback extends Callback<JsonAppConFig> {
        @Override
        public JsonAppConFig parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@@@配置信息：",result);
            Gson gson = new Gson();
          final JsonAppConFig bean = gson.fromJson(result,JsonAppConFig.class);
            if (bean.getCode()==200) {
          }else {
                return null;
            }
            return bean;
        }


    }
    /**
     * Same rule as AppConfigCallback, for the token check: any code other than 200 becomes null.
     */
    abstract class TokenCallBack extends Callback<JsonToken>{
        @Override
        public JsonToken parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Gson gson = new Gson();
            JsonToken bean = gson.fromJson(result,JsonToken.class);
            if (bean.getCode()==200){

            }else {
                return null;
            }
            return bean;
        }
    }
    /**
     * Splits townId on commas into at most three parts and assigns them in order to countrysideId,
     * affairsId and specialId. The limit keeps extra commas in the last part, so a,b,c,d gives
     * specialId c,d; with fewer parts the remaining fields keep their previous values.
     */
    private void analysisId(){
        if (StringUtils.isNotEmpty(MyConfig.townId)) {
            int maxSplit = 3;
            String[] sourceStrArray = MyConfig.townId.split(",", maxSplit);
            for (int i = 0; i < sourceStrArray.length; i++) {
                if (i==0){
                    MyConfig.countrysideId = sourceStrArray[i];
                }else if (i==1){
                    MyConfig.affairsId=sourceStrArray[i];
                }else if (i==2){
                    MyConfig.specialId = sourceStrArray[i];
                }
            }
        }else {
            // An empty townId leaves all three ids unchanged.
            Log.e("@@@乡镇","null！");
        }
    }
}
