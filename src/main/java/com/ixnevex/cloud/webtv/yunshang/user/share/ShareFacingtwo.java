/*
 * Shows the signed-in user's invite card (avatar, nickname, invite code and a QR image view) and
 * hands every share button to a UserShareUtil. The profile values are read once from AppContext
 * during onCreate. The util is created in initview and released in onDestroy, so both onClick and
 * onDestroy depend on initview having run.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;

/**
 * ShareHome opens this screen by this route name through RouterManager.
 */
@Route(value = "share_Facingtwo")
public class ShareFacingtwo extends BaseActivity {


    @BindView(R.id.userImg)
    ImageView userImg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.describe2)
    TextView describe2;
    @BindView(R.id.qrimg)
    ImageView qrimg;
    @BindView(R.id.share_code)
    TextView share_code;


    /**
     * Created in initview and shared by all the share, copy and SMS buttons. It must be released
     * in onDestroy.
     */
    private UserShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Older devices keep the default
        // bar, so the white background with dark icons is applied only here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//状态栏颜色，不写默认透明色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come before initview, which writes to the bound views.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        describe2.setText("立刻扫码，我在"+getString(R.string.app_name)+"等你");
        // The avatar path comes from app config. A failed load shows comment_head_default, cropped
        // to a circle like the real image.
        String imgPath= (String) AppContext.getApp().getConValue("headicon");
        Glide.with(this)
                .load(imgPath)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(this)))
                .into(userImg);
        String code= (String) AppContext.getApp().getConValue("code");
        share_code.setText(code);

        String name= (String) AppContext.getApp().getConValue("nickName");
        username.setText(name);

        // This screen passes its QR ImageView and 200. ShareHome passes null and 50.
        shareUtil = new UserShareUtil(this, 200,qrimg);
    }

    /**
     * One handler serves six buttons and dispatches on the clicked view's id. The share strings
     * select the target inside UserShareUtil.
     */
    @OnClick({R.id.back, R.id.share_code_copy, R.id.share_circle, R.id.share_wechat, R.id.share_qq, R.id.share_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_code_copy:
                shareUtil.clipBoard();
                break; 
            case R.id.share_circle:
                shareUtil.share("Circle");
                break; 
            case R.id.share_wechat:
                shareUtil.share("WeiXin");
                break; 
            case R.id.share_qq:
                shareUtil.share("QQ");
                break;
            case R.id.share_message:
                shareUtil.sendSMS();
                break; 
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the util before the activity tears down.
        shareUtil.onDestroy();
        super.onDestroy();
    }
}
