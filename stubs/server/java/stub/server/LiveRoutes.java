/*
 * Registers handlers on the given Routes that read the Store's JSON tables and wrap each result in
 * answer's code/message/data object, leaving data out when it is null. A handler finds the caller
 * through FrameworkRoutes.signedIn, and the per-user flags come from the member's follow_ids and a
 * VIP service's buyers array, so with no signed-in user they are 0. The room, VIP service and
 * playback handlers build their replies from shared private helpers for the room fields, adviser,
 * golden stocks, references, lessons, price and buy status. Most list replies are cut by page,
 * which reads the page and limit query parameters, with defaults 1 and 20. The chat post, the
 * enter/leave callback and the statistics uploads change the store: the first two append to or
 * count in its tables, and the uploads add events to stat_events.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's routes for the Live part's calls: the live list, a room's assembly
 * (official by room id, VIP by service id), its playbacks, the VIP service page, golden stocks with
 * their reasons, reference reports, course lessons, the room's chat (list and send), the room's
 * floating ad, enter/leave callbacks and the usage statistics upload.
 *
 * Data (stubs/data/g_*.json): rooms (live_type 1 official, 2 VIP; type 0 text, 1 video; status 0
 * not started), vip_services (buyers: the members who bought it), golden_stocks (finished 1 for a
 * closed position), golden_reasons, references, playbacks, lessons (assort 1 system, 2 practical),
 * live_messages, float_ads (a room's floating ad). The statistics uploads are kept in memory
 * under stat_events, the callbacks under callbacks.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(Routes routes, Store store) {
        // the live tab: followed rooms of the signed-in user, the official rooms, the recommended ones
        routes.add("GET", "/api/weblive/indexlist", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            JSONArray mine = new JSONArray(), nniu = new JSONArray(), reco = new JSONArray();
            for (Object o : store.table("rooms")) {
                JSONObject room = (JSONObject) o;
                JSONObject row = listRow(store, room, user);
                if (follows(user, room)) mine.add(row);
                ("nniu".equals(room.getString("section")) ? nniu : reco).add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("my_weblive", mine);
            data.put("nniu_weblive", nniu);
            data.put("reco_weblive", reco);
            return Reply.json(answer(200, "ok", data));
        });

        // an official room
        routes.add("GET", "/api/weblive/room/info/{roomId}", r -> {
            JSONObject room = store.find("rooms", "_id", r.param("roomId"));
            if (room == null || room.getIntValue("live_type") != 1) return Reply.json(answer(404, "没有数据", null));
            JSONObject data = roomEntity(store, room);
            data.put("rtmp_url", room.getString("rtmp_url"));
            data.put("schedule", room.getString("schedule"));
            data.put("advisor", advisor(store, room));
            data.put("is_follow", follows(FrameworkRoutes.signedIn(store, r), room) ? 1 : 0);
            return Reply.json(answer(200, "ok", data));
        });

        // a VIP room, by its service
        routes.add("GET", "/api/vip/weblive/{serviceId}/assembly", r -> {
            JSONObject vip = store.find("vip_services", "_id", r.param("serviceId"));
            JSONObject room = vip == null ? null : store.find("rooms", "_id", vip.getString("room_id"));
            if (room == null) return Reply.json(answer(404, "没有数据", null));
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            JSONObject webLive = roomEntity(store, room);
            webLive.put("live_rtmp_url", room.getString("rtmp_url"));
            JSONObject data = new JSONObject(true);
            data.put("vip_ser_id", vip.getString("_id"));
            data.put("is_follow", follows(user, room) ? 1 : 0);
            data.put("buy_status", bought(vip, user) ? 1 : 0);
            data.put("advisor", advisor(store, room));
            data.put("web_live", webLive);
            data.put("golden_stock", goldenStocks(store, vip.getString("_id"), false));
            data.put("report", references(store, vip.getString("_id")));
            data.put("product_price", price(vip));
            data.put("product_buy_status", buyStatus(vip, user));
            return Reply.json(answer(200, "ok", data));
        });

        // the VIP service tab
        routes.add("GET", "/api/vip/service/{id}/purchase", r -> {
            JSONObject vip = store.find("vip_services", "_id", r.param("id"));
            if (vip == null) return Reply.json(answer(404, "没有数据", null));
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            JSONObject room = store.find("rooms", "_id", vip.getString("room_id"));
            JSONObject data = new JSONObject(true);
            data.put("vip_ser_id", vip.getString("_id"));
            data.put("buy_status", bought(vip, user) ? 1 : 0);
            data.put("page_url", vip.getString("page_url"));
            data.put("web_live", room == null ? null : roomEntity(store, room));
            data.put("advisor", room == null ? null : advisor(store, room));
            data.put("golden_stock", goldenStocks(store, vip.getString("_id"), false));
            data.put("report", references(store, vip.getString("_id")));
            data.put("practical_course", course(store, vip, 2));
            data.put("system_course", course(store, vip, 1));
            data.put("product_price", price(vip));
            data.put("product_buy_status", buyStatus(vip, user));
            return Reply.json(answer(200, "ok", data));
        });

        // the VIP service's introduction page, shown before it is bought
        routes.add("GET", "/mapp/vip/{page}", r -> {
            JSONObject vip = store.find("vip_services", "_id", r.param("page").replace(".html", ""));
            if (vip == null) return Reply.notFound(r.toString());
            return Reply.html("<html><head><title>" + vip.getString("product_name") + "</title></head><body><h1>"
                    + vip.getString("product_name") + "</h1><p>" + vip.getString("intro") + "</p><p>"
                    + vip.getIntValue("period_days") + "天 ¥" + vip.getDoubleValue("price") + "</p></body></html>");
        });

        // playbacks of an official room, or of a VIP service's room
        routes.add("GET", "/api/nniu/official/weblive/{roomId}", r -> Reply.json(playbacks(store, r, r.param("roomId"), null)));
        routes.add("GET", "/api/vip/weblive/{id}/playback", r -> {
            JSONObject vip = store.find("vip_services", "_id", r.param("id"));
            return Reply.json(playbacks(store, r, vip == null ? null : vip.getString("room_id"), r.param("id")));
        });

        // course lessons of a VIP service: assort 1 system, 2 practical
        routes.add("GET", "/api/vip/practical/lesson/{id}/list", r -> {
            JSONObject vip = store.find("vip_services", "_id", r.param("id"));
            if (vip == null) return Reply.json(answer(404, "没有数据", null));
            JSONObject data = course(store, vip, r.intParam("assort", 1));
            data.put("course_lessons", page(data.getJSONArray("course_lessons"), r));
            return Reply.json(answer(200, "ok", data));
        });

        // golden stocks held now, and the finished ones
        routes.add("GET", "/api/vip/course/position/golden/stocks/{id}/list",
                r -> Reply.json(answer(200, "ok", page(goldenStocks(store, r.param("id"), false), r))));
        routes.add("GET", "/api/vip/course/goldenstock/finished/{id}/list",
                r -> Reply.json(answer(200, "ok", page(goldenStocks(store, r.param("id"), true), r))));

        // why a golden stock was picked, newest first
        routes.add("GET", "/api/course/goldenstock/reason/list", r -> {
            JSONArray list = new JSONArray();
            for (Object o : store.table("golden_reasons")) {
                JSONObject reason = (JSONObject) o;
                if (reason.getString("golden_stock_guid").equals(r.param("golden_stock_guid"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("_id", reason.getString("_id"));
                    row.put("ref_golden_stock_id", reason.getString("golden_stock_guid"));
                    row.put("follow_reason", reason.getString("reason"));
                    row.put("create_time", reason.getLongValue("create_time"));
                    list.add(row);
                }
            }
            list.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("create_time")));
            return Reply.json(answer(200, "ok", page(list, r)));
        });

        // reference reports of a VIP service
        routes.add("GET", "/api/vip/report/affix/{id}/list",
                r -> Reply.json(answer(200, "ok", page(references(store, r.param("id")), r))));

        // the room's chat: messages of a channel, older (direction -1) or newer (1) than the message
        // latest_stamp names; type 1 only teachers', 2 only the asking member's
        routes.add("GET", "/api/weblive/messages/{roomId}", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            int type = r.intParam("type", 0);
            List<JSONObject> hits = new ArrayList<>();
            for (Object o : store.table("live_messages")) {
                JSONObject m = (JSONObject) o;
                if (!m.getString("room_id").equals(r.param("roomId"))) continue;
                if (r.param("ref_id") != null && !"null".equals(r.param("ref_id")) && !m.getString("ref_id").equals(r.param("ref_id"))) continue;
                JSONObject from = m.getJSONObject("from");
                if (type == 1 && from.getIntValue("advisor_type") == 0) continue;
                if (type == 2 && (user == null || !user.getString("_id").equals(from.getString("_id")))) continue;
                hits.add(m);
            }
            hits.sort(Comparator.comparingLong(m -> m.getLongValue("create_time")));
            int at = -1;
            String stamp = r.param("latest_stamp");
            for (int i = 0; stamp != null && i < hits.size(); i++) {
                if (hits.get(i).getString("_id").equals(stamp)) at = i;
            }
            int limit = r.intParam("limit", 20);
            List<JSONObject> pageRows;
            if (at >= 0 && r.intParam("direction", -1) < 0) {
                pageRows = hits.subList(Math.max(0, at - limit), at);
            } else if (at >= 0) {
                pageRows = hits.subList(at + 1, Math.min(hits.size(), at + 1 + limit));
            } else {
                pageRows = hits.subList(Math.max(0, hits.size() - limit), hits.size());
            }
            JSONObject data = new JSONObject();
            data.put("messages", new JSONArray(new ArrayList<Object>(pageRows)));
            return Reply.json(answer(200, "ok", data));
        });

        // a member's message to the room's channel; only a signed-in member may speak
        routes.add("POST", "/api/weblive/message/{roomId}", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return Reply.json(answer(FrameworkRoutes.NOT_SIGNED_IN, "请先登录", null));
            JSONObject body = r.json();
            String content = body.getString("content");
            if (content == null || content.trim().isEmpty()) return Reply.json(answer(400, "内容不能为空", null));
            JSONArray messages = store.table("live_messages");
            JSONObject m = new JSONObject(true);
            m.put("_id", "m" + (messages.size() + 1) + "-" + System.currentTimeMillis());
            m.put("room_id", r.param("roomId"));
            m.put("ref_id", body.getString("target"));
            m.put("type", body.getIntValue("type"));
            m.put("create_time", System.currentTimeMillis() / 1000);
            JSONObject b = new JSONObject();
            b.put("content", content);
            m.put("body", b);
            JSONObject from = new JSONObject(true);
            from.put("_id", user.getString("_id"));
            from.put("name", user.getString("name"));
            from.put("avatar", user.getString("avatar"));
            from.put("advisor_type", 0);
            m.put("from", from);
            messages.add(m);
            return Reply.json(answer(200, "ok", m));
        });

        // the room's floating ad
        routes.add("GET", "/api/adverts/weblive", r -> {
            for (Object o : store.table("float_ads")) {
                JSONObject a = (JSONObject) o;
                if (String.valueOf(r.param("live_id")).equals(a.getString("live_id"))) {
                    return Reply.json(answer(200, "ok", a));
                }
            }
            return Reply.json(answer(404, "没有广告", null));
        });

        // entering (operacode 1) and leaving (2) a room: counted per room
        routes.add("POST", "/api/operation/callback", r -> {
            JSONObject body = r.json();
            JSONObject counts = store.doc("callbacks");
            String key = body.getString("refid") + ":" + body.getIntValue("operacode");
            counts.put(key, counts.getIntValue(key) + 1);
            return Reply.json(answer(200, "ok", null));
        });

        // usage statistics: one event at once, or a file of events (part "eventFile", a JSON array)
        routes.add("POST", "/stat/appevent.jspa", r -> {
            JSONObject event = r.json();
            if (event.getString("eventId") == null) return Reply.json(answer(400, "eventId 为空", null));
            store.table("stat_events").add(event);
            return Reply.json(answer(200, "ok", null));
        });
        routes.add("POST", "/stat/appeventlist.jspa", r -> {
            String file = part(r, "eventFile");
            if (file == null) return Reply.json(answer(400, "缺少 eventFile", null));
            JSONArray events = JSON.parseArray(file);
            store.table("stat_events").addAll(events);
            return Reply.json(answer(200, "ok " + events.size(), null));
        });
    }

    // ---- helpers ----

    /** The app's answer: {code, message, data}. */
    static JSONObject answer(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        if (data != null) o.put("data", data);
        return o;
    }

    private static JSONObject advisor(Store store, JSONObject room) {
        return store.find("advisors", "_id", room.getString("advisor_id"));
    }

    private static boolean bought(JSONObject vip, JSONObject user) {
        return user != null && vip.getJSONArray("buyers").contains(user.getString("_id"));
    }

    /** Whether the user follows the room's adviser. */
    static boolean follows(JSONObject user, JSONObject room) {
        JSONArray follows = user == null ? null : user.getJSONArray("follow_ids");
        return follows != null && follows.contains(room.getString("advisor_id"));
    }

    /** The fields of a room that the room entities share. */
    private static JSONObject roomEntity(Store store, JSONObject room) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"_id", "title", "topic", "thumbnail", "type", "status", "visitor_count", "explain", "lessons_type", "channels"}) {
            e.put(k, room.get(k));
        }
        if (room.getIntValue("live_type") == 2) {
            JSONObject vip = store.find("vip_services", "room_id", room.getString("_id"));
            e.put("golden_stock", goldenStocks(store, vip.getString("_id"), false));
            e.put("report", references(store, vip.getString("_id")));
        }
        return e;
    }

    static JSONObject listRow(Store store, JSONObject room, JSONObject user) {
        JSONObject row = new JSONObject(true);
        for (String k : new String[]{"_id", "live_type", "status", "thumbnail", "topic", "title", "type", "visitor_count", "course_type", "vip_service_id", "star_level", "explain"}) {
            row.put(k, room.get(k));
        }
        row.put("advisor", advisor(store, room));
        if (room.getString("vip_service_id") != null) {
            JSONObject vip = store.find("vip_services", "_id", room.getString("vip_service_id"));
            row.put("is_buy", bought(vip, user) ? 1 : 0);
            row.put("product_id", vip.getString("product_id"));
        }
        return row;
    }

    private static JSONArray goldenStocks(Store store, String vipId, boolean finished) {
        JSONArray list = new JSONArray();
        for (Object o : store.table("golden_stocks")) {
            JSONObject s = (JSONObject) o;
            if (!s.getString("vip_id").equals(vipId) || (s.getIntValue("finished") == 1) != finished) continue;
            JSONObject row = s.clone();
            row.put("ref_courses_golden_stock_id", s.getString("_id"));
            JSONObject newest = null;
            for (Object x : store.table("golden_reasons")) {
                JSONObject reason = (JSONObject) x;
                if (reason.getString("golden_stock_guid").equals(s.getString("_id"))
                        && (newest == null || reason.getLongValue("create_time") > newest.getLongValue("create_time"))) newest = reason;
            }
            if (newest != null) {
                row.put("reason", newest.getString("reason"));
                row.put("reason_create_time", newest.getLongValue("create_time"));
            }
            list.add(row);
        }
        list.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("create_time")));
        return list;
    }

    private static JSONArray references(Store store, String vipId) {
        JSONArray list = new JSONArray();
        for (Object o : store.table("references")) {
            JSONObject ref = (JSONObject) o;
            if (!ref.getString("vip_id").equals(vipId)) continue;
            JSONObject row = new JSONObject(true);
            row.put("_id", ref.getString("_id"));
            row.put("report_id", ref.getString("_id"));
            row.put("attach_id", ref.getString("affix_id"));
            row.put("title", ref.getString("title"));
            row.put("description", ref.getString("intro"));
            row.put("create_time", ref.getIntValue("create_time"));
            row.put("update_time", ref.getIntValue("create_time"));
            list.add(row);
        }
        return list;
    }

    private static JSONObject course(Store store, JSONObject vip, int assort) {
        JSONArray lessons = new JSONArray();
        for (Object o : store.table("live_lessons")) {
            JSONObject l = (JSONObject) o;
            if (!l.getString("vip_id").equals(vip.getString("_id")) || l.getIntValue("assort") != assort) continue;
            JSONObject row = new JSONObject(true);
            row.put("_id", l.getString("_id"));
            row.put("title", l.getString("title"));
            row.put("cover_url", l.getString("thumbnail"));
            row.put("device_cover_url", l.getString("thumbnail"));
            row.put("video_url", l.getString("video_url"));
            row.put("create_time", l.getIntValue("create_time"));
            lessons.add(row);
        }
        JSONObject room = store.find("rooms", "_id", vip.getString("room_id"));
        JSONObject advisor = room == null ? null : advisor(store, room);
        JSONObject data = new JSONObject(true);
        data.put("AdvisorName", advisor == null ? "" : advisor.getString("name"));
        data.put("course_lessons", lessons);
        return data;
    }

    private static JSONObject price(JSONObject vip) {
        JSONObject p = new JSONObject(true);
        p.put("product_id", vip.getString("product_id"));
        p.put("productName", vip.getString("product_name"));
        p.put("pageUrl", vip.getString("page_url"));
        p.put("status", 1);
        // the app reads num as months and discountProb on a scale of ten (10.0: no discount)
        long price = (long) (vip.getDoubleValue("price") * 100), realPrice = price;
        JSONObject cycle = new JSONObject(true);
        cycle.put("num", Math.round(vip.getIntValue("period_days") / 30.0));
        cycle.put("price", price);
        cycle.put("realPrice", realPrice);
        cycle.put("discountProb", Math.round(realPrice * 100.0 / price) / 10.0);
        JSONArray cycles = new JSONArray();
        cycles.add(cycle);
        p.put("buyCycles", cycles);
        return p;
    }

    private static JSONObject buyStatus(JSONObject vip, JSONObject user) {
        JSONObject s = new JSONObject(true);
        boolean bought = bought(vip, user);
        s.put("product_id", vip.getString("product_id"));
        s.put("isBuy", bought ? 1 : 0);
        s.put("buyCount", bought ? 1 : 0);
        s.put("isExpire", 0);
        s.put("expireTime", bought ? System.currentTimeMillis() / 1000 + vip.getIntValue("period_days") * 86400L : 0);
        s.put("status", 1);
        return s;
    }

    private static JSONObject playbacks(Store store, Request r, String roomId, String vipId) {
        JSONArray list = new JSONArray();
        for (Object o : store.table("playbacks")) {
            JSONObject p = (JSONObject) o;
            if (roomId == null || !p.getString("room_id").equals(roomId)) continue;
            JSONObject row = new JSONObject(true);
            row.put("_id", p.getString("_id"));
            row.put("vip_live_room_id", roomId);
            row.put("title", p.getString("title"));
            row.put("picture_url", p.getString("thumbnail"));
            row.put("title_url", p.getString("video_url"));
            row.put("create_time", p.getIntValue("create_time"));
            row.put("is_free", vipId == null ? 1 : 0);
            // 0: the user may play it (a free one, or one of a VIP service the user bought)
            row.put("is_play", vipId == null || bought(store.find("vip_services", "_id", vipId), FrameworkRoutes.signedIn(store, r)) ? 0 : 1);
            row.put("status", 1);
            list.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("vip_ser_id", vipId);
        JSONObject room = roomId == null ? null : store.find("rooms", "_id", roomId);
        data.put("advisor", room == null ? null : advisor(store, room));
        data.put("live_playback", page(list, r));
        return answer(200, "ok", data);
    }

    /** Page `page` (from 1) of `limit` rows. */
    private static JSONArray page(JSONArray rows, Request r) {
        int limit = r.intParam("limit", 20), page = Math.max(1, r.intParam("page", 1));
        return Store.slice(rows, (page - 1) * limit, limit);
    }

    /** The content of a multipart part, by its name. */
    private static String part(Request r, String name) {
        String type = r.header("content-type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String p : r.text().split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0 || !p.substring(0, head).contains("name=\"" + name + "\"")) continue;
            String body = p.substring(head + 4);
            return body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body;
        }
        return null;
    }
}
