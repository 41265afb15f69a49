/*
 * Mediates between the add-circle view and AddCircleModel. View-side requests are forwarded to the
 * model, and model results go unchanged to the view. The presenter builds its model with itself as
 * the callback target, so every reply returns through its own methods. Its only logic is
 * assembling createTopic requests: three submit paths fill a HashMap with method, siteId, the
 * stored userName and the post fields, then pass it to model.postData.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.HashMap;
import java.util.List;

public class AddCirclePresenter implements AddCircleContract.AddCirclePresenter {

    private final AddCircleContract.AddCircleView view;

    private final AddCircleModel model;

    /**
     * The model is created here and never exposed, so the view reaches it only through this
     * presenter.
     */
    AddCirclePresenter(AddCircleContract.AddCircleView view) {
        this.view = view;
        this.model = new AddCircleModel(this);
    }

    @Override
    public void getTagError() {
        view.getTagError();
    }

    @Override
    public void getTagSuccess(List<CircleHomeBean.TagList> data) {
        view.getTagSuccess(data);
    }

    @Override
    public void postError(String msg) {
        view.postError(msg);
    }

    @Override
    public void postSuccess(int topicId) {
        view.postSuccess(topicId);
    }

    @Override
    public void getTagList() {
        model.getTagList();
    }

    @Override
    public void postData(HashMap<String, String> map) {
        model.postData(map);
    }

    @Override
    public void getTokenError() {
        view.getTokenError();
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, final boolean isCirclePhotoUpload) {
        view.getTokenSuccess(data, isCirclePhotoUpload);
    }

    @Override
    public void combinationData(String content, String tags, String position, int type, List<UploadBean> photoData) {
        // join the uploaded urls in their original selection order
        StringBuffer urls = new StringBuffer();
        // The outer loop walks positions 0 to size-1 and the inner loop finds uploads with that
        // index, so list order does not matter. For example, [b(index 1), a(index 0)] gives
        // 'a,b,': every url is followed by a comma, and an upload whose index falls outside that
        // range is left out.
        for (int i = 0; i < photoData.size(); i++) {
            for (int a = 0; a < photoData.size(); a++) {
                UploadBean uploadBean = photoData.get(a);
                if (uploadBean.getIndex() == i) {
                    urls.append(uploadBean.getUrl() + ",");
                }
            }
        }
        // userName is read from the app-wide store at submit time, not when the presenter is
        // created.
        String username = (String) AppContext.getApp().getConValue("userName");
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "createTopic");
        map.put("siteId", "146");
        map.put("username", username);
        map.put("content", content);
        map.put("position", position);
        map.put("type", "" + type);
        map.put("tags", tags);
        map.put("urls", urls.toString());
        model.postData(map);
    }

    @Override
    public void combinationVideoData(String content, String tags, String
            position, int type, List<UploadBean> photoData) {
        HashMap<String, String> map = new HashMap<>();
        // Only upload types 3 and 4 are used: type 3 becomes urls and type 4 becomes videoThumb.
        // If several share a type, the last one in the list wins; if none is present, that key is
        // absent.
        for (int i = 0; i < photoData.size(); i++) {
            UploadBean uploadBean = photoData.get(i);
            String url = uploadBean.getUrl();
            if (uploadBean.getType() == 3) {
                map.put("urls", url);
            } else if (uploadBean.getType() == 4) {
                map.put("videoThumb", url);
            }
        }
        String username = (String) AppContext.getApp().getConValue("userName");
        map.put("method", "createTopic");
        map.put("siteId", "146");
        map.put("username", username);
        map.put("content", content);
        map.put("position", position);
        map.put("type", "" + type);
        map.put("tags", tags);
        model.postData(map);
    }

    @Override
    public void getCheckType(boolean isCirclePhotoUpload) {
        model.getCheckType(isCirclePhotoUpload);
    }

    @Override
    public void setCheckType(int type, boolean isCirclePhotoUpload) {
        view.setCheckType(type, isCirclePhotoUpload);
    }

    @Override
    public void getCoin(String username) {
        model.getCoin(username);
    }

    @Override
    public void getCoinSuccess(CoinBean data) {
        view.getCoinSuccess(data);
    }

    @Override
    public void getCoinFailure(String data) {
        view.getCoinFailure(data);
    }

    @Override
    public void getToken() {
        // This path always passes false as isCirclePhotoUpload, which the token callback hands
        // back to the view.
        model.getUpToken(false);
    }

    @Override
    public void postData(String content, StringBuffer stringBuffer, String position, int type) {
        String username = (String) AppContext.getApp().getConValue("userName");
        HashMap<String, String> map = new HashMap<>();

        map.put("method", "createTopic");
        map.put("siteId", "146");
        map.put("username", username);
        map.put("content", content);
        map.put("position", position);
        map.put("type", "" + type);
        map.put("tags", stringBuffer.toString());
        model.postData(map);
    }

}
