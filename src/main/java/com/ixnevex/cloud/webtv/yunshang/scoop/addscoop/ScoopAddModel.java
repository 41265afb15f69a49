/*
 * Submits a new scoop to the server, and also fetches an upload token and a coin reward, reporting
 * every result to ScoopAddPresenter. Text fields are collected into a map. Attached images, or a
 * video with its preview, are first uploaded through QiniuUpload, and the returned storage keys
 * are added to the map before commitService posts it. Each POST body is encrypted with DESedeUtil
 * under a key built per request, and the DeCodeGenericsCallback receives that same key for the
 * reply. Cancelled calls go to cancelCommit; other failures go to commitError or getCoinFailure.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUpload;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UpImageLoadResultListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoopAddModel implements ScoopAddContract.ScoopAddModel {

    private ScoopAddPresenter mPresenter;

    public ScoopAddModel(ScoopAddPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Requests an upload token; on code 200 the data goes to getTokenSuccess, otherwise
     * commitError is called.
     */
    @Override
    public void getToken() {
        String key;
        String url;
        // The same millisecond timestamp goes into both the encryption key and the URL query, so
        // every call builds a new key.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        url = "http://societyapi.example/api?timestamp=" + timestamp;
        // The plain body is form-style text naming siteId and the method; it is encrypted as a
        // whole before sending.
        String content = "siteId=" + 146 + "&method=getUpToken";
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call goes to cancelCommit instead of commitError, so the two
                        // outcomes stay distinct.
                        if (!call.isCanceled())
                            mPresenter.commitError("网络异常，提交失败！");
                        else
                            mPresenter.cancelCommit();
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData());
                        } else {
                            mPresenter.commitError("出错啦，提交失败！");
                        }
                    }
                });
    }

    /**
     * Image variant: builds the field map, then posts it either directly or after the images have
     * uploaded.
     */
    @Override
    public void commit(
            final String anonymous,
            final String title,
            final String content,
            String type,
            final String author,
            final String plateId,
            final String creator,
            final String creatorAvatar,
            String audioDuration,
            final String phone,
            final String address,
            List<String> images,
            int isPrivate,
            String qiniuFolder,
            String namePrefix) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("siteId", "146");
        map.put("anonymous", anonymous);
        map.put("title", title);
        map.put("content", content);
        map.put("author", author);
        map.put("plateId", plateId);
        map.put("creator", creator);
        map.put("creatorAvatar", creatorAvatar);
        // Values may be null; HashMap accepts them, and commitService then writes the text null
        // into the body.
        map.put("audioDuration", audioDuration);
        map.put("phone", phone);
        map.put("address", address);
        map.put("isPrivate", String.valueOf(isPrivate));
        // A null list and an empty list are treated alike: nothing is uploaded and type is forced
        // to "0", ignoring the caller's type.
        if (images == null || images.isEmpty()) {
            map.put("type", "0");
            commitService(map);
        } else {
            map.put("type", type);
            // The upload is asynchronous: commitService runs only from uploadSuccess, uplaodError
            // ends the commit with commitError, and progress callbacks are ignored.
            QiniuUpload.getQiniuUpload().upLoadImages(images, qiniuFolder, namePrefix, new UpImageLoadResultListener() {
                @Override
                public void uploadSuccess(List<String> qiniuKeys) {
                    // Joins the keys with commas and removes the trailing comma, so [a.jpg, b.jpg]
                    // gives a.jpg,b.jpg; a null key list leaves imagesStr empty.
                    StringBuilder imageStr = new StringBuilder();
                    if (qiniuKeys != null) {
                        for (String key : qiniuKeys) {
                            imageStr.append(key).append(",");
                        }
                        imageStr.deleteCharAt(imageStr.length() - 1);
                    }
                    map.put("imagesStr", imageStr.toString());
                    commitService(map);
                }

                @Override
                public void uplaodError() {
                    mPresenter.commitError("出错啦，提交失败！");
                }

                @Override
                public void uploadSingleSuccess(String key) {

                }

                @Override
                public void uploadPre(double currentPercent) {

                }
            });
        }
    }

    /**
     * Video variant: uses the same field map, but uploads the video file and its preview image
     * together and stores their keys as videoUrl and videoCover.
     */
    @Override
    public void commit(
            final String anonymous,
            final String title,
            final String content,
            String type,
            final String author,
            final String plateId,
            final String creator,
            final String creatorAvatar,
            String audioDuration,
            final String phone,
            final String address,
            File video,
            String previewPath,
            int isPrivate,
            String qiniuFolder,
            String namePrefix) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("siteId", "146");
        map.put("anonymous", anonymous);
        map.put("title", title);
        map.put("content", content);
        map.put("author", author);
        map.put("plateId", plateId);
        map.put("creator", creator);
        map.put("creatorAvatar", creatorAvatar);
        map.put("audioDuration", audioDuration);
        map.put("phone", phone);
        map.put("address", address);
        map.put("isPrivate", String.valueOf(isPrivate));
        // Without a video the post is sent as type "0" and previewPath is ignored.
        if (video == null) {
            map.put("type", "0");
            commitService(map);
        } else {
            map.put("type", type);
            // The order is video first, then preview; the capacity of 1 is only a sizing hint, and
            // the list grows to hold both.
            List<String> paths = new ArrayList<>(1);
            paths.add(video.getAbsolutePath());
            paths.add(previewPath);
            QiniuUpload.getQiniuUpload().upLoadImages(paths, qiniuFolder, namePrefix, new UpImageLoadResultListener() {
                @Override
                public void uploadSuccess(List<String> qiniuKeys) {
                    // Keys are told apart by suffix, not by position: a key ending in .mp4 becomes
                    // videoUrl and any other becomes videoCover, so with two non-.mp4 keys the
                    // later one is kept.
                    for (String key : qiniuKeys) {
                        if (key.endsWith(".mp4")) {
                            map.put("videoUrl", key);
                        } else {
                            map.put("videoCover", key);
                        }
                    }
                    commitService(map);
                }

                @Override
                public void uplaodError() {
                    mPresenter.commitError("出错啦，提交失败！");
                }

                @Override
                public void uploadSingleSuccess(String key) {

                }

                @Override
                public void uploadPre(double currentPercent) {

                }
            });
        }
    }

    /**
     * Serializes the map into key=value pairs, encrypts the result and posts it; both commit
     * variants reach here.
     */
    private void commitService(HashMap<String, String> map) {
        String url;
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + timestamp + "KEY_SUFFIX";
        url = "http://livenewsapi.example/broke/addEncrypt?timestamp=" + timestamp;
        StringBuffer sbParams = new StringBuffer();
        // Pairs follow HashMap iteration order and values are not URL-encoded; for example,
        // entries siteId=146 and title=t give siteId=146&title=t& before trimming.
        for (Map.Entry<String, String> params : map.entrySet()) {
            sbParams.append(params.getKey()).append("=").append(params.getValue()).append("&");
        }
        // Removes the final &; the map always holds siteId, so the buffer is never empty here.
        String content = sbParams.toString().substring(0, sbParams.length() - 1);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonString>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled())
                            mPresenter.commitError("网络异常，提交失败！");
                        else
                            mPresenter.cancelCommit();
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.commitSuccess("提交成功，等待审核！");
                        } else {
                            mPresenter.commitError("出错啦，提交失败！");
                        }
                    }

                    // Forwards OkHttp's progress fraction to the presenter after the superclass
                    // has handled it.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        mPresenter.setProgress(progress);
                    }
                });
    }

    /**
     * Requests a coin award for this user; the endpoint URL and the encryption key both come from
     * DESedeUtil.encodeMapUrl instead of being built here.
     */
    @Override
    public void getCoin(String userName) {
        Map map = DESedeUtil.encodeMapUrl("http://mps.example/api");
        // This body is a JSON object, unlike the form-style text the other requests send.
        JSONObject object = new JSONObject();
        try {
            object.put("siteId", 146);
            object.put("version", MyConfig.version);
            object.put("name", "gainCoin");
            object.put("username", userName);
            object.put("type", 8);
        } catch (JSONException e) {
            // A JSONException is only printed; the request still goes out with the fields added
            // before the failure.
            e.printStackTrace();
        }
        String url = (String) map.get("url");
        String codeKey = (String) map.get("codeKey");
        OkHttpUtils
                .postByte()
                .url(url)
                .content(DESedeUtil.encryptMode(codeKey, object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getCoinSuccess(response.getData());
                        } else {
                            // Non-200 codes are turned into a readable message by
                            // LoginUtils.getScoreMessage before they reach the presenter.
                            mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * Returns a UUID-based name ending in .mp3, different on each call.
     */
    private String randomName() {
        return UUID.randomUUID().toString() + ".mp3";
    }
}
