/*
 * Answers the reader app's API calls from one in-memory State. call switches on the path; Req
 * carries the parameters and the caller that me resolved from the token and uid; each branch reads
 * or changes the shared State and returns a Reply built by ok or fail, which GSON serialises
 * without the fields marked State.Hidden. Lists go through slice, which cuts a 1-based page, and
 * through page, which turns an empty first page into a 1008 failure. No outside service is called:
 * tokens, OAuth access tokens, SMS codes, download keys and orders all live in State.
 */
package backend;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's backend (which can't be had): answers every call of api/BookApi,
 * UserApi and PayApi with the envelope {Success, Message{Code,Content}, data, Total, Token}.
 * Codes: 2001 = log in first (token missing or not the user's current one), 5001 = the chapter
 * must be bought, 1008 = a quiet "no", 1001 = any other refusal (Content says why).
 */
final class Api {

    /** One call: its parameters, the caller (null without a current token) and the server's base URL as called. */
    static final class Req {
        final Map<String, String> p;
        final State.User user;
        final String base;

        Req(Map<String, String> p, State.User user, String base) {
            this.p = p;
            this.user = user;
            this.base = base;
        }

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        long num(String k) {
            return parse(str(k));
        }

        int page() {
            return (int) Math.max(1, num(p.containsKey("pageIndex") ? "pageIndex" : "pageindex"));
        }

        static long parse(String v) {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int size(int def) {
            long n = num("pagesize");
            return n > 0 ? (int) n : def;
        }
    }

    static final class Message {
        int Code;
        String Content;
    }

    static final class Reply {
        boolean Success;
        Message Message;
        Object data;
        int Total;
        String Token;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().addSerializationExclusionStrategy(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(State.Hidden.class) != null;
        }

        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    /** Filters of the library (qw/listset, book/all): ids are 1-based positions. */
    private static final String[] RANK = {"点击榜", "推荐榜", "收藏榜", "更新榜"};
    private static final String[] UPDATE = {"三日内", "七日内", "一月内"};
    private static final int[] UPDATE_DAYS = {3, 7, 30};
    private static final String[] LEN = {"30万字以下", "30-100万字", "100万字以上"};
    private static final int[] LEN_BOUNDS = {0, 300000, 1000000, Integer.MAX_VALUE};
    private static final String[] STATUS = {"连载中", "已完结"};
    private static final String[] OTHER = {"免费", "VIP"};
    private static final String PAY_SECRET = "standin-pay-secret";

    private static final Set<String> LOGIN = new HashSet<>(Arrays.asList("book/Prop", "book/add_Reply",
            "book/add_Topic", "book/buy_chapter", "book/Recomm", "qw/logPay", "member/logOrder", "member/BingPhone",
            "member/addBookCase", "member/addMark", "member/delBookCase", "member/Info", "qw/BindAccount",
            "member/editPwd", "member/PropList", "member/bookcase", "member/logAutoBuy", "member/delAutoBuy",
            "member/give", "member/topic", "member/sign", "member/usersign", "member/sendSys", "qw/PayConfirm"));

    private final State s;

    Api(State s) {
        this.s = s;
    }

    /** The caller: the user whose current token is sent (and whose uid, when one is sent). */
    State.User me(Map<String, String> p) {
        State.User u = s.userByToken(p.get("token"));
        String uid = p.get("uid");
        if (u == null || uid == null || uid.isEmpty() || uid.equals("0") || uid.equals(String.valueOf(u.uid))) return u;
        return null;
    }

    /** Answers one API path (without the version prefix); null when there is no such call. */
    Reply call(String path, Req r) {
        // An anonymous visitor's shelf is empty; every other call that needs a user answers 2001
        if (LOGIN.contains(path) && r.user == null) return path.equals("member/bookcase") && anonymous(r) ? slice(Collections.emptyList(), r, 20) : fail(2001, "请先登录");
        State.User u = r.user;
        State.Book b = s.book(r.num("bid"));
        switch (path) {
            // ---- BookApi ----
            case "book/all":
                return page(books(filter(r), r), r, 10);
            case "book/top":
                return page(books(top((int) r.num("id")), r), r, 10);
            case "book/search":
                return page(books(search(r.str("t")), r), r, 10);
            case "qw/search":
                return page(books(r.p.containsKey("l") ? search(r.str("l")) : ofType(r.num("t")), r), r, 10);
            case "book/topic":
                return topics(r, b);
            case "book/reply": {
                List<Object> list = new ArrayList<>();
                for (State.Reply re : s.replies) if (re.tid == r.num("tid")) list.add(replyJson(re, r));
                return page(list, r, 10);
            }
            case "book/add_Topic":
                return addTopic(r, b);
            case "book/add_Reply":
                return addReply(r);
            case "book/Prop":
                return giveProp(r, b);
            case "qw/content":
                return content(r, b);
            case "book/chapter":
                return b == null ? fail(1001, "书籍不存在") : ok(chapters(b.chapters, false));
            case "book/need_buy_chapter": {
                if (b == null) return fail(1001, "书籍不存在");
                List<State.Chapter> list = new ArrayList<>();
                for (State.Chapter c : b.chapters) if (!readable(u, c)) list.add(c);
                return ok(chapters(list, false));
            }
            case "book/buy_chapter":
                return buy(r, b);
            case "book/bookcase": {
                List<State.Book> list = top(2);
                for (State.Book x : s.books) if (u != null && s.onShelf(u.uid, x.id)) list.remove(x);
                return ok(books(list.subList(0, Math.min(6, list.size())), r));
            }
            case "qw/reading.ashx":
                return guides(r);
            case "qw/set":
                return ok(s.settings);
            case "qw/info":
                return info(r, b);
            case "book/Recomm":
                return praise(u, b);
            case "qw/listset": {
                JsonObject d = new JsonObject();
                d.add("category", GSON.toJsonTree(s.categories));
                d.add("labels", GSON.toJsonTree(s.labels));
                d.add("rank", named(RANK));
                d.add("update", named(UPDATE));
                d.add("len", named(LEN));
                d.add("status", named(STATUS));
                d.add("other", named(OTHER));
                return ok(d);
            }
            case "book/download": {
                if (b == null) return fail(1001, "书籍不存在");
                // The returned link points back at this server, which keeps only the key and its
                // uid in downloadKeys; bookZip builds the zip from them when the link is fetched,
                // so no file is stored.
                String key = s.randomHex(8);
                s.downloadKeys.put(key, u == null ? 0 : u.uid);
                return ok(r.base + "/download/" + key + "/" + b.id + ".zip");
            }
            case "book/index_tui": {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"slide", "thisWeek", "hot"}) d.add(k, books(ids(s.recommend.get(k)), r));
                List<State.Book> over = new ArrayList<>();
                for (State.Book x : s.books) if (x.state == 9) over.add(x);
                d.add("over", books(over, r));
                return ok(d);
            }
            case "book/search_hot": {
                JsonArray a = new JsonArray();
                for (State.Book x : ids(s.hotSearch)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", x.id);
                    o.addProperty("booktitle", x.booktitle);
                    a.add(o);
                }
                return ok(a);
            }
            case "book/PropMore": {
                JsonArray a = new JsonArray();
                for (State.Gift g : newest(s.gifts)) if (b != null && g.bid == b.id) a.add(propSum(g));
                return ok(a);
            }
            case "book/about": {
                List<State.Book> list = new ArrayList<>();
                for (State.Book x : s.books) if (b != null && x != b && x.author.equals(b.author)) list.add(x);
                return ok(books(list, r));
            }
            case "qw/userBookCase":
                return u != null && b != null && s.onShelf(u.uid, b.id) ? ok(null) : fail(1008, "");

            // ---- UserApi ----
            case "qw/tourist":
                return tourist(r);
            case "qw/Device":
            case "member/Activation": {
                String dev = r.str("device_id");
                if (dev.isEmpty()) return fail(1001, "缺少设备号");
                Map<String, String> d = s.devices.computeIfAbsent(dev, k -> new TreeMap<>());
                if (path.equals("qw/Device")) d.putAll(r.p);
                else d.put("activated", s.time());
                d.remove("token");
                return ok(null);
            }
            case "member/Login": {
                State.User a = s.userByAccount(r.str("account"));
                if (a == null || a.pwd == null || !a.pwd.equals(r.str("pwd"))) return fail(1001, "账号或密码错误");
                return login(a, r);
            }
            case "member/Register":
                return register(r);
            case "qw/OAuth":
            case "member/OAuth":
                return oauth(r);
            case "qw/BindAccount":
                return bindAccount(r);
            case "member/Info":
                return ok(userJson(u, r));
            case "member/editPwd": {
                if (u.pwd == null || !u.pwd.equals(r.str("pwd"))) return fail(1001, "原密码错误");
                String bad = badPassword(r.str("n_pwd"), r.str("n_pwd_r"));
                if (bad != null) return fail(1001, bad);
                u.pwd = r.str("n_pwd");
                return ok(userJson(u, r));
            }
            case "member/sendCode":
                return sendCode(r);
            case "member/validateCode":
                return smsCode(r, 2) == null ? fail(1001, "验证码错误") : ok(null);
            case "member/editPwdByCode": {
                State.SmsCode c = smsCode(r, 2);
                if (c == null) return fail(1001, "验证码错误");
                String bad = badPassword(r.str("n_pwd"), r.str("n_pwd"));
                if (bad != null) return fail(1001, bad);
                c.used = true;
                State.User a = s.user(c.uid);
                a.pwd = r.str("n_pwd");
                return login(a, r);
            }
            case "member/BingPhone":
                return bindPhone(r, u);
            case "member/addBookCase": {
                if (b == null) return fail(1001, "书籍不存在");
                State.Mark m = mark(u, b);
                if (m.shelf) return fail(1001, "该书已在书架中");
                m.shelf = true;
                b.saveNumber++;
                State.Chapter c = s.chapter(r.num("cid"));
                if (c != null && c.bid == b.id) m.cid = c.id;
                m.readDate = s.time();
                return ok(null);
            }
            case "member/addMark": {
                State.Chapter c = s.chapter(r.num("cid"));
                if (b == null || c == null || c.bid != b.id) return fail(1001, "章节不存在");
                State.Mark m = mark(u, b);
                m.cid = c.id;
                m.readDate = s.time();
                return ok(null);
            }
            case "member/delBookCase": {
                State.Mark m = b == null ? null : s.mark(u.uid, b.id);
                if (m == null || !m.shelf) return fail(1001, "该书不在书架中");
                m.shelf = false;
                b.saveNumber--;
                return ok(null);
            }
            case "member/bookcase":
                // Success true even when empty: BookListCallback2.onSuccess clears the shelf on a refresh and shows the whole prompt
                return slice(shelf(u, r), r, 20);
            case "member/logAutoBuy":
                return page(autoBuys(u), r, r.size(40));
            case "member/delAutoBuy":
                s.autoBuys.remove(u.uid + ":" + r.num("bid"));
                return ok(autoBuys(u));
            case "qw/logPay": {
                List<Object> list = new ArrayList<>();
                for (State.Order o : newest(s.orders)) if (o.uid == u.uid) list.add(o);
                return page(list, r, 10);
            }
            case "member/logOrder": {
                List<Object> list = new ArrayList<>();
                for (State.Buy x : newest(s.buys)) {
                    if (x.uid != u.uid) continue;
                    JsonObject o = GSON.toJsonTree(x).getAsJsonObject();
                    o.addProperty("booktitle", s.book(x.bid).booktitle);
                    o.addProperty("chapterTitle", s.chapter(x.cid).Title);
                    list.add(o);
                }
                return page(list, r, 10);
            }
            case "member/PropList": {
                List<Object> list = new ArrayList<>();
                for (State.Gift g : newest(s.gifts)) {
                    if (g.uid != u.uid) continue;
                    JsonObject o = propSum(g);
                    o.addProperty("author", s.book(g.bid).author);
                    o.addProperty("booktitle", s.book(g.bid).booktitle);
                    o.addProperty("bid", g.bid);
                    list.add(o);
                }
                return page(list, r, 10);
            }
            case "member/give": {
                List<Object> list = new ArrayList<>();
                for (State.Grant g : newest(s.grants)) if (g.uid == u.uid) list.add(g);
                // Success true even when empty: ZengBiCallback shows 暂无记录 in onResult (its onError does nothing)
                return slice(list, r, r.size(40));
            }
            case "member/topic": {
                List<Object> list = new ArrayList<>();
                for (State.Topic t : newest(s.topics)) if (t.uid == u.uid) list.add(topicJson(t, r));
                return page(list, r, 10);
            }
            case "member/usersign":
                return signCalendar(u);
            case "member/sign":
                return sign(u);
            case "member/sendSys": {
                if (r.str("content").isEmpty()) return fail(1001, "内容不能为空");
                State.Feedback f = new State.Feedback();
                f.uid = u.uid;
                f.title = r.str("title");
                f.content = r.str("content");
                f.addtime = s.time();
                s.feedbacks.add(f);
                return ok(null);
            }

            // ---- PayApi ----
            case "qw/cardType":
                return ok(s.cards);
            case "qw/PayConfirm":
                return payConfirm(r, u);
        }
        return null;
    }

    // ---- replies ----

    static Reply ok(Object data) {
        Reply r = new Reply();
        r.Success = true;
        r.data = data;
        return r;
    }

    static Reply fail(int code, String content) {
        Reply r = new Reply();
        r.Message = new Message();
        r.Message.Code = code;
        r.Message.Content = content;
        return r;
    }

    /** A page of a list; an empty first page is Success false, 1008 "暂无数据" (the callers show their empty state in onError). */
    private static Reply page(Iterable<?> items, Req r, int size) {
        Reply rep = slice(items, r, size);
        return rep.Total == 0 && r.page() == 1 ? fail(1008, "暂无数据") : rep;
    }

    /** A visitor without a token who sends no uid (or uid 0). */
    private static boolean anonymous(Req r) {
        return r.str("token").isEmpty() && Req.parse(r.str("uid")) == 0;
    }

    private static Reply slice(Iterable<?> items, Req r, int size) {
        List<Object> all = new ArrayList<>();
        for (Object o : items) all.add(o);
        int from = Math.min(all.size(), (r.page() - 1) * size);
        Reply rep = ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        rep.Total = all.size();
        return rep;
    }

    private static <T> List<T> newest(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static JsonArray named(String[] titles) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("title", titles[i]);
            a.add(o);
        }
        return a;
    }

    static String abs(String base, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- books ----

    JsonObject bookJson(State.Book b, String base) {
        JsonObject o = GSON.toJsonTree(b).getAsJsonObject();
        o.addProperty("readTxt", abs(base, b.readTxt));
        return o;
    }

    private JsonArray books(List<State.Book> list, Req r) {
        JsonArray a = new JsonArray();
        for (State.Book b : list) a.add(bookJson(b, r.base));
        return a;
    }

    private List<State.Book> ids(List<Long> ids) {
        List<State.Book> list = new ArrayList<>();
        if (ids != null) for (Long id : ids) if (s.book(id) != null) list.add(s.book(id));
        return list;
    }

    private List<State.Book> filter(Req r) {
        long t = r.num("t");
        int u = (int) r.num("u"), l = (int) r.num("l"), st = (int) r.num("s"), o = (int) r.num("o"), d = (int) r.num("d");
        long now = s.clock.millis();
        List<State.Book> list = new ArrayList<>();
        for (State.Book b : d >= 1 && d <= RANK.length ? top(d - 1) : s.books) {
            if (t > 0 && b.tclassid != t && !b.labels.contains((int) t)) continue;
            if (u >= 1 && u <= UPDATE_DAYS.length && now - b.lastUpdateTime > UPDATE_DAYS[u - 1] * 86400000L) continue;
            if (l >= 1 && l <= LEN.length && (b.booklength < LEN_BOUNDS[l - 1] || b.booklength >= LEN_BOUNDS[l])) continue;
            if (st >= 1 && st <= 2 && (b.state == 9) != (st == 2)) continue;
            if (o >= 1 && o <= 2 && b.isVip != (o == 2)) continue;
            list.add(b);
        }
        return list;
    }

    /** Rankings: 0 点击 (mhits), 1 推荐 (mrecomm), 2 收藏 (saveNumber), 3 更新 (lastUpdateTime). */
    private List<State.Book> top(final int type) {
        List<State.Book> list = new ArrayList<>(s.books);
        list.sort(Comparator.comparingLong((State.Book b) -> type == 0 ? b.mhits : type == 1 ? b.mrecomm
                : type == 2 ? b.saveNumber : b.lastUpdateTime).reversed());
        return list;
    }

    private List<State.Book> search(String key) {
        List<State.Book> list = new ArrayList<>();
        for (State.Book b : s.books) if (!key.isEmpty() && (b.booktitle.contains(key) || b.author.contains(key))) list.add(b);
        return list;
    }

    /** books of a category or label */
    private List<State.Book> ofType(long id) {
        List<State.Book> list = new ArrayList<>();
        for (State.Book b : s.books) if (b.tclassid == id || b.labels.contains((int) id)) list.add(b);
        return list;
    }

    private Reply info(Req r, State.Book b) {
        if (b == null) return fail(1001, "书籍不存在");
        State.User u = r.user;
        b.mhits++;
        JsonObject book = bookJson(b, r.base);
        StringBuilder labels = new StringBuilder();
        for (State.Named l : s.labels) if (b.labels.contains(l.id)) labels.append(labels.length() == 0 ? "" : " ").append(l.title);
        book.addProperty("Labels", labels.toString());
        JsonObject data = new JsonObject();
        data.addProperty("recomm", b.mrecomm);
        data.addProperty("extcredits1", b.extcredits1);
        book.add("data", data);
        JsonObject intro = new JsonObject();
        intro.addProperty("Introduction", b.Introduction);
        book.add("info", intro);

        JsonArray top = new JsonArray(), sum = new JsonArray();
        Map<Long, JsonObject> byUser = new LinkedHashMap<>();
        for (State.Gift g : newest(s.gifts)) {
            if (g.bid != b.id) continue;
            if (top.size() < 5) top.add(propSum(g));
            JsonObject o = byUser.get(g.uid);
            if (o == null) byUser.put(g.uid, propSum(g));
            else o.addProperty("score", o.get("score").getAsInt() + g.score);
        }
        for (JsonObject o : byUser.values()) sum.add(o);
        List<State.Book> like = new ArrayList<>();
        for (State.Book x : s.books) if (x != b && x.tclassid == b.tclassid) like.add(x);

        JsonObject d = new JsonObject();
        d.add("book", book);
        d.add("props_Top", top);
        d.add("props_Sum", sum);
        d.add("props", GSON.toJsonTree(s.props));
        d.add("like", books(like, r));
        d.addProperty("tclass", b.tclass);
        d.addProperty("todays", u != null && s.praises.contains(u.uid + ":" + b.id + ":" + s.today()) ? 1 : 0);
        d.addProperty("isMark", u != null && s.onShelf(u.uid, b.id));
        boolean praised = false;
        for (String p : s.praises) praised |= u != null && p.startsWith(u.uid + ":" + b.id + ":");
        d.addProperty("isPraise", praised);
        return ok(d);
    }

    private Reply praise(State.User u, State.Book b) {
        if (b == null) return fail(1001, "书籍不存在");
        String key = u.uid + ":" + b.id + ":" + s.today();
        if (s.praises.contains(key)) return fail(1001, "今天已经赞过了");
        s.praises.add(key);
        b.mrecomm++;
        return ok(null);
    }

    private JsonObject propSum(State.Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("username", s.user(g.uid).nickname);
        o.addProperty("score", g.score);
        o.addProperty("iCate", g.iCate);
        o.addProperty("addtime", g.addtime);
        return o;
    }

    private Reply giveProp(Req r, State.Book b) {
        State.Prop prop = null;
        for (State.Prop p : s.props) if (p.id == r.num("iType")) prop = p;
        if (b == null || prop == null) return fail(1001, "道具不存在");
        long num = r.num("num");
        if (num <= 0) return fail(1001, "捧场数量不能为空或为0");
        State.User u = r.user;
        if (u.vipMoney < prop.price * num) return fail(1001, "书币不足，请充值");
        u.vipMoney -= prop.price * num;
        State.Gift g = new State.Gift();
        g.uid = u.uid;
        g.bid = b.id;
        g.iCate = prop.id;
        g.score = (int) num;
        g.area = r.str("area");
        g.addtime = s.time();
        s.gifts.add(g);
        b.extcredits1 += num;
        return ok(null);
    }

    // ---- chapters ----

    JsonObject chapterJson(State.Chapter c, boolean withText) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("bid", c.bid);
        o.addProperty("Title", c.Title);
        o.addProperty("isVip", c.isVip);
        o.addProperty("chapterMoney", c.chapterMoney);
        o.addProperty("PrevID", c.PrevID);
        o.addProperty("NextID", c.NextID);
        o.addProperty("chargeLength", c.text.length());
        o.addProperty("lastUpdate", c.lastUpdate);
        if (withText) {
            o.addProperty("Contents", c.isVip ? State.encrypt(c.text, c.vipKey) : c.text);
            if (c.isVip) o.addProperty("vipKey", c.vipKey);
        }
        return o;
    }

    private JsonArray chapters(List<State.Chapter> list, boolean withText) {
        JsonArray a = new JsonArray();
        for (State.Chapter c : list) a.add(chapterJson(c, withText));
        return a;
    }

    boolean readable(State.User u, State.Chapter c) {
        return !c.isVip || u != null && s.bought(u.uid, c.id);
    }

    /** Buys the chapters not bought yet (gift coins first, then 书币); false when the balance is short. */
    private boolean pay(State.User u, List<State.Chapter> list) {
        long total = 0;
        Set<State.Chapter> todo = new LinkedHashSet<>();
        for (State.Chapter c : list) if (!readable(u, c) && todo.add(c)) total += c.chapterMoney;
        if (u.Diamonds + u.vipMoney < total) return false;
        long fromGift = Math.min(u.Diamonds, total);
        u.Diamonds -= fromGift;
        u.vipMoney -= total - fromGift;
        for (State.Chapter c : todo) {
            State.Buy x = new State.Buy();
            x.uid = u.uid;
            x.bid = c.bid;
            x.cid = c.id;
            x.chapterMoney = c.chapterMoney;
            x.addtime = s.time();
            s.buys.add(x);
        }
        return true;
    }

    private Reply content(Req r, State.Book b) {
        State.Chapter c = s.chapter(r.num("cid"));
        if (b == null || c == null || c.bid != b.id) return fail(1001, "章节不存在");
        State.User u = r.user;
        // 自动订阅：书在用户的自动购买列表里且余额足够时，打开即购买
        if (!readable(u, c) && u != null && s.autoBuys.contains(u.uid + ":" + b.id)) pay(u, Collections.singletonList(c));
        JsonArray list = new JsonArray();
        Message m = null;
        if (readable(u, c)) {
            list.add(chapterJson(c, true));
            State.Chapter next = s.chapter(c.NextID);
            if (r.num("next") == 4 && next != null && readable(u, next)) list.add(chapterJson(next, true));
        } else {
            list.add(chapterJson(c, false));
            m = new Message();
            m.Code = u == null ? 2001 : 5001;
            m.Content = u == null ? "请先登录" : "本章为VIP章节，订阅后即可阅读";
        }
        JsonObject d = new JsonObject();
        d.add("chapter", list);
        d.addProperty("vipMoney", u == null ? 0 : u.vipMoney);
        d.addProperty("Diamonds", u == null ? 0 : u.Diamonds);
        Reply rep = ok(d);
        rep.Message = m;
        return rep;
    }

    private Reply buy(Req r, State.Book b) {
        if (b == null) return fail(1001, "书籍不存在");
        List<State.Chapter> list = new ArrayList<>();
        for (String id : r.str("cid").split(",")) {
            State.Chapter c = s.chapter(Req.parse(id));
            if (c == null || c.bid != b.id) return fail(1001, "章节不存在");
            list.add(c);
        }
        if (!pay(r.user, list)) return fail(1001, "余额不足，请充值");
        String key = r.user.uid + ":" + b.id;
        s.autoBuys.remove(key);
        if (r.str("isauto").equals("true")) s.autoBuys.add(key);
        return ok(null);
    }

    private JsonArray autoBuys(State.User u) {
        JsonArray a = new JsonArray();
        for (String k : s.autoBuys) {
            if (!k.startsWith(u.uid + ":")) continue;
            State.Book b = s.book(Req.parse(k.substring(k.indexOf(':') + 1)));
            JsonObject o = new JsonObject();
            o.addProperty("bid", b.id);
            o.addProperty("booktitle", b.booktitle);
            a.add(o);
        }
        return a;
    }

    /** The whole book as one zip: book.json, chapters.json and <chapter id>.json for every chapter the user may read. */
    byte[] bookZip(String key, long bid, String base) throws IOException {
        Long uid = s.downloadKeys.get(key);
        State.Book b = s.book(bid);
        if (uid == null || b == null) return null;
        State.User u = s.user(uid);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "book.json", bookJson(b, base));
            entry(zip, "chapters.json", chapters(b.chapters, false));
            for (State.Chapter c : b.chapters) if (readable(u, c)) entry(zip, c.id + ".json", chapterJson(c, true));
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, JsonElement json) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    // ---- comments ----

    private JsonObject topicJson(State.Topic t, Req r) {
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        State.User a = s.user(t.uid);
        State.Book b = s.book(t.bid);
        o.addProperty("username", a.nickname);
        o.addProperty("Avatar", abs(r.base, a.Avatar));
        o.addProperty("Vip", String.valueOf(a.uservip));
        o.addProperty("IsAuthor", a.nickname.equals(b.author));
        o.addProperty("booktitle", b.booktitle);
        o.addProperty("title", t.Title);
        JsonArray replay = new JsonArray();
        int count = 0;
        for (State.Reply re : newest(s.replies)) {
            if (re.tid != t.id) continue;
            if (count++ < 2) replay.add(replyJson(re, r));
        }
        o.addProperty("replyCount", count);
        o.add("Replay", replay);
        return o;
    }

    private JsonObject replyJson(State.Reply re, Req r) {
        JsonObject o = GSON.toJsonTree(re).getAsJsonObject();
        State.User a = s.user(re.uid);
        o.addProperty("username", a.nickname);
        o.addProperty("Avatar", abs(r.base, a.Avatar));
        o.addProperty("Vip", String.valueOf(a.uservip));
        return o;
    }

    private Reply topics(Req r, State.Book b) {
        List<State.Topic> list = new ArrayList<>();
        for (State.Topic t : newest(s.topics)) if (b != null && t.bid == b.id && (r.num("cid") <= 0 || t.cid == r.num("cid"))) list.add(t);
        list.sort(Comparator.comparing((State.Topic t) -> !t.isTop));
        List<Object> out = new ArrayList<>();
        for (State.Topic t : list) out.add(topicJson(t, r));
        return page(out, r, r.size(10));
    }

    private Reply addTopic(Req r, State.Book b) {
        if (b == null) return fail(1001, "书籍不存在");
        if (r.str("content").isEmpty()) return fail(1001, "内容不能为空");
        State.Topic t = new State.Topic();
        t.id = s.newId();
        t.bid = b.id;
        t.cid = r.num("cid");
        t.uid = r.user.uid;
        t.Title = r.str("title");
        t.contents = r.str("content");
        t.postTime = s.time();
        s.topics.add(t);
        return ok(null);
    }

    private Reply addReply(Req r) {
        boolean found = false;
        for (State.Topic t : s.topics) found |= t.id == r.num("tid");
        if (!found) return fail(1001, "帖子不存在");
        if (r.str("content").isEmpty()) return fail(1001, "内容不能为空");
        State.Reply re = new State.Reply();
        re.id = s.newId();
        re.tid = r.num("tid");
        re.uid = r.user.uid;
        re.contents = r.str("content");
        re.postTime = s.time();
        s.replies.add(re);
        return ok(null);
    }

    /** The reading guide, paged by group: Total is the number of groups. */
    private Reply guides(Req r) {
        List<String> groups = new ArrayList<>();
        for (State.Guide g : s.guides) if (!groups.contains(g.groupName)) groups.add(g.groupName);
        long size = Math.max(1, r.num("PageSize")), page = Math.max(1, r.num("PageIndex"));
        JsonArray a = new JsonArray();
        for (State.Guide g : s.guides) {
            int i = groups.indexOf(g.groupName);
            if (i < (page - 1) * size || i >= page * size) continue;
            JsonObject o = GSON.toJsonTree(g).getAsJsonObject();
            o.addProperty("picUrl", abs(r.base, g.picUrl));
            a.add(o);
        }
        Reply rep = ok(a);
        rep.Total = groups.size();
        return rep;
    }

    // ---- users ----

    JsonObject userJson(State.User u, Req r) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("Avatar", abs(r.base, u.Avatar));
        return o;
    }

    private Reply login(State.User u, Req r) {
        u.lastLoginTime = s.time();
        Reply rep = ok(userJson(u, r));
        rep.Token = s.renewToken(u);
        return rep;
    }

    private State.User newUser(String account, String nickname, int oType) {
        State.User u = new State.User();
        u.uid = s.newId();
        u.account = account;
        u.nickname = nickname;
        u.oType = oType;
        u.Avatar = "/avatar/" + u.uid + ".png";
        s.users.add(u);
        return u;
    }

    private static String badPassword(String pwd, String repeat) {
        if (pwd.length() < 6) return "密码不能少于6位";
        return pwd.equals(repeat) ? null : "两次输入的密码不一致";
    }

    private Reply register(Req r) {
        String account = r.str("account");
        if (account.length() < 6) return fail(1001, "账号不能少于6位");
        String bad = badPassword(r.str("pwd"), r.str("pwd_r"));
        if (bad != null) return fail(1001, bad);
        if (s.userByAccount(account) != null) return fail(1001, "该账号已被注册");
        State.User u = newUser(account, account, 0);
        u.pwd = r.str("pwd");
        return login(u, r);
    }

    /** 游客：每台设备一个游客账号 (oType 99) */
    private Reply tourist(Req r) {
        String dev = r.str("device_id");
        if (dev.isEmpty()) return fail(1001, "缺少设备号");
        for (State.User u : s.users) if (dev.equals(u.device_id) && u.oType == 99) return login(u, r);
        State.User u = newUser("guest_" + dev, null, 99);
        u.nickname = "游客账号" + u.uid;
        u.device_id = dev;
        return login(u, r);
    }

    /** The sign-in identity an access token issued by this server stands for, when it matches open_id or union_id. */
    private State.Identity identity(Req r) {
        // The access token is only looked up in the accessTokens map kept in State; no sign-in
        // provider is asked to check it.
        State.Identity i = s.identities.get(s.accessTokens.get(r.str("access_token")));
        if (i == null) return null;
        return r.str("open_id").equals(i.openid) || !r.str("union_id").isEmpty() && r.str("union_id").equals(i.unionid) ? i : null;
    }

    private void bindIdentity(State.User u, State.Identity i, Req r, int oType) {
        if (!u.openIds.contains(i.openid)) u.openIds.add(i.openid);
        if (i.unionid != null && !u.openIds.contains(i.unionid)) u.openIds.add(i.unionid);
        if (u.oType == 99) {
            u.oType = oType;
            u.account = i.service + "_" + i.openid;
            u.device_id = null;
        }
        String nick = r.str("nickname"), avatar = r.str(r.p.containsKey("Avatar") ? "Avatar" : "avatar");
        if (u.nickname == null || u.nickname.startsWith("游客")) u.nickname = nick.isEmpty() ? i.nickname : nick;
        if (!avatar.isEmpty()) u.Avatar = avatar;
    }

    private Reply oauth(Req r) {
        State.Identity i = identity(r);
        if (i == null) return fail(1001, "授权已失效，请重新授权");
        State.User u = s.userByOpenId(i.openid, i.unionid);
        if (u == null) {
            u = newUser(i.service + "_" + i.openid, null, (int) r.num("otype"));
            bindIdentity(u, i, r, u.oType);
        }
        return login(u, r);
    }

    /**
     * 绑定账号：oType 0 = 读书号（account, pwd），其他 = 第三方（open_id/union_id, access_token）。
     * 游客绑定后，书币、赠币、书架、订阅与记录并入目标账号；非游客绑定第三方时，第三方账号挂到当前账号上。
     */
    private Reply bindAccount(Req r) {
        State.User me = r.user, target;
        int oType = (int) r.num("oType");
        if (oType == 0) {
            target = s.userByAccount(r.str("account"));
            if (target == null || target.pwd == null || !target.pwd.equals(r.str("pwd"))) return fail(1001, "账号或密码错误");
        } else {
            State.Identity i = identity(r);
            if (i == null) return fail(1001, "授权已失效，请重新授权");
            target = s.userByOpenId(i.openid, i.unionid);
            if (target != null && target != me && me.oType != 99) return fail(1001, "该第三方账号已绑定其他账号");
            if (target == null) target = me;
            bindIdentity(target, i, r, oType);
        }
        if (me.oType == 99 && target != me) {
            target.vipMoney += me.vipMoney;
            target.Diamonds += me.Diamonds;
            me.vipMoney = me.Diamonds = 0;
            for (State.Mark m : s.marks) if (m.uid == me.uid && s.mark(target.uid, m.bid) == null) m.uid = target.uid;
            for (State.Buy x : s.buys) if (x.uid == me.uid) x.uid = target.uid;
            for (State.Order o : s.orders) if (o.uid == me.uid) o.uid = target.uid;
            for (State.Grant g : s.grants) if (g.uid == me.uid) g.uid = target.uid;
            for (int k = 0; k < s.autoBuys.size(); k++) {
                String a = s.autoBuys.get(k);
                if (a.startsWith(me.uid + ":")) s.autoBuys.set(k, target.uid + a.substring(a.indexOf(':')));
            }
            me.device_id = null;
            me.token = null;
        }
        return login(target, r);
    }

    /** iType 1 = bind a phone (logged in), 2 = reset the password of the account bound to the phone. */
    private Reply sendCode(Req r) {
        String tel = r.str("tel");
        if (!tel.matches("1\\d{10}")) return fail(1001, "手机号格式不正确");
        int iType = (int) r.num("iType");
        State.User owner = null;
        for (State.User x : s.users) if (tel.equals(x.telphone)) owner = x;
        if (iType == 1) {
            if (r.user == null) return fail(2001, "请先登录");
            if (owner != null && owner != r.user) return fail(1001, "该手机号已被其他账号绑定");
            owner = r.user;
        } else if (iType != 2) {
            return fail(1001, "验证码类型不正确");
        } else if (owner == null) {
            return fail(1001, "该手机号未绑定账号");
        }
        State.SmsCode c = new State.SmsCode();
        c.id = s.newId();
        c.uid = owner.uid;
        c.iType = iType;
        c.tel = tel;
        // The code is only stored in smsCodes and no text message is sent, so it can be read only
        // from State.
        c.code = String.format("%06d", s.random.nextInt(1000000));
        s.smsCodes.add(c);
        JsonObject d = new JsonObject();
        d.addProperty("id", c.id);
        d.addProperty("oType", owner.oType);
        return ok(d);
    }

    /** The unused code sent under this id to this phone, when the code matches. */
    private State.SmsCode smsCode(Req r, int iType) {
        for (State.SmsCode c : s.smsCodes) {
            if (c.id == r.num("id") && c.tel.equals(r.str("tel")) && c.code.equals(r.str("code")) && !c.used && c.iType == iType) return c;
        }
        return null;
    }

    private Reply bindPhone(Req r, State.User u) {
        State.SmsCode c = smsCode(r, 1);
        if (c == null || c.uid != u.uid) return fail(1001, "验证码错误");
        for (State.User x : s.users) if (x != u && c.tel.equals(x.telphone)) return fail(1001, "该手机号已被其他账号绑定");
        c.used = true;
        long reward = u.telphone == null || u.telphone.isEmpty() ? s.bindPhoneReward : 0;
        u.telphone = c.tel;
        if (reward > 0) s.grant(u, "绑定手机赠送", "绑定手机号" + c.tel, reward);
        return ok(signData(u, reward));
    }

    private JsonObject signData(State.User u, long reward) {
        JsonObject d = new JsonObject();
        d.addProperty("receiveMoney", reward);
        d.addProperty("diamonds", u.Diamonds);
        d.addProperty("vipMoney", u.vipMoney);
        return d;
    }

    private JsonArray shelf(State.User u, Req r) {
        List<State.Mark> list = new ArrayList<>();
        for (State.Mark m : s.marks) if (m.uid == u.uid && m.shelf) list.add(m);
        list.sort(Comparator.comparing((State.Mark m) -> m.readDate).reversed());
        JsonArray a = new JsonArray();
        for (State.Mark m : list) {
            State.Book b = s.book(m.bid);
            State.Chapter c = s.chapter(m.cid);
            JsonObject o = bookJson(b, r.base);
            o.addProperty("cid", m.cid);
            o.addProperty("readDate", m.readDate);
            o.addProperty("isMark", true);
            o.addProperty("lastReadTitle", c == null ? "" : c.Title);
            JsonObject bc = new JsonObject();
            bc.addProperty("bid", m.bid);
            bc.addProperty("cid", m.cid);
            bc.addProperty("title", c == null ? "尚未阅读" : c.Title);
            o.add("bookcase", bc);
            a.add(o);
        }
        return a;
    }

    private State.Mark mark(State.User u, State.Book b) {
        State.Mark m = s.mark(u.uid, b.id);
        if (m == null) {
            m = new State.Mark();
            m.uid = u.uid;
            m.bid = b.id;
            s.marks.add(m);
        }
        return m;
    }

    // ---- daily sign-in: streaks in cycles of 7 days, signRewards[i] gift coins on day i+1 of a cycle ----

    private State.Sign signedOn(State.User u, LocalDate d) {
        for (State.Sign g : s.signs) if (g.uid == u.uid && g.date.equals(d.toString())) return g;
        return null;
    }

    private int streak(State.User u, LocalDate end) {
        int n = 0;
        while (signedOn(u, end.minusDays(n)) != null) n++;
        return n;
    }

    /** today's place (0..6) in the current cycle */
    private int todayIndex(State.User u) {
        LocalDate today = s.today();
        return signedOn(u, today) != null ? (streak(u, today) - 1) % 7 : streak(u, today.minusDays(1)) % 7;
    }

    /** The calendar of this month, one entry a day from the 1st; isSpecial marks a cycle's last day. */
    private Reply signCalendar(State.User u) {
        LocalDate today = s.today();
        int todayIndex = todayIndex(u);
        JsonArray a = new JsonArray();
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            State.Sign g = signedOn(u, d);
            // the day's place in its cycle: a signed day's from its streak, today and later as if signed on from today
            int i = g != null ? (streak(u, d) - 1) % 7 : d.isBefore(today) ? -1 : (int) ((todayIndex + today.until(d).getDays()) % 7);
            JsonObject o = new JsonObject();
            o.addProperty("id", g == null ? 0 : g.id);
            o.addProperty("dayType", g == null ? 1 : 0);
            o.addProperty("receiveMoney", i < 0 ? 0 : s.signRewards[i]);
            o.addProperty("addtime", d.toString());
            o.addProperty("diamonds", u.Diamonds);
            o.addProperty("sort", g == null ? 0 : streak(u, d));
            o.addProperty("isSpecial", i == 6);
            o.addProperty("isToday", d.equals(today));
            a.add(o);
        }
        return ok(a);
    }

    private Reply sign(State.User u) {
        if (signedOn(u, s.today()) != null) return fail(1001, "今天已经签到过了");
        int i = todayIndex(u);
        State.Sign g = new State.Sign();
        g.id = s.newId();
        g.uid = u.uid;
        g.date = s.today().toString();
        s.signs.add(g);
        s.grant(u, "签到赠送", "连续签到第" + (i + 1) + "天", s.signRewards[i]);
        return ok(signData(u, s.signRewards[i]));
    }

    // ---- payment ----

    /** Creates an unpaid order and the pay parameters for the card's channel (alipay or wxpay). */
    private Reply payConfirm(Req r, State.User u) {
        State.Card card = null;
        for (State.Card c : s.cards) if (c.Key == r.num("ptype")) card = c;
        if (card == null) return fail(1001, "支付方式不存在");
        List<String> moneys = Arrays.asList(card.Moneys.split(","));
        String[] gives = card.Give == null ? new String[0] : card.Give.split(",");
        int i = moneys.indexOf(r.str("total_amount"));
        if (i < 0) return fail(1001, "金额不正确");
        State.Order o = new State.Order();
        o.orderNumber = s.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + s.newId();
        o.uid = u.uid;
        o.ptype = card.Key;
        o.pType = card.Value;
        o.payAmount = Integer.parseInt(moneys.get(i));
        o.annual = i == 0;
        o.coins = o.payAmount * 100L;
        o.give = i < gives.length ? Req.parse(gives[i]) : 0;
        o.addtime = s.time();
        s.orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("out_trade_no", o.orderNumber);
        if ("wxpay".equals(card.pay)) {
            // partnerid is a fixed value, and prepayid and noncestr are random hex, whereas WeChat
            // Pay issues the prepayid from its own order call; the order is never marked paid
            // here, and no 书币 are added by any path.
            String[][] kv = {{"partnerid", "1900000109"}, {"prepayid", "wx" + s.randomHex(14)}, {"noncestr", s.randomHex(16)},
                    {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}};
            StringBuilder signed = new StringBuilder("appid=YOUR_WECHAT_APP_ID");
            for (String[] p : kv) {
                d.addProperty(p[0], p[1]);
                signed.append('&').append(p[0]).append('=').append(p[1]);
            }
            d.addProperty("sign", md5(signed + "&package=Sign=WXPay&key=" + PAY_SECRET).toUpperCase());
        } else {
            // The partner and seller are fixed values and the sign is an MD5 over the string plus
            // PAY_SECRET, so the string has only the shape of an Alipay order; as with wxpay,
            // nothing later settles the order.
            String info = "partner=\"2088000000000000\"&seller_id=\"pay@novel-site.example\"&out_trade_no=\"" + o.orderNumber
                    + "\"&subject=\"书币充值\"&body=\"" + (o.annual ? "年费会员" : o.coins + "书币") + "\"&total_fee=\"" + o.payAmount
                    + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            d.addProperty("orderInfo", info);
            d.addProperty("sign", md5(info + PAY_SECRET));
            d.addProperty("sign_type", "MD5");
        }
        return ok(d);
    }
}
