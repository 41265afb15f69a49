package com.chenenyu.router;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityListActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.ActivityListTempActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerWorkVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.signup.SignUpActActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.votecampaign.VoteCampaignActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.add.AddCircleActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.complain.CircleComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.detail.CircleDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.CircleMessageActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.message.action.InteractionActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.MessageActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.MessageDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.CircleUserActivity;
import com.ixnevex.cloud.webtv.yunshang.city.CityActivity;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.BestoneActivity;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.BestoneTypeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.DefaultActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.search.SearchActivity;
import com.ixnevex.cloud.webtv.yunshang.live.QCYLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.adv.AdvertisementActivity;
import com.ixnevex.cloud.webtv.yunshang.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.comment.CommentActivity;
import com.ixnevex.cloud.webtv.yunshang.news.complain.NewsComplainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.CouponHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.GoodsDetailsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.GoodLifeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.detail.GoodLifeDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.list.GoodLifeListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.information.info.InformationActivity;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.ProgramActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.JLNewsDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.list.JLNewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.jlnews.multi.JLMultiNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.LiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.list.RoomListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.normal.LiveNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.TeleTextListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.TeleTextVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.LuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ScanCode.ScanCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo.LuckDrawTicketsInfoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.mixlive.MixLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.normal.NormalNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.picturenews.PictureNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.SmallVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail.SmallVideoDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist.SmallVideoListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.titlenews.TitleNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.detail.SpecialDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.meetingroom.MeetingRoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.video.VideoNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.SubStreetActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddPictureActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddRadioActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.addscoop.ScoopAddVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.topic.ScoopTopicActivity;
import com.ixnevex.cloud.webtv.yunshang.splash.SplashActivity;
import com.ixnevex.cloud.webtv.yunshang.user.activity.MyActivityActivity;
import com.ixnevex.cloud.webtv.yunshang.user.antic.AnticActivity;
import com.ixnevex.cloud.webtv.yunshang.user.cash.AlipayBindActivity;
import com.ixnevex.cloud.webtv.yunshang.user.cash.CashActivity;
import com.ixnevex.cloud.webtv.yunshang.user.cash.WeChatBindActivity;
import com.ixnevex.cloud.webtv.yunshang.user.collect.CollectActivity;
import com.ixnevex.cloud.webtv.yunshang.user.login.code.LoginCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.user.login.normal.LoginNormalActivity;
import com.ixnevex.cloud.webtv.yunshang.user.luckdraw.NinePhotoLuckDrawActivity;
import com.ixnevex.cloud.webtv.yunshang.user.modifypwd.ModifyActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.ClauseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect.PerfectActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd.NewModifyActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.register.NewRegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.BindingActivity;
import com.ixnevex.cloud.webtv.yunshang.user.problem.ProblemActivity;
import com.ixnevex.cloud.webtv.yunshang.user.register.RegisterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.attention.ScoopMyAttentionActivity;
import com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.ScoopMineActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.SettingActivity;
import com.ixnevex.cloud.webtv.yunshang.user.setting.circleshield.CircleShieldActivity;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareFacingtwo;
import com.ixnevex.cloud.webtv.yunshang.user.share.ShareHome;
import com.ixnevex.cloud.webtv.yunshang.user.share.TeachActivity;
import com.ixnevex.cloud.webtv.yunshang.user.taskcenter.TaskCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.user.userinfo.UserInfoActivity;
import com.ixnevex.cloud.webtv.yunshang.user.userlist.UserListActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.WalletActivity;
import com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold.ExchangeGold;
import com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo.EmptyControlVideoActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.onlyprogressvideo.OnlyProgressVideoActivity;

import java.util.Map;

/**
 * Registers every routable screen under a string key. The map is typed Class<?>, so the compiler
 * accepts any class here. Nothing checks that a value is a screen the router can actually open.
 */
public class AppRouteTable implements RouteTable {
    /**
     * Only adds entries to the map it is given; it never clears or reads it. Map.put replaces any
     * earlier entry with the same key, so a key already present from another table is overwritten
     * by this one. A null map fails with NullPointerException at the first put. All 114 keys below
     * are distinct, so their order does not change the result.
     */
    @Override
    public void handle(Map<String, Class<?>> routes) {
        // Keys are matched as exact, case-sensitive strings. Mixed-case keys such as "share_Home",
        // "Antic", "liveList" and "ExchangeGold" must be used with that exact casing. Renaming any
        // key here breaks every caller that opens the screen by the old string.
        routes.put("share_Home", ShareHome.class);
        routes.put("program", ProgramActivity.class);
        // "newlive", "newlive_list", "liveList", "news_live" and "mix_live" are separate keys for
        // five different classes. Check which one a caller means before changing any of them.
        routes.put("newlive", QCYLiveListActivity.class);
        routes.put("live_video", LiveVideoActivity.class);
        routes.put("main", MainActivity.class);
        routes.put("adv", AdvertisementActivity.class);
        routes.put("video_empty_control", EmptyControlVideoActivity.class);
        routes.put("teletext_list", TeleTextListActivity.class);
        routes.put("message_detail", MessageDetailActivity.class);
        routes.put("circle_detail", CircleDetailActivity.class);
        routes.put("newlive_list", NewLiveListActivity.class);
        routes.put("scoop_topic", ScoopTopicActivity.class);
        routes.put("user_list", UserListActivity.class);
        routes.put("smallvideo_list", SmallVideoListActivity.class);
        routes.put("news_normal", NormalNewsActivity.class);
        // "bestone_type" opens BestoneActivity, while "bestone_type_list" below opens
        // BestoneTypeActivity. The key text does not follow the class name here, so match on the
        // key.
        routes.put("bestone_type", BestoneActivity.class);
        routes.put("activity_newdetail", ActivityNewDetailActivity.class);
        routes.put("luck_draw_tickets", LuckDrawTicketsInfoActivity.class);
        routes.put("room_act", RoomActivity.class);
        routes.put("comment", CommentActivity.class);
        routes.put("jl_news", JLNewsDetailActivity.class);
        routes.put("room_list", RoomListActivity.class);
        routes.put("detail_special", SpecialDetailActivity.class);
        routes.put("practice_sub_street", SubStreetActivity.class);
        routes.put("glife_list", GoodLifeListActivity.class);
        routes.put("scan_code", ScanCodeActivity.class);
        routes.put("news_picture", PictureNewsActivity.class);
        // Capitalised key; "antic" in lower case finds no entry.
        routes.put("Antic", AnticActivity.class);
        routes.put("login_normal", LoginNormalActivity.class);
        routes.put("detail_smallvideo", SmallVideoDetailActivity.class);
        routes.put("jl_multi_list", JLMultiNewsActivity.class);
        routes.put("city", CityActivity.class);
        routes.put("scoop_video", ScoopAddVideoActivity.class);
        routes.put("home", HomeActivity.class);
        routes.put("search", SearchActivity.class);
        routes.put("scoop_mine", ScoopMineActivity.class);
        routes.put("circle_shield", CircleShieldActivity.class);
        routes.put("nine_luck_draw", NinePhotoLuckDrawActivity.class);
        routes.put("news_video", VideoNewsActivity.class);
        routes.put("player_detail", PlayerDetailActivity.class);
        routes.put("circle_messages", CircleMessageActivity.class);
        routes.put("sign_up_act", SignUpActActivity.class);
        routes.put("newregister", NewRegisterActivity.class);
        // The key "putforward" opens CashActivity. Callers use this key, not a name derived from
        // the class.
        routes.put("putforward", CashActivity.class);
        routes.put("bestone_type_list", BestoneTypeActivity.class);
        routes.put("coupon_home_activity", CouponHomeActivity.class);
        routes.put("video_only_progress", OnlyProgressVideoActivity.class);
        routes.put("goodlifedetail", GoodLifeDetailActivity.class);
        routes.put("news_live", LiveNormalActivity.class);
        routes.put("common_problem", ProblemActivity.class);
        routes.put("mix_live", MixLiveListActivity.class);
        routes.put("circle_user", CircleUserActivity.class);
        routes.put("newslist", NewsListActivity.class);
        routes.put("circle_complain", CircleComplainActivity.class);
        routes.put("gov", GovernmentListActivity.class);
        routes.put("news_catch", CatchNewsActivity.class);
        routes.put("scoop", ScoopHomeActivity.class);
        routes.put("town", TownListActivity.class);
        routes.put("activity_list", ActivityListActivity.class);
        routes.put("liveList", LiveListActivity.class);
        routes.put("bind_wechat", WeChatBindActivity.class);
        routes.put("goodlife", GoodLifeActivity.class);
        // Capitalised "F" in the key must be matched exactly.
        routes.put("share_Facingtwo", ShareFacingtwo.class);
        routes.put("activity_offline", OffLineCampaignActivity.class);
        routes.put("circle_topic", TopicDetailActivity.class);
        routes.put("meeting_room", MeetingRoomActivity.class);
        routes.put("news_complain", NewsComplainActivity.class);
        routes.put("activity_vote", VoteCampaignActivity.class);
        routes.put("teletext_detail", TeleTextActivity.class);
        routes.put("news_title", TitleNewsActivity.class);
        routes.put("union_town3", Town3ListActivity.class);
        routes.put("bind_alipay", AlipayBindActivity.class);
        routes.put("scoop_radio", ScoopAddRadioActivity.class);
        routes.put("jl_list", JLNewsListActivity.class);
        routes.put("practice_home", PracticeHomeActivity.class);
        // "login_code" opens LoginCodeActivity and "newlogin_code" opens NewLoginActivity. The two
        // keys lead to different screens even though the names are close.
        routes.put("login_code", LoginCodeActivity.class);
        routes.put("message_interaction", InteractionActivity.class);
        routes.put("add_meeting", AddMeetingActivity.class);
        routes.put("perfect", PerfectActivity.class);
        routes.put("scoop_pic", ScoopAddPictureActivity.class);
        routes.put("circle_add", AddCircleActivity.class);
        routes.put("smallvideo", SmallVideoActivity.class);
        // Separate from "login_code" above; changing one does not redirect the other.
        routes.put("newlogin_code", NewLoginActivity.class);
        routes.put("register", RegisterActivity.class);
        routes.put("wblogin_binding", BindingActivity.class);
        routes.put("clause", ClauseActivity.class);
        routes.put("activity_list_temp", ActivityListTempActivity.class);
        routes.put("userinfo", UserInfoActivity.class);
        routes.put("teletext_video", TeleTextVideoActivity.class);
        // The key is spelled "waller" and that is the string callers must pass to reach
        // WalletActivity.
        routes.put("waller", WalletActivity.class);
        routes.put("collect", CollectActivity.class);
        routes.put("modify", ModifyActivity.class);
        // Capitalised key; it matches the class name's casing, not the snake_case used by most
        // keys.
        routes.put("ExchangeGold", ExchangeGold.class);
        routes.put("task_center", TaskCenterActivity.class);
        routes.put("info", InformationActivity.class);
        routes.put("detail_gov", GovernmentDetailActivity.class);
        routes.put("teachactivity", TeachActivity.class);
        routes.put("player_work_video", PlayerWorkVideoActivity.class);
        routes.put("detail_town", TownDetailActivity.class);
        routes.put("newmodify", NewModifyActivity.class);
        // The simple name MessageActivity is bound by the import to the circle.new_message class,
        // so this key opens that screen.
        routes.put("new_message", MessageActivity.class);
        routes.put("luck_draw_winner", LuckDrawWinnerDetailActivity.class);
        // Written fully qualified because a second class also named MessageActivity already uses
        // the imported simple name for "new_message". Importing this one too would be a compile
        // error. Shortening it to MessageActivity would silently route "message" to the circle
        // screen instead.
        routes.put("message", com.ixnevex.cloud.webtv.yunshang.user.message.MessageActivity.class);
        routes.put("special", SpecialListActivity.class);
        routes.put("union_town2", Town2ListActivity.class);
        routes.put("live_radio", LiveRadioActivity.class);
        // "luck_draw", "nine_luck_draw", "luck_draw_tickets" and "luck_draw_winner" are four
        // distinct keys. No key is a prefix match for another; lookups need the whole string.
        routes.put("luck_draw", LuckDrawActivity.class);
        routes.put("activity_mine", MyActivityActivity.class);
        routes.put("splash", SplashActivity.class);
        routes.put("scoop_attention", ScoopMyAttentionActivity.class);
        // "activity_default" opens DefaultActivity from the home package, not the activity
        // package. The key prefix does not indicate which package a class comes from.
        routes.put("activity_default", DefaultActivity.class);
        // This key and "coupon_home_activity" keep the "_activity" suffix as part of the key
        // string. Callers must include it.
        routes.put("coupon_goods_details_activity", GoodsDetailsActivity.class);
        routes.put("setting", SettingActivity.class);
        routes.put("scoop_detail", ScoopDetailActivity.class);
    }
}
