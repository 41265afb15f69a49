/*
 * Shares web links through the Umeng social SDK and copies links to the clipboard. goShare and
 * goSingleShare first fetch the share URL of a news item through getShareUrl. They then pass it to
 * doShare, which opens a bottom share board with QQ, WEIXIN, WEIXIN_CIRCLE and a copy-link button,
 * or to doSingleShare, which uses one target picked by a style string. After a successful share
 * they log the action and may request a coin reward through getShareCoin. The singleton's cm and
 * mClipData fields are overwritten by every copy-link action.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShare;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * to get it.
     */
    private static final ShareUtils share = new ShareUtils();
    /**
     * Clipboard service and clip from the last copy-link action; every copy in doShare or
     * doSingleShare rewrites both fields.
     */
    private ClipboardManager cm;
    private ClipData mClipData;

    private ShareUtils() {
    }

    /**
     * 单例对象实例
     */

    public static ShareUtils getInstance() {
        return share;
    }


    /**
     * 分享
     *
     * @param context
     * @param URL
     * @param title
     * @param imageUrl    图片地址
     * @param description 描述
     */
    public void doShare(final Activity context, final String URL, final String title, String imageUrl, String description, final UMShareListener listener) {
        UMImage image;
        // Thumbnail rule: an empty imageUrl, or one that is exactly one of three fixed hosts
        // followed by ChannelConfig.SITE_NAME and a slash, falls back to the launcher icon. Any
        // other value is loaded as a remote image.
        if (StringUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else if (imageUrl.equals("http://webtv.i2863.com/" + ChannelConfig.SITE_NAME + "/") || imageUrl.equals("http://webtv.ccsobey.com/" + ChannelConfig.SITE_NAME + "/") || imageUrl.equals("http://webtv1.ccsobey.com/" + ChannelConfig.SITE_NAME + "/")) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, imageUrl);
        }
        // Unlike doSingleShare, the URL is used as given, without trim.
        final UMWeb web = new UMWeb(URL);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        // An empty description is replaced by a single space, so setDescription never receives
        // empty text from this method.
        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        Log.i("@@description", description);
        web.setDescription(description);//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false);
        // The board lists three platforms plus a custom button keyed umeng_share_link. The web
        // object built above is reused by whichever platform the user picks.
        new ShareAction(context).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_share_link", "umeng_share_link", "share_link", "share_link")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Custom buttons arrive with a null SHARE_MEDIA, so their keyword
                        // identifies them. Only umeng_share_link is handled, and it copies the raw
                        // URL with a toast instead of sharing; the listener is not called for it.
                        if (share_media == null) {
                            if ("umeng_share_link".equals(snsPlatform.mKeyword)) {
                                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                mClipData = ClipData.newPlainText("share_link", URL);
                                cm.setPrimaryClip(mClipData);
                                Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A fresh ShareAction targets only the chosen platform, and the
                            // caller's listener receives its result.
                            new ShareAction(context).setPlatform(share_media).setCallback(listener)
                                    .withMedia(web)
                                    .share();
                        }
                    }
                }).open(config);

    }


    /**
     * 单个组件分享
     *
     * @param style
     * @param context
     * @param URL
     * @param title
     * @param imageUrl
     * @param description
     * @param listener
     */
    public void doSingleShare(String style, Activity context, String URL, String title, String imageUrl, String description, final UMShareListener listener) {
        UMImage image;
        // Uses the same thumbnail fallback rule as doShare: an empty URL or a bare site-root URL
        // becomes the launcher icon.
        if (StringUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else if (imageUrl.equals("http://webtv.i2863.com/" + ChannelConfig.SITE_NAME + "/") || imageUrl.equals("http://webtv.ccsobey.com/" + ChannelConfig.SITE_NAME + "/") || imageUrl.equals("http://webtv1.ccsobey.com/" + ChannelConfig.SITE_NAME + "/")) {
            image = new UMImage(context, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(context, imageUrl);
        }
        // The share link is trimmed, but the Link case below copies the untrimmed URL.
        final UMWeb web = new UMWeb(URL.trim());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        web.setDescription(description);//描述
        // Style selects the target: QQ, QZ (QZONE), WeiXin, Circle (WEIXIN_CIRCLE) or Link
        // (clipboard copy with a toast). Any other string does nothing, and the listener is never
        // called.
        switch (style) {
            case "QQ":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .share();
                break;
            case "QZ":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QZONE)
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
            case "Link":
                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("share_link", URL);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * 重载
     *
     * @param style
     * @param context
     * @param URL
     * @param title
     * @param resId
     * @param description
     * @param listener
     */
    public void doSingleShare(String style, Activity context, String URL, String title, int resId, String description, final UMShareListener listener) {
        // The thumbnail always comes from the given drawable resource, with no fallback rule; the
        // rest matches the URL-image overload.
        UMImage image = new UMImage(context, resId);
        final UMWeb web = new UMWeb(URL.trim());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        if (StringUtils.isEmpty(description)) {
            description = " ";
        }
        web.setDescription(description);//描述
        switch (style) {
            case "QQ":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .share();
                break;
            case "QZ":
                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QZONE)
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
            case "Link":
                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("share_link", URL);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 网络获取分享路径
     *
     * @param newsId
     * @param type
     */
    public void getShareUrl(String newsId, final int type, final ShareCallBack shareCallBack) {
        // Asynchronous GET with a fixed siteId, the site name, the news id and the type as text.
        // The request is tagged with the shared app context, which groups it for tag-based
        // cancellation in OkHttpUtils.
        OkHttpUtils.get()
                .url("http://conf.i2863.com/App_Config/share/shareUrlNew")
                .addParams("siteId", "146")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("newsId", newsId)
                .addParams("type", type + "")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        shareCallBack.getUrlCallBack(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonShare jsonShare;
                        try {
                            // Gson returns null for an empty body, and a parse failure is also
                            // mapped to null, so both end in the failure branch.
                            jsonShare = new Gson().fromJson(response, JsonShare.class);
                        } catch (JsonParseException e) {
                            jsonShare = null;
                        }
                        // The callback gets (true, data) only for a parsed body with code 200. A
                        // network error, unparsable JSON or any other code all give (false, null).
                        if (jsonShare != null && jsonShare.getCode() == 200) {
                            shareCallBack.getUrlCallBack(true, jsonShare.getData());
                        } else {
                            shareCallBack.getUrlCallBack(false, null);
                        }
                    }
                });

    }


    /**
     * 分享
     *
     * @param newsId
     * @param type
     * @param summary
     */
    public void goShare(final String newsId, final int type, final String summary, final String title, final String img, final Context context) {
        getShareUrl(newsId, type, new ShareCallBack() {
            @Override
            public void getUrlCallBack(boolean isSuccess, String shareUrl) {
                // The share board opens only after the URL lookup returns. On failure, a toast
                // reports a bad share link and nothing else happens.
                if (isSuccess) {
                    String content;
                    // For types 10 and 11 the app name is appended after a dash. For example,
                    // title "News" becomes "News-" followed by the app_name string; other types
                    // use the title unchanged.
                    if (type == 11 || type == 10) {
                        content = title + "-" + context.getResources().getString(R.string.app_name);
                    } else {
                        content = title;
                    }
                    // The context must be an Activity, because it is cast here for doShare and
                    // again for getApplication in onResult.
                    doShare((Activity) context, shareUrl, content, img, summary,
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // Every completed share is logged. The coin request
                                    // additionally needs integralSwitch "1" in the app config, a
                                    // stored Hawk "login" key, a non-empty userName and a type of
                                    // 1, 2, 3 or 16. Otherwise a plain success toast is shown, and
                                    // on the coin path only getShareCoin's toast can appear.
                                    ActionLogUtils.getInstance().doShare(title, type+"", newsId);
                                    String user = (String) AppContext.getApp().getConValue("userName");
                                    String integralSwitch = (String) ((AppContext)((Activity) context).getApplication()).getConfData().get("integralSwitch");
                                    if (integralSwitch.equals("1") && Hawk.contains("login") && StringUtils.isNotEmpty(user) && (type == 1 || type == 2 || type == 3||type==16)) {
                                        getShareCoin(context);
                                    } else {
                                        Toasty.normal(context,"分享成功！",Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toasty.normal(context,"分享失败！",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                } else {
                    Toasty.normal(context,"当前分享链接异常！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 单个组件 的分享方法
     *
     * @param style
     * @param newsId
     * @param type
     * @param summary
     * @param img
     * @param context
     */
    public void goSingleShare(final String style, final String newsId, final int type, final String summary, final String title, final String img, final Context context) {
        getShareUrl(newsId, type, new ShareCallBack() {
            @Override
            public void getUrlCallBack(boolean isSuccess, String shareUrl) {
                // Same flow as goShare, but with one style-selected target and the title never
                // suffixed with the app name.
                if (isSuccess) {
                    doSingleShare(style, (Activity) context, shareUrl, title, img, summary,
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // Applies the same reward rule as goShare: integral switch
                                    // "1", a stored login, a user name, and type 1, 2, 3 or 16.
                                    String user = (String) AppContext.getApp().getConValue("userName");
                                    ActionLogUtils.getInstance().doShare(title, type+"", newsId);
                                    String integralSwitch = (String) ((AppContext)((Activity) context).getApplication()).getConfData().get("integralSwitch");
                                    if (integralSwitch.equals("1") && Hawk.contains("login") && StringUtils.isNotEmpty(user) && (type == 1 || type == 2 || type == 3||type==16)) {
                                        getShareCoin(context);
                                    } else {
                                        Toasty.normal(context,"分享成功！",Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toasty.normal(context,"分享失败！",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                } else {
                    Toasty.normal(context,"当前分享链接异常！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getShareCoin(final Context context) {
        // encodeMapUrl supplies both the request url and the codeKey. The same key encrypts the
        // JSON body below and is handed to DeCodeGenericsCallback to decode the response.
        Map map = DESedeUtil.encodeMapUrl("http://mps.i2863.com/api");
        // The body holds a fixed siteId, the app version, the action name gainCoin, the current
        // userName and type 5. A JSONException is only printed, and the partly filled object is
        // still sent.
        JSONObject jsonObject = new JSONObject();
        String user = (String) AppContext.getApp().getConValue("userName");
        try {
            jsonObject.put("siteId", 146);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "gainCoin");
            jsonObject.put("username", user);
            jsonObject.put("type", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_share", e.toString());
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        // Only code 200 shows the toast with the awarded coin count. Other codes
                        // and network errors are only logged, so the user sees no message.
                        if (response.getCode() == 200) {
                            Toasty.normal(context,"成功分享，获得" + response.getData().getCoin() + "金币！",Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("error_share", response.getMsg());
                        }
                    }
                });
    }

    /**
     * Result of getShareUrl; on every failure path isSuccess is false and shareUrl is null.
     */
    public interface ShareCallBack {
        public void getUrlCallBack(boolean isSuccess, String shareUrl);

    }


}
