/*
 * Builds the logged-in user's invite link once, from the invite code read from CommonUtils at
 * construction. The link is offered through UMeng social sharing, an SMS composer and the
 * clipboard. If an ImageView is given, the link is also drawn into it as a ZXing QR code bitmap;
 * release recycles that bitmap when the page closes. Later changes to the stored code are not seen
 * by an existing instance.
 */
package com.elledor.webtv.module_user.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.common.UserUrl;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import es.dmoral.toasty.Toasty;

import java.util.Collections;

/**
 * 邀请好友：登录用户的邀请页链接（带邀请码）分享到微信、朋友圈、QQ、QQ空间或短信，复制邀请码；
 * 给了ImageView时在其中画出链接的二维码（边长qrSize dp）
 */
public class UserShareUtil {
    private final Activity activity;
    private final String inviteCode;
    private final String shareLink;
    private ImageView qrImage;
    private Bitmap qrBitmap;

    public UserShareUtil(Activity activity, int qrSize, ImageView qrImage) {
        this.activity = activity;
        inviteCode = CommonUtils.getInstance().getInviteCode();
        // The code is appended without URL encoding, e.g. code AB12 gives INVITE_PAGE followed by
        // ?inviteCode=AB12.
        shareLink = UserUrl.INVITE_PAGE + "?inviteCode=" + inviteCode;
        if (qrImage != null) {
            this.qrImage = qrImage;
            // dp2px turns qrSize into the bitmap's pixel side. The result is null if encoding
            // failed.
            qrBitmap = qrCode(shareLink, StringUtils.dp2px(activity, qrSize));
            qrImage.setImageBitmap(qrBitmap);
        }
    }

    private static Bitmap qrCode(String text, int size) {
        try {
            // A margin hint of 1 keeps a one-module quiet zone instead of ZXing's default of four,
            // which leaves more of the square for the code itself.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.MARGIN, 1));
            // One int per pixel in row-major order, so a 300-pixel side needs 90,000 entries.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixel (x, y) lands at y * size + x, e.g. with size 300 the point (5, 2) is
                    // entry 605. Set bits are dark modules.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Callers get null instead of an exception, and setImageBitmap(null) then leaves the
            // view empty.
            return null;
        }
    }

    /**
     * @param platform "WeiXin"、"Circle"、"QQ"或"QZ"
     */
    public void share(String platform) {
        String appName = activity.getString(R.string.app_name);
        UMWeb web = new UMWeb(shareLink);
        web.setTitle("邀请你加入" + appName);
        // The thumbnail comes from the avatar stored in CommonUtils.
        web.setThumb(new UMImage(activity, CommonUtils.getInstance().getHeadIcon()));
        web.setDescription("注册时填写我的邀请码" + inviteCode);
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform.equals("WeiXin") ? SHARE_MEDIA.WEIXIN
                        : platform.equals("Circle") ? SHARE_MEDIA.WEIXIN_CIRCLE
                        : platform.equals("QZ") ? SHARE_MEDIA.QZONE : SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        // Shown on success for every platform; start and cancel stay silent.
                        Toasty.normal(activity, "分享成功！").show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable t) {
                        Toasty.normal(activity, "分享失败：" + t.getMessage()).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                })
                .share();
    }

    /**
     * 打开短信，正文为邀请语、邀请码与链接
     */
    public void shareMessage() {
        // smsto: with no number opens the SMS composer with the recipient left empty, and sms_body
        // fills in the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", "我在" + activity.getString(R.string.app_name) + "等你，注册时填写我的邀请码"
                + inviteCode + "：" + shareLink);
        activity.startActivity(intent);
    }

    public void copyShareCode() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is only the clip's description; the pasted text is the bare invite code.
        clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", inviteCode));
        Toasty.normal(activity, "复制成功！").show();
    }

    /**
     * 页面关闭时放下二维码图片
     */
    public void release() {
        // The bitmap is only ever set together with qrImage, so checking it alone is enough.
        if (qrBitmap != null) {
            // The view lets go of the bitmap before it is recycled, so it never draws recycled
            // memory. Setting the field to null makes a repeat call do nothing.
            qrImage.setImageDrawable(null);
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }
}
