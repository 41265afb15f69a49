/*
 * Sits between the sign-up view and SignUpActModel, forwarding view requests to the model and
 * mapping the model's callbacks one-to-one onto view methods, except that an empty form list
 * becomes the empty state. Its main work is assembling the sign-up request. Uploaded files are
 * sorted by type into form answers, work items, a single video and a proof URL. These are
 * serialized with Gson and merged with user data from app config before the model encrypts and
 * posts them. The model is created in the constructor with this presenter as its callback target.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultWorkBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QiniuTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignUpActPresenter implements SignUpActContract.SignUpActPresenter {
    private final SignUpActContract.SignUpActView view;
    private final SignUpActModel model;
    /**
     * Turns the work list and view list into the JSON strings sent as request parameters.
     */
    Gson gson = new Gson();

    SignUpActPresenter(SignUpActContract.SignUpActView view) {
        this.view = view;
        model = new SignUpActModel(this);
    }

    @Override
    public void onError(int status, String Msg) {
        // The status is dropped; the view receives only the message.
        view.onError(Msg);
    }

    @Override
    public void onSuccess(List<ActivityViewBean> data) {
        // Only a non-null empty list shows the empty state; a null list is passed on to
        // view.onSuccess as null.
        if (data != null && data.size() == 0) {
            view.onEmpty();
        } else {
            view.onSuccess(data);
        }
    }

    @Override
    public void getActViews(int actid) {
        model.getActView(actid);
    }

    @Override
    public String getOptionStr(List<String> choose) {
        // Appends a comma after every choice, e.g. ["A","B"] gives "A,B,", and an empty list gives
        // "".
        StringBuffer sub = new StringBuffer();
        for (int i = 0; i < choose.size(); i++) {
            sub.append(choose.get(i) + ",");
        }
        return sub.toString();
    }

    @Override
    public String getOptioinIds(List<String> choose, List<ActivityViewOptionBean> optionBeen) {
        StringBuffer sub = new StringBuffer();
        // Output follows the order of optionBeen, not choose. An id is appended once per matching
        // choice, e.g. options {1,"A"},{2,"B"} with choose ["B","A"] gives "1,2,", and a repeated
        // choice repeats its id.
        for (ActivityViewOptionBean option : optionBeen) {
            for (String s : choose) {
                if (s.equals(option.getOptionName())) {
                    sub.append(option.getId() + ",");
                }
            }
        }
        return sub.toString();
    }

    @Override
    public void getTokenSuccess(QiniuTokenBean qiniuTokenBean) {
        view.getTokenSuccess(qiniuTokenBean);
    }

    @Override
    public void getToken() {
        model.getQiuniuToken();
    }

    @Override
    public void combinationData(List<PlayerResultBean> playerViewList, List<UploadBean> succList, int actId, String workName, String workDesc, String phone, String videoWorkName) {
        HashMap<String, String> param = new HashMap<>();
        List<PlayerResultWorkBean> playerWorks = new ArrayList<>();
        // A single video holder for the whole loop, so a later type 3 or 4 upload overwrites an
        // earlier one and at most one video work is sent.
        PlayerResultWorkBean video = new PlayerResultWorkBean();
        for (int i = 0; i < succList.size(); i++) {
            UploadBean uploadBean = succList.get(i);
            switch (uploadBean.getType()) {
                case 1://图片 type
                    PlayerResultBean v = new PlayerResultBean();
                    v.setResultText(uploadBean.getUrl());
                    v.setType("image");
                    v.setViewId(uploadBean.getViewId());
                    v.setViewText(uploadBean.getViewText());
                    // Marks the image whose viewId equals the view's apply view id with isShow 2;
                    // other images keep the bean's default.
                    if (view.getApplyViewId() == uploadBean.getViewId()) {
                        v.setIsShow(2);
                    }
                    playerViewList.add(v);
                    break;
                case 2://playerWork 作品
                    PlayerResultWorkBean work = new PlayerResultWorkBean();
                    work.setUrl(uploadBean.getUrl());
                    work.setType("0");
                    playerWorks.add(work);
                    break;
                case 3://视频
                    video.setType("1");
                    video.setUrl(uploadBean.getUrl());
                    break;
                case 4://视频封面
                    video.setVideoCover(uploadBean.getUrl());
                    break;
                case 5://去证明
                    // If several proof uploads exist, the last URL wins; upload types other than 1
                    // to 5 are skipped.
                    param.put("applyUrl", uploadBean.getUrl());
                    break;
            }
        }
        // The video is added only when a type 3 URL was set, so a cover alone is dropped; the
        // video always follows the type 2 works in the list.
        if (!StringUtils.isEmpty(video.getUrl())) {
            playerWorks.add(video);
        }
        // Avatar and user name come from stored app config, and each cast throws if a non-string
        // value is stored.
        String userAvatar = (String) AppContext.getApp().getConValue("headicon");
        param.put("playerWorkString", gson.toJson(playerWorks));
        param.put("playerViewString", gson.toJson(playerViewList));
        param.put("actId", actId + "");
        param.put("siteId", "146");
        param.put("userAvatar", userAvatar);
        param.put("userName", (String) AppContext.getApp().getConValue("userName"));
        param.put("phone", phone);
        param.put("workName", workName);
        param.put("workDescription", workDesc);
        param.put("videoWorkName", videoWorkName);
        // The video description is always sent as an empty string.
        param.put("videoWorkDescription", "");
        model.uploadData(param);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void uplodError(int code, String msg) {
        view.uplaodError(code, msg);
    }

    @Override
    public void signSuccess() {
        view.signSuccess();
    }

    @Override
    public void checkSign(String actid) {
        model.checkSign(actid);
    }

    @Override
    public void checkError(String msg) {
        view.checkError(msg);
    }

    @Override
    public void checkSuccess() {
        view.checkSuccess();
    }
}
