/*
 * Central table of the HTTP endpoint addresses the app calls, held as static String fields on one
 * class and read by name from elsewhere. Most are full literal addresses spread over several
 * hosts. A few are built by appending a relative path to a shared prefix: BASE_URL here, or
 * ChannelConfig.LUCK_DRAW_URL for the four luck-draw entries, so changing a prefix moves every
 * entry built from it. Entries declared static final with a literal or constant expression are
 * compile-time constants, which Java copies into each class that reads them, so after editing one
 * every caller must be recompiled. NEWS_COMPLAIN_URL, TAG_URL, ALBUM_SHOP_LIST, QUAN_DETAILS,
 * GOODS_SEARCH and CHANNEL_TAG lack final, so they are read at run time and can be reassigned.
 * Some names share one address, for example GET_MEDIA_LIST and GET_PROGRAM_LIST.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

/**
 * Declares only static fields, so callers read each address as Url.NAME without creating an
 * instance.
 */
public class Url {
    /**
     * Ends with a slash, because the entries built from it append a path with no leading slash.
     * For example, BASE_URL + "room/click" gives the address ending in
     * "/Live_Interactive/room/click". Only GET_COMMENT_LIST, GET_INTERACTIVE_LIST, GET_ROOM_BY_ID
     * and ROOM_CLICK use it. GET_ORDER_INFO and SEND_MESSAGE spell the same host and
     * "Live_Interactive" segment out in full, so they do not follow a change to this prefix.
     */
    public static final String BASE_URL = "http://conf.appserver.example/Live_Interactive/";
    /**
     * A full address of an HTML page on its own host rather than an API path, so no prefix here
     * affects it.
     */
    public static final String AGREEMENT_URL = "http://testlivenewsapi.appserver.example/agreeIndex.html";

    //获取全局配置文件
    public static final String GET_APP_CONFIG = "http://conf.appserver.example/App_Config/appConfig/getAppCinfig";
    /**
     * Lives under the same appConfig path as GET_APP_CONFIG and differs only in the last segment;
     * both stay defined, and each caller picks which one to request.
     */
    public static final String GET_APP_CONFIG_NEW = "http://conf.appserver.example/App_Config/appConfig/getAppConfigNew";


    //获取评论列表URL
    public static final String GET_COMMENT_LIST = BASE_URL + "comment/getComment";


    //获取新闻广告超时时间和地址
    public static final String GET_ADV = "http://conf.appserver.example/App_Config/news/newsAdv";
    //获取首页观点新闻
    public static final String GET_HOME_NEWS = "http://conf.appserver.example/App_Config/app/homeNews";
    //获取新闻频道
    public static final String GET_NEWS_SECTIONS = "http://conf.appserver.example/App_Config/app/allSections";
    //获取镇街频道新闻
    public static final String GET_TOWN_LIST = "http://conf.appserver.example/App_Config/news/subSection";
    //获取镇街频道置顶
    public static final String GET_TOWN_TOP = "http://conf.appserver.example/App_Config/app/sectionsTop";
    //获取镇街频道推荐
    public static final String GET_TOWN_RECOMMEND = "http://conf.appserver.example/App_Config/app/town";
    //获取生活频道置顶
    public static final String GET_LIFE_TOP = "http://conf.appserver.example/App_Config/app/lifeTop";
    //获取生活频道新闻列表
    public static final String GET_LIFE_NEWS = "http://conf.appserver.example/App_Config/app/lifeNews";
    //生活频道商城详情
    public static final String GET_LIFE_DETAILS = "http://conf.appserver.example/App_Config/news/shopNewsDetail";
    //获取普通新闻详情
    public static final String GET_GENERAL_NEWS_DETAIL = "http://conf.appserver.example/App_Config/news/commonNews";
    //获取详情点赞数量,pv值
    public static final String GET_NEWS_DETAIL_COUNT = "http://conf.appserver.example/App_Config/news/NewsCount";
    //获取详情所有评论
    public static final String GET_ALL_COMMENTS = "http://conf.appserver.example/App_Config/news/comments";
    //获取图集组图详情
    public static final String GET_PHOTO_NEWS_DETAIL = "http://conf.appserver.example/App_Config/news/imageNews";
    //获取CMS置顶
    public static final String GET_HOME = "http://conf.appserver.example/App_Config/app/home";
    //获取聚焦首页数据
    public static final String GET_GATHER_NEWS = "http://conf.appserver.example/App_Config/app/polNews";
    //获取视听列表
    public static final String GET_MEDIA_LIST = "http://livenewsapi.appserver.example/media/list";
    //获取集团直播
    public static final String GET_LIVES_LIST = "http://conf.appserver.example/App_Config/live/liveList";
    //按类型获取直播
    public static final String GET_NEWLIVE_LIST = "http://conf.appserver.example/App_Config/live/listByType";
    //获取云上互动列表
    public static final String GET_INTERACTIVE_LIST = BASE_URL+"room/getRoomBySite";
    //获取代表委员
    public static final String GET_QCY_LIST = "http://livenewsapi.appserver.example/media/qcyList";
    //获取节目单集合
    public static final String GET_PROGRAM_LIST = "http://livenewsapi.appserver.example/media/list";
    //节目单点赞、点踩、评论、分享数量
    public static final String GET_PROGRAM_CLICK = "http://livenewsapi.appserver.example/media/click";
    //节目单详情
    public static final String GET_PROGRAM_DETAIL = "http://livenewsapi.appserver.example/media/details";
    //节目单回访视频
    public static final String GET_PROGRAM_PLAYPATH = "http://livenewsapi.appserver.example/media/playback";
    //展播
    public static final String GET_MEETTING_ROOM = "http://livenewsapi.appserver.example/metting/street";
    //动态刷新数据接口
    public static final String GET_MEETING_ROOM_LIST = "http://livenewsapi.appserver.example/metting/list";
    //获取我关注的爆料
    public static final String GET_MY_ATTENTION = "http://livenewsapi.appserver.example/broke/attentionList";
    //获取搜索新闻
    public static final String GET_SEARCH_NEWS = "http://conf.appserver.example/App_Config/news/search";
    //获取房间详情
    public static final String GET_ROOM_BY_ID = BASE_URL + "room/getRoom";
    //房间点赞量
    public static final String ROOM_CLICK = BASE_URL + "room/click";
    //获取最新新闻
    public static final String GET_UPTODATE_NEWS = "http://conf.appserver.example/App_Config/news/showNews";
    //获取用户信息
    public static final String GET_USER_INFO = "http://conf.appserver.example/App_Config/user/getUserInfo";
    //编辑用户信息
    public static final String GET_CHANGE_INFO = "http://conf.appserver.example/App_Config/user/editUserInfo";
    //获取推荐视频
    public static final String GET_RECOMMEND_VIDEO = "http://recnews.appserver.example/NewsControl/recommendNews/newNews";
    //获取小视频列表数据
    public static final String GET_SMALL_VIDEO_LIST = "http://recnews.appserver.example/NewsControl/recommendNews/randomBySection";
    //获取小视频列表之后可以在小视频下面显示的列表新闻
    public static final String GET_SMALL_VIDEO_OTHER = "http://recnews.appserver.example/NewsControl/recommendNews/listBySection";
    //获取上传个人图像的地址
    public static final String GET_HEAD_ICON = "http://conf.appserver.example/App_Config/user/uploadHead";
    //修改密码
    public static final String GET_MODIFY_PWD = "http://conf.appserver.example/App_Config/user/newChangePassword";
    //正常用户登录
    public static final String NORMAL_USER_LOGIN = "http://conf.appserver.example/App_Config/user/newLogin";
    //注册
    public static final String GET_USER_REGISTER = "http://conf.appserver.example/App_Config/user/newMobileRegister";

    //获取图形验证码
    public static final String GET_USER_GETCODE = "http://conf.appserver.example/App_Config/user/newGetCaptcha";
    //图片验证码登陆
    public static final String CODE_USER_LOGIN = "http://conf.appserver.example/App_Config/user/newCaptchaLogin";
    //注册校验
    public static final String GET_USER_CODEFIRST = "http://conf.appserver.example/App_Config/user/userExist";

    //微信登陆绑定
    public static final String WXBINDING = "http://conf.appserver.example/App_Config/user/wechatAuthorize";
    //检验token接口
    public static final String GET_COMPARE_TOKEN = "http://conf.appserver.example/App_Config/user/decodeUserInfo";
    //获取独家之前的广告
    public static final String GET_ADV_COUNT = "http://conf.appserver.example/App_Config/news/AdvCount";
    //获取独家广告（新）
    public static final String GET_NEWADV_COUNT = "http://conf.appserver.example/App_Config/adv/advClick";
    //获取首页轮播广告
    public static final String GET_HOME_ADV = "http://conf.appserver.example/App_Config/adv/getHomeAdv";

    //获取banner新闻广告
    public static final String GET_DETAIL_ADV = "http://conf.appserver.example/App_Config/adv/getBanerAdv";

    //获取列表新闻广告
    public static final String GET_LIST_ADV = "http://conf.appserver.example/App_Config/adv/getListAdv";


    //获取镇街列表

    public static final String GET_CITY = "http://conf.appserver.example/App_Config/menuGroup/city";

    //关注接口

    public static final String ADD_ATTENTION = "http://livenewsapi.appserver.example/attention/add";

    //取消关注接口

    public static final String CANCEL_ATTENTION = "http://livenewsapi.appserver.example/attention/unSubscribe";

    /**
     * Shares the livenewsapi host and "attention/" path with ADD_ATTENTION and CANCEL_ATTENTION
     * above, and with the remind and cancelRemind entries further down.
     */
    public static final String GET_ATTENTION = "http://livenewsapi.appserver.example/attention/sceneList";
    /**
     * The scoop entries from here to GET_SCOOP_DETAIL all sit on the livenewsapi host, each
     * written out in full.
     */
    public static final String ADD_SCOOP = "http://livenewsapi.appserver.example/broke/addEncrypt";
    public static final String GET_SCOOP_LIST = "http://livenewsapi.appserver.example/broke/list";
    public static final String GET_MY_SCOOP = "http://livenewsapi.appserver.example/broke/userList";
    /**
     * Unlike its scoop neighbours, which use the "broke/" path, this one points at "plate/list".
     */
    public static final String GET_SCOOP = "http://livenewsapi.appserver.example/plate/list";
    public static final String GET_SCOOP_DETAIL = "http://livenewsapi.appserver.example/broke/detail";

    ///// 朝阳新闻 /////
    public static final String JL_NEWS_MULTI_LIST = "http://conf.appserver.example/App_Config/otherNews/subscribe";
    /**
     * Same "otherNews/" path as the other JL_NEWS entries, so a move of that service means editing
     * each of them by hand.
     */
    public static final String JL_NEWS_DETAIL = "http://conf.appserver.example/App_Config/otherNews/detail";
    //获取省新闻
    public static final String JL_NEWS_PROVINCE_LIST = "http://conf.appserver.example/App_Config/otherNews/provinceList";
    //获取区县
    public static final String JL_NEWS_CITY = "http://conf.appserver.example/App_Config/otherNews/getarea";
    //获取镇街
    public static final String JL_NEWS_TOWN_LIST = "http://conf.appserver.example/App_Config/otherNews/countyList";
    //微信获取用户信息
    public static final String WX_GETUSER = "http://conf.appserver.example/App_Config/user/weChatInfo";
    //获取支付订单信息
    public static final String GET_ORDER_INFO = "http://conf.appserver.example/Live_Interactive/alipay/orderInfo";

    //活动列表
    public static final String ACTIVITY_LIST = "http://actapi.appserver.example/act/listBySite";
    //活动详情
    public static final String ACTIVITY_DETAILS = "http://actapi.appserver.example/act/actDetails";
    //点击量
    public static final String ACTIVITY_CLICK = "http://actapi.appserver.example/act/click";
    //评论列表
    public static final String ACTIVITY_COMMENT_LIST = "http://actapi.appserver.example/comment/listByAct";
    //添加评论
    public static final String ACTIVITY_ADD_COMMENT = "http://actapi.appserver.example/comment/add";
    //动态口令
    public static final String ACTIVITY_TOKEN = "http://actapi.appserver.example/media/token";
    //投票接口
    public static final String ACTIVITY_VOTE = "http://actapi.appserver.example/vote/add";
    //投票加密
    public static final String ACTIVITY_VOTE_ENCRYPTION = "http://actapi.appserver.example/vote/addVoteEncrypt";
    //活动选手列表
    public static final String ACTIVITY_PLAYER_LIST = "http://actapi.appserver.example/player/listByVote";
    //活动选手列表-按时间排序
    public static final String ACTIVITY_PLAYER_LIST_BY_TIME = "http://actapi.appserver.example/player/list";
    //活动选手搜索
    public static final String ACTIVITY_PLAYER_SEARCH = "http://actapi.appserver.example/player/search";
    //活动报名
    public static final String ACTIVITY_SIGN = "http://actapi.appserver.example/player/joinAct";
    //是否报名
    public static final String ACTIVITY_IS_SIGN = "http://actapi.appserver.example/player/isSign";
    //活动选手详情
    public static final String ACTIVITY_PLAYER_DETAIL = "http://actapi.appserver.example/player/details";
    //活动报名加密
    public static final String ACTIVITY_SIGN_ENCRYPTION = "http://actapi.appserver.example/player/joinActEncrypt";
    //活动报名列表
    public static final String ACTIVITY_SING_LIST = "http://actapi.appserver.example/act/userList";
    //文字直播列表
    public static final String GET_TELETEXT_LIST = "http://livenewsapi.appserver.example/scene/liveList";
    //文字直播内容详情
    public static final String GET_TELETEXT_CONTENT = "http://livenewsapi.appserver.example/content/list";
    //文字直播详情
    public static final String GET_TELETEXT_DETAIL = "http://livenewsapi.appserver.example/scene/detail";
    //文字直播点赞
    public static final String GET_TELETEXT_PRAISE = "http://livenewsapi.appserver.example/scene/like";
    //文字直播浏览
    public static final String GET_TELETEXT_SCAN = "http://livenewsapi.appserver.example/scene/click";
    //文字直播提醒
    public static final String GET_TELETEXT_FOLLOW = "http://livenewsapi.appserver.example/attention/remind";
    //文字直播取消提醒
    public static final String GET_TELETEXT_UNFOLLOW = "http://livenewsapi.appserver.example/attention/cancelRemind";
    //文字直播投票
    public static final String GET_TELETEXT_VOTE = "http://actapi.appserver.example/sAct/vote/addEncrypt";
    //文字直播投票列表详情
    public static final String GET_TELETEXT_VOTE_LIST = "http://actapi.appserver.example/sAct/detail";
    //勇做朝阳最左侧导航
    public static final String GET_MENU_LIST = "http://conf.appserver.example/App_Config/menuSec/getMenuSecList";


    /**
     * The two invite-code entries share the "user/" path on the conf host with the login and
     * registration addresses above.
     */
    public static final String GET_USER_INVITECODE = "http://conf.appserver.example/App_Config/user/submitInviteCode";
    /**
     * Returns the list counterpart to the submit address on the line before; only the final path
     * segment differs.
     */
    public static final String GET_USER_INVITECODELIST = "http://conf.appserver.example/App_Config/user/invitedUserList";
    /*消息接口*/
    //今日消息
    public static final String GET_MESSAGE_LIST = "http://conf.appserver.example/App_Config/message/list";
    /**
     * Shares the "message/" path with GET_MESSAGE_LIST; the two differ only in the last segment,
     * "list" versus "unread".
     */
    public static final String GET_UNREAD_MSG_NUM = "http://conf.appserver.example/App_Config/message/unread";


    /*用户实践相关*/
    public static final String GET_PRACTICE_HOME = "http://testcivilizedapi.appserver.example/ins/detail";
    /**
     * Spells out the same host and trailing slash as STREET_BASE_URL, so changing that prefix
     * leaves this and GET_PRACTICE_HOME pointing at the old host.
     */
    public static final String GET_STREET_LIST = "http://testcivilizedapi.appserver.example/street/list";

    //新闻举报
    public static String NEWS_COMPLAIN_URL = "http://conf.appserver.example/App_Config/report/add";
    //聚合直播
    public static final String GET_MEETING_ADD = "http://livenewsapi.appserver.example/metting/addEncrypt";

    //圈子
    public static final String GET_CATCH_NEWS = "http://recnews.appserver.example/NewsControl/recommendNews/newsDetail";
    /**
     * Shares the recnews "recommendNews/" path with GET_CATCH_NEWS and with the recommended and
     * small-video entries above.
     */
    public static final String GET_CATCH_NEWS_COUNT = "http://recnews.appserver.example/NewsControl/recommendNews/onClick";
    /**
     * Is a different address from GET_COMMENT_LIST: this one is on the recnews host under
     * "NewsControl/comment", the other under BASE_URL.
     */
    public static final String GET_COMMENT = "http://recnews.appserver.example/NewsControl/comment/list";
    /**
     * Stays on the conf host even though the circle entries around it use the recnews host.
     */
    public static final String GET_VIDEO_COMMENT_DETAIL = "http://conf.appserver.example/App_Config/news/recNewsDetail";
    /**
     * Ends in "comment/addCom" like SEND_MESSAGE, but the two are on different hosts and paths, so
     * they are separate endpoints.
     */
    public static final String SEND_COMMENT = "http://recnews.appserver.example/NewsControl/comment/addCom";

    //收藏新闻
    public static final String GET_NEWS_COLLECTION = "http://conf.appserver.example/App_Config/app/CollectNews";

    //新框架抬头及各地址

    public static final String APP_BASE_URL = "http://conf.appserver.example/App_Config/";
    /**
     * Has no trailing slash, unlike APP_BASE_URL, STREET_BASE_URL and USER_ACTION_DATA_URL. A path
     * appended here needs its own leading "/" to form a valid address.
     */
    public static final String UCENTER_URL = "http://ucenter.appserver.example/interface";
    /**
     * Ends with a slash, so a relative path such as "street/list" appended to it forms a full
     * address.
     */
    public static final String STREET_BASE_URL = "http://testcivilizedapi.appserver.example/";
    /**
     * Ends with a slash on its own report host, which no other entry in this class uses.
     */
    public static final String USER_ACTION_DATA_URL = "http://report.appserver.example/";
    //分享地址；
    public static final String GET_NEW_SHARE_URL = "http://conf.appserver.example/App_Config/share/shareUrlNew";

    //弹幕交流
    public static final String SEND_MESSAGE = "http://conf.appserver.example/Live_Interactive/comment/addCom";

    //优惠券 历史兑换
    public static final String QUERY_LUCK_DRAW_INFO = ChannelConfig.LUCK_DRAW_URL + "app/querywinner";

    //查询ticket_phase
    public static final String LUCK_DRAW_PHASE = ChannelConfig.LUCK_DRAW_URL + "app/getcurrentactivity";

    //兑换数据提交
    public static final String LUCK_DRAW_ADD = ChannelConfig.LUCK_DRAW_URL + "app/addreceipt";

    //获取历史兑换数据
    public static final String QUERY_LUCK_DRAW_TICKETS = ChannelConfig.LUCK_DRAW_URL + "app/getReceiptByPhone";

    //合作商活动推荐列表
    public static String TAG_URL = "http://apiv2.partner-coupons.example/indexMovingSimple";
    //推荐详情(文章)推荐列表
    public static String ALBUM_SHOP_LIST = "http://apiv2.partner-coupons.example/articles";
    //查询优惠券详情
    public static String QUAN_DETAILS = "http://apiv2.partner-coupons.example/jinbi/getQuanDetail";
    //搜索
    public static String GOODS_SEARCH = "http://apiv2.partner-coupons.example/jinbiquan/searchQuan";
    //标识
    public static String CHANNEL_TAG = "qyhl";


}
