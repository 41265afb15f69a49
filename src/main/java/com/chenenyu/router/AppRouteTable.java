/*
 * Registers a fixed set of string route keys, each paired with the screen class it opens, so a key
 * can be turned into a class by looking it up in a map. The single method, handle, writes these
 * pairs into a map the caller supplies. The class keeps no state of its own, so every call writes
 * the same 43 pairs. The entries come from home, live, user, news and practice packages.
 */
package com.chenenyu.router;

import com.elledor.module_home.city.bestone.ontype.BestoneTypeActivity;
import com.elledor.module_home.home.DefaultActivity;
import com.elledor.module_home.home.HomeActivity;
import com.elledor.module_home.home.search.SearchActivity;
import com.elledor.module_home.main.MainActivity;
import com.elledor.webtv.module_live.teletext.TeleTextListActivity;
import com.elledor.webtv.module_live.teletext.detail.TeleTextActivity;
import com.elledor.webtv.module_live.teletext.detail.TeleTextVideoActivity;
import com.elledor.webtv.module_live.teletext.list.LiveListActivity;
import com.elledor.webtv.module_live.teletext.mixlive.MixLiveListActivity;
import com.elledor.webtv.module_live.teletext.program.LiveRadioActivity;
import com.elledor.webtv.module_live.teletext.program.LiveVideoActivity;
import com.elledor.webtv.module_news.news.newslist.NewsListActivity;
import com.elledor.webtv.module_news.news.normal.NormalNewsActivity;
import com.elledor.webtv.module_news.news.video.VideoNewsActivity;
import com.elledor.webtv.module_user.login.NewLoginActivity;
import com.elledor.webtv.module_user.login.code.perfect.PerfectActivity;
import com.elledor.webtv.module_user.login.modifypwd.NewModifyActivity;
import com.elledor.webtv.module_user.login.wx.binding.BindingActivity;
import com.elledor.webtv.module_user.problem.ProblemActivity;
import com.elledor.webtv.module_user.setting.SettingActivity;
import com.elledor.webtv.module_user.setting.userinfo.UserInfoActivity;
import com.elledor.webtv.module_user.share.ShareFacingtwo;
import com.elledor.webtv.module_user.share.ShareHome;
import com.elledor.webtv.module_user.share.TeachActivity;
import com.ixnevex.cloud.webtv.huancui.comment.CommentActivity;
import com.ixnevex.cloud.webtv.huancui.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.huancui.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.huancui.news.smallvideo.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.huancui.splash.SplashActivity;
import com.ixnevex.cloud.webtv.yunshang.user.luckdraw.NinePhotoLuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.JLNewsDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.PracticeActActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply.PracticeActApplyActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.center.PracticeCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.SubStreetActivity;

import java.util.Map;

public class AppRouteTable implements RouteTable {
    /**
     * Only adds entries to the map it is given; it never clears or reads it. Map.put replaces any
     * earlier entry with the same key, so a key already present from another table is overwritten
     * by this one. A null map fails with NullPointerException at the first put. All keys below
     * are distinct, so their order does not change the result.
     */
    @Override
    public void handle(Map<String, Class<?>> routes) {
        // Exactly 43 keys are put, one per line down to jl_news. On an empty map the size is 43
        // after the call. On a map that already holds 5 of these keys plus 10 others, the size is
        // 43 + 10 = 53.
        routes.put("main", MainActivity.class);
        routes.put("home", HomeActivity.class);
        routes.put("search", SearchActivity.class);
        routes.put("bestone_type_list", BestoneTypeActivity.class);
        routes.put("splash", SplashActivity.class);
        routes.put("activity_default", DefaultActivity.class);
        // The keys follow no single naming style: liveList is camel case while its neighbours use
        // underscores. With a map that compares keys by String.equals, a lookup must match
        // spelling and case exactly, so live_list finds nothing.
        routes.put("mix_live", MixLiveListActivity.class);
        routes.put("liveList", LiveListActivity.class);
        routes.put("live_radio", LiveRadioActivity.class);
        routes.put("live_video", LiveVideoActivity.class);
        routes.put("teletext_list", TeleTextListActivity.class);
        routes.put("perfect", PerfectActivity.class);
        // The key and the class name differ: newlogin_code leads to NewLoginActivity. Renaming the
        // class does not change the key, since only the string is looked up.
        routes.put("newlogin_code", NewLoginActivity.class);
        routes.put("wblogin_binding", BindingActivity.class);
        routes.put("newmodify", NewModifyActivity.class);
        routes.put("common_problem", ProblemActivity.class);
        routes.put("userinfo", UserInfoActivity.class);
        routes.put("setting", SettingActivity.class);
        routes.put("teletext_detail", TeleTextActivity.class);
        routes.put("teletext_video", TeleTextVideoActivity.class);
        // The key is spelled waller, and it is the only entry for WalletActivity, so that exact
        // string is the one that reaches this class.
        routes.put("waller", WalletActivity.class);
        routes.put("nine_luck_draw", NinePhotoLuckDrawActivity.class);
        // MessageActivity is given with its full package name because it has no import above, so
        // moving that class means changing this line rather than the import list.
        routes.put("message", com.ixnevex.cloud.webtv.yunshang.user.message.MessageActivity.class);
        routes.put("scoop", ScoopHomeActivity.class);
        // share_Home and share_Facingtwo keep an upper-case letter after the underscore, unlike
        // most keys, so share_home would not match.
        routes.put("share_Home", ShareHome.class);
        routes.put("share_Facingtwo", ShareFacingtwo.class);
        routes.put("teachactivity", TeachActivity.class);
        routes.put("comment", CommentActivity.class);
        routes.put("news_catch", CatchNewsActivity.class);
        // detail_smallvideo and smallvideo are separate keys, and the map compares whole keys, so
        // neither one matches the other by prefix.
        routes.put("detail_smallvideo", SmallVideoDetailActivity.class);
        routes.put("smallvideo", SmallVideoActivity.class);
        routes.put("news_normal", NormalNewsActivity.class);
        routes.put("newslist", NewsListActivity.class);
        routes.put("news_video", VideoNewsActivity.class);
        // To add a route, add one more put with a key not used elsewhere in this method. A
        // repeated key here would replace the class set by the earlier line.
        routes.put("practice_home", PracticeHomeActivity.class);
        routes.put("practice_activity_list", PracticeActActivity.class);
        routes.put("practice_apply", PracticeActApplyActivity.class);
        routes.put("practice_center", PracticeCenterActivity.class);
        routes.put("practice_sub_street", SubStreetActivity.class);
        routes.put("player_detail", PlayerDetailActivity.class);
        routes.put("news_live", LiveNormalActivity.class);
        routes.put("coupon_goods_details_activity", GoodsDetailsActivity.class);
        // This is the last of the 43 entries. The method returns nothing, and the map it received
        // is changed only by these puts.
        routes.put("jl_news", JLNewsDetailActivity.class);
    }
}
