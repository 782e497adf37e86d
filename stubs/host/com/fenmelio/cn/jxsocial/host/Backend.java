/*
 * Stand-in for the app's backend (backend.example, api.example, api.tunehub.example,
 * media.tunehub.example): a small JDK HTTP server that keeps its state in memory, seeded
 * from seed.json beside this file. The app reaches it through the JVM proxy properties
 * http.proxyHost/http.proxyPort.
 */
package com.fenmelio.cn.jxsocial.host;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    private static final String MEDIA = "http://media.tunehub.example/";
    private static final String JSON = "application/json; charset=utf-8";

    private record Reply(int status, String type, byte[] body) {}

    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject seed;
    private final Map<String, JsonObject> users, songs, albums, posts;
    private final Set<String> follows, postLikes; // "follower|followed", "user|post"
    private final List<Map.Entry<String, Reply>> overrides = new ArrayList<>();
    private final byte[] logo;
    private int orders;
    private HttpServer server;
    private volatile CountDownLatch held = new CountDownLatch(0);

    private Backend(JsonObject seed, byte[] logo) {
        this.seed = seed;
        this.logo = logo;
        users = index("users");
        songs = index("songs");
        albums = index("albums");
        posts = index("posts");
        follows = new LinkedHashSet<>(strings(seed.get("follows")));
        postLikes = new LinkedHashSet<>(strings(seed.get("postLikes")));
    }

    public static Backend start() {
        try {
            Path logo = Path.of("src/main/res/mipmap-mdpi/app_logo.png");
            Backend b = new Backend(JsonParser.parseString(Files.readString(Path.of(
                    "stubs/host/com/fenmelio/cn/jxsocial/host/seed.json"))).getAsJsonObject(),
                    Files.isRegularFile(logo) ? Files.readAllBytes(logo) : null);
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.server.createContext("/", b::handle);
            b.server.setExecutor(Executors.newCachedThreadPool());
            b.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + b.server.getAddress().getPort());
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        release();
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Requests are taken and logged, but answered only after release(). */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    public synchronized void answerNext(String path, int status, String body) {
        overrides.add(Map.entry(path, new Reply(status, JSON, body.getBytes(UTF_8))));
    }

    public synchronized boolean follows(String userId, String otherId) {
        return follows.contains(userId + "|" + otherId);
    }

    public synchronized boolean likes(String userId, String postId) {
        return postLikes.contains(userId + "|" + postId);
    }

    public synchronized int orderCount() {
        return orders;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Reply r;
            try {
                String path = ex.getRequestURI().getPath(), ct = ex.getRequestHeaders().getFirst("Content-Type");
                String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
                String all = ex.getRequestURI().getRawQuery() + "&" + (ct == null || ct.contains("urlencoded") ? body : "");
                StringBuilder log = new StringBuilder(path);
                Map<String, String> p = new HashMap<>();
                boolean api = path.startsWith("/index.php/");
                for (String kv : all.split("&")) {
                    int i = kv.indexOf('=');
                    if (i < 0) continue;
                    String k = URLDecoder.decode(kv.substring(0, i), UTF_8), v = URLDecoder.decode(kv.substring(i + 1), UTF_8);
                    if (api) log.append(log.length() == path.length() ? '?' : '&').append(k).append('=').append(v);
                    p.put(k, v);
                }
                requests.add(log.toString());
                held.await();
                r = reply(path, p, api);
            } catch (RuntimeException | InterruptedException e) {
                r = json(500, res(500, "msg", "" + e));
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            ex.getResponseBody().write(r.body);
        }
    }

    private synchronized Reply reply(String path, Map<String, String> p, boolean api) {
        for (var o : overrides) {
            if (o.getKey().equals(path) && overrides.remove(o)) return o.getValue();
        }
        if (!api) return media(path);
        JsonArray a = new JsonArray();
        String uid = p.getOrDefault("user_id", p.get("u_id")), other = p.get("other_user_id");
        String who = other == null || other.isEmpty() || other.equals("null") ? uid : other;
        JsonObject r = switch (path.substring(11)) {
            case "Info/isUser" -> users.containsKey(p.get("userId"))
                    ? res(0, "data", s(users.get(p.get("userId")), "vip")) : res(1, "data", "用户不存在");
            case "Info/usermonth" -> res(0, "data", seed.get("plans"));
            case "Info/createOrderByTx", "Info/createOrderByAli" -> {
                boolean tx = path.endsWith("Tx");
                String amt = p.get(tx ? "total_fee" : "total_amount");
                if (!isPlanPrice(amt)) yield res(1, "data", "订单金额有误");
                String no = System.currentTimeMillis() / 1000 + String.format("%06d", ++orders), ts = no.substring(0, 10);
                if (tx) {
                    JsonObject w = obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + no,
                            "package", "Sign=WXPay", "noncestr", sha1(no).substring(0, 32), "timestamp", ts);
                    // The sign is an upper-cased SHA-1 of this JSON text, so it only has the shape
                    // of a WeChat Pay signature. WeChat Pay computes its sign from the sorted
                    // key=value pairs and the merchant key and would reject this one.
                    w.addProperty("sign", sha1(w.toString()).toUpperCase());
                    yield res(0, "data", w.toString());
                }
                String s = "app_id=2021000000000000&biz_content=" + obj("out_trade_no", no, "subject", p.getOrDefault("subject", ""),
                        "total_amount", amt) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts;
                // sign is a hex SHA-1 of the string even though sign_type says RSA2, which for
                // Alipay means an RSA signature over SHA-256. Alipay itself would refuse this
                // order string.
                yield res(0, "data", s + "&sign=" + sha1(s));
            }
            case "Info/info" -> {
                JsonObject u = users.get(who);
                if (u == null) yield res(1, "msg", "用户不存在");
                int likes = u.get("likes").getAsInt();
                for (String pl : postLikes) likes += s(posts.get(pl.split("\\|")[1]), "user").equals(who) ? 1 : 0;
                yield res(0, "msg", "ok", "data", pick(u, "face nickname renzheng_info invite_code sex qianming veryfy type",
                        "is_favor", follows.contains(uid + "|" + who) ? "1" : "0", "favor_num", "" + count(follows, 0, who),
                        "fans_num", "" + (u.get("fans").getAsInt() + count(follows, 1, who)), "like_num", "" + likes));
            }
            case "mtime/favorUser" -> !users.containsKey(uid) || !users.containsKey(other) || uid.equals(other)
                    ? res(1, "msg", "操作失败")
                    : res(0, "msg", toggle(follows, uid + "|" + other) ? "关注成功" : "取消关注成功");
            case "Info/getSongById" -> songs.containsKey(p.get("songId"))
                    ? res(0, "data", obj("url", MEDIA + "mp3/" + p.get("songId") + ".mp3")) : res(1, "msg", "歌曲不存在");
            case "Info/myZhuanji" -> {
                for (JsonElement e : owned("albumsBought", p)) {
                    String id = e.getAsString();
                    a.add(pick(albums.get(id), "id name singerName", "cover", MEDIA + "cover/a" + id + ".png"));
                }
                yield res(0, "data", a);
            }
            case "Info/getMusicList" -> {
                for (JsonElement e : page(owned("bought", p).asList(), p.get("pageNum"), p.get("pageLen"))) {
                    String id = e.getAsString();
                    a.add(pick(songs.get(id), "id singerName zjName name", "geci", MEDIA + "lrc/" + id + ".lrc", "cover",
                            MEDIA + "cover/" + id + ".png", "url", MEDIA + "mp3/" + id + ".mp3", "duration", songs.get(id).get("duration")));
                }
                yield res(a.isEmpty() ? -1 : 0, "data", a);
            }
            case "mtime/getMusicZoneList", "mtime/getFavorMusicZoneList" -> {
                boolean liked = path.contains("Favor");
                List<String> ids = new ArrayList<>(posts.keySet());
                ids.removeIf(id -> !(liked ? postLikes.contains(who + "|" + id) : s(posts.get(id), "user").equals(who)));
                for (String id : page(ids, p.get("page"), p.get("limit"))) {
                    a.add(pick(posts.get(id), "id content music_name singer_name",
                            "favor_num", "" + count(postLikes, 1, id), "is_favor", postLikes.contains(uid + "|" + id) ? "1" : "0"));
                }
                yield res(0, "msg", "ok", "data", obj("list", a));
            }
            case "Info/favorZone" -> posts.containsKey(p.get("dyn_id"))
                    ? res(0, "msg", toggle(postLikes, p.get("uid") + "|" + p.get("dyn_id")) ? "点赞成功" : "取消点赞成功")
                    : res(1, "msg", "动态不存在");
            case "Info/myYouhuiquan" -> {
                for (JsonElement e : owned("coupons", p)) {
                    if (s(e.getAsJsonObject(), "type").equals(p.get("type"))) a.add(pick(e.getAsJsonObject(), "id name money end_time"));
                }
                yield res(0, "data", a);
            }
            case "Info/phbList" -> res(0, "data", seed.get("rankings"));
            default -> null;
        };
        return r == null ? json(404, res(404, "msg", "not found")) : json(200, r);
    }

    private Reply media(String path) {
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return logo == null ? text(404, "not found") : new Reply(200, "image/png", logo);
        }
        String[] m = path.split("[/.]"); // "", kind, id, kind
        JsonObject so = m.length == 4 && m[1].equals(m[3]) && m[1].matches("lrc|mp3") ? songs.get(m[2]) : null;
        if (so == null) return text(404, "not found");
        if (m[1].equals("lrc")) return text(200, s(so, "lrc"));
        String tag = s(so, "singerName") + " - " + s(so, "name") + "\n";
        return new Reply(200, "audio/mpeg", ("ID3" + tag.repeat(400 / tag.length())).getBytes(UTF_8));
    }

    private Map<String, JsonObject> index(String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        seed.getAsJsonArray(key).forEach(e -> m.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject()));
        return m;
    }

    private JsonArray owned(String key, Map<String, String> p) {
        JsonElement e = seed.getAsJsonObject(key).get("" + p.get("userId"));
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private List<String> strings(JsonElement e) {
        return e == null ? List.of() : e.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList();
    }

    private boolean isPlanPrice(String v) {
        try {
            String d = new BigDecimal(v.trim()).stripTrailingZeros().toPlainString();
            return seed.getAsJsonArray("plans").asList().stream().anyMatch(e -> s(e.getAsJsonObject(), "discount").equals(d));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean toggle(Set<String> set, String pair) {
        return set.add(pair) || !set.remove(pair);
    }

    private static int count(Set<String> pairs, int side, String id) {
        return (int) pairs.stream().filter(pr -> pr.split("\\|")[side].equals(id)).count();
    }

    private static <T> List<T> page(List<T> all, String page, String limit) {
        int n = num(page, 1), len = num(limit, 10), from = (n - 1) * len;
        return n < 1 || len < 1 || from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + len));
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static JsonObject pick(JsonObject src, String keys, Object... kv) {
        JsonObject o = new JsonObject();
        for (String k : keys.split(" ")) o.add(k, src.get(k));
        return put(o, kv);
    }

    private static JsonObject res(int code, Object... kv) {
        return put(obj("code", code), kv);
    }

    private static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    // adds key/value pairs; values are JSON elements, numbers or (anything else) strings
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive("" + v));
        }
        return o;
    }

    private static Reply json(int status, JsonObject o) {
        return new Reply(status, JSON, o.toString().getBytes(UTF_8));
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(UTF_8));
    }

    private static String sha1(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
