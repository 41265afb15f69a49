/*
 * Shows the Umeng share board, or shares straight to one platform, sending a web link card with a
 * title, thumbnail and description. It also fetches a news item's share URL from a config
 * endpoint. getShareUrl runs a blocking HTTP GET on a one-thread pool and waits up to 50 seconds
 * for it. It then parses the body with Gson and returns the data only for code 200. Callers reach
 * all of this through the single instance from getInstance.
 */
package com.ixnevex.cloud.webtv.huancui.utils;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.config.MyConfig;
import com.ixnevex.cloud.webtv.huancui.entity.json.JsonShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;

public class ShareUtils {

    /**
     * These statics are not used by getShareUrl; each call keeps its own response and result,
     * so concurrent calls do not overwrite each other's values.
     */
    private static Response response = null;
    private static String result = null;
    /**
     * The instance is created eagerly, and the private constructor keeps it the only one.
     */
    private static final ShareUtils share = new ShareUtils();


    private ShareUtils(){}

    public static ShareUtils getInstance(){
        return share;
    }


    /*
     * 掉起友盟分享界面
     *
     * @param context：上下文
     * @param URL：分享的URL
     * @param title：分享标题
     * @param img：图片路径
     * @param description：描述
     * @param listener：分享回调接口
     */
    public void doShare(Activity context, String URL,String title,String img,String description,UMShareListener listener){

        UMImage thumb ;

        // With no image given, the thumbnail falls back to the app launcher icon; otherwise img is
        // treated as a network image address.
        if (StringUtils.isEmpty(img)){
            thumb = new UMImage(context,R.mipmap.ic_launcher);//资源图片
        } else {
            thumb = new UMImage(context,img);//网络图片
        }

        UMWeb web = new UMWeb(URL);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        // An empty description is replaced by a single space rather than left unset.
        web.setDescription(StringUtils.isEmpty(description)?" ":description);//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        // The board lists only QQ, WeChat friends and WeChat Moments, and the listener receives
        // the share result callbacks.
        new ShareAction(context)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open(config);
    }

    /*
     * 分享指定平台
     *
     * @param type："QQ"-分享到QQ好友、"WeiXin"-分享到微信好友、"Circle”-分享到微信朋友圈
     */
    public void doSingleShare(String type,Activity context,String URL,String title,String img,String description,UMShareListener listener){

        // Unlike doShare, this method has no launcher-icon fallback, so img is used as given.
        UMImage thumb = new UMImage(context,img);//网络图片

        UMWeb web = new UMWeb(URL);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(StringUtils.isEmpty(description)?" ":description);//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);

        // Any type other than the three below does nothing, and a null type throws
        // NullPointerException from the string switch.
        switch (type) {
            case "QQ":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .share();
                break;
            case "WeiXin":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(listener)
                        .share();
                break;
            case "Circle":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .share();
                break;
        }

    }


    /**
     * 获取分享链接
     *
     * @param newsId
     */
    public String getShareUrl(final String newsId,final int type) {
        // Each call makes its own single-thread pool.
        ExecutorService threadPool = Executors.newFixedThreadPool(1);
        // This carries the response body from the worker thread to the caller; it stays null if
        // the request throws IOException.
        final AtomicReference<String> body = new AtomicReference<String>();
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() is synchronous, so the worker blocks until the response arrives.
                    Response response = OkHttpUtils.get()
                            .url("http://config.example/App_Config/share/cmsNewsUrl")
                            .addParams("siteId", "146")
                            .addParams("tagName", MyConfig.SITE_NAME)
                            .addParams("newsId", newsId)
                            .addParams("type", "" + type)
                            .build()
                            .execute();

                    body.set(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown lets the already submitted task finish, so awaitTermination below returns true
        // as soon as the request completes.
        threadPool.shutdown();
        try {
            // If the wait times out or is interrupted, no share URL is returned.
            if (!threadPool.awaitTermination(50, TimeUnit.SECONDS)) {
                // Interrupts the still-running worker before giving up.
                threadPool.shutdownNow();
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            threadPool.shutdownNow();
            // Restores the interrupt flag so that code further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return null;
        }

        String result = body.get();
        // String.valueOf logs the text null when no body was read.
        Log.i("@@@分享链接",String.valueOf(result));

        // Gson returns null for a null string, so a failed request reaches the else branch. A body
        // that is not valid JSON throws JsonSyntaxException instead.
        JsonShare bean = new Gson().fromJson(result,JsonShare.class);
        if (bean != null && bean.getCode() == 200){
            return bean.getData();
        } else {
            return null;
        }

    }
}
