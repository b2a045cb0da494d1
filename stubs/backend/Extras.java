/*
 * Answers paths by exact match first, then by pattern (update JSON, APK, book zip), then from the
 * seeded pages, then with a generated image, and gives null otherwise; the sign-in routes share
 * State's one-time codes and issued tokens.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's backend (which can't be had) beside the API: images, web pages, the
 * update JSON and APK, whole-book downloads, and the sign-in services' exchanges (WeChat, QQ,
 * Weibo, Baidu) for the seeded test identities, through /standin/authorize.
 */
final class Extras {

    private final State s;
    private final Api api;

    Extras(State s, Api api) {
        this.s = s;
        this.api = api;
    }

    /** Answers a non-API path (full path as called); null when it is none of these. */
    BackendServer.Answer serve(String path, Map<String, String> p, String base) throws IOException {
        switch (path) {
            case "/standin/authorize":
                return authorize(p.get("service"));
            case "/sns/oauth2/access_token": {
                String service = s.authCodes.remove(String.valueOf(p.get("code")));
                if (!"wechat".equals(service)) return json("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
                State.Identity i = s.identities.get(service);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", issueToken(service));
                // The lifetime is only reported: nothing here drops the token from accessTokens
                // when 7200 seconds pass, whereas WeChat rejects an expired token.
                o.addProperty("expires_in", 7200);
                // The refresh token is only random hex and is not recorded in State, unlike a real
                // refresh token, which the service keeps so it can later be exchanged.
                o.addProperty("refresh_token", s.randomHex(16));
                o.addProperty("openid", i.openid);
                o.addProperty("scope", "snsapi_userinfo");
                o.addProperty("unionid", i.unionid);
                return json(o.toString());
            }
            case "/sns/userinfo": {
                State.Identity i = identity(p, "wechat", "openid");
                if (i == null) return json("{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid\"}");
                JsonObject o = new JsonObject();
                o.addProperty("openid", i.openid);
                o.addProperty("nickname", i.nickname);
                o.addProperty("sex", "男".equals(i.gender) ? 1 : 2);
                o.addProperty("headimgurl", Api.abs(base, i.avatar));
                o.addProperty("unionid", i.unionid);
                return json(o.toString());
            }
            case "/oauth2.0/token": {
                String service = s.authCodes.remove(String.valueOf(p.get("code")));
                if (!"qq".equals(service)) return text("callback( {\"error\":100019,\"error_description\":\"code to access token error\"} );");
                // The code is removed from State on this path too, so QQ codes are also
                // single-use; the 7776000-second lifetime is reported but not enforced here,
                // whereas QQ rejects an expired token.
                return text("access_token=" + issueToken(service) + "&expires_in=7776000&refresh_token=" + s.randomHex(16));
            }
            case "/oauth2.0/me": {
                State.Identity i = identity(p, "qq", null);
                if (i == null) return text("callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );");
                // The client_id is a fixed placeholder, whereas QQ returns the caller's real app
                // id here.
                return text("callback( {\"client_id\":\"YOUR_QQ_APP_ID\",\"openid\":\"" + i.openid + "\"} );");
            }
            case "/user/get_user_info": {
                State.Identity i = identity(p, "qq", "openid");
                if (i == null) return json("{\"ret\":100030,\"msg\":\"access token check failed\"}");
                JsonObject o = new JsonObject();
                o.addProperty("ret", 0);
                o.addProperty("msg", "");
                o.addProperty("nickname", i.nickname);
                o.addProperty("gender", i.gender);
                o.addProperty("figureurl_qq_1", Api.abs(base, i.avatar));
                o.addProperty("figureurl_qq_2", Api.abs(base, i.avatar));
                return json(o.toString());
            }
            case "/2/users/show.json": {
                State.Identity i = identity(p, "weibo", "uid");
                if (i == null) return json("{\"error\":\"invalid_access_token\",\"error_code\":21332,\"request\":\"/2/users/show.json\"}");
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(i.uid));
                o.addProperty("idstr", i.uid);
                o.addProperty("screen_name", i.nickname);
                o.addProperty("profile_image_url", Api.abs(base, i.avatar));
                o.addProperty("avatar_large", Api.abs(base, i.avatar));
                o.addProperty("gender", i.gender);
                return json(o.toString());
            }
            case "/rest/2.0/passport/users/getInfo": {
                State.Identity i = identity(p, "baidu", null);
                if (i == null) return json("{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
                JsonObject o = new JsonObject();
                o.addProperty("userid", i.uid);
                o.addProperty("username", i.nickname);
                o.addProperty("sex", "男".equals(i.gender) ? "1" : "0");
                o.addProperty("portrait", Api.abs(base, i.avatar));
                return json(o.toString());
            }
            case "/client/update.json":
                return update(base);
        }
        if (path.matches("/client/update_[^/]+\\.json")) return update(base);
        if (path.matches("/client/[^/]+\\.apk")) {
            String prop = System.getProperty("backend.apk");
            File apk = s.apkFile != null ? s.apkFile : prop != null ? new File(prop) : null;
            if (apk == null || !apk.isFile()) return BackendServer.Answer.notFound();
            return new BackendServer.Answer(200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
        }
        if (path.matches("/download/[0-9a-f]+/\\d+\\.zip")) {
            String[] parts = path.split("/");
            byte[] zip = api.bookZip(parts[2], Long.parseLong(parts[3].replace(".zip", "")), base);
            return zip == null ? BackendServer.Answer.notFound() : new BackendServer.Answer(200, "application/zip", zip);
        }
        String page = s.pages.get(path.isEmpty() ? "/" : path);
        if (page != null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "</head><body>" + page + "</body></html>";
            return new BackendServer.Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (path.matches("(?i).*\\.(jpg|jpeg|png|gif)") || path.startsWith("/cover/") || path.startsWith("/avatar/")) {
            return new BackendServer.Answer(200, "image/png", png(path));
        }
        return null;
    }

    private static BackendServer.Answer json(String json) {
        return new BackendServer.Answer(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static BackendServer.Answer text(String text) {
        return new BackendServer.Answer(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private String issueToken(String service) {
        String token = s.randomHex(16);
        s.accessTokens.put(token, service);
        return token;
    }

    /** A fresh code and access token for the service's seeded identity (the SDK stand-ins call this). */
    private BackendServer.Answer authorize(String service) {
        State.Identity i = service == null ? null : s.identities.get(service);
        if (i == null) return new BackendServer.Answer(400, "application/json; charset=utf-8",
                "{\"error\":\"unknown service\"}".getBytes(StandardCharsets.UTF_8));
        String code = s.randomHex(8);
        s.authCodes.put(code, service);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("access_token", issueToken(service));
        o.addProperty("openid", i.openid);
        o.addProperty("uid", i.uid);
        o.addProperty("expires_in", 7200);
        return json(o.toString());
    }

    /** The identity behind access_token, when it was issued for this service (and names this id under idKey). */
    private State.Identity identity(Map<String, String> p, String service, String idKey) {
        if (!service.equals(s.accessTokens.get(String.valueOf(p.get("access_token"))))) return null;
        State.Identity i = s.identities.get(service);
        String id = idKey == null ? null : p.get(idKey);
        return id == null || id.equals(i.openid) || id.equals(i.uid) ? i : null;
    }

    private BackendServer.Answer update(String base) {
        JsonObject o = new JsonObject();
        o.addProperty("title", s.update.title);
        o.addProperty("content", s.update.content);
        o.addProperty("apkUrl", base + "/client/reader-" + s.update.versionCode + ".apk");
        o.addProperty("versionCode", s.update.versionCode);
        o.addProperty("isForceUpdate", s.update.isForceUpdate);
        return json(o.toString());
    }

    /** A small placeholder PNG (60x80, RGB), coloured from the path, with a lighter band for a title. */
    static byte[] png(String path) throws IOException {
        int w = 60, h = 80, rgb = 0x303030 | (path.hashCode() & 0x8f8f8f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            int c = y > h / 4 && y < h / 2 ? rgb | 0xc0c0c0 : rgb;
            for (int x = 0; x < w; x++) {
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(9))) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        writeInt(out, crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, long v) {
        for (int shift = 24; shift >= 0; shift -= 8) out.write((int) (v >>> shift));
    }
}
