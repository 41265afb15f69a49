// Stand-in for the app's servers: one HTTP server on this machine that the app reaches
// through the JVM's proxy properties (http.proxyHost/http.proxyPort). It reads the absolute request
// URI that a proxied request carries, keeps its data from stubs/server/data.json in memory and
// answers the endpoints the built jobs call in the {"code","msg","data"} envelope the app reads;
// the images it names are placeholder PNGs it draws itself.
//
// Home news: app/home answers the pinned news ("homeTop"), adv/getHomeAdv the home adverts
// ("homeAdv"), app/polNews the gathered news ("gather", newest first) a page of PAGE_SIZE at a time:
// after the item whose ID the app sends as its cursor, or page N counted from the top when the
// cursor is 0.
// Version check: version/check answers the release that "versions" names for the siteId asked for
// (data null when it names none); the app updates when that release's code is above its own
// versionCode (96).
// News details (news/commonNews) are the "news" entries (and the home news) by ID with their detail fields, whether the
// user asking has collected it, and up to three other news of the same column as related news.
// news/NewsCount counts a read; news/praise and cancelPraise move the like count. news/comments lists
// an article's comments newest first; news/addComment (form POST) stores one in memory under the
// poster's nickname, listed at once when the site's commentRule is "0" and held for review otherwise.
// news/collect and cancelCollect keep each user's collection in memory. adv/getBanerAdv answers a
// column's detail adverts ("detailAdv"); integral/gainCoin gives a user the coins "coinRules" names,
// so many times a run, then answers 203; share/shareUrlNew answers the page address of a news.
// Live: live/liveList pages the live rooms ("liveRooms") after the room whose roomId and livetype the
// app sends as its cursor (liveId, liveType; "0" from the start); live/listByType groups them into the
// live home's programmes, teletext rooms and interactive rooms. media/list pages the TV (type 1) and
// radio (type 2) programmes ("programmes", type "" for both) after the one whose id is proId;
// media/details answers a programme with its guide for yesterday, today and tomorrow from
// "radioSchedule", each programme ended (1), on air (0) or to come (2) by the server's clock;
// media/click counts a visit into the programme's hits; media/playback answers the replay URL of a
// stream between two times that have passed.
// Teletext lives: scene/liveList pages the teletext lives ("scenes") of a type ("0" for all) after
// the one whose id the app sends as sceneId ("0" from the start); content/list pages a live's posts
// ("scenePosts": text with pictures, an audio or a video) after the post whose id is lastId;
// scene/detail answers one live with its praise count and whether the user (userName) follows it,
// scene/like counts a praise, attention/remind and attention/cancelRemind keep a user's reminders.
// Chat rooms: 1.1/im/* is the IM server the LeanCloud stand-in talks to (im.chat.example): the
// conversations of "imConversations" by objectId, join, history pages and sent messages in memory.
// The socket chat rooms listen on 127.0.0.1 at the port the system property chat.port names (a free
// port when it is unset; the server then sets chat.port to it, which NewChatRoomUtil reads): one
// JSON line per message, a member joins a room and what one member says goes to all of the room.
// Column news: the CMS's queryTopArticle counts a column's pinned ("top") news, which the column
// list shows in its banner; app/homeNews answers a column's news (catalogID = InnerCode), pinned
// first, a page of PAGE_SIZE at a time: columns from 1000000 on by page number (ID "1" is the first
// page), the others after the news whose ID is sent (ID "0": from the start). adv/getListAdv answers
// a column's advert groups ("listAdv"), news/subSection the sub-columns (special topics) of a column
// ("subSections"); a column without any gets an empty list.
// Sign-in: user/newGetCaptcha issues a six-digit SMS code for a valid phone and keeps it in memory
// (lastCode(phone) reads it, for tests); newCaptchaLogin logs a known phone in with its code and
// answers 203 for a phone without an account, which newMobileRegister then creates with a
// nickname; newLogin checks a phone and its password's MD5; newChangePassword sets a new MD5 with
// a code and issues a new token, so the old login ends; wechatAuthorize binds a WeChat uid to a
// phone (creating the account if needed). A used code is gone; a logged-in user is answered with
// its token. The FAQ page (wxshare.portal.example/introduceIndex/indexIn.html) lists "faq".
// User centre: the points server's calls (POST /api?codeKey=K, body and answer in 3DES with the key K
// the app sends) by name: userIntegral (a user's coins, "integral"), exchangeRate, lotteryAdv
// (the lottery banners), getLotteryUrl (a lottery's page by actId, "lotteries", served as
// /lottery/<actId>.html), msgHistory and myWallet (a user's notices, "messages", and coin exchanges,
// "wallet", newest first, PAGE_SIZE after the one dated lastDate) and flagMsg (marks the user's notices
// read). user/submitInviteCode takes another user's invite code once per user. /apk/ serves the update
// package a release of "versions" names.
// Profile and account: user/getUserInfo answers the user of a token (and of the userId
// sent, when one is); editUserInfo stores a user's sex, email and nickname; uploadHead stores the
// Base64 picture it is sent as the user's new head icon, served back under /images/; userCancel
// checks the phone's SMS code and the token's user and removes the account, so its token ends.
// The notice shown before a cancel (www.portal.example/Registration.html) lists "cancelNotice".
// Scoops: plate/list answers the scoop topics ("scoopTopics"); broke/list pages the scoops
// ("scoops", newest first) of a topic (plateId, "-1" for all) after the one whose id is brokeId
// ("0" from the start).
// Invite friends: user/invitedUserList answers the users registered with an invitation code (the
// "invitedUsers" and the accounts whose invitedBy is that code), PAGE_SIZE a page by page number
// from 1, with their count; wxshare.example/inviteStep/indexStep.html lists "inviteSteps" and
// inviteStep/invite.html is the invitation page of the inviteCode it is given.
// Campaigns: the CMS's getActivityList answers the campaigns ("campaigns") as a plain list. The
// comment screen pages news/comments by commentID (the id of the last comment it has, "0" from the
// newest); the CMS's addComment (form POST) stores a comment as news/addComment does and answers
// SUCCESS. Catch news ("catchNews"): newsDetailAndCom answers one with its comment count and first
// ten comments ("catchComments", newest first), comment/list page N of them, comment/addCom stores a
// logged-in user's comment, onClick counts an opening.
// Small videos ("smallVideos"): recommendNews/newNews answers page N of those in the sections sent
// (comma-separated), listBySection page N ("number" to a page) of one section; onClick with siteId
// 142 counts a play of one. download/<name> serves an update package ("apks", its text as bytes).
// Practice centre, on the practice hosts (testcivilizedapi.appserver.example; ins/ and street/ on api.example):
// ins/detail answers an institution with its street groups and news; street/list the streets of an
// institution; ins/home the counts, cover, news column and recommended activities of the new home;
// ins/menu the menu grid; volunteer/check the volunteer id and status of a user (volId 0: none);
// act/list the activities of an institution whose type is among those asked for ("0,3"); news/list
// a column's news; volunteer/acts the activities a volunteer has joined, for an application;
// media/token an upload token and key prefix; apply/add (form POST) stores an application, refused
// without a description or images; volunteer/detail a volunteer's centre; volunteer/updateHead
// (form POST) sets a volunteer's head icon. upload.qiniup.com stands in for the Qiniu upload host: a
// form upload (token, key, file) is stored in memory under its key and served back at /files/<key>.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    private static final int PAGE_SIZE = 10;
    private final HttpServer http;
    /** News IDs each user has collected, by user name. */
    private final Map<String, Set<String>> collections = new HashMap<>();
    /** Coins given so far, by user, coin name and type. */
    private final Map<String, Integer> coinsGiven = new HashMap<>();
    /** The last comment id given; the comments of data.json have ids below 100. */
    private int lastCommentId = 100;
    /** Praise counts of the teletext lives, by scene id, from "love" on. */
    private final Map<String, Integer> sceneLikes = new HashMap<>();
    /** The teletext lives each user wants a reminder for. */
    private final Map<String, Set<String>> sceneFollows = new HashMap<>();
    /** Practice applications received (apply/add), in order. */
    private final List<Map<String, String>> practiceApplications = new ArrayList<>();
    /** Files stored through the upload host, by key, and head icons users uploaded, by the path they are served under. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject data;
    /** The socket chat rooms (one JSON line per message), on chat.port (a free port when unset). */
    private final ServerSocket chat;
    /** The writers of the members in each chat room, by room id. */
    private final Map<String, List<Writer>> chatRooms = new HashMap<>();
    /** The last SMS code issued, by phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    /** The users who have read their notices (flagMsg). */
    private final Set<String> messagesRead = new HashSet<>();

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        chat = new ServerSocket(Integer.getInteger("chat.port", 0), 50, InetAddress.getByName("127.0.0.1"));
        System.setProperty("chat.port", String.valueOf(chat.getLocalPort()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new StubServer(port, Paths.get("stubs/server/data.json")).start();
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    public void start() {
        http.start();
        Thread accept = new Thread(() -> {
            while (!chat.isClosed()) {
                try {
                    Socket member = chat.accept();
                    Thread room = new Thread(() -> chatMember(member), "chat-member");
                    room.setDaemon(true);
                    room.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "chat-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        http.stop(0);
        try {
            chat.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * One member of a socket chat room: the first line joins a room ("join" with roomId, userName,
     * nickName, avatar) and is answered "joined"; each "message" line after it goes to every member
     * of the room, the sender included, with the sender's names.
     */
    private void chatMember(Socket member) {
        String roomId = null;
        Writer out = null;
        try (Socket socket = member) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            JsonObject join = new JsonParser().parse(in.readLine()).getAsJsonObject();
            roomId = join.get("roomId").getAsString();
            synchronized (chatRooms) {
                chatRooms.computeIfAbsent(roomId, id -> new ArrayList<>()).add(out);
            }
            line(out, "{\"type\":\"joined\"}");
            String text;
            while ((text = in.readLine()) != null) {
                JsonObject message = new JsonParser().parse(text).getAsJsonObject();
                JsonObject said = new JsonObject();
                said.addProperty("type", "message");
                for (String key : new String[]{"userName", "nickName", "avatar"}) {
                    said.add(key, join.get(key));
                }
                said.add("content", message.get("content"));
                List<Writer> members;
                synchronized (chatRooms) {
                    members = new ArrayList<>(chatRooms.get(roomId));
                }
                for (Writer other : members) {
                    line(other, said.toString());
                }
            }
        } catch (IOException | RuntimeException e) {
            // the member left
        } finally {
            if (roomId != null) {
                synchronized (chatRooms) {
                    chatRooms.get(roomId).remove(out);
                }
            }
        }
    }

    private static void line(Writer out, String line) {
        try {
            synchronized (out) {
                out.write(line + "\n");
                out.flush();
            }
        } catch (IOException e) {
            // that member left; its own reader removes it
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parse(uri.getRawQuery());
        String path = uri.getPath();
        try {
            if (uploads.containsKey(path)) {
                send(exchange, 200, "image/jpeg", uploads.get(path));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.equals("/App_Config/appConfig/getAppConfigNew")) {
                JsonElement config = data.getAsJsonObject("configs").get(query.getOrDefault("tagName", ""));
                json(exchange, config == null ? envelope(202, "站点不存在", null) : envelope(200, "", config));
            } else if (path.equals("/App_Config/menuGroup/city")) {
                JsonElement city = data.getAsJsonObject("city").get(query.getOrDefault("tagName", ""));
                json(exchange, city == null ? envelope(202, "暂无内容", null) : envelope(200, "", city));
            } else if (path.equals("/App_Config/bestone/typeList")) {
                JsonElement items = data.getAsJsonObject("bestone").get(query.getOrDefault("typeId", ""));
                json(exchange, items == null ? envelope(202, "暂无内容", null) : envelope(200, "", items));
            } else if (path.equals("/App_Config/news/search")) {
                json(exchange, envelope(200, "", searchPage(query.getOrDefault("keyword", ""), query.getOrDefault("ID", "0"))));
            } else if (path.equals("/v3/geocode/regeo")) {
                json(exchange, regeo(query.getOrDefault("location", "")));
            } else if (path.equals("/v3/weather/weatherInfo")) {
                JsonArray lives = new JsonArray();
                JsonElement live = data.getAsJsonObject("weather").get(query.getOrDefault("city", ""));
                if (live != null) {
                    lives.add(live);
                }
                JsonObject weather = new JsonObject();
                weather.addProperty("status", "1");
                weather.addProperty("count", String.valueOf(lives.size()));
                weather.add("lives", lives);
                json(exchange, weather);
            } else if (path.equals("/App_Config/app/home")) {
                json(exchange, envelope(200, "", data.get("homeTop")));
            } else if (path.equals("/App_Config/adv/getHomeAdv")) {
                json(exchange, envelope(200, "", data.get("homeAdv")));
            } else if (path.equals("/App_Config/app/polNews")) {
                json(exchange, envelope(200, "", gatherPage(query)));
            } else if (path.equals("/App_Config/version/check")) {
                json(exchange, envelope(200, "", data.getAsJsonObject("versions").get(query.getOrDefault("siteId", ""))));
            } else if (path.equals("/App_Config/user/getUserInfo")) {
                JsonObject user = userByToken(query.get("token"));
                if (user != null && query.containsKey("userId") && !user.get("code").getAsString().equals(query.get("userId"))) {
                    user = null;
                }
                json(exchange, user == null ? envelope(401, "登录已失效", null) : envelope(200, "", user));
            } else if (path.equals("/") && "queryTopArticle".equals(query.get("method"))) {
                json(exchange, envelope(200, "", new JsonPrimitive(columnNews(query.getOrDefault("catalogID", ""), true).size())));
            } else if (path.equals("/App_Config/app/homeNews")) {
                json(exchange, envelope(200, "", columnPage(query.getOrDefault("InnerCode", ""), query.getOrDefault("ID", "0"))));
            } else if (path.equals("/App_Config/adv/getListAdv")) {
                json(exchange, envelope(200, "", byKey("listAdv", query.getOrDefault("catalogId", ""))));
            } else if (path.equals("/App_Config/news/subSection")) {
                json(exchange, envelope(200, "", byKey("subSections", query.getOrDefault("setions", ""))));
            } else if (path.equals("/App_Config/live/liveList")) {
                json(exchange, envelope(200, "", livePage(query.getOrDefault("liveId", "0"), query.getOrDefault("liveType", "0"))));
            } else if (path.equals("/App_Config/live/listByType")) {
                json(exchange, envelope(200, "", liveHome()));
            } else if (path.equals("/media/list")) {
                json(exchange, envelope(200, "", programmePage(query.getOrDefault("type", ""), query.getOrDefault("proId", "0"))));
            } else if (path.equals("/media/details")) {
                JsonObject detail = programmeDetail(query.getOrDefault("id", ""));
                json(exchange, detail == null ? envelope(202, "暂无节目信息", null) : envelope(200, "", detail));
            } else if (path.equals("/media/click")) {
                JsonObject programme = programme(query.getOrDefault("id", ""));
                json(exchange, programme == null ? envelope(202, "暂无节目信息", null) : envelope(200, "", countVisit(programme)));
            } else if (path.equals("/media/playback")) {
                String url = replayUrl(query.getOrDefault("streamName", ""), query.getOrDefault("startTime", ""), query.getOrDefault("endTime", ""));
                json(exchange, url == null ? envelope(202, "暂无回看", null) : envelope(200, "", new JsonPrimitive(url)));
            } else if (path.equals("/App_Config/news/commonNews")) {
                JsonObject detail = newsDetail(query.getOrDefault("newsId", ""), query.get("userName"));
                json(exchange, detail == null ? envelope(202, "暂无内容", null) : envelope(200, "", detail));
            } else if (path.equals("/App_Config/news/NewsCount")) {
                json(exchange, countRead(query.getOrDefault("newsId", "")));
            } else if (path.equals("/App_Config/news/praise") || path.equals("/App_Config/news/cancelPraise")) {
                json(exchange, praise(query.getOrDefault("newsId", ""), path.endsWith("/praise") ? 1 : -1));
            } else if (path.equals("/App_Config/adv/getBanerAdv")) {
                JsonElement advs = data.getAsJsonObject("detailAdv").get(query.getOrDefault("catalogId", ""));
                json(exchange, envelope(200, "", advs == null ? new JsonArray() : advs));
            } else if (path.equals("/App_Config/news/comments") && query.containsKey("commentID")) {
                // the comment screen pages an article's shown comments by the id of the last one it has
                json(exchange, envelope(200, "", commentPage(query.getOrDefault("newsId", ""), query.get("commentID"))));
            } else if (path.equals("/App_Config/news/comments")) {
                JsonArray comments = shownComments(query.getOrDefault("newsId", ""));
                json(exchange, comments.size() == 0 ? envelope(202, "暂无评论", null) : envelope(200, "", comments));
            } else if (path.equals("/App_Config/news/addComment")) {
                json(exchange, addComment(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
            } else if (path.equals("/App_Config/news/collect") || path.equals("/App_Config/news/cancelCollect")) {
                json(exchange, collect(query.getOrDefault("newsId", ""), query.get("userName"), path.endsWith("/collect")));
            } else if (path.equals("/App_Config/integral/gainCoin")) {
                json(exchange, gainCoin(query.get("username"), query.getOrDefault("name", ""), query.getOrDefault("type", "")));
            } else if (path.equals("/App_Config/share/shareUrlNew")) {
                String id = query.getOrDefault("newsId", "");
                json(exchange, news(id) == null && !data.getAsJsonObject("catchNews").has(id) ? envelope(202, "暂无内容", null) : envelope(200, "",
                        new JsonPrimitive("http://share.appserver.example/" + query.getOrDefault("tagName", "") + "/news/" + id
                                + ".html?type=" + query.getOrDefault("type", ""))));
            } else if (path.equals("/scene/liveList")) {
                json(exchange, envelope(200, "", scenePage(query.getOrDefault("sceneId", "0"), query.getOrDefault("type", "0"))));
            } else if (path.equals("/content/list")) {
                json(exchange, envelope(200, "", postPage(query.getOrDefault("sceneId", ""), query.getOrDefault("lastId", "0"))));
            } else if (path.equals("/scene/detail")) {
                json(exchange, sceneDetail(query.getOrDefault("sceneId", ""), query.get("userName")));
            } else if (path.equals("/scene/like")) {
                json(exchange, likeScene(query.getOrDefault("sceneId", "")));
            } else if (path.equals("/attention/remind") || path.equals("/attention/cancelRemind")) {
                json(exchange, remind(query.getOrDefault("sceneId", ""), query.get("userName"), path.endsWith("/remind")));
            } else if (path.startsWith("/1.1/im/")) {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(im(path.substring("/1.1/im/".length()), query, exchange)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/introduceIndex/indexIn.html")) {
                send(exchange, 200, "text/html; charset=utf-8", faqPage().getBytes(StandardCharsets.UTF_8));
            // the points server's encrypted calls (mps), the invite code, lottery pages, update packages
            } else if (path.equals("/api") && query.containsKey("codeKey")) {
                String key = query.get("codeKey");
                JsonObject call = new JsonParser().parse(new String(desede(Cipher.DECRYPT_MODE, key, exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8)).getAsJsonObject();
                send(exchange, 200, "application/octet-stream", desede(Cipher.ENCRYPT_MODE, key, new Gson().toJson(mps(call)).getBytes(StandardCharsets.UTF_8)));
            } else if (path.equals("/App_Config/user/submitInviteCode")) {
                json(exchange, submitInviteCode(query.getOrDefault("userName", ""), query.getOrDefault("inviteCode", "")));
            } else if (path.startsWith("/lottery/") && path.endsWith(".html")) {
                JsonElement lottery = data.getAsJsonObject("lotteries").get(path.substring("/lottery/".length(), path.length() - 5));
                String title = lottery == null ? "活动不存在" : lottery.getAsJsonObject().get("title").getAsString();
                send(exchange, lottery == null ? 404 : 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/apk/") && release("http://" + uri.getHost() + path) != null) {
                send(exchange, 200, "application/vnd.android.package-archive", apk(release("http://" + uri.getHost() + path)));
            // profile edit and account cancel, and the notice shown before a cancel
            } else if (path.equals("/Registration.html")) {
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>注销须知</title></head><body>");
                for (JsonElement item : data.getAsJsonArray("cancelNotice")) {
                    html.append("<p>").append(item.getAsString()).append("</p>");
                }
                send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/App_Config/user/editUserInfo") || path.equals("/App_Config/user/uploadHead")
                    || path.equals("/App_Config/user/userCancel")) {
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                form.putAll(query);
                json(exchange, accountAction(path.substring("/App_Config/user/".length()), form));
            // Invite friends: the friends who registered with an invitation code, and the
            // share host's invitation steps and invitation page.
            } else if (path.equals("/App_Config/user/invitedUserList")) {
                json(exchange, envelope(200, "", invitedPage(query.getOrDefault("inviteCode", ""), query.getOrDefault("page", "1"))));
            } else if (path.startsWith("/inviteStep/")) {
                send(exchange, 200, "text/html; charset=utf-8", invitePage(path, query.get("inviteCode")).getBytes(StandardCharsets.UTF_8));
            } else if ("testcivilizedapi.appserver.example".equals(uri.getHost())
                    || "api.example".equals(uri.getHost()) && (path.startsWith("/ins/") || path.startsWith("/street/"))) {
                // the practice centre
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                form.putAll(query);
                json(exchange, practice(path, form));
            } else if ("upload.qiniup.com".equals(uri.getHost())) {
                // the upload host
                if ("POST".equals(exchange.getRequestMethod())) {
                    json(exchange, upload(exchange));
                } else {
                    byte[] file;
                    synchronized (this) {
                        file = uploads.get(path.substring("/files/".length()));
                    }
                    send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                }
            } else if (path.startsWith("/App_Config/user/")) {
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                form.putAll(query);
                json(exchange, userAction(path.substring("/App_Config/user/".length()), form));
            } else if (path.equals("/plate/list")) {
                // scoop topics and scoops
                json(exchange, envelope(200, "", data.get("scoopTopics")));
            } else if (path.equals("/broke/list")) {
                json(exchange, envelope(200, "", scoopPage(query.getOrDefault("plateId", "-1"), query.getOrDefault("brokeId", "0"))));
            // the campaign list, the CMS's comment posting and the catch news with its comments
            } else if (path.equals("/") && "getActivityList".equals(query.get("method"))) {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(data.get("campaigns")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                boolean added = "addComment".equals(form.get("method")) && addComment(form).get("code").getAsInt() == 200;
                send(exchange, 200, "application/json; charset=utf-8", ("{\"status\":\"" + (added ? "SUCCESS" : "FAIL") + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/NewsControl/recommendNews/newsDetailAndCom")) {
                json(exchange, catchDetail(query.getOrDefault("newsId", "")));
            } else if (path.equals("/NewsControl/comment/list")) {
                JsonArray page = catchComments(query.getOrDefault("newsId", ""), Integer.parseInt(query.getOrDefault("page", "1")), Integer.parseInt(query.getOrDefault("number", "10")));
                json(exchange, envelope(200, "", page.size() == 0 ? null : page));
            } else if (path.equals("/NewsControl/comment/addCom")) {
                json(exchange, addCatchComment(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
            } else if (path.equals("/NewsControl/recommendNews/onClick")) {
                json(exchange, "142".equals(query.get("siteId")) ? videoClick(query.getOrDefault("newsId", "")) : catchClick(query.getOrDefault("newsId", "")));
            // the small videos of a section, the recommended ones across sections, and the update package
            } else if (path.equals("/NewsControl/recommendNews/newNews")) {
                json(exchange, envelope(200, "", videoPage(query.getOrDefault("sectionId", ""), query.getOrDefault("page", "1"), PAGE_SIZE)));
            } else if (path.equals("/NewsControl/recommendNews/listBySection")) {
                json(exchange, envelope(200, "", videoPage(query.getOrDefault("sectionId", ""), query.getOrDefault("page", "1"),
                        Integer.parseInt(query.getOrDefault("number", String.valueOf(PAGE_SIZE))))));
            } else if (path.startsWith("/download/")) {
                JsonElement apk = data.getAsJsonObject("apks").get(path.substring("/download/".length()));
                if (apk == null) {
                    send(exchange, 404, "text/plain", ("no package " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/vnd.android.package-archive", apk.getAsString().getBytes(StandardCharsets.UTF_8));
                }
            // the CMS's live article, other-source (JL) news by id, contest players (paged by votes or after a player, searched,
            // voted for once a phone and player) and coupon goods with today's other goods
            } else if (path.equals("/") && "getArticleById".equals(query.get("method"))) {
                JsonArray found = new JsonArray();
                JsonElement article = data.getAsJsonObject("liveArticles").get(query.getOrDefault("articleId", ""));
                if (article != null) {
                    found.add(article);
                }
                json(exchange, found);
            } else if (path.equals("/player/listByVote") || path.equals("/player/list") || path.equals("/player/search")) {
                json(exchange, players(path, query));
            } else if (path.equals("/player/details")) {
                JsonObject player = player(query.getOrDefault("playerId", ""));
                json(exchange, player == null ? envelope(202, "选手不存在", null) : envelope(200, "", player));
            } else if (path.equals("/vote/add")) {
                json(exchange, vote(query.get("phone"), query.getOrDefault("playerId", "")));
            } else if (path.equals("/App_Config/otherNews/detail")) {
                JsonElement news = data.getAsJsonObject("jlNews").get(query.getOrDefault("id", ""));
                json(exchange, news == null ? envelope(202, "暂无内容", null) : envelope(200, "", news));
            } else if (path.equals("/jinbi/getQuanDetail")) {
                json(exchange, quanDetail(query.getOrDefault("item_id", "")));
            // the coupon picks page: its paged rows (goods and albums), the albums, the ranking by sales
            } else if (path.equals("/indexMovingSimple")) {
                json(exchange, envelope(200, "", couponPicks(Integer.parseInt(query.getOrDefault("page", "1")))));
            } else if (path.equals("/articles")) {
                json(exchange, envelope(200, "", data.getAsJsonArray("couponAlbums")));
            } else if (path.equals("/jinbi/rankList")) {
                json(exchange, envelope(200, "", couponRanking()));
            } else {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The address of the known place nearest to "lng,lat", within about 50 km. */
    private JsonObject regeo(String location) {
        String[] lngLat = location.split(",");
        double lng = Double.parseDouble(lngLat[0]);
        double lat = Double.parseDouble(lngLat[1]);
        JsonObject nearest = null;
        double best = 0.5;
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double distance = Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lng").getAsDouble() - lng);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("province", nearest == null ? "" : nearest.get("province").getAsString());
        address.addProperty("city", nearest == null ? "" : nearest.get("city").getAsString());
        JsonObject regeocode = new JsonObject();
        regeocode.add("addressComponent", address);
        JsonObject result = new JsonObject();
        result.addProperty("status", "1");
        result.add("regeocode", regeocode);
        return result;
    }

    /** Up to PAGE_SIZE news whose title holds the keyword, after the one whose ID is the cursor ("0": from the start). */
    private JsonArray searchPage(String keyword, String cursor) {
        JsonArray found = new JsonArray();
        boolean started = cursor.equals("0");
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject news = element.getAsJsonObject();
            if (started && !keyword.isEmpty() && news.get("title").getAsString().contains(keyword) && found.size() < PAGE_SIZE) {
                found.add(news);
            }
            started |= news.get("ID").getAsString().equals(cursor);
        }
        return found;
    }

    private JsonArray gatherPage(Map<String, String> query) {
        JsonArray gather = data.getAsJsonArray("gather");
        String cursor = query.getOrDefault("ID", "0");
        int start = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
        if (!cursor.equals("0")) {
            start = gather.size();
            for (int i = 0; i < gather.size(); i++) {
                if (gather.get(i).getAsJsonObject().get("ID").getAsString().equals(cursor)) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, gather.size()); i++) {
            page.add(gather.get(i));
        }
        return page;
    }

    private synchronized JsonObject userByToken(String token) {
        JsonArray users = data.getAsJsonArray("users");
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("token").getAsString().equals(token)) {
                JsonObject copy = user.deepCopy();
                copy.remove("token");
                copy.remove("password");
                copy.remove("wechatUid");
                return copy;
            }
        }
        return null;
    }

    /** The common questions ("faq") as one page, question over answer. */
    private String faqPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>");
        for (JsonElement element : data.getAsJsonArray("faq")) {
            JsonObject item = element.getAsJsonObject();
            html.append("<h3>").append(item.get("question").getAsString()).append("</h3><p>")
                    .append(item.get("answer").getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /**
     * Page N (from 1, PAGE_SIZE each) of the users invited with this code, those of "invitedUsers"
     * first, then the accounts registered in this run with it, with their count.
     */
    private synchronized JsonObject invitedPage(String inviteCode, String page) {
        JsonArray invited = new JsonArray();
        List<JsonElement> all = new ArrayList<>();
        data.getAsJsonArray("invitedUsers").forEach(all::add);
        data.getAsJsonArray("users").forEach(all::add);
        for (JsonElement element : all) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("invitedBy") && user.get("invitedBy").getAsString().equals(inviteCode)) {
                JsonObject friend = new JsonObject();
                for (String key : new String[]{"nickName", "username", "logo", "gmtModified"}) {
                    friend.add(key, user.get(key));
                }
                invited.add(friend);
            }
        }
        JsonArray userList = new JsonArray();
        for (int i = (Integer.parseInt(page) - 1) * PAGE_SIZE; i < Math.min(Integer.parseInt(page) * PAGE_SIZE, invited.size()); i++) {
            userList.add(invited.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", invited.size());
        result.add("userList", userList);
        return result;
    }

    /** The invitation steps ("inviteSteps") as a list, or the invitation page of an inviter's code. */
    private String invitePage(String path, String inviteCode) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>邀请好友</title></head><body>");
        if (path.equals("/inviteStep/indexStep.html")) {
            html.append("<ol>");
            for (JsonElement step : data.getAsJsonArray("inviteSteps")) {
                html.append("<li>").append(step.getAsString()).append("</li>");
            }
            html.append("</ol>");
        } else {
            html.append("<h3>你的好友邀请你加入幻彩</h3><p>注册时填写邀请码 ").append(inviteCode).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** The practice applications received so far; for tests. */
    public synchronized List<Map<String, String>> practiceApplications() {
        return new ArrayList<>(practiceApplications);
    }

    /** The practice centre's endpoints; query and form fields come together. */
    private synchronized JsonObject practice(String path, Map<String, String> form) {
        JsonObject practice = data.getAsJsonObject("practice");
        String instId = form.getOrDefault("instId", "");
        switch (path) {
            case "/ins/detail": {
                JsonElement inst = practice.getAsJsonObject("institutions").get(instId);
                if (inst == null) {
                    return envelope(202, "暂无", null);
                }
                JsonObject detail = inst.getAsJsonObject().deepCopy();
                detail.add("streetList", streets(instId));
                JsonArray news = new JsonArray();
                for (JsonElement element : practice.getAsJsonArray("news")) {
                    if (element.getAsJsonObject().get("catalogID").getAsString().equals(detail.get("catalogId").getAsString())) {
                        news.add(element);
                    }
                }
                detail.add("newsList", news);
                return envelope(200, "", detail);
            }
            case "/street/list":
                return envelope(200, "", streets(instId));
            case "/ins/home": {
                JsonElement inst = practice.getAsJsonObject("institutions").get(instId);
                if (inst == null) {
                    return envelope(202, "暂无", null);
                }
                JsonObject home = inst.getAsJsonObject().deepCopy();
                home.addProperty("actCount", String.valueOf(acts(instId, null).size()));
                home.add("recAct", acts(instId, null));
                return envelope(200, "", home);
            }
            case "/ins/menu":
                return envelope(200, "", practice.getAsJsonArray("menu"));
            case "/volunteer/check": {
                JsonObject volunteer = volunteerBy("userName", form.getOrDefault("userName", ""));
                JsonObject status = new JsonObject();
                status.addProperty("volId", volunteer == null ? 0 : volunteer.get("volId").getAsInt());
                status.addProperty("status", volunteer == null ? "" : volunteer.get("status").getAsString());
                return envelope(200, "", status);
            }
            case "/act/list": {
                JsonArray found = acts(instId, form.getOrDefault("type", ""));
                return found.size() == 0 ? envelope(202, "暂无", found) : envelope(200, "", found);
            }
            case "/news/list": {
                JsonArray news = new JsonArray();
                for (JsonElement element : practice.getAsJsonArray("news")) {
                    if (element.getAsJsonObject().get("catalogID").getAsString().equals(form.getOrDefault("catalogId", ""))) {
                        news.add(element);
                    }
                }
                return envelope(200, "", news);
            }
            case "/volunteer/acts": {
                JsonObject volunteer = volunteerBy("volId", form.getOrDefault("volId", ""));
                JsonArray joined = new JsonArray();
                if (volunteer != null) {
                    for (JsonElement id : volunteer.getAsJsonArray("acts")) {
                        for (JsonElement act : practice.getAsJsonArray("acts")) {
                            if (act.getAsJsonObject().get("id").equals(id)) {
                                joined.add(act);
                            }
                        }
                    }
                }
                return envelope(200, "", joined);
            }
            case "/media/token": {
                JsonObject token = new JsonObject();
                token.addProperty("uptoken", "practice-upload-token");
                token.addProperty("prefix", "practice/");
                return envelope(200, "", token);
            }
            case "/apply/add":
                if (form.getOrDefault("description", "").isEmpty() || form.getOrDefault("images", "").isEmpty()
                        || volunteerBy("volId", form.getOrDefault("volId", "")) == null) {
                    return envelope(201, "申报内容不完整", null);
                }
                practiceApplications.add(new HashMap<>(form));
                return envelope(200, "申报成功", null);
            case "/volunteer/detail": {
                JsonObject volunteer = volunteerBy("volId", form.getOrDefault("volId", ""));
                return volunteer == null ? envelope(202, "暂无", null) : envelope(200, "", volunteer);
            }
            case "/volunteer/updateHead": {
                JsonObject volunteer = volunteerBy("volId", form.getOrDefault("volId", ""));
                if (volunteer == null || form.getOrDefault("logo", "").isEmpty()) {
                    return envelope(201, "修改失败", null);
                }
                volunteer.addProperty("logo", form.get("logo"));
                return envelope(200, "", null);
            }
            default:
                return envelope(404, "no endpoint " + path, null);
        }
    }

    private JsonArray streets(String instId) {
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("practice").getAsJsonArray("streets")) {
            if (element.getAsJsonObject().get("instId").getAsString().equals(instId)) {
                found.add(element);
            }
        }
        return found;
    }

    /** An institution's activities, of one of the types listed ("0,3"), or of any type when null. */
    private JsonArray acts(String instId, String types) {
        List<String> wanted = types == null ? null : java.util.Arrays.asList(types.split(","));
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("practice").getAsJsonArray("acts")) {
            JsonObject act = element.getAsJsonObject();
            if (act.get("instId").getAsString().equals(instId) && (wanted == null || wanted.contains(act.get("type").getAsString()))) {
                found.add(act);
            }
        }
        return found;
    }

    private JsonObject volunteerBy(String field, String value) {
        for (JsonElement element : data.getAsJsonObject("practice").getAsJsonArray("volunteers")) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A form upload (multipart: token, key, file) stored under its key. */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (!"practice-upload-token".equals(fields.get("token")) || file == null || !fields.containsKey("key")) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "bad upload");
            return error;
        }
        String key = fields.get("key");
        synchronized (this) {
            uploads.put(key, file);
        }
        JsonObject result = new JsonObject();
        result.addProperty("key", key);
        result.addProperty("url", "http://upload.qiniup.com/files/" + key);
        return result;
    }

    /** A file stored through the upload host, or null; for tests. */
    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    /** The code last issued to this phone and not yet used, or null; for tests. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The account of this phone as the server keeps it now, or null; for tests. */
    public synchronized JsonObject account(String phone) {
        JsonObject user = userByPhone(phone);
        return user == null ? null : user.deepCopy();
    }

    /** The sign-in endpoints under App_Config/user/; phone, code and the rest come as form fields. */
    private synchronized JsonObject userAction(String action, Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        String code = form.getOrDefault("code", "");
        JsonObject user = userByPhone(phone);
        switch (action) {
            case "newGetCaptcha":
                if (!phone.matches("1[3-9]\\d{9}")) {
                    return envelope(201, "手机号格式不正确", null);
                }
                codes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                return envelope(200, "验证码已发送", new JsonObject());
            case "newLogin":
                if (user == null || !user.has("password") || !user.get("password").getAsString().equals(form.get("password"))) {
                    return envelope(201, "账号或密码错误", null);
                }
                return envelope(200, "", loggedIn(user));
            case "newCaptchaLogin":
            case "newMobileRegister":
            case "newChangePassword":
            case "wechatAuthorize":
                break;
            default:
                return envelope(404, "no endpoint " + action, null);
        }
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return envelope(201, "验证码错误或已失效", null);
        }
        if (action.equals("newCaptchaLogin")) {
            if (user == null) {
                // The code stays for the registration that follows.
                return envelope(203, "新用户请完善资料", null);
            }
        } else if (action.equals("newChangePassword")) {
            if (user == null) {
                return envelope(201, "该手机号未注册", null);
            }
            user.addProperty("password", form.getOrDefault("password", ""));
            user.addProperty("token", "token-" + phone + "-" + random.nextInt(1000000));
            codes.remove(phone);
            return envelope(200, "密码修改成功", new JsonObject());
        } else {
            if (user == null) {
                user = new JsonObject();
                user.addProperty("username", phone);
                user.addProperty("telphone", phone);
                user.addProperty("nickName", form.getOrDefault("nickName", ""));
                user.addProperty("logo", form.getOrDefault("logo", ""));
                user.addProperty("code", "U" + (1001 + data.getAsJsonArray("users").size()));
                user.addProperty("inviteCode", "HC" + (1001 + data.getAsJsonArray("users").size()));
                user.addProperty("invitedBy", form.getOrDefault("inviteCode", ""));
                user.addProperty("sex", form.getOrDefault("sex", ""));
                user.addProperty("email", "");
                user.addProperty("token", "token-" + phone);
                data.getAsJsonArray("users").add(user);
            } else if (action.equals("newMobileRegister")) {
                return envelope(201, "该手机号已注册", null);
            }
            if (action.equals("wechatAuthorize")) {
                user.addProperty("wechatUid", form.getOrDefault("uid", ""));
            }
        }
        codes.remove(phone);
        return envelope(200, "", loggedIn(user));
    }

    /** Profile edits and account cancel for the user whose token is sent. */
    private synchronized JsonObject accountAction(String action, Map<String, String> form) {
        JsonObject user = null;
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("token").getAsString().equals(form.getOrDefault("token", ""))) {
                user = element.getAsJsonObject();
            }
        }
        if (user == null) {
            return envelope(401, "登录已失效", null);
        }
        switch (action) {
            case "editUserInfo":
                user.addProperty("sex", form.getOrDefault("sex", ""));
                for (String key : new String[]{"email", "nickName"}) {
                    if (!form.getOrDefault(key, "").isEmpty()) {
                        user.addProperty(key, form.get(key));
                    }
                }
                return envelope(200, "修改成功", new JsonObject());
            case "uploadHead":
                byte[] picture;
                try {
                    picture = java.util.Base64.getMimeDecoder().decode(form.getOrDefault("headImg", ""));
                } catch (IllegalArgumentException e) {
                    picture = new byte[0];
                }
                if (picture.length == 0) {
                    return envelope(201, "头像上传失败", null);
                }
                String path = "/images/head_" + user.get("code").getAsString() + "_" + (uploads.size() + 1) + ".jpg";
                uploads.put(path, picture);
                user.addProperty("logo", "http://img.appserver.example" + path);
                return envelope(200, "", new JsonPrimitive(user.get("logo").getAsString()));
            default:
                String phone = form.getOrDefault("phone", "");
                String code = form.getOrDefault("code", "");
                if (code.isEmpty() || !code.equals(codes.get(phone))) {
                    return envelope(201, "验证码错误或已失效", null);
                }
                if (!user.get("username").getAsString().equals(phone)) {
                    return envelope(201, "手机号与登录账号不符", null);
                }
                codes.remove(phone);
                data.getAsJsonArray("users").remove(user);
                return envelope(200, "注销成功", new JsonObject());
        }
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(phone)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as the app keeps it after a login: its token with it, the secrets left out. */
    private static JsonObject loggedIn(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("wechatUid");
        return copy;
    }

    /** Up to PAGE_SIZE live rooms after the one with this roomId and livetype ("0": from the start). */
    private JsonArray livePage(String liveId, String liveType) {
        JsonArray rooms = data.getAsJsonArray("liveRooms");
        JsonArray page = new JsonArray();
        boolean started = liveId.equals("0");
        for (JsonElement element : rooms) {
            JsonObject room = element.getAsJsonObject();
            if (started && page.size() < PAGE_SIZE) {
                page.add(room);
            }
            started |= room.get("roomId").getAsString().equals(liveId) && room.get("livetype").getAsString().equals(liveType);
        }
        return page;
    }

    /** The teletext lives ("scenes") of a type ("0": all) after the one whose id is the cursor. */
    private JsonArray scenePage(String sceneId, String type) {
        JsonArray page = new JsonArray();
        boolean started = sceneId.equals("0");
        for (JsonElement element : data.getAsJsonArray("scenes")) {
            JsonObject scene = element.getAsJsonObject();
            if (started && page.size() < PAGE_SIZE && (type.equals("0") || scene.get("type").getAsString().equals(type))) {
                page.add(scene);
            }
            started |= scene.get("id").getAsString().equals(sceneId);
        }
        return page;
    }

    /** A teletext live of "scenes" with its praise count so far and whether the user follows it. */
    private synchronized JsonObject sceneDetail(String sceneId, String userName) {
        JsonObject scene = scene(sceneId);
        if (scene == null) {
            return envelope(202, "暂无内容", null);
        }
        JsonObject detail = scene.deepCopy();
        detail.addProperty("love", String.valueOf(sceneLikes.getOrDefault(sceneId, scene.has("love") ? scene.get("love").getAsInt() : 0)));
        boolean followed = userName != null && sceneFollows.getOrDefault(userName, new HashSet<>()).contains(sceneId);
        detail.addProperty("isFollow", followed ? 1 : 0);
        return envelope(200, "", detail);
    }

    /** One more praise for a teletext live; answers the new count. */
    private synchronized JsonObject likeScene(String sceneId) {
        JsonObject scene = scene(sceneId);
        if (scene == null) {
            return envelope(202, "暂无内容", null);
        }
        int love = sceneLikes.getOrDefault(sceneId, scene.has("love") ? scene.get("love").getAsInt() : 0) + 1;
        sceneLikes.put(sceneId, love);
        return envelope(200, "", new JsonPrimitive(love));
    }

    /** A logged-in user's reminder for a teletext live that has not started, set or cancelled. */
    private synchronized JsonObject remind(String sceneId, String userName, boolean follow) {
        if (userName == null || userName.isEmpty()) {
            return envelope(401, "请先登录", null);
        }
        if (scene(sceneId) == null) {
            return envelope(202, "暂无内容", null);
        }
        Set<String> followed = sceneFollows.computeIfAbsent(userName, name -> new HashSet<>());
        if (follow ? !followed.add(sceneId) : !followed.remove(sceneId)) {
            return envelope(203, follow ? "已设置提醒" : "尚未设置提醒", null);
        }
        return envelope(200, "", null);
    }

    private JsonObject scene(String sceneId) {
        for (JsonElement element : data.getAsJsonArray("scenes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(sceneId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The scoops of a topic ("-1": all) after the one whose id is the cursor. */
    private JsonArray scoopPage(String plateId, String brokeId) {
        JsonArray page = new JsonArray();
        boolean started = brokeId.equals("0");
        for (JsonElement element : data.getAsJsonArray("scoops")) {
            JsonObject scoop = element.getAsJsonObject();
            if (!plateId.equals("-1") && !scoop.get("plateId").getAsString().equals(plateId)) {
                continue;
            }
            if (started && page.size() < PAGE_SIZE) {
                page.add(scoop);
            }
            started |= scoop.getAsJsonObject("brokeNews").get("id").getAsString().equals(brokeId);
        }
        return page;
    }

    /** The posts of a teletext live ("scenePosts") after the one whose id is the cursor. */
    private JsonArray postPage(String sceneId, String lastId) {
        JsonArray page = new JsonArray();
        JsonArray posts = data.getAsJsonObject("scenePosts").getAsJsonArray(sceneId);
        boolean started = lastId.equals("0");
        for (JsonElement element : posts == null ? new JsonArray() : posts) {
            if (started && page.size() < PAGE_SIZE) {
                page.add(element);
            }
            started |= element.getAsJsonObject().get("id").getAsString().equals(lastId);
        }
        return page;
    }

    /**
     * The IM server of the LeanCloud stand-in: conversations by objectId, join, messages (the newest
     * "limit" before a time, or all after one, oldest first) and send, which stores a text message
     * with the server's time.
     */
    private synchronized JsonElement im(String call, Map<String, String> query, HttpExchange exchange) throws IOException {
        JsonObject conversations = data.getAsJsonObject("imConversations");
        JsonArray messages = conversations.getAsJsonArray(query.getOrDefault(call.equals("conversations") ? "objectId" : "conv", ""));
        if (call.equals("conversations")) {
            JsonArray found = new JsonArray();
            if (messages != null) {
                JsonObject conversation = new JsonObject();
                conversation.addProperty("objectId", query.get("objectId"));
                found.add(conversation);
            }
            return found;
        }
        if (messages == null) {
            throw new IllegalArgumentException("no conversation");
        }
        long last = messages.size() == 0 ? 0 : messages.get(messages.size() - 1).getAsJsonObject().get("timestamp").getAsLong();
        if (call.equals("join")) {
            JsonObject joined = new JsonObject();
            joined.addProperty("lastTimestamp", last);
            return joined;
        }
        if (call.equals("send")) {
            JsonObject message = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            message.addProperty("id", "m" + System.nanoTime());
            message.addProperty("timestamp", Math.max(System.currentTimeMillis(), last + 1));
            messages.add(message);
            return message;
        }
        JsonArray page = new JsonArray();
        if (query.containsKey("after")) {
            long after = Long.parseLong(query.get("after"));
            for (JsonElement element : messages) {
                if (element.getAsJsonObject().get("timestamp").getAsLong() > after) {
                    page.add(element);
                }
            }
            return page;
        }
        long before = Long.parseLong(query.getOrDefault("before", String.valueOf(Long.MAX_VALUE)));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        List<JsonElement> older = new ArrayList<>();
        for (JsonElement element : messages) {
            if (element.getAsJsonObject().get("timestamp").getAsLong() < before) {
                older.add(element);
            }
        }
        for (JsonElement element : older.subList(Math.max(0, older.size() - limit), older.size())) {
            page.add(element);
        }
        return page;
    }

    private JsonObject liveHome() {
        JsonObject home = new JsonObject();
        home.add("programList", new JsonArray());
        home.add("liveNewsList", new JsonArray());
        home.add("liveList", new JsonArray());
        for (JsonElement element : data.getAsJsonArray("liveRooms")) {
            String type = element.getAsJsonObject().get("livetype").getAsString();
            String list = type.equals("program") ? "programList" : type.equals("liveNews") ? "liveNewsList" : type.equals("interactive") ? "liveList" : null;
            if (list != null) {
                home.getAsJsonArray(list).add(element);
            }
        }
        return home;
    }

    /** Up to PAGE_SIZE programmes of the type ("": any) after the one whose id is the cursor ("0": from the start). */
    private synchronized JsonArray programmePage(String type, String cursor) {
        JsonArray page = new JsonArray();
        boolean started = cursor.equals("0");
        for (JsonElement element : data.getAsJsonArray("programmes")) {
            JsonObject programme = element.getAsJsonObject();
            if (started && page.size() < PAGE_SIZE && (type.isEmpty() || programme.get("type").getAsString().equals(type))) {
                page.add(programme.deepCopy());
            }
            started |= programme.get("id").getAsString().equals(cursor);
        }
        return page;
    }

    private synchronized JsonObject programme(String id) {
        for (JsonElement element : data.getAsJsonArray("programmes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized JsonElement countVisit(JsonObject programme) {
        programme.addProperty("hits", programme.get("hits").getAsInt() + 1);
        return programme.get("hits");
    }

    private synchronized JsonObject programmeDetail(String id) {
        JsonObject programme = programme(id);
        if (programme == null) {
            return null;
        }
        JsonObject detail = new JsonObject();
        detail.add("program", programme.deepCopy());
        JsonArray days = new JsonArray();
        if (programme.get("isNotice").getAsInt() != 0) {
            Date now = new Date();
            for (int offset = -1; offset <= 1; offset++) {
                days.add(guideDay(now, offset));
            }
        }
        detail.add("programDay", days);
        return detail;
    }

    /** The schedule of the day "offset" days from now, each programme's status by the time now. */
    private JsonObject guideDay(Date now, int offset) {
        Calendar day = Calendar.getInstance();
        day.setTime(now);
        day.add(Calendar.DAY_OF_MONTH, offset);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
        JsonArray programs = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("radioSchedule")) {
            JsonObject slot = element.getAsJsonObject();
            Date start = at(date, slot.get("start").getAsString());
            Date end = at(date, slot.get("end").getAsString());
            JsonObject program = new JsonObject();
            program.addProperty("name", slot.get("name").getAsString());
            program.addProperty("sTime", slot.get("start").getAsString());
            program.addProperty("startTime", time().format(start));
            program.addProperty("endTime", time().format(end));
            program.addProperty("status", !end.after(now) ? 1 : start.after(now) ? 2 : 0);
            programs.add(program);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isLive", offset == 0 ? 1 : 0);
        result.addProperty("sDate", new SimpleDateFormat("MM-dd", Locale.CHINA).format(day.getTime()));
        result.addProperty("sWeek", "周" + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1));
        result.add("program", programs);
        return result;
    }

    private static SimpleDateFormat time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /** "HH:mm" on the date; "24:00" is the next day's midnight. */
    private static Date at(String date, String hourMinute) {
        try {
            return time().parse(date + " " + hourMinute + ":00");
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The replay of a known stream between two past times; null when the stream is unknown or the span not over. */
    private synchronized String replayUrl(String stream, String startTime, String endTime) {
        Date start;
        Date end;
        try {
            start = time().parse(startTime);
            end = time().parse(endTime);
        } catch (ParseException e) {
            return null;
        }
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("programmes")) {
            known |= element.getAsJsonObject().get("streamAddressName").getAsString().equals(stream);
        }
        if (!known || !start.before(end) || end.after(new Date())) {
            return null;
        }
        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return "http://vod.appserver.example/replay/" + stream + "/" + compact.format(start) + "-" + compact.format(end) + ".m3u8";
    }

    /** The points server (mps): one JSON call by "name" for the user "username". */
    private synchronized JsonObject mps(JsonObject call) {
        String user = call.has("username") && !call.get("username").isJsonNull() ? call.get("username").getAsString() : "";
        String lastDate = call.has("lastDate") ? call.get("lastDate").getAsString() : "";
        switch (call.get("name").getAsString()) {
            case "userIntegral":
                JsonElement integral = data.getAsJsonObject("integral").get(user);
                return integral == null ? envelope(202, "用户不存在！", null) : envelope(200, "", integral);
            case "exchangeRate":
                return envelope(200, "", data.get("exchangeRate"));
            case "lotteryAdv":
                return envelope(200, "", data.get("lotteryAdv"));
            case "getLotteryUrl":
                JsonElement lottery = data.getAsJsonObject("lotteries").get(call.get("actId").getAsString());
                return lottery == null ? envelope(202, "活动不存在", null) : envelope(200, "", lottery);
            case "msgHistory":
                JsonArray page = datePage(data.getAsJsonObject("messages").getAsJsonArray(user), lastDate);
                for (JsonElement message : page) {
                    message.getAsJsonObject().addProperty("flag", messagesRead.contains(user) ? 1 : 0);
                }
                return envelope(200, "", page);
            case "flagMsg":
                messagesRead.add(user);
                return envelope(200, "", new JsonPrimitive("success"));
            case "myWallet":
                return envelope(200, "", datePage(data.getAsJsonObject("wallet").getAsJsonArray(user), lastDate));
            default:
                return envelope(404, "no call " + call.get("name"), null);
        }
    }

    /** Up to PAGE_SIZE entries (newest first) after the one dated lastDate; from the first when it is "". */
    private static JsonArray datePage(JsonArray all, String lastDate) {
        JsonArray page = new JsonArray();
        boolean started = lastDate.isEmpty();
        for (JsonElement element : all == null ? new JsonArray() : all) {
            if (started && page.size() < PAGE_SIZE) {
                page.add(element.deepCopy());
            }
            started |= element.getAsJsonObject().get("date").getAsString().equals(lastDate);
        }
        return page;
    }

    /** A user names once the invite code of another user; kept as the user's invitedBy. */
    private synchronized JsonObject submitInviteCode(String userName, String inviteCode) {
        JsonObject me = userByPhone(userName);
        if (me == null || me.has("invitedBy")) {
            return envelope(202, "已填写过邀请码", null);
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (inviteCode.equals(user.get("inviteCode").getAsString()) && user != me) {
                me.addProperty("invitedBy", inviteCode);
                return envelope(200, "邀请码提交成功", null);
            }
        }
        return envelope(202, "邀请码不存在", null);
    }

    /** The invite code a user submitted, or null; for tests. */
    public synchronized String invitedBy(String userName) {
        JsonObject user = userByPhone(userName);
        return user == null || !user.has("invitedBy") ? null : user.get("invitedBy").getAsString();
    }

    /** The release whose package address this is, or null. */
    private JsonObject release(String url) {
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("versions").entrySet()) {
            if (entry.getValue().getAsJsonObject().get("url").getAsString().equals(url)) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** A release's package: a zip whose manifest entry names the version. */
    private static byte[] apk(JsonObject release) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionCode=" + release.get("code") + " versionName=" + release.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The app's 3DES of a call and its answer, with the first 24 bytes of the key. */
    private static byte[] desede(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement body) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", body);
        return result;
    }

    /** A solid square whose colour follows the image's name, so different images look different. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A column's news, pinned ones first; with onlyTop, the pinned ones alone. */
    private List<JsonElement> columnNews(String column, boolean onlyTop) {
        List<JsonElement> found = new ArrayList<>();
        for (boolean top : onlyTop ? new boolean[]{true} : new boolean[]{true, false}) {
            for (JsonElement element : data.getAsJsonArray("news")) {
                JsonObject news = element.getAsJsonObject();
                boolean pinned = news.has("top") && news.get("top").getAsBoolean();
                if (news.get("catalogID").getAsString().equals(column) && pinned == top) {
                    found.add(news);
                }
            }
        }
        return found;
    }

    private JsonArray columnPage(String column, String cursor) {
        List<JsonElement> news = columnNews(column, false);
        int start = news.size();
        if (Long.parseLong(column) >= 1000000) {
            int page = Integer.parseInt(cursor);
            start = page < 1 ? start : (page - 1) * PAGE_SIZE;
        } else if (cursor.equals("0")) {
            start = 0;
        } else {
            for (int i = 0; i < news.size(); i++) {
                if (news.get(i).getAsJsonObject().get("ID").getAsString().equals(cursor)) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, news.size()); i++) {
            page.add(news.get(i));
        }
        return page;
    }

    /** The list that the data's map names under the key, or an empty one. */
    private JsonElement byKey(String map, String key) {
        JsonElement list = data.getAsJsonObject(map).get(key);
        return list == null ? new JsonArray() : list;
    }

    private JsonObject news(String id) {
        for (String list : new String[]{"news", "homeTop", "gather"}) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (element.getAsJsonObject().get("ID").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The news with its detail fields (empty when it has none) and up to three related news. */
    private synchronized JsonObject newsDetail(String id, String userName) {
        JsonObject news = news(id);
        if (news == null) {
            return null;
        }
        JsonObject detail = news.deepCopy();
        for (String field : new String[]{"writer", "referName", "summary", "content", "playerpath"}) {
            if (!detail.has(field)) {
                detail.addProperty(field, "");
            }
        }
        if (!detail.has("goodViewCount")) {
            detail.addProperty("goodViewCount", "0");
        }
        detail.addProperty("iscollect", collections.getOrDefault(userName, new HashSet<>()).contains(id) ? "1" : "0");
        JsonArray related = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject other = element.getAsJsonObject();
            if (related.size() < 3 && !other.get("ID").getAsString().equals(id)
                    && other.get("catalogID").getAsString().equals(news.get("catalogID").getAsString())) {
                related.add(other);
            }
        }
        detail.add("activeArticle", related);
        return detail;
    }

    private static void addTo(JsonObject object, String field, int delta) {
        int value = object.has(field) ? Integer.parseInt(object.get(field).getAsString()) : 0;
        object.addProperty(field, String.valueOf(Math.max(0, value + delta)));
    }

    private synchronized JsonObject countRead(String id) {
        JsonObject news = news(id);
        if (news == null) {
            return envelope(202, "暂无内容", null);
        }
        addTo(news, "hitCount", 1);
        JsonObject counts = new JsonObject();
        counts.add("hitCount", news.get("hitCount"));
        counts.addProperty("goodViewCount", news.has("goodViewCount") ? news.get("goodViewCount").getAsString() : "0");
        counts.add("commentCount", news.get("commentCount"));
        return envelope(200, "", counts);
    }

    private synchronized JsonObject praise(String id, int delta) {
        JsonObject news = news(id);
        if (news == null) {
            return envelope(202, "暂无内容", null);
        }
        addTo(news, "goodViewCount", delta);
        return envelope(200, "", null);
    }

    /** An article's comments that are not held for review, newest first. */
    private synchronized JsonArray shownComments(String id) {
        JsonArray shown = new JsonArray();
        JsonElement comments = data.getAsJsonObject("comments").get(id);
        if (comments != null) {
            for (JsonElement comment : comments.getAsJsonArray()) {
                if (!comment.getAsJsonObject().has("review")) {
                    shown.add(comment);
                }
            }
        }
        return shown;
    }

    /** Stores a comment under the poster's nickname (or masked phone) and avatar when the name is a user's. */
    private synchronized JsonObject addComment(Map<String, String> form) {
        String id = form.getOrDefault("articleId", "");
        JsonObject news = news(id);
        String content = form.getOrDefault("content", "").trim();
        if (news == null) {
            return envelope(202, "暂无内容", null);
        }
        if (content.isEmpty()) {
            return envelope(400, "评论内容不能为空", null);
        }
        String name = form.getOrDefault("commentUser", "");
        String logo = "";
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(name)) {
                String nickName = user.get("nickName").getAsString();
                name = nickName.isEmpty() ? name.substring(0, 3) + "****" + name.substring(7) : nickName;
                logo = user.get("logo").getAsString();
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentid", String.valueOf(++lastCommentId));
        comment.addProperty("commentuser", name);
        comment.addProperty("content", content);
        comment.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comment.addProperty("logo", logo);
        JsonElement config = data.getAsJsonObject("configs").get(form.getOrDefault("tagName", ""));
        if (config == null || !"0".equals(config.getAsJsonObject().get("commentRule").getAsString())) {
            comment.addProperty("review", true);
        } else {
            addTo(news, "commentCount", 1);
        }
        JsonObject comments = data.getAsJsonObject("comments");
        if (!comments.has(id)) {
            comments.add(id, new JsonArray());
        }
        JsonArray list = new JsonArray();
        list.add(comment);
        list.addAll(comments.getAsJsonArray(id));
        comments.add(id, list);
        return envelope(200, "", null);
    }

    private synchronized JsonObject collect(String id, String userName, boolean collect) {
        if (userName == null || userName.isEmpty()) {
            return envelope(401, "请先登录", null);
        }
        if (news(id) == null) {
            return envelope(202, "暂无内容", null);
        }
        Set<String> collected = collections.computeIfAbsent(userName, name -> new HashSet<>());
        if (collect ? !collected.add(id) : !collected.remove(id)) {
            return envelope(203, collect ? "已收藏过了" : "尚未收藏", null);
        }
        return envelope(200, "", null);
    }

    /** The coins "coinRules" names for this kind, until the user has had them its times. */
    private synchronized JsonObject gainCoin(String user, String name, String type) {
        JsonElement rule = data.getAsJsonObject("coinRules").get(name);
        if (user == null || user.isEmpty()) {
            return envelope(401, "请先登录", null);
        }
        if (rule == null) {
            return envelope(400, "没有这种金币", null);
        }
        String key = user + "/" + name + "/" + type;
        int given = coinsGiven.getOrDefault(key, 0);
        if (given >= rule.getAsJsonObject().get("times").getAsInt()) {
            return envelope(203, "今日金币已领完", null);
        }
        coinsGiven.put(key, given + 1);
        JsonObject coin = new JsonObject();
        coin.add("coin", rule.getAsJsonObject().get("coin"));
        return envelope(200, "", coin);
    }

    // campaigns, comment pages, catch news

    /** The shown comments after the one whose commentid is the cursor ("0": from the newest), PAGE_SIZE at a time. */
    private synchronized JsonArray commentPage(String id, String cursor) {
        JsonArray shown = shownComments(id);
        int from = 0;
        for (int i = 0; i < shown.size() && !"0".equals(cursor); i++) {
            if (cursor.equals(shown.get(i).getAsJsonObject().get("commentid").getAsString())) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(shown.size(), from + PAGE_SIZE); i++) {
            page.add(shown.get(i));
        }
        return page;
    }

    /** A catch news with its comment count and its first page of ten comments. */
    private synchronized JsonObject catchDetail(String id) {
        JsonElement news = data.getAsJsonObject("catchNews").get(id);
        if (news == null) {
            return envelope(202, "暂无内容", null);
        }
        JsonObject detail = new JsonObject();
        detail.add("newsDetail", news);
        detail.addProperty("count", catchCommentList(id).size());
        detail.add("comments", catchComments(id, 1, 10));
        return envelope(200, "", detail);
    }

    private JsonArray catchCommentList(String id) {
        JsonObject all = data.getAsJsonObject("catchComments");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    /** Page N (from 1) of a catch news' comments, newest first. */
    private synchronized JsonArray catchComments(String id, int page, int number) {
        JsonArray list = catchCommentList(id);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * number; i >= 0 && i < Math.min(list.size(), page * number); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /** Stores a comment on a catch news, newest first, under the poster's nickname. */
    private synchronized JsonObject addCatchComment(Map<String, String> form) {
        String id = form.getOrDefault("newId", "");
        String content = form.getOrDefault("content", "").trim();
        if (!data.getAsJsonObject("catchNews").has(id)) {
            return envelope(202, "暂无内容", null);
        }
        if (content.isEmpty() || form.getOrDefault("userName", "").isEmpty()) {
            return envelope(400, "评论失败", null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("nickName", form.getOrDefault("nickName", ""));
        comment.addProperty("content", content);
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray list = new JsonArray();
        list.add(comment);
        list.addAll(catchCommentList(id));
        data.getAsJsonObject("catchComments").add(id, list);
        return envelope(200, "", null);
    }

    private synchronized JsonObject catchClick(String id) {
        JsonElement news = data.getAsJsonObject("catchNews").get(id);
        if (news == null) {
            return envelope(202, "暂无内容", null);
        }
        addTo(news.getAsJsonObject(), "hitCount", 1);
        return envelope(200, "", news.getAsJsonObject().get("hitCount"));
    }

    /** How often a catch news was opened (for tests). */
    public synchronized int catchHits(String id) {
        JsonObject news = data.getAsJsonObject("catchNews").getAsJsonObject(id);
        return news.has("hitCount") ? news.get("hitCount").getAsInt() : 0;
    }

    /** Page "page" (from 1) of the small videos in the sections named (comma-separated), "number" to a page. */
    private synchronized JsonArray videoPage(String sections, String page, int number) {
        List<String> wanted = java.util.Arrays.asList(sections.split(","));
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement video : data.getAsJsonArray("smallVideos")) {
            if (wanted.contains(video.getAsJsonObject().get("sectionId").getAsString())) {
                found.add(video);
            }
        }
        JsonArray result = new JsonArray();
        int start = (Integer.parseInt(page) - 1) * number;
        for (int i = Math.max(start, 0); i < Math.min(start + number, found.size()); i++) {
            result.add(found.get(i));
        }
        return result;
    }

    /** Counts a play of a small video; answers the new count. */
    private synchronized JsonObject videoClick(String id) {
        for (JsonElement video : data.getAsJsonArray("smallVideos")) {
            if (video.getAsJsonObject().get("ID").getAsString().equals(id)) {
                addTo(video.getAsJsonObject(), "hitCount", 1);
                return envelope(200, "", video.getAsJsonObject().get("hitCount"));
            }
        }
        return envelope(202, "暂无内容", null);
    }

    /** How often a small video was played (for tests). */
    public synchronized int videoHits(String id) {
        for (JsonElement video : data.getAsJsonArray("smallVideos")) {
            if (video.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return video.getAsJsonObject().get("hitCount").getAsInt();
            }
        }
        return 0;
    }

    // contest players and coupon goods

    private final Set<String> votes = new HashSet<>();

    private JsonObject player(String id) {
        for (JsonElement element : data.getAsJsonArray("players")) {
            if (element.getAsJsonObject().getAsJsonObject("player").get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A contest's players: listByVote a page of PAGE_SIZE, most votes first (type 1) or fewest first
     * (type 2); list those after the player lastPlayerId ("0": from the first) in sign-up order; search
     * those whose name holds the words or whose number they are. {list, sumNum}; 202 when none.
     */
    private synchronized JsonObject players(String path, Map<String, String> query) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("players")) {
            if (element.getAsJsonObject().get("actId").getAsString().equals(query.getOrDefault("actId", ""))) {
                all.add(element.getAsJsonObject());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        if (path.endsWith("/listByVote")) {
            all.sort((a, b) -> a.get("voteNumber").getAsInt() - b.get("voteNumber").getAsInt());
            if (!"2".equals(query.get("type"))) {
                java.util.Collections.reverse(all);
            }
            int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
            found.addAll(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
        } else if (path.endsWith("/list")) {
            int last = Integer.parseInt(query.getOrDefault("lastPlayerId", "0"));
            for (JsonObject player : all) {
                if (player.getAsJsonObject("player").get("id").getAsInt() > last && found.size() < PAGE_SIZE) {
                    found.add(player);
                }
            }
        } else {
            String words = query.getOrDefault("content", "");
            for (JsonObject player : all) {
                JsonObject p = player.getAsJsonObject("player");
                if (p.get("playerName").getAsString().contains(words) || p.get("id").getAsString().equals(words)) {
                    found.add(player);
                }
            }
        }
        if (found.isEmpty()) {
            return envelope(202, "暂无选手", null);
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("sumNum", all.size());
        return envelope(200, "", page);
    }

    /** One vote of a phone for a player; a second one for the same player is refused. */
    private synchronized JsonObject vote(String phone, String playerId) {
        JsonObject player = player(playerId);
        if (phone == null || phone.isEmpty()) {
            return envelope(401, "请先登录", null);
        }
        if (player == null) {
            return envelope(202, "选手不存在", null);
        }
        if (!votes.add(phone + "/" + playerId)) {
            return envelope(201, "您已为该选手投过票", null);
        }
        player.addProperty("voteNumber", player.get("voteNumber").getAsInt() + 1);
        return envelope(200, "", null);
    }

    /** A coupon goods by item_id, with the other goods as today's list. */
    private JsonObject quanDetail(String itemId) {
        JsonObject detail = null;
        JsonArray today = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("item_id").getAsString().equals(itemId)) {
                detail = new JsonObject();
                detail.add("article", goods);
                detail.add("imgurl", goods.get("imgurl"));
            } else {
                today.add(goods);
            }
        }
        if (detail == null) {
            return envelope(202, "商品不存在", null);
        }
        detail.add("today_buy", today);
        return envelope(200, "", detail);
    }

    // the coupon picks page

    /**
     * Page `page` (PAGE_SIZE rows) of the picks: a goods row is the coupon goods of its item_id with the
     * row's own fields over it; an album row is the album of its id (item_id 0).
     */
    private JsonArray couponPicks(int page) {
        JsonArray picks = data.getAsJsonArray("couponPicks");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, picks.size()); i++) {
            JsonObject pick = picks.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            JsonArray from = data.getAsJsonArray(pick.has("album") ? "couponAlbums" : "coupons");
            String key = pick.has("album") ? "id" : "item_id";
            String id = pick.has("album") ? pick.get("album").getAsString() : pick.get("item_id").getAsString();
            for (JsonElement element : from) {
                if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
                    element.getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                }
            }
            pick.entrySet().stream().filter(e -> !e.getKey().equals("album")).forEach(e -> row.add(e.getKey(), e.getValue()));
            rows.add(row);
        }
        return rows;
    }

    /** The coupon goods, best sellers first. */
    private JsonArray couponRanking() {
        List<JsonObject> goods = new ArrayList<>();
        data.getAsJsonArray("coupons").forEach(element -> goods.add(element.getAsJsonObject()));
        goods.sort((a, b) -> Integer.parseInt(b.get("volume").getAsString()) - Integer.parseInt(a.get("volume").getAsString()));
        JsonArray ranking = new JsonArray();
        goods.forEach(ranking::add);
        return ranking;
    }
}
