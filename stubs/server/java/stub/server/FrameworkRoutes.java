package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's routes for the Framework part's calls: update check and the update's file,
 * adverts, token refresh, user profile, sign-out, file upload and avatar, notice switches, the FSP
 * ticket, the service telephone and the web pages of the web screens.
 *
 * Shared with the other parts: users.json holds the accounts (a user's fields as the app's
 * UserEntity names them, plus password and niu_coin), sessions.json the issued tokens (access_token,
 * refresh_token, member_id, expires_at in ms, 0 for never). {@link #session} and {@link #signedIn}
 * tell whom a request's access_token names; {@link #issue} makes a session (sign-in does so).
 */
final class FrameworkRoutes {
    /** Codes the app's TokenIntercetor answers with a token refresh. */
    static final int TOKEN_EXPIRED = 40010, NOT_SIGNED_IN = 401;

    private FrameworkRoutes() {
    }

    static void register(Routes routes, Store store) {
        // update check: the newest stored version of the platform, if newer than the asking one
        routes.add("GET", "/api/business/version", r -> {
            String version = r.param("version"), uuid = r.param("uuid");
            if (version == null || uuid == null || !md5(uuid + version).equalsIgnoreCase(String.valueOf(r.param("verify_code")))) {
                return Reply.json(result(400, "verify_code 不符", null));
            }
            JSONObject newest = null;
            for (Object o : store.table("versions")) {
                JSONObject v = (JSONObject) o;
                if (v.getString("platform").equals(r.param("platform"))
                        && compareVersions(v.getString("version"), version) > 0
                        && (newest == null || compareVersions(v.getString("version"), newest.getString("version")) > 0)) {
                    newest = v;
                }
            }
            if (newest == null) return Reply.json(result(404, "已是最新版本", null));
            newest = newest.clone();
            newest.put("package_size", packageFile(newest).length);
            return Reply.json(result(200, "ok", newest));
        });
        // a version's file at the address it names
        routes.add("GET", "download.example", "/{file}", r -> {
            JSONObject v = store.find("versions", "package_url", "https://" + r.host + r.path);
            return v == null ? Reply.notFound(r.toString()) : Reply.bytes("application/vnd.android.package-archive", packageFile(v));
        });

        // adverts (banners) of one position, in their stored order
        routes.add("GET", "/api/adverts", r -> {
            JSONArray list = new JSONArray();
            for (Object o : store.table("adverts")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("position").equals(r.param("position"))) list.add(a);
            }
            return Reply.json(result(200, "ok", list));
        });

        // the customer-service telephone number
        routes.add("GET", "/api/service/tel", r -> {
            JSONObject data = new JSONObject();
            data.put("phone", store.doc("service_tel").getString("phone"));
            return Reply.json(result(200, "ok", data));
        });

        // token refresh: a known refresh token gets a new access token; otherwise no data
        routes.add("POST", "/api/v2/user/reftoken", r -> {
            JSONObject s = store.find("sessions", "refresh_token", r.param("refresh_token"));
            if (s == null || s.getString("refresh_token").isEmpty()) {
                return Reply.json(result(40011, "refresh_token 无效", null));
            }
            s.put("access_token", token());
            s.put("expires_at", 0);
            return Reply.json(result(200, "ok", tokenInfo(s)));
        });

        // the signed-in user's profile
        routes.add("POST", "/api/v2/user/profile", r -> {
            JSONObject s = session(store, r);
            Reply refused = refuse(s);
            if (refused != null) return refused;
            JSONObject user = store.find("users", "_id", s.getString("member_id"));
            JSONObject data = new JSONObject();
            data.put("advisor", publicUser(user));
            JSONObject coupon = new JSONObject();
            coupon.put("niu_coin", user.getIntValue("niu_coin"));
            data.put("coupon_info", coupon);
            data.put("is_luxury_auth", user.getIntValue("is_luxury_auth"));
            data.put("luxury_product_id", user.getString("luxury_product_id") == null ? "" : user.getString("luxury_product_id"));
            return Reply.json(result(200, "ok", data));
        });

        // sign-out: the session ends
        routes.add("POST", "/api/v2/user/signout/mobile", r -> {
            JSONObject s = session(store, r);
            Reply refused = refuse(s);
            if (refused != null) return refused;
            store.table("sessions").remove(s);
            return Reply.json(result(200, "退出成功", null));
        });

        // file upload (avatar and other files): kept in memory, answered with the address it is served at
        routes.add("POST", "/api/avatar/upload", r -> {
            byte[] file = multipartFile(r);
            if (file == null) return Reply.json(result(400, "no file", null));
            String id = UUID.randomUUID().toString().replace("-", "");
            JSONObject row = new JSONObject();
            row.put("id", id);
            row.put("type", r.header("x-upload-type") == null ? "image/jpeg" : r.header("x-upload-type"));
            row.put("bytes", file);
            JSONObject uploader = signedIn(store, r);
            if (uploader != null) row.put("member_id", uploader.getString("_id"));
            row.put("url", "https://" + r.host + "/uploads/" + id);
            store.table("uploads").add(row);
            JSONObject data = new JSONObject();
            data.put("url", row.getString("url"));
            data.put("size", file.length);
            return Reply.json(result(200, "ok", data));
        });
        routes.add("GET", "/uploads/{id}", r -> {
            JSONObject row = store.find("uploads", "id", r.param("id"));
            return row == null ? Reply.notFound(r.path) : Reply.bytes(row.getString("type"), (byte[]) row.get("bytes"));
        });

        // the user's avatar becomes the newest image the user uploaded
        routes.add("PUT", "/api/member/avatar", r -> {
            JSONObject s = session(store, r);
            Reply refused = refuse(s);
            if (refused != null) return refused;
            JSONObject upload = null;
            for (Object o : store.table("uploads")) {
                if (s.getString("member_id").equals(((JSONObject) o).getString("member_id"))) upload = (JSONObject) o;
            }
            if (upload == null) return Reply.json(result(400, "没有上传的头像", null));
            JSONObject user = store.find("users", "_id", s.getString("member_id"));
            user.put("avatar", upload.getString("url"));
            user.put("last_update_time", System.currentTimeMillis());
            return Reply.json(result(200, "ok", null));
        });

        // the user's notice switches: ref_type 1 sign-in notices, others info notices; type 0 off, 1 on
        routes.add("PUT", "/api/notify/setting/tag", r -> {
            JSONObject s = session(store, r);
            Reply refused = refuse(s);
            if (refused != null) return refused;
            String refType = r.param("ref_type"), type = r.param("type");
            if (refType == null || !"0".equals(type) && !"1".equals(type)) return Reply.json(result(400, "参数错误", null));
            JSONObject user = store.find("users", "_id", s.getString("member_id"));
            user.put("notify_" + ("1".equals(refType) ? "sign" : "info"), Integer.parseInt(type));
            return Reply.json(result(200, "ok", null));
        });

        // the ticket of the appropriateness (FSP) service for a member: signature = HmacSHA256 with
        // the service's secret key of access_key:client_code:timestamp (stubs/data/fsp.json)
        routes.add("GET", "/api/jinfu/ticket", r -> {
            JSONObject user = store.find("users", "_id", r.param("member_id"));
            if (user == null) return Reply.json(result(404, "用户不存在", null));
            JSONObject fsp = store.doc("fsp");
            long timestamp = System.currentTimeMillis() / 1000;
            JSONObject data = new JSONObject(true);
            data.put("access_key", fsp.getString("access_key"));
            data.put("client_code", user.getString("_id"));
            data.put("timestamp", timestamp);
            data.put("signature", fspSignature(fsp, user.getString("_id"), String.valueOf(timestamp)));
            return Reply.json(result(200, "ok", data));
        });

        // the web screens' pages (stubs/data/pages.json: host, path, optional query, title, body),
        // each at its own path; of the pages at one path, the first whose query the request matches
        java.util.Set<String> paths = new java.util.HashSet<>();
        for (Object o : store.table("pages")) {
            final JSONObject p = (JSONObject) o;
            if (paths.add(p.getString("host") + p.getString("path"))) {
                routes.add("GET", p.getString("host"), p.getString("path"), r -> page(store, r, p.getString("host"), p.getString("path")));
            }
        }
    }

    // ---- shared with the other parts' routes ----

    /** The session the request's access_token names, or null. */
    static JSONObject session(Store store, Request r) {
        String token = r.param("access_token");
        return token == null || token.isEmpty() ? null : store.find("sessions", "access_token", token);
    }

    /** The user the request's access_token names while it is valid, or null. */
    static JSONObject signedIn(Store store, Request r) {
        JSONObject s = session(store, r);
        return s == null || expired(s) ? null : store.find("users", "_id", s.getString("member_id"));
    }

    /** A refusal for a missing or expired session, or null when it is valid. */
    static Reply refuse(JSONObject session) {
        if (session == null) return Reply.json(result(NOT_SIGNED_IN, "请先登录", null));
        if (expired(session)) return Reply.json(result(TOKEN_EXPIRED, "access_token 已过期", null));
        return null;
    }

    /** Makes a session for the user and answers its token_info (TokenEntity's fields). */
    static JSONObject issue(Store store, JSONObject user) {
        JSONObject s = new JSONObject();
        s.put("member_id", user.getString("_id"));
        s.put("access_token", token());
        s.put("refresh_token", token());
        s.put("expires_at", 0);
        store.table("sessions").add(s);
        return tokenInfo(s);
    }

    /** A user's fields without the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject u = new JSONObject(new java.util.LinkedHashMap<>(user));
        u.remove("password");
        return u;
    }

    /** The app's usual answer: {code, msg, data}. */
    static JSONObject result(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        if (data != null) o.put("data", data);
        return o;
    }

    /** The FSP signature of a client's request: HmacSHA256 with the secret key of access_key:client_code:timestamp, in hex. */
    static String fspSignature(JSONObject fsp, String clientCode, String timestamp) throws Exception {
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(fsp.getString("secret_key").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] sign = mac.doFinal((fsp.getString("access_key") + ":" + clientCode + ":" + timestamp).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, sign));
    }

    // ---- helpers ----

    private static boolean expired(JSONObject session) {
        long at = session.getLongValue("expires_at");
        return at != 0 && at < System.currentTimeMillis();
    }

    private static JSONObject tokenInfo(JSONObject s) {
        JSONObject t = new JSONObject(true);
        t.put("access_token", s.getString("access_token"));
        t.put("refresh_token", s.getString("refresh_token"));
        t.put("member_id", s.getString("member_id"));
        t.put("expires_in", 7200);
        return t;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** A version's file: a zip archive, as an APK is, holding the version and its description (not an installable app). */
    private static byte[] packageFile(JSONObject version) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write((version.getString("version") + "\n" + version.getString("description")).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** The first part of a multipart body that carries a file, or the whole body when not multipart. */
    private static byte[] multipartFile(Request r) {
        String type = r.header("content-type");
        if (type == null || !type.startsWith("multipart/")) return r.body.length == 0 ? null : r.body;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return null;
        byte[] body = r.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + m.group(1);
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            if (next < 0) break;
            String part = text.substring(at + boundary.length(), next);
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                int start = at + boundary.length() + head + 4;
                int end = next - 2;
                byte[] file = new byte[Math.max(0, end - start)];
                System.arraycopy(body, start, file, 0, file.length);
                return file;
            }
            at = next;
        }
        return null;
    }

    /**
     * A stored page for the request's host and path; ${name} in its body is the request's parameter
     * of that name and ${user.field} the signed-in user's field ("" when none). A page with "rows"
     * (table, where, item, empty) shows in place of ${rows} its item once for each row of the table
     * whose fields equal the where values (filled as the body), ${row.field} being the row's field,
     * or its empty text when no row matches. ${wxpay} is the request's order as a WeChat prepay order.
     */
    private static Reply page(Store store, Request r, String host, String path) throws Exception {
        JSONObject page = null;
        for (Object o : store.table("pages")) {
            JSONObject p = (JSONObject) o;
            if (!String.valueOf(p.getString("host")).equals(String.valueOf(host)) || !p.getString("path").equals(path)) continue;
            JSONObject query = p.getJSONObject("query");
            boolean matches = true;
            for (String key : query == null ? new java.util.HashSet<String>() : query.keySet()) {
                matches &= query.getString(key).equals(r.param(key));
            }
            if (matches) {
                page = p;
                break;
            }
        }
        if (page == null) return Reply.notFound(r.toString());
        JSONObject user = signedIn(store, r);
        JSONObject rows = page.getJSONObject("rows");
        StringBuilder list = new StringBuilder();
        if (rows != null) {
            JSONObject where = rows.getJSONObject("where");
            for (Object o : store.table(rows.getString("table"))) {
                boolean matches = true;
                for (String key : where.keySet()) matches &= fill(where.getString(key), r, user, null, "").equals(((JSONObject) o).getString(key));
                if (matches) list.append(fill(rows.getString("item"), r, user, (JSONObject) o, ""));
            }
            if (list.length() == 0) list.append(rows.getString("empty"));
        }
        String body = page.getString("body");
        if (body.contains("${wxpay}")) body = body.replace("${wxpay}", html(wxOrder(store.doc("wxpay"), r)));
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(page.getString("title"))
                + "</title></head><body>" + fill(body, r, user, null, list.toString()) + "</body></html>");
    }

    /**
     * The request's order (id or order_id, num) as the merchant's (stubs/data/wxpay.json) WeChat
     * prepay order, in the fields a WeChat pay request takes, signed as WeChat asks: MD5 of the
     * sorted fields and the merchant's key, in capitals.
     */
    private static String wxOrder(JSONObject merchant, Request r) throws Exception {
        java.util.TreeMap<String, String> order = new java.util.TreeMap<>();
        order.put("appid", merchant.getString("appid"));
        order.put("partnerid", merchant.getString("partnerid"));
        order.put("prepayid", "wxorder-" + (r.param("id") != null ? r.param("id") : r.param("order_id")) + "-" + r.param("num"));
        order.put("package", "Sign=WXPay");
        order.put("noncestr", token());
        order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : order.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        order.put("sign", md5(signed + "key=" + merchant.getString("key")).toUpperCase());
        return new JSONObject(new java.util.LinkedHashMap<String, Object>(order)).toJSONString();
    }

    /** The template with its ${...} filled (HTML-escaped) from the request, the user and the row; ${rows} is the rows' HTML. */
    private static String fill(String template, Request r, JSONObject user, JSONObject row, String rows) {
        Matcher m = Pattern.compile("\\$\\{([\\w.]+)}").matcher(template);
        StringBuffer body = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value = name.startsWith("user.") ? (user == null ? "" : user.getString(name.substring(5)))
                    : name.startsWith("row.") ? row.getString(name.substring(4)) : r.param(name);
            value = value == null ? "" : html(value);
            m.appendReplacement(body, Matcher.quoteReplacement(name.equals("rows") ? rows : value));
        }
        m.appendTail(body);
        return body.toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
