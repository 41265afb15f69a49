/*
 * Holds process-wide static state shared between screens: news, comment and search result lists,
 * verification and comment-choice maps, and flags. It also maps a color setting to a color
 * resource. Every field is public and mutable, so any caller can read or replace it.
 */
package com.ixnevex.cloud.webtv.huancui.utils.cache;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.huancui.R;
import com.ixnevex.cloud.webtv.huancui.entity.CommentBean;
import com.ixnevex.cloud.webtv.huancui.entity.MoreChooseBean;
import com.ixnevex.cloud.webtv.huancui.entity.NewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheUitls {

    public static List<Integer> fragmentIsCreatedList = new ArrayList<>();
    //轮播图和新闻列表
    public static List<NewsBean> morelist = new ArrayList<>();
    //评论
    public static List<CommentBean> moreCommentList = new ArrayList<>();
    //搜素
    public static List<NewsBean> moreSearchList = new ArrayList<>();
    //发送验证码
    public static HashMap<String, String> sendinfomap = new HashMap<>();
    //选择评论内容，传入评论界面
    public static HashMap<String, MoreChooseBean> moreChooseEntity = new HashMap<>();
    //接收传过来的newsId
    public static int newsId = 0;
    //短信验证码校验
    public static String verifycode = "这是用来验证码校验的";
    public static int flag = 0;
    //弹窗
    public static boolean iscompleted = false;

    //进入应用获取的apk md5码
    public static String apkMD5 = "";

    /**
     * Returns a color resource id, not a color value. For example, 2 gives R.color.color_two,
     * while 0, 5 or any other unlisted value gives R.color.colorPrimary.
     */
    public static int setAppColor(int appColor) {
        int currentColor;
        switch (appColor) {
            case 1:
                currentColor = R.color.color_one;
                break;
            case 2:
                currentColor = R.color.color_two;
                break;
            case 3:
                currentColor = R.color.color_three;
                break;
            case 4:
                currentColor = R.color.color_four;
                break;
            default:
                currentColor = R.color.colorPrimary;
                break;
        }
        return currentColor;
    }

    /**
     * This is true when Hawk holds any entry under this key. A news id therefore shares the key
     * space with every other Hawk key, including those written by HawkCacheUtil.
     */
    public static boolean isPraised(String newId) {
        return Hawk.contains(newId);
    }
}
