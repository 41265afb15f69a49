/*
 * Lets the signed-in user edit sex and email and pick a new avatar, then sends the changes through
 * UserInfoPresenter and rewrites the locally stored profile from the server's reply. initView
 * fills the screen from the values stored in CommonUtils and remembers the starting sex label;
 * setListener wires the gallery picker, the sex dialog and the commit button. A picked image
 * arrives in onActivityResult, where Glide both shows it and keeps its Bitmap, and sets
 * isIconUpdate so that commit uploads it first. The presenter reports back through the view
 * callbacks here. onUpdateSuccess stores the returned profile, posts a login event and closes the
 * screen, while each failure callback dismisses the loading dialog and shows a toast.
 */
package com.elledor.webtv.module_user.setting.userinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.ixnevex.cloud.webtv.huancui.utils.Base64Parse;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.user.UserInfoBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_user.R;
import com.elledor.webtv.module_user.R2;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.List;

@Route(path = "/users/userInfo", extras = 1)
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.commit)
    public TextView commit;
    @BindView(R2.id.nickname)
    public TextView nickname;
    @BindView(R2.id.sex)
    public TextView mSexTv;
    @BindView(R2.id.sex_layout)
    public LinearLayout sexLayout;
    @BindView(R2.id.head_icon)
    public ImageView headIcon;
    @BindView(R2.id.email)
    public EditText mEmail;
    @BindView(R2.id.clear)
    public ImageView clear;

    /**
     * postion is the checked item in the sex dialog. It is set to the shown label's item when the
     * dialog opens, and item taps change it.
     */
    public UserInfoPresenter presenter;
    /**
     * Built once in initView and shown at the start of each commit; each error branch and
     * onUpdateSuccess dismiss it.
     */
    public LoadingDialog.Builder loadingDialog;
    /**
     * Sex label shown when the screen opened; commit compares the current label with it to decide
     * whether sex changed.
     */
    public String originalSex;
    /**
     * Circle crop with the default avatar as placeholder and error image, reused for every head
     * icon load so that a reverted avatar and a picked image look alike.
     */
    public RequestOptions options;
    /**
     * Last image Glide decoded from a picker result; commit Base64-encodes it for upload. It stays
     * null until a pick finishes loading.
     */
    public Bitmap bitmap;
    /**
     * Item order matters: the index chosen in the sex dialog picks the label from here, and
     * convertSexToCode maps these labels back to M, F and C.
     */
    public String[] user_sex = {"男", "女", "保密"};
    public int postion = 0;
    // 是否进行过修改
    public boolean update = false;
    // 是否进行过头像修改
    public boolean isIconUpdate = false;

    @Override
    public void onImmersionBarReady(ImmersionBar immersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_userinfo;
    }

    @Override
    public void initData() {
        presenter = new UserInfoPresenter(this);
        initView();
    }

    private void initView() {

        title.setText("编辑资料");

        nickname.setText(CommonUtils.getInstance().getNickName());

        // Stored code M, F or C maps to a label; any other code keeps the default 保密, the same
        // label that C gives.
        String sex = CommonUtils.getInstance().getSex();
        String showSex = "保密";
        switch (sex) {
            case "M":
                showSex = "男";
                break;
            case "F":
                showSex = "女";
                break;
            case "C":
                showSex = "保密";
                break;
        }
        originalSex = showSex;
        mSexTv.setText(showSex);

        String email = CommonUtils.getInstance().getEmail();
        // The stored email is set as a hint, not as text, so the field's text starts empty and
        // commit treats empty text as an unchanged email.
        if (StringUtils.isNotEmpty(email)) {
            mEmail.setHint(email);
        }

        options = new RequestOptions().circleCrop().error(R.drawable.comment_head_default)
                .placeholder(R.drawable.comment_head_default).priority(Priority.HIGH);
        String headIconUrl = CommonUtils.getInstance().getHeadIcon();
        Glide.with(this).load(headIconUrl).apply(options).into(headIcon);

        loadingDialog = new LoadingDialog.Builder(this);
        loadingDialog.setMessage("提交中...");
        loadingDialog.setCancelable(false);
        loadingDialog.setCancelOutside(true);
    }

    @Override
    public void setListener() {
        // Setting empty text fires afterTextChanged with an empty string, which never changes the
        // button, so it is hidden here; typing any text shows it again.
        clear.setOnClickListener(v -> {
            mEmail.setText("");
            clear.setVisibility(View.GONE);
        });
        back.setOnClickListener(v -> finish());

        // onActivityResult checks for request code 188. The picker allows one image, from the
        // gallery or the camera, cropped to a 1:1 square.
        headIcon.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .maxSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(false)
                .glideOverride(80, 80)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .minimumCompressSize(100)
                .forResult(188));

        sexLayout.setOnClickListener(v -> {

            // 找到现在的位置
            String nowSex = mSexTv.getText().toString();
            // Defaults to item 0 when the shown label matches none of user_sex. Example: the label
            // 女 gives checkedItem 1.
            int checkedItem = 0;
            for (int i = 0; i < user_sex.length; i++) {
                if (nowSex.equalsIgnoreCase(user_sex[i])) {
                    checkedItem = i;
                    break;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择性别");
            // postion is reset to the shown item each time the dialog opens; otherwise pressing OK
            // without tapping would apply whatever was tapped in an earlier dialog.
            postion = checkedItem;
            builder.setSingleChoiceItems(user_sex, checkedItem, (dialog, which) -> postion = which);
            // OK only changes the label; nothing is sent until commit compares the label with
            // originalSex.
            builder.setPositiveButton("确 定", (dialog, which) -> mSexTv.setText(user_sex[postion])).show();
        });

        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ever shows the button; emptying the field by hand leaves it visible.
                if (StringUtils.isNotEmpty(s.toString())) {
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });

        commit.setOnClickListener(v -> {
            // Reset on each commit so that a value left from an earlier attempt does not count as
            // a change now.
            update = false;
            loadingDialog.show();
            // The icon takes priority. When it changed, sex and email changes are checked here and
            // sent by saveChanges once the icon is up.
            if (isIconUpdate) {
                // 头像有改变，提交服务器
                if (bitmap != null) {
                    String email = mEmail.getText().toString();
                    // Empty text means the email is left alone, and text equal to the stored email
                    // also counts as unchanged; only a changed, non-empty value must pass isEmail.
                    boolean emailChanged = !email.equals(CommonUtils.getInstance().getEmail()) && StringUtils.isNotEmpty(email);
                    if (emailChanged && !StringUtils.isEmail(email)) {
                        loadingDialog.dismiss();
                        Toasty.normal(UserInfoActivity.this, "邮箱格式不正确！", 0).show();
                        return;
                    }
                    // Recorded before the upload starts, because saveChanges reads it later to
                    // choose between updateUserInfo and getUserInfo.
                    update = emailChanged || !mSexTv.getText().toString().equals(originalSex);
                    // 有头像，上传，上传成功前只保存不更改
                    String savedPicPath = Base64Parse.bitmapToBase64(bitmap);
                    presenter.uploadHeadIcon(savedPicPath);
                } else {
                    // bitmap is still null when no pick finished loading. The preview is reset to
                    // the stored avatar and the flag cleared, so the next commit takes the plain
                    // path.
                    loadingDialog.dismiss();
                    Toasty.normal(this, "头像上传出错！", 0).show();
                    // 上传头像失败，退回不保存，用原来的头像
                    String headIconUrl = CommonUtils.getInstance().getHeadIcon();
                    Glide.with(this).load(headIconUrl).apply(options).into(headIcon);
                    isIconUpdate = false;
                }
            } else {
                // 头像没改变，直接提交服务器
                // 判断性别是否改变
                if (!mSexTv.getText().toString().equals(originalSex)) {
                    update = true;
                }
                // 判断邮箱是否修改过
                String originalEmail = CommonUtils.getInstance().getEmail();
                // Example: typing abc marks a change, fails isEmail and ends the commit with a
                // format toast before anything is sent.
                if (!mEmail.getText().toString().equals(originalEmail) && StringUtils.isNotEmpty(mEmail.getText().toString())) {
                    update = true;
                    if (!StringUtils.isEmail(mEmail.getText().toString())) {
                        loadingDialog.dismiss();
                        Toasty.normal(UserInfoActivity.this, "邮箱格式不正确！", 0).show();
                        return;
                    }
                }
                if (update) {
                    // 修改过
                    String userId = CommonUtils.getInstance().getNickName();
                    // The email field's text is sent as it stands. Example: the label changed from
                    // 男 to 女 with the field left empty sends F and an empty email.
                    presenter.updateUserInfo(convertSexToCode(mSexTv.getText().toString()),
                            mEmail.getText().toString(), userId);
                } else {
                    loadingDialog.dismiss();
                    Toasty.normal(UserInfoActivity.this, "请选择您要修改的信息！", 0).show();
                }

            }

        });
    }

    /**
     * Inverse of the mapping in initView. The label is trimmed first, and any unknown label falls
     * back to C.
     */
    private String convertSexToCode(String sex) {
        String nowSex = sex.trim();
        String sexStr = "C";
        switch (nowSex) {
            case "男":
                sexStr = "M";
                break;
            case "女":
                sexStr = "F";
                break;
            case "保密":
                sexStr = "C";
                break;
        }
        return sexStr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only reach the base class. An empty or missing selection leaves the
        // current avatar and flags untouched.
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // A cropped pick loads from the crop output path, otherwise from the original
                // file.
                Glide.with(this).asBitmap()
                        .load(selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath())
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide show the error drawable; bitmap and
                                // isIconUpdate keep their earlier values.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // The image counts as changed only once it has decoded, so a pick
                                // that failed to load is not uploaded. Returning false still lets
                                // Glide set it into headIcon.
                                bitmap = resource;
                                isIconUpdate = true;
                                return false;
                            }
                        })
                        .apply(options)
                        .into(headIcon);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired in onResume and onPause for the analytics page
        // timing.
        MobclickAgent.onPageStart("资料编辑");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资料编辑");
        MobclickAgent.onPause(this);
    }

    @Override
    public void showErrorMessage(String error) {
        loadingDialog.dismiss();
        Toasty.normal(UserInfoActivity.this, error, 0).show();
    }

    @Override
    public void showUpdatingInfo() {
        // The dialog stays open for this step; only its message changes while getUserInfo
        // refreshes the stored profile by user id.
        loadingDialog.setMessage("更新信息...");
        String userId = CommonUtils.getInstance().getUserId();
        presenter.getUserInfo(userId);
    }

    @Override
    public void onUpdateFailed(String error) {
        loadingDialog.dismiss();
        Toasty.normal(UserInfoActivity.this, error, 0).show();
    }

    @Override
    public void onUploadFailed(String s) {
        loadingDialog.dismiss();
        Toasty.normal(UserInfoActivity.this, s, 0).show();
        // 上传头像失败，退回不保存，用原来的头像
        String headIconUrl = CommonUtils.getInstance().getHeadIcon();
        Glide.with(this).load(headIconUrl).apply(options).into(headIcon);
        // The same revert as the missing-bitmap case on commit: the stored avatar is shown again,
        // and the next commit skips the upload.
        isIconUpdate = false;
    }

    @Override
    public void onUpdateSuccess(UserInfoBean userInfoBean) {
        loadingDialog.dismiss();
        Toasty.normal(this, "信息修改成功！", 0).show();
        if (!StringUtils.isEmpty(userInfoBean.getNickName())) {
            CommonUtils.getInstance().put("nickName", userInfoBean.getNickName());
        } else {
            // With no nickname, characters 3 to 6 of the username are masked, e.g. "13812345678"
            // becomes "138****5678". A username shorter than 7 characters is kept as it is.
            String nickName = userInfoBean.getUsername();
            if (nickName != null && nickName.length() >= 7) {
                nickName = nickName.substring(0, 3) + "****" + nickName.substring(7);
            }
            CommonUtils.getInstance().put("nickName", nickName);
        }
        CommonUtils.getInstance().put("userName", userInfoBean.getUsername());
        CommonUtils.getInstance().put("headicon", userInfoBean.getLogo());
        CommonUtils.getInstance().put("email", userInfoBean.getEmail());
        // An empty sex is stored as C, so initView shows 保密 next time.
        String sex = userInfoBean.getSex();
        if (StringUtils.isEmpty(sex)) {
            sex = "C";
        }
        CommonUtils.getInstance().put("sex", sex);
        CommonUtils.getInstance().put("phoneNum", userInfoBean.getTelphone());

        // 保存用户的全部信息
        Hawk.put("login", userInfoBean);

        // Posted only after every stored value has been written, so any subscriber that reads
        // CommonUtils sees the new profile.
        BusFactory.getInstance().post(new Event.LoginMessage(true));

        finish();
    }

    @Override
    public void saveChanges() {
        // update is true when the last commit changed sex or email along with the icon.
        // Otherwise the stored info is refreshed from the server.
        if (update) {
            // 修改过
            String userId = CommonUtils.getInstance().getNickName();
            presenter.updateUserInfo(convertSexToCode(mSexTv.getText().toString()),
                    mEmail.getText().toString(), userId);
        } else {
            String userId = CommonUtils.getInstance().getUserId();
            // No sex or email change came along with the icon, so only the stored profile is
            // refreshed.
            presenter.getUserInfo(userId);
        }

    }

    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }
}
