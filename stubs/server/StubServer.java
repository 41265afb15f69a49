// Stand-in for the app's servers (PLAN 10): one HTTP server on this machine that the app reaches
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
// News details (news/commonNews) are the "news" entries by ID with their detail fields, whether the
// user asking has collected it, and up to three other news of the same column as related news.
// news/NewsCount counts a read; news/praise and cancelPraise move the like count. news/comments lists
// an article's comments newest first; news/addComment (form POST) stores one in memory under the
// poster's nickname, listed at once when the site's commentRule is "0" and held for review otherwise.
// news/collect and cancelCollect keep each user's collection in memory. adv/getBanerAdv answers a
// column's detail adverts ("detailAdv"); integral/gainCoin gives a user the coins "coinRules" names,
// so many times a run, then answers 203; share/shareUrlNew answers the page address of a news.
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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class StubServer {
    private static final int PAGE_SIZE = 10;
    private final HttpServer http;
    private final JsonObject data;
    /** News IDs each user has collected, by user name. */
    private final Map<String, Set<String>> collections = new HashMap<>();
    /** Coins given so far, by user, coin name and type. */
    private final Map<String, Integer> coinsGiven = new HashMap<>();

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new StubServer(port, Paths.get("stubs/server/data.json")).start();
        System.out.println("stub server on 127.0.0.1:" + port);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parse(uri.getRawQuery());
        String path = uri.getPath();
        try {
            if (path.startsWith("/images/") && path.endsWith(".png")) {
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
                json(exchange, user == null ? envelope(401, "登录已失效", null) : envelope(200, "", user));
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
                json(exchange, news(id) == null ? envelope(202, "暂无内容", null) : envelope(200, "",
                        new JsonPrimitive("http://share.appserver.example/" + query.getOrDefault("tagName", "") + "/news/" + id
                                + ".html?type=" + query.getOrDefault("type", ""))));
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
                return copy;
            }
        }
        return null;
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

    private static void json(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject news(String id) {
        for (JsonElement element : data.getAsJsonArray("news")) {
            if (element.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return element.getAsJsonObject();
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
}
