package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The stand-in server's routes for the Account part's calls: device authorisation codes, image and
 * SMS codes it issues and checks, sign-in by password and by SMS code against the stored users,
 * sign-up storing a user, password reset and change, mobile change and binding, profile updates,
 * feedback, the push-device registrations and push message lists (push_messages), the
 * online-service chat with its socket (PusherSocket; answers from service_replies) and the
 * robot's answers (from robot_stocks, robot_questions).
 *
 * Users are users.json (shared, see FrameworkRoutes); the codes and tokens it issues, messages and
 * feedback are kept in memory. An SMS "sent" is printed on the server's output, as the phone
 * would show it.
 */
final class AccountRoutes {
    /** SMS code types (SmsGetLogic): register, login, find password, modify mobile. */
    static final int SMS_REGISTER = 1, SMS_LOGIN = 2, SMS_FIND_PASSWORD = 3, SMS_MODIFY = 4;
    /** Codes of the older security calls (SmsCodeLogic), whatever their type. */
    static final int SMS_SECURITY = 100;
    /** The app's codes: re-authorise the device, wrong SMS code, already registered, not registered. */
    static final int AUTH_INVALID = 40009, SMS_WRONG = 40022, REGISTERED = 41016, NOT_REGISTERED = 42301;
    static final int PASSWORD_WRONG = 40021, IMAGE_CODE_WRONG = 40023, SMS_TOKEN_INVALID = 40024, MOBILE_EXISTS = 42306;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(Routes routes, Store store) {
        registerChat(routes, store);
        registerSecurity(routes, store);
        registerRobot(routes, store);
        registerPushLists(routes, store);
        // a device authorisation code, asked for before SMS codes and password sign-in
        routes.add("GET", "/api/v2/security/authorize", r -> {
            String client = r.param("client_id");
            if (client == null || client.isEmpty()) return Reply.json(answer(400, "client_id 为空", null));
            JSONObject row = new JSONObject();
            row.put("client_id", client);
            row.put("auth_code", UUID.randomUUID().toString().replace("-", ""));
            store.table("auth_codes").removeIf(o -> client.equals(((JSONObject) o).getString("client_id")));
            store.table("auth_codes").add(row);
            JSONObject data = new JSONObject();
            data.put("auth_code", row.getString("auth_code"));
            return Reply.json(answer(200, "ok", data));
        });

        // an image code for the device, drawn as a PNG and answered in base64
        routes.add("GET", "/api/v2/security/image/captcha", r -> {
            if (!authorised(store, r.param("client_id"), r.param("auth_code"))) {
                return Reply.json(answer(AUTH_INVALID, "授权码无效", null));
            }
            String code = digits(4);
            JSONObject row = new JSONObject();
            row.put("client_id", r.param("client_id"));
            row.put("code", code);
            store.table("captchas").removeIf(o -> r.param("client_id").equals(((JSONObject) o).getString("client_id")));
            store.table("captchas").add(row);
            JSONObject data = new JSONObject();
            data.put("image", png(code));
            return Reply.json(answer(200, "ok", data));
        });

        // SMS code: issued for a registered (login, find password) or a new mobile (register)
        routes.add("POST", "/api/v2/security/sms/send", r -> {
            JSONObject body = r.json();
            if (!authorised(store, r.param("client_id"), body.getString("auth_code"))) {
                return Reply.json(answer(AUTH_INVALID, "授权码无效", null));
            }
            String mobile = body.getString("mobile");
            int type = body.getIntValue("type");
            if (mobile == null || !mobile.matches("1\\d{10}")) return Reply.json(answer(400, "手机号格式不正确", null));
            JSONObject user = store.find("users", "mobile", mobile);
            if (type == SMS_REGISTER && user != null) return Reply.json(answer(REGISTERED, "该手机号已注册", null));
            if ((type == SMS_LOGIN || type == SMS_FIND_PASSWORD) && user == null) {
                return Reply.json(answer(NOT_REGISTERED, "该手机号未注册", null));
            }
            issueSms(store, mobile, type);
            return Reply.json(answer(200, "发送成功", null));
        });

        // sign-in by mobile and SMS code
        routes.add("POST", "/api/v2/user/fastlogin", r -> {
            JSONObject body = r.json();
            JSONObject user = store.find("users", "mobile", body.getString("mobile"));
            if (user == null) return Reply.json(answer(NOT_REGISTERED, "该手机号未注册", null));
            if (!takeSms(store, body.getString("mobile"), SMS_LOGIN, body.getString("sms_code"))) {
                return Reply.json(answer(SMS_WRONG, "验证码错误", null));
            }
            return Reply.json(answer(200, "登录成功", signInData(store, user)));
        });

        // sign-in by mobile and password; from the third wrong password on, the image code is asked
        routes.add("POST", "/api/v2/user/login", r -> {
            JSONObject body = r.json();
            if (!authorised(store, r.param("client_id"), body.getString("auth_code"))) {
                return Reply.json(answer(AUTH_INVALID, "授权码无效", null));
            }
            JSONObject user = store.find("users", "mobile", body.getString("user_id"));
            if (user == null) return Reply.json(answer(NOT_REGISTERED, "该手机号未注册", null));
            int errors = user.getIntValue("err_count");
            if (errors >= 3 && !takeCaptcha(store, r.param("client_id"), body.getString("image_code"))) {
                return Reply.json(answer(IMAGE_CODE_WRONG, "图片验证码错误", errCount(errors)));
            }
            if (!passwordMatches(user, body.getString("passwd"))) {
                user.put("err_count", errors + 1);
                return Reply.json(answer(PASSWORD_WRONG, "账号或密码错误", errCount(errors + 1)));
            }
            user.put("err_count", 0);
            return Reply.json(answer(200, "登录成功", signInData(store, user)));
        });

        // sign-up: a new mobile with the SMS code issued for it; answered as a sign-in
        routes.add("POST", "/api/v2/user/register", r -> {
            JSONObject body = r.json();
            String mobile = body.getString("mobile");
            if (store.find("users", "mobile", mobile) != null) return Reply.json(answer(REGISTERED, "该手机号已注册", null));
            if (!takeSms(store, mobile, SMS_REGISTER, body.getString("sms_code"))) {
                return Reply.json(answer(SMS_WRONG, "验证码错误", null));
            }
            String passwd = body.getString("passwd");
            if (passwd == null || passwd.isEmpty()) return Reply.json(answer(400, "密码为空", null));
            JSONObject user = newUser(store, mobile, passwd);
            return Reply.json(answer(200, "注册成功", signInData(store, user)));
        });

        // forgotten password: a new password with the SMS code issued for finding it
        routes.add("POST", "/api/v2/user/reset_passwd", r -> {
            JSONObject body = r.json();
            JSONObject user = store.find("users", "mobile", body.getString("user_id"));
            if (user == null) return Reply.json(answer(NOT_REGISTERED, "该手机号未注册", null));
            if (!takeSms(store, user.getString("mobile"), SMS_FIND_PASSWORD, body.getString("sms_code"))) {
                return Reply.json(answer(SMS_WRONG, "验证码错误", null));
            }
            setPassword(user, body.getString("passwd"));
            return Reply.json(answer(200, "密码重置成功", null));
        });

        // change of password by the old one
        routes.add("PUT", "/api/member/password", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject body = r.json();
            if (!passwordMatches(user, body.getString("old"))) return Reply.json(answer(PASSWORD_WRONG, "原密码错误", null));
            setPassword(user, body.getString("password"));
            return Reply.json(answer(200, "修改成功", null));
        });

        // the signed-in user's personal fields (nick name, address ...)
        routes.add("PUT", "/api/member/personal", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject body = r.json();
            for (String field : new String[]{"name", "address", "signature", "gender", "birthday", "email", "postal_code", "avatar", "location"}) {
                if (body.containsKey(field)) user.put(field, body.get(field));
            }
            user.put("last_update_time", System.currentTimeMillis());
            return Reply.json(answer(200, "修改成功", FrameworkRoutes.publicUser(user)));
        });

        // a new mobile for the signed-in user: the token sendcaptcha gave for it and the SMS code sent to it
        routes.add("PUT", "/api/member/mobile", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject body = r.json();
            String mobile = body.getString("mobile");
            JSONObject token = store.find("sms_tokens", "token", body.getString("token"));
            if (token == null || !mobile.equals(token.getString("mobile")) || !user.getString("_id").equals(token.getString("member_id"))) {
                return Reply.json(answer(SMS_TOKEN_INVALID, "验证已失效，请重新获取验证码", null));
            }
            if (store.find("users", "mobile", mobile) != null) return Reply.json(answer(MOBILE_EXISTS, "该手机号已注册或绑定", null));
            if (!takeSms(store, mobile, SMS_SECURITY, body.getString("code"))) return Reply.json(answer(SMS_WRONG, "验证码错误", null));
            store.table("sms_tokens").remove(token);
            user.put("mobile", mobile);
            return Reply.json(answer(200, "修改成功", null));
        });

        // a mobile bound to the account a third-party sign-in made
        routes.add("POST", "/api/v2/user/bindMobile", r -> {
            JSONObject body = r.json();
            JSONObject s = store.find("sessions", "access_token", body.getString("access_token"));
            if (s == null) return Reply.json(answer(FrameworkRoutes.NOT_SIGNED_IN, "请先登录", null));
            JSONObject user = store.find("users", "_id", s.getString("member_id"));
            // the bind screen asks for its code as a mobile change (type 4)
            if (!takeSms(store, body.getString("mobile"), SMS_MODIFY, body.getString("sms_code"))) {
                return Reply.json(answer(SMS_WRONG, "验证码错误", null));
            }
            user.put("mobile", body.getString("mobile"));
            return Reply.json(answer(200, "绑定成功", signInData(store, user)));
        });

        // third-party sign-in: the code must name an account bound to that platform
        routes.add("POST", "/api/v2/user/third/{type}/login", r -> {
            JSONObject user = null;
            for (Object o : store.table("users")) {
                JSONObject u = (JSONObject) o;
                if (r.param("code") != null && r.param("code").equals(u.getString("sns_" + r.param("type")))) user = u;
            }
            if (user == null) return Reply.json(answer(NOT_REGISTERED, "该账号未绑定", null));
            return Reply.json(answer(200, "登录成功", signInData(store, user)));
        });

        // the signed-in member's authentication info
        routes.add("GET", "/api/member/authinfo", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject data = new JSONObject();
            data.put("is_auth", user.getIntValue("is_auth"));
            data.put("is_luxury_auth", user.getIntValue("is_luxury_auth"));
            data.put("risk_score", user.getIntValue("risk_score"));
            return Reply.json(answer(200, "ok", data));
        });

        // feedback: stored with the signed-in user or the given contact
        routes.add("POST", "/api/business/feedback", r -> {
            JSONObject body = r.json();
            String content = body.getString("content");
            if (content == null || content.trim().isEmpty()) return Reply.json(answer(400, "内容为空", null));
            JSONObject row = new JSONObject();
            row.put("content", content);
            row.put("mobile", body.getString("mobile"));
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            row.put("member_id", user == null ? null : user.getString("_id"));
            row.put("time", System.currentTimeMillis());
            store.table("feedback").add(row);
            return Reply.json(answer(200, "提交成功", null));
        });

        // push devices: the app tells which device token belongs to which user (or to a guest)
        for (final String what : new String[]{"openapp", "login", "logout"}) {
            routes.add("POST", "/api/v2/user/hnpush/" + what, r -> {
                JSONObject body = r.json();
                String token = body.getString("deviceToken");
                if (token == null || token.isEmpty()) return Reply.json(answer(400, "deviceToken 为空", null));
                JSONObject device = store.find("push_devices", "deviceToken", token);
                if (device == null) {
                    device = new JSONObject();
                    device.put("deviceToken", token);
                    store.table("push_devices").add(device);
                }
                device.put("channelType", body.getIntValue("channelType"));
                device.put("userId", "logout".equals(what) ? "tourise" : body.getString("userId"));
                return Reply.json(answer(200, "ok", null));
            });
        }
    }

    /**
     * The older security calls (SmsCodeLogic, CheckPhoneLogic, ImageLogic): an image code per device,
     * SMS codes checked against it, a token for a checked code, sign-up and mobile change by token.
     */
    static void registerSecurity(Routes routes, Store store) {
        // the device's image code, as a PNG
        routes.add("GET", "/api/security/image/captcha", r -> {
            String device = r.param("device_identity");
            if (device == null || device.isEmpty()) return Reply.notFound(r.path);
            String code = digits(4);
            store.table("captchas").removeIf(o -> device.equals(((JSONObject) o).getString("client_id")));
            JSONObject row = new JSONObject();
            row.put("client_id", device);
            row.put("code", code);
            store.table("captchas").add(row);
            return Reply.bytes("image/png", Base64.getDecoder().decode(png(code)));
        });

        // an SMS code for a mobile, once the device's image code is right
        routes.add("POST", "/api/security/sms/send", r -> {
            JSONObject body = r.json();
            if (!takeCaptcha(store, r.param("device_identity"), body.getString("captcha_code"))) {
                return Reply.json(answer(IMAGE_CODE_WRONG, "图片验证码错误", null));
            }
            String mobile = body.getString("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return Reply.json(answer(400, "手机号格式不正确", null));
            issueSms(store, mobile, SMS_SECURITY);
            return Reply.json(answer(200, "发送成功", null));
        });

        // the same again for the mobile that last had one
        routes.add("POST", "/api/security/sms/resend", r -> {
            String mobile = r.json().getString("mobile");
            boolean had = false;
            for (Object o : store.table("sms_codes")) had |= mobile != null && mobile.equals(((JSONObject) o).getString("mobile"));
            if (!had) return Reply.json(answer(SMS_TOKEN_INVALID, "验证码失效，请重新获取", null));
            issueSms(store, mobile, SMS_SECURITY);
            return Reply.json(answer(200, "发送成功", null));
        });

        // change of mobile, step one: the signed-in user's password and the image code; the SMS goes to the new mobile
        routes.add("POST", "/api/security/sms/sendcaptcha", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject body = r.json();
            if (!takeCaptcha(store, r.param("device_identity"), body.getString("captcha_code"))) {
                return Reply.json(answer(IMAGE_CODE_WRONG, "图片验证码错误", null));
            }
            if (!passwordMatches(user, body.getString("password"))) return Reply.json(answer(PASSWORD_WRONG, "密码错误", null));
            String mobile = body.getString("mobile");
            if (store.find("users", "mobile", mobile) != null) return Reply.json(answer(MOBILE_EXISTS, "该手机号已注册或绑定", null));
            issueSms(store, mobile, SMS_SECURITY);
            JSONObject data = new JSONObject();
            data.put("token", smsToken(store, mobile, user.getString("_id")));
            return Reply.json(answer(200, "发送成功", data));
        });

        // a checked SMS code gives a token for the next step
        routes.add("POST", "/api/security/sms/check", r -> {
            JSONObject body = r.json();
            String mobile = body.getString("mobile");
            boolean ok = takeSms(store, mobile, SMS_SECURITY, body.getString("code"))
                    || takeSms(store, mobile, SMS_REGISTER, body.getString("code"));
            if (!ok) return Reply.json(answer(SMS_WRONG, "验证码错误", null));
            JSONObject data = new JSONObject();
            data.put("token", smsToken(store, mobile, null));
            return Reply.json(answer(200, "ok", data));
        });

        // whether a mobile is free to bind
        routes.add("GET", "/api/member/mobile/check", r -> {
            return Reply.json(store.find("users", "mobile", r.param("mobile")) == null
                    ? answer(200, "手机号未注册或者绑定", null) : answer(MOBILE_EXISTS, "该手机号已注册或绑定", null));
        });

        // sign-up with the token of a checked mobile: a name and a password
        routes.add("POST", "/api/member/signup", r -> {
            JSONObject body = r.json();
            JSONObject token = store.find("sms_tokens", "token", body.getString("token"));
            if (token == null) return Reply.json(answer(SMS_TOKEN_INVALID, "验证已失效，请重新获取验证码", null));
            String mobile = token.getString("mobile");
            if (store.find("users", "mobile", mobile) != null) return Reply.json(answer(REGISTERED, "该手机号已注册", null));
            JSONObject user = newUser(store, mobile, FrameworkRoutes.md5(String.valueOf(body.getString("password"))));
            if (body.getString("name") != null && !body.getString("name").isEmpty()) user.put("name", body.getString("name"));
            store.table("sms_tokens").remove(token);
            return Reply.json(answer(200, "注册成功", null));
        });
    }

    private static String smsToken(Store store, String mobile, String memberId) {
        JSONObject row = new JSONObject();
        row.put("token", UUID.randomUUID().toString().replace("-", ""));
        row.put("mobile", mobile);
        row.put("member_id", memberId);
        store.table("sms_tokens").add(row);
        return row.getString("token");
    }

    /** The online-service chat: channel auth for the pusher, send and pull of messages, unread marks. */
    static void registerChat(Routes routes, Store store) {
        PusherSocket.start(store);

        // auth for the pusher channels a socket may subscribe to: the user's own channel, or those asked for
        routes.add("POST", "/api/session/auth", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject body = r.json();
            String socketId = body.getString("socket_id");
            if (socketId == null || socketId.isEmpty()) return Reply.json(answer(400, "socket_id 为空", null));
            JSONArray asked = body.getJSONArray("channels");
            if (asked == null) return Reply.json(answer(200, "ok", channelAuth(store, socketId, user.getString("_id"))));
            JSONArray list = new JSONArray();
            for (Object o : asked) {
                String channel = ((JSONObject) o).getString("channel");
                // a user may only listen on a channel of their own
                if (!user.getString("_id").equals(channel)) return Reply.json(answer(403, "无权订阅 " + channel, null));
                list.add(channelAuth(store, socketId, channel));
            }
            return Reply.json(answer(200, "ok", list));
        });

        // a message to a session: stored, the sender's channel told, and the service's answer follows
        routes.add("POST", "/api/message", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject body = r.json();
            String content = body.getString("content"), target = body.getString("target");
            if (content == null || content.trim().isEmpty() || target == null || target.isEmpty()) {
                return Reply.json(answer(400, "内容为空", null));
            }
            JSONObject from = new JSONObject(true);
            from.put("_id", user.getString("_id"));
            from.put("name", user.getString("name"));
            from.put("avatar", user.getString("avatar"));
            from.put("advisor_type", 0);
            JSONObject msg = storeMessage(store, target, user.getString("_id"), body.getIntValue("type"), content, from, body.getString("state"));
            PusherSocket.notice(user.getString("_id"), msg.getString("_id"));
            final String member = user.getString("_id");
            new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
                JSONObject reply = storeMessage(store, target, member, 2, serviceAnswer(store, content), SERVICE, null);
                PusherSocket.notice(member, reply.getString("_id"));
            }, "stand-in service").start();
            return Reply.json(answer(200, "ok", msg));
        });

        // one message by its id
        routes.add("GET", "/api/messages/{guid}", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject msg = store.find("messages", "_id", r.param("guid"));
            if (msg == null || !user.getString("_id").equals(msg.getString("member_id"))) return Reply.json(answer(404, "消息不存在", null));
            JSONArray list = new JSONArray();
            list.add(msg);
            JSONObject data = new JSONObject();
            data.put("messages", list);
            return Reply.json(answer(200, "ok", data));
        });

        // a session's messages older (direction 0) or newer (1) than latest_stamp, oldest first
        routes.add("GET", "/api/messages", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            String ref = r.param("ref_id");
            double stamp = r.param("latest_stamp") == null || r.param("latest_stamp").isEmpty() ? 0 : Double.parseDouble(r.param("latest_stamp"));
            boolean newer = r.intParam("direction", 0) == 1;
            int limit = r.intParam("limit", 20);
            JSONArray hits = new JSONArray();
            for (Object o : store.table("messages")) {
                JSONObject m = (JSONObject) o;
                if (!m.getString("ref_id").equals(ref) || !user.getString("_id").equals(m.getString("member_id"))) continue;
                double t = m.getDoubleValue("create_time");
                if (stamp == 0 || (newer ? t > stamp : t < stamp)) hits.add(m);
            }
            int from = newer ? 0 : Math.max(0, hits.size() - limit);
            JSONObject data = new JSONObject();
            data.put("messages", Store.slice(hits, from, limit));
            return Reply.json(answer(200, "ok", data));
        });

        // a session's messages marked read
        routes.add("PUT", "/api/message/unread/clear", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            int cleared = 0;
            for (Object o : store.table("messages")) {
                JSONObject m = (JSONObject) o;
                if (m.getString("ref_id").equals(r.param("ref_id")) && user.getString("_id").equals(m.getString("member_id"))
                        && m.getIntValue("is_unread") == 1) {
                    m.put("is_unread", 0);
                    cleared++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("cleared", cleared);
            return Reply.json(answer(200, "ok", data));
        });
    }

    /** The robot's answers, computed from the question and the stored quotes (robot_stocks). */
    static void registerRobot(Routes routes, Store store) {
        routes.add("POST", "/search/question_answer/search.jspa", r -> {
            String question = r.json().getString("question");
            if (question == null || question.trim().isEmpty()) question = r.param("question");
            if (question == null || question.trim().isEmpty()) return Reply.json(answer(300, "问题为空", null));
            return Reply.json(answer(200, "ok", robotAnswer(store, question.trim())));
        });
        // questions to suggest: the stored ones, as many as asked for
        routes.add("POST", "/search/question_answer/recommend.jspa", r -> {
            int num = Math.max(1, r.json().getIntValue("num"));
            JSONObject data = new JSONObject(true);
            data.put("answerBigType", 3);
            data.put("answerSmallType", 1);
            data.put("answer", "你好，我是智能牛牛，你可以这样问我：");
            data.put("recommend", Store.slice(store.table("robot_questions"), 0, num));
            return Reply.json(answer(200, "ok", data));
        });
    }

    static JSONObject robotAnswer(Store store, String question) {
        JSONObject data = new JSONObject(true);
        JSONObject content = new JSONObject(true);
        data.put("resContent", content);
        data.put("answer", question);
        boolean up = question.contains("涨幅"), down = question.contains("跌幅");
        if (up || down) {
            // the ranking: big type 2, small type 3 (rise) or 4 (fall), best first
            JSONArray list = new JSONArray();
            for (Object o : store.table("robot_stocks")) list.add(aList((JSONObject) o));
            list.sort((a, b) -> Integer.compare(((JSONObject) b).getIntValue("nPxChgRatio"), ((JSONObject) a).getIntValue("nPxChgRatio")) * (up ? 1 : -1));
            content.put("list", list);
            content.put("num", list.size());
            data.put("answerBigType", 2);
            data.put("answerSmallType", up ? 3 : 4);
            // the question to ask next: how the list's first stock is doing
            JSONArray more = new JSONArray();
            if (!list.isEmpty()) more.add(list.getJSONObject(0).getString("szSName") + "怎么样");
            data.put("recommend", more);
            return data;
        }
        JSONObject stock = null;
        for (Object o : store.table("robot_stocks")) {
            JSONObject s = (JSONObject) o;
            if (question.contains(s.getString("name")) || question.contains(s.getString("code").substring(2))) stock = s;
        }
        data.put("answerBigType", 3);
        data.put("answerSmallType", 0);
        if (stock == null) {
            content.put("text", "抱歉，我还没有找到“" + question + "”的答案。可以问我某只股票的行情，或今天的涨幅榜、跌幅榜。");
            return data;
        }
        // a stock's quote, told in words
        double last = stock.getDoubleValue("last"), pre = stock.getDoubleValue("preclose");
        double change = last - pre, ratio = change / pre * 100;
        data.put("stockCode", stock.getString("code"));
        content.put("text", String.format("%s（%s）最新价 %.2f 元，%s %.2f 元（%+.2f%%）；今开 %.2f，最高 %.2f，最低 %.2f，成交额 %.2f 亿元。",
                stock.getString("name"), stock.getString("code").substring(2), last, change >= 0 ? "涨" : "跌", Math.abs(change), ratio,
                stock.getDoubleValue("open"), stock.getDoubleValue("high"), stock.getDoubleValue("low"), stock.getDoubleValue("value") / 1e8));
        return data;
    }

    /** A stored quote in the robot's list form: prices times 10000, ratios times 100. */
    private static JSONObject aList(JSONObject s) {
        double last = s.getDoubleValue("last"), pre = s.getDoubleValue("preclose");
        JSONObject a = new JSONObject(true);
        a.put("szSName", s.getString("name"));
        a.put("nSID", s.getIntValue("sid"));
        a.put("nLastPx", Math.round(last * 10000));
        a.put("nPreClosePx", Math.round(pre * 10000));
        a.put("nPxChg", Math.round((last - pre) * 10000));
        a.put("nPxChgRatio", Math.round((last - pre) / pre * 10000));
        a.put("llVolume", s.getLongValue("volume"));
        a.put("llValue", s.getLongValue("value"));
        return a;
    }

    /** The push message lists: system, reminder ("message") and news ("cms") notices of the signed-in user. */
    static void registerPushLists(Routes routes, Store store) {
        for (final String kind : new String[]{"system", "message", "cms"}) {
            routes.add("GET", "/api/notify/" + kind + "/list", r -> {
                JSONObject user = FrameworkRoutes.signedIn(store, r);
                if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
                // newest first; latest_stamp names the last notice already shown
                JSONArray mine = new JSONArray();
                for (Object o : store.table("push_messages")) {
                    JSONObject m = (JSONObject) o;
                    String to = m.getString("member_id");
                    if (kind.equals(m.getString("kind")) && ("*".equals(to) || user.getString("_id").equals(to))) mine.add(m);
                }
                mine.sort((a, b) -> Double.compare(((JSONObject) b).getDoubleValue("create_time"), ((JSONObject) a).getDoubleValue("create_time")));
                int from = 0;
                String after = r.param("latest_stamp");
                if (after != null && !after.isEmpty()) {
                    for (int i = 0; i < mine.size(); i++) {
                        if (after.equals(((JSONObject) mine.get(i)).getString("_id"))) from = i + 1;
                    }
                }
                return Reply.json(answer(200, "ok", Store.slice(mine, from, r.intParam("limit", 20))));
            });
        }
    }

    /** The service account that answers the online-service chat. */
    static final JSONObject SERVICE = new JSONObject(true);

    static {
        SERVICE.put("_id", "service");
        SERVICE.put("name", "在线客服");
        SERVICE.put("avatar", "");
        SERVICE.put("advisor_type", 1);
    }

    private static JSONObject channelAuth(Store store, String socketId, String channel) throws Exception {
        JSONObject row = new JSONObject(true);
        row.put("socket_id", socketId);
        row.put("channel", channel);
        row.put("auth", FrameworkRoutes.md5(socketId + ":" + channel + ":" + UUID.randomUUID()));
        store.table("channel_auths").add(row);
        JSONObject data = new JSONObject(true);
        data.put("auth", row.getString("auth"));
        data.put("channel", channel);
        return data;
    }

    private static JSONObject storeMessage(Store store, String ref, String member, int type, String content, JSONObject from, String state) {
        JSONObject msg = new JSONObject(true);
        msg.put("_id", UUID.randomUUID().toString().replace("-", ""));
        msg.put("ref_id", ref);
        msg.put("member_id", member);
        msg.put("type", type);
        JSONObject body = new JSONObject();
        body.put("content", content);
        msg.put("body", body);
        msg.put("from", from);
        msg.put("state", state == null ? "" : state);
        msg.put("is_unread", SERVICE == from ? 1 : 0);
        msg.put("create_time", System.currentTimeMillis() / 1000.0);
        store.table("messages").add(msg);
        return msg;
    }

    /** The service's answer: a stored reply whose keywords the question holds, or the hand-over to an agent. */
    static String serviceAnswer(Store store, String question) {
        for (Object o : store.table("service_replies")) {
            JSONObject reply = (JSONObject) o;
            for (Object k : reply.getJSONArray("keywords")) {
                if (question.contains(String.valueOf(k))) return reply.getString("answer");
            }
        }
        return "您好，已收到您的问题“" + question.trim() + "”，客服人员会尽快为您解答。";
    }

    // ---- helpers ----

    /** The app's answer as these calls read it: {code, message, data}. */
    static JSONObject answer(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        if (data != null) o.put("data", data);
        return o;
    }

    /** What a sign-in answers: token_info, user_info, coupon_info (as SignInLogic.signIn reads it). */
    static JSONObject signInData(Store store, JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("token_info", FrameworkRoutes.issue(store, user));
        JSONObject info = FrameworkRoutes.publicUser(user);
        info.remove("password_md5");
        info.remove("err_count");
        data.put("user_info", info);
        JSONObject coupon = new JSONObject();
        coupon.put("niu_coin", user.getIntValue("niu_coin"));
        data.put("coupon_info", coupon);
        return data;
    }

    /** Issues an SMS code to the mobile for one purpose; the newest one counts. */
    static String issueSms(Store store, String mobile, int type) {
        String code = digits(6);
        store.table("sms_codes").removeIf(o -> mobile.equals(((JSONObject) o).getString("mobile"))
                && type == ((JSONObject) o).getIntValue("type"));
        JSONObject row = new JSONObject();
        row.put("mobile", mobile);
        row.put("type", type);
        row.put("code", code);
        row.put("expires_at", System.currentTimeMillis() + 10 * 60 * 1000);
        store.table("sms_codes").add(row);
        System.out.println("[stand-in SMS] to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** The code last issued to the mobile for the purpose, or null. */
    static String lastSms(Store store, String mobile, int type) {
        for (Object o : store.table("sms_codes")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("mobile").equals(mobile) && row.getIntValue("type") == type) return row.getString("code");
        }
        return null;
    }

    /** Whether the code is the one issued (and still valid); a matched code is used up. */
    private static boolean takeSms(Store store, String mobile, int type, String code) {
        JSONArray codes = store.table("sms_codes");
        synchronized (codes) {
            for (Object o : codes) {
                JSONObject row = (JSONObject) o;
                if (row.getString("mobile").equals(mobile) && row.getIntValue("type") == type
                        && row.getString("code").equals(code) && row.getLongValue("expires_at") > System.currentTimeMillis()) {
                    codes.remove(row);
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean authorised(Store store, String client, String authCode) {
        JSONObject row = store.find("auth_codes", "client_id", client);
        return row != null && row.getString("auth_code").equals(authCode);
    }

    private static boolean takeCaptcha(Store store, String client, String code) {
        JSONObject row = store.find("captchas", "client_id", client);
        if (row == null || code == null || !row.getString("code").equalsIgnoreCase(code.trim())) return false;
        store.table("captchas").remove(row);
        return true;
    }

    /** The app sends the password as its MD5 (MD5.SZpsd); stored users hold it plain or as MD5. */
    private static boolean passwordMatches(JSONObject user, String passwdMd5) throws Exception {
        if (passwdMd5 == null) return false;
        String stored = user.getString("password_md5");
        if (stored == null && user.getString("password") != null) stored = FrameworkRoutes.md5(user.getString("password"));
        return stored != null && stored.equalsIgnoreCase(passwdMd5);
    }

    private static void setPassword(JSONObject user, String passwdMd5) {
        user.remove("password");
        user.put("password_md5", passwdMd5);
        user.put("err_count", 0);
    }

    private static JSONObject newUser(Store store, String mobile, String passwdMd5) {
        int uid = 1000;
        for (Object o : store.table("users")) uid = Math.max(uid, ((JSONObject) o).getIntValue("uid"));
        uid++;
        JSONObject user = new JSONObject(true);
        user.put("_id", "u" + uid);
        user.put("uid", uid);
        user.put("name", "牛友" + mobile.substring(mobile.length() - 4));
        user.put("mobile", mobile);
        user.put("password_md5", passwdMd5);
        user.put("avatar", "");
        user.put("group", "member");
        user.put("group_name", "会员");
        user.put("create_time", System.currentTimeMillis());
        user.put("last_update_time", System.currentTimeMillis());
        user.put("niu_coin", 0);
        user.put("is_luxury_auth", 0);
        user.put("luxury_product_id", "");
        store.table("users").add(user);
        return user;
    }

    private static JSONObject errCount(int n) {
        JSONObject data = new JSONObject();
        data.put("err_count", n);
        return data;
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    /** The code drawn on a small PNG, base64. */
    private static String png(String code) throws Exception {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 14, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
