/*
 * Shares a news item in two steps: it asks the server for the item's share URL, then either copies
 * that URL to the clipboard or sends it as a web card through the Umeng share SDK. The HTTP
 * callback receives the URL and starts the share, and the share listener reports the outcome as
 * toasts. The activity passed in is used for the toasts, the clipboard service, the thumbnail and
 * the share action, so it must still be usable when these asynchronous callbacks run.
 */
package com.elledor.webtv.commonlib.utils.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

/**
 * 分享：先向服务端取内容的分享链接，再分享到微信、朋友圈、QQ，或复制链接
 */
public class ShareUtils {
    /**
     * Created once when the class loads; getInstance always returns this one object.
     */
    private static final ShareUtils instance = new ShareUtils();

    public static ShareUtils getInstance() {
        return instance;
    }

    /**
     * @param platform "WeiXin"、"Circle"、"QQ"或"Link"（复制链接）
     * @param type     内容类型，1为普通新闻，16为视频新闻
     */
    public void share(String platform, String id, int type, String summary, String title, String img, Activity activity) {
        // The server builds the share URL from the news id, the content type, the site name and
        // the site id; all parameters are sent as strings.
        EasyHttp.get(CommonUtils.getInstance().getShareUrl())
                .params("newsId", id)
                .params("type", String.valueOf(type))
                .params("tagName", ChannelConfig.SITE_NAME)
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // When the URL cannot be fetched, nothing is shared or copied; only this
                        // toast appears.
                        Toasty.normal(activity, "当前分享链接异常！").show();
                    }

                    @Override
                    public void onSuccess(String url) {
                        // "Link" is handled first and returns early, so no share card is built
                        // when the link is only being copied.
                        if ("Link".equals(platform)) {
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("share_link", url));
                            Toasty.normal(activity, "复制成功！").show();
                            return;
                        }
                        // The card opens the server's URL and uses the given title, the img
                        // address as thumbnail and the summary as description.
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setThumb(new UMImage(activity, img));
                        // An empty summary is replaced by a single space, so the description is
                        // never an empty string.
                        web.setDescription(StringUtils.isEmpty(summary) ? " " : summary);
                        // The platform mapping is "WeiXin" to WEIXIN and "Circle" to
                        // WEIXIN_CIRCLE; any other text, including an unknown name, shares to QQ.
                        new ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(platform.equals("WeiXin") ? SHARE_MEDIA.WEIXIN
                                        : platform.equals("Circle") ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.QQ)
                                .setCallback(new UMShareListener() {
                                    // Start and cancel show no message.
                                    @Override
                                    public void onStart(SHARE_MEDIA media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA media) {
                                        // Only a completed share shows the success toast.
                                        Toasty.normal(activity, "分享成功！").show();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA media, Throwable t) {
                                        // The SDK's error message is added to the failure toast.
                                        Toasty.normal(activity, "分享失败：" + t.getMessage()).show();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA media) {
                                    }
                                })
                                .share();
                    }
                });
    }
}
