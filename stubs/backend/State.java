package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend (which can't be had): the server's whole state, seeded from
 * stubs/backend/seed.json. Tests use it directly as the state hook (server.state()): read users,
 * the last SMS code per phone, orders (markPaid), set the update versionCode or the APK file.
 * Field names of the reply classes are the JSON keys the app reads; @Hidden fields stay on the
 * server.
 */
public final class State {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {
    }

    public static final class User {
        public long uid;
        public String account, nickname, Avatar, expirationTime = "", lastLoginTime = "", telphone = "";
        public double Integration;
        public long Diamonds, vipMoney;
        public int uservip, oType;
        @Hidden public String pwd, token, device_id;
        /** third-party open ids and union ids bound to this account */
        @Hidden public List<String> openIds = new ArrayList<>();
    }

    public static final class Book {
        public long id, lastUpdateId, lastUpdateTime;
        public int authorid, tclassid, booklength, mhits, mrecomm, saveNumber, extcredits1;
        /** 9 = 完结 */
        public int state;
        public boolean isVip;
        public String booktitle, author, cover, Introduction, readTxt, readLable, tclass, lastUpdate, lastUpdateTitle;
        @Hidden public List<Integer> labels = new ArrayList<>();
        @Hidden public List<Chapter> chapters = new ArrayList<>();
    }

    public static final class Chapter {
        public long id, chapterMoney;
        public String Title, vipKey;
        public boolean isVip;
        /** seed: the chapter was published this many days ago */
        public int daysAgo;
        public String text;
        public transient long bid, PrevID, NextID;
        public transient String lastUpdate;
    }

    public static final class Named {
        public int id;
        public String title;
    }

    public static final class Prop {
        public int id;
        public String title;
        public long price;
    }

    public static final class Card {
        public int Key, level, Selected;
        public String Value, icon, Moneys, Give;
        public JsonObject Limit;
        /** alipay or wxpay */
        @Hidden public String pay;
    }

    public static final class Topic {
        public long id, bid, cid, uid;
        public String Title, contents, postTime;
        public boolean isTop, isDigset;
    }

    public static final class Reply {
        public long id, tid, uid;
        public String contents, postTime;
    }

    /** a gift (道具) given to a book */
    public static final class Gift {
        public long uid, bid;
        public int iCate, score;
        public String area, addtime;
    }

    public static final class Guide {
        public long bid;
        public String groupName, booktitle, info, picUrl, pushTime;
    }

    /** reading mark of a user in a book; shelf = on the bookshelf */
    public static final class Mark {
        public long uid, bid, cid;
        public boolean shelf;
        public String readDate;
    }

    public static final class Buy {
        public long uid, bid, cid, chapterMoney;
        public String addtime;
    }

    public static final class Order {
        public String orderNumber, pType, addtime;
        public long uid, coins, give;
        public int ptype, payAmount;
        public boolean isSuccess;
        /** the card's first amount: a year of membership (年费会员) instead of coins */
        @Hidden public boolean annual;
    }

    /** gift coins (赠币) received */
    public static final class Grant {
        public long uid, receiveMoney;
        public String rType, remark, addTime;
    }

    public static final class Sign {
        public long id, uid;
        /** seed: signed this many days ago */
        public int daysAgo;
        public String date;
    }

    public static final class SmsCode {
        public long id, uid;
        public int iType;
        public String tel, code;
        public boolean used;
    }

    /** the seeded test identity of a sign-in service */
    public static final class Identity {
        public String openid, unionid, uid, nickname, avatar, gender;
        /** the key in identities: wechat, qq, weibo or baidu */
        transient String service;
    }

    public static final class Update {
        public String title, content;
        public int versionCode;
        public boolean isForceUpdate;
    }

    public static final class Feedback {
        public long uid;
        public String title, content, addtime;
    }

    public List<User> users = new ArrayList<>();
    public List<Book> books = new ArrayList<>();
    public List<Named> categories = new ArrayList<>(), labels = new ArrayList<>();
    public List<Prop> props = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<Reply> replies = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Guide> guides = new ArrayList<>();
    public List<Mark> marks = new ArrayList<>();
    public List<Buy> buys = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Grant> grants = new ArrayList<>();
    public List<Sign> signs = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<SmsCode> smsCodes = new ArrayList<>();
    /** "uid:bid" of books bought automatically chapter by chapter */
    public List<String> autoBuys = new ArrayList<>();
    /** praises (点赞) as "uid:bid:yyyy-MM-dd" */
    public List<String> praises = new ArrayList<>();
    public List<Long> hotSearch = new ArrayList<>();
    /** book ids per section of book/index_tui: slide, thisWeek, hot ("over" = finished books) */
    public Map<String, List<Long>> recommend = new HashMap<>();
    public int[] signRewards = {5, 5, 10, 10, 15, 15, 30};
    public long bindPhoneReward;
    public Map<String, Identity> identities = new HashMap<>();
    public Map<String, String> pages = new HashMap<>(), settings = new LinkedHashMap<>();
    public Update update = new Update();
    /** device_id -> the parameters qw/Device last sent; "activated" once member/Activation ran */
    public Map<String, Map<String, String>> devices = new HashMap<>();

    /** The APK served for the upgrade download; falls back to the system property backend.apk. */
    public transient File apkFile;
    /** The server's clock; tests may replace it (e.g. to sign in on the next day). */
    public transient Clock clock = Clock.systemDefaultZone();

    /** sign-in service exchanges: one-time codes and access tokens -> service name */
    transient Map<String, String> authCodes = new HashMap<>(), accessTokens = new HashMap<>();
    /** book/download keys -> uid (0 for none) */
    transient Map<String, Long> downloadKeys = new HashMap<>();
    transient Random random = new Random();
    private transient long nextId = 10000;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static State load(String path) throws IOException {
        State s = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), State.class);
        s.init();
        return s;
    }

    /** Fills what the seed leaves to the server: chapter links and dates, book update fields, sign dates. */
    private void init() {
        for (Map.Entry<String, Identity> e : identities.entrySet()) e.getValue().service = e.getKey();
        for (Book b : books) {
            for (Named c : categories) if (c.id == b.tclassid) b.tclass = c.title;
            Chapter prev = null;
            for (Chapter c : b.chapters) {
                c.bid = b.id;
                c.lastUpdate = now().minusDays(c.daysAgo).withHour(8).withMinute(0).withSecond(0).format(TIME);
                if (prev != null) {
                    prev.NextID = c.id;
                    c.PrevID = prev.id;
                }
                prev = c;
            }
            if (prev != null) {
                b.lastUpdateId = prev.id;
                b.lastUpdateTitle = prev.Title;
                b.lastUpdate = prev.lastUpdate;
                b.lastUpdateTime = LocalDateTime.parse(prev.lastUpdate, TIME).atZone(clock.getZone()).toInstant().toEpochMilli();
            }
        }
        for (Sign g : signs) {
            if (g.id == 0) g.id = newId();
            if (g.date == null) g.date = today().minusDays(g.daysAgo).toString();
        }
    }

    // ---- the test hook ----

    public User user(long uid) {
        for (User u : users) if (u.uid == uid) return u;
        return null;
    }

    public User userByAccount(String account) {
        for (User u : users) if (account != null && (account.equals(u.account) || account.equals(u.telphone))) return u;
        return null;
    }

    public User userByToken(String token) {
        for (User u : users) if (token != null && token.equals(u.token)) return u;
        return null;
    }

    public User userByOpenId(String... ids) {
        for (User u : users) for (String id : ids) if (id != null && !id.isEmpty() && u.openIds.contains(id)) return u;
        return null;
    }

    /** The code of the latest SMS sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        String code = null;
        for (SmsCode c : smsCodes) if (c.tel.equals(phone)) code = c.code;
        return code;
    }

    public Order order(String orderNumber) {
        for (Order o : orders) if (o.orderNumber.equals(orderNumber)) return o;
        return null;
    }

    /** The user's newest order, or null. */
    public Order lastOrder(long uid) {
        Order last = null;
        for (Order o : orders) if (o.uid == uid) last = o;
        return last;
    }

    /**
     * Marks an order paid (a test's own call; nothing else pays): credits 书币 and the gift coins,
     * or for an annual order makes the user an annual member (uservip 3) for a year.
     */
    public synchronized void markPaid(String orderNumber) {
        Order o = order(orderNumber);
        if (o == null || o.isSuccess) return;
        o.isSuccess = true;
        User u = user(o.uid);
        if (o.annual) {
            u.uservip = 3;
            u.expirationTime = now().plusYears(1).format(TIME);
            return;
        }
        u.vipMoney += o.coins;
        if (o.give > 0) grant(u, "充值赠送", "充值金额：" + o.payAmount + "元", o.give);
    }

    public void setUpdateVersionCode(int versionCode) {
        update.versionCode = versionCode;
    }

    public Book book(long id) {
        for (Book b : books) if (b.id == id) return b;
        return null;
    }

    public Chapter chapter(long id) {
        for (Book b : books) for (Chapter c : b.chapters) if (c.id == id) return c;
        return null;
    }

    public Mark mark(long uid, long bid) {
        for (Mark m : marks) if (m.uid == uid && m.bid == bid) return m;
        return null;
    }

    public boolean onShelf(long uid, long bid) {
        Mark m = mark(uid, bid);
        return m != null && m.shelf;
    }

    public boolean bought(long uid, long cid) {
        for (Buy b : buys) if (b.uid == uid && b.cid == cid) return true;
        return false;
    }

    /** VIP text as the app receives it: Base64 of AES/ECB/PKCS5Padding, key = MD5(UTF-8 of vipKey). */
    public static String encrypt(String text, String vipKey) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(vipKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- used by the server ----

    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String time() {
        return now().format(TIME);
    }

    long newId() {
        return ++nextId;
    }

    String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** Gives the user a new token (login, register, tourist, OAuth); the old one stops working. */
    String renewToken(User u) {
        u.token = randomHex(16);
        return u.token;
    }

    void grant(User u, String rType, String remark, long amount) {
        u.Diamonds += amount;
        Grant g = new Grant();
        g.uid = u.uid;
        g.rType = rType;
        g.remark = remark;
        g.receiveMoney = amount;
        g.addTime = time();
        grants.add(g);
    }
}
