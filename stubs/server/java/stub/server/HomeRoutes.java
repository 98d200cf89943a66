package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The stand-in server's routes for the Home part's calls: the home assembly list and its unread
 * mark, VIP pushes and the red-packet popup, the open-screen ad and launch statistics, advisers,
 * view points, silk bags and research reports with their contents, system notices, the message
 * sessions, and the pictures of images.example.
 *
 * Data (stubs/data/c_*.json): home (the home's own sections), headlines, lives, advisors, viewpoints, boxes
 * (box_type 1 silk bag, 2 research report; state 1 pre-sale, 2 running, 3 stopped, 4 over; buyers: the members who bought it),
 * advises (a silk bag's messages), courses (buyers as for boxes), report_affixes, vip_pushes, popwindows, notifies (category 1
 * system, 2 information; member_id "*" for everyone), service_sessions, openads. What a member has
 * read is kept in memory under reads.
 */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Routes routes, Store store) {
        // home: its stored sections, the headlines, the lives, the three newest view points, the
        // strategy cards (量化金股 and 尊享操盘 under quant, 黄金股池, 智选组合) and the mood index
        // with the recommended news (read_news) it names
        routes.add("GET", "/api/homepage/assembly/list", r -> {
            JSONObject data = store.doc("home").clone();
            data.put("headline", store.table("headlines"));
            data.put("web_live", store.table("lives"));
            data.put("option", Store.slice(newest(store.table("viewpoints")), 0, 3));
            JSONObject strategy = StrategyNewsRoutes.strategyRows(store, FrameworkRoutes.signedIn(store, r));
            JSONObject quant = new JSONObject(true);
            quant.put("goldstockList", strategy.remove("goldstockList"));
            quant.put("operateList", strategy.remove("operateList"));
            data.put("quant", quant);
            data.putAll(strategy);
            JSONObject emotion = new JSONObject(new java.util.LinkedHashMap<>(data.getJSONObject("emotion")));
            JSONArray news = new JSONArray();
            for (Object id : emotion.getJSONArray("news_ids")) news.add(store.find("read_news", "newsId", id));
            emotion.put("news", news);
            data.put("emotion", emotion);
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });

        // the unread mark: notices the signed-in member has not read
        routes.add("GET", "/api/homepage/unread/sign210", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            int unread = 0;
            if (user != null) {
                for (Object o : notifies(store, user.getString("_id"), 0)) {
                    if (!read(store, user.getString("_id")).contains(((JSONObject) o).getString("_id"))) unread++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("unread", unread);
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });

        // the newest VIP push after pushtime (Unix seconds), or none
        routes.add("GET", "/api/vip/homepage/vippush", r -> {
            long after = longParam(r, "pushtime");
            JSONObject newest = null;
            for (Object o : store.table("vip_pushes")) {
                JSONObject p = (JSONObject) o;
                if (p.getLongValue("push_time") > after && (newest == null || p.getLongValue("push_time") > newest.getLongValue("push_time"))) newest = p;
            }
            JSONObject data = null;
            if (newest != null) {
                data = new JSONObject();
                data.put("id", newest.getString("live_id"));
                data.put("vip_service_id", newest.getString("vip_service_id"));
                data.put("content", newest.getString("content"));
            }
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });

        // the red-packet popup running now
        routes.add("GET", "/api/business/popwindow", r -> {
            long now = System.currentTimeMillis() / 1000;
            for (Object o : store.table("popwindows")) {
                JSONObject p = (JSONObject) o;
                if (p.getLongValue("begin_time") <= now && now <= p.getLongValue("end_time")) {
                    return Reply.json(FrameworkRoutes.result(200, "ok", p));
                }
            }
            return Reply.json(FrameworkRoutes.result(404, "没有进行中的活动", null));
        });

        // the open-screen ad
        routes.add("GET", "/api/adverts/openad", r -> {
            JSONArray ads = store.table("openads");
            return Reply.json(ads.isEmpty() ? FrameworkRoutes.result(404, "没有广告", null) : FrameworkRoutes.result(200, "ok", ads.get(0)));
        });

        // launch statistics: counts the launches reported per type
        routes.add("GET", "/stat/facilitystat.jspa", r -> {
            JSONObject stats = store.doc("stats");
            String key = "type" + r.param("type");
            stats.put(key, stats.getIntValue(key) + 1);
            return Reply.status(200, "text/plain; charset=utf-8", "ok " + stats.getIntValue(key));
        });

        // advisers
        routes.add("GET", "/api/member/advisor/{id}", r -> {
            JSONObject a = store.find("advisors", "_id", r.param("id"));
            return Reply.json(a == null ? FrameworkRoutes.result(404, "投顾不存在", null) : FrameworkRoutes.result(200, "ok", a));
        });
        // an adviser's live room (the live part's room of the adviser, else a home live of theirs)
        routes.add("GET", "/api/weblive/members/{guid}", r -> {
            JSONObject a = store.find("advisors", "_id", r.param("guid"));
            if (a == null) return Reply.json(FrameworkRoutes.result(404, "投顾不存在", null));
            JSONObject room = store.find("rooms", "advisor_id", a.getString("_id"));
            if (room == null) {
                for (Object o : store.table("lives")) {
                    JSONObject live = (JSONObject) o;
                    if (a.getString("_id").equals(live.getJSONObject("advisor").getString("_id"))) room = live;
                }
            }
            if (room == null) return Reply.json(FrameworkRoutes.result(404, "没有直播间", null));
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"_id", "title", "topic", "visitor_count", "status", "type"}) data.put(k, room.get(k));
            data.put("advisor", a);
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });
        // a room's channels, for its messages
        routes.add("GET", "/api/weblive/rooms/{id}", r -> {
            JSONObject room = store.find("rooms", "_id", r.param("id"));
            if (room == null) return Reply.json(FrameworkRoutes.result(404, "直播间不存在", null));
            String channel = room.getJSONArray("channels").getJSONObject(0).getString("_id");
            JSONObject data = new JSONObject(true);
            data.put("_id", room.getString("_id"));
            data.put("channel_id", channel);
            data.put("chat_channel_id", channel);
            data.put("schedule", room.getString("schedule"));
            JSONArray advisors = new JSONArray();
            advisors.add(store.find("advisors", "_id", room.getString("advisor_id")));
            data.put("advisor", advisors);
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });
        // following an adviser (type 0) and the rooms of the followed advisers
        routes.add("POST", "/api/member/follow/type", r -> follow(store, r, true));
        routes.add("POST", "/api/member/unfollow/type", r -> follow(store, r, false));
        routes.add("GET", "/api/member/follow/weblive", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONArray rows = new JSONArray();
            for (Object o : store.table("rooms")) {
                JSONObject room = (JSONObject) o;
                if (LiveRoutes.follows(user, room)) rows.add(LiveRoutes.listRow(store, room, user));
            }
            int limit = r.intParam("limit", 20), page = Math.max(1, r.intParam("page", 1));
            return Reply.json(FrameworkRoutes.result(200, "ok", Store.slice(rows, (page - 1) * limit, limit)));
        });

        // view points: all, or one adviser's; newest first, by page
        routes.add("GET", "/api/advisor/opinion/list", r -> Reply.json(viewPoints(store, r, null)));
        routes.add("GET", "/api/advisors/{id}/opinion/list", r -> Reply.json(viewPoints(store, r, r.param("id"))));
        routes.add("GET", "/api/advisor/opinions/{id}", r -> {
            JSONObject vp = store.find("viewpoints", "_id", r.param("id"));
            if (vp == null) return Reply.json(FrameworkRoutes.result(404, "观点不存在", null));
            vp.put("reads", vp.getIntValue("reads") + 1);
            return Reply.json(FrameworkRoutes.result(200, "ok", vp));
        });
        routes.add("*", "/api/advisor/opinions/{id}/praise", r -> {
            JSONObject vp = store.find("viewpoints", "_id", r.param("id"));
            if (vp == null) return Reply.json(FrameworkRoutes.result(404, "观点不存在", null));
            vp.put("praise", Math.max(0, vp.getIntValue("praise") + ("DELETE".equals(r.method) ? -1 : 1)));
            return Reply.json(FrameworkRoutes.result(200, "ok", vp));
        });

        // silk bags (type 1) and research reports (type 2): by run status, or one adviser's
        routes.add("GET", "/api/treasure/boxlist", r -> {
            int runStatus = r.intParam("run_status", 0);
            JSONArray rows = new JSONArray();
            for (Object o : store.table("boxes")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("box_type") == r.intParam("type", 1) && (runStatus == 0 || b.getIntValue("state") == runStatus)) rows.add(seenBy(store, r, b));
            }
            return Reply.json(page(rows, r));
        });
        routes.add("GET", "/api/advisors/{id}/boxlist", r -> {
            int type = r.intParam("type", 1) == 4 ? 2 : 1;
            JSONArray rows = new JSONArray();
            for (Object o : store.table("boxes")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("box_type") == type && r.param("id").equals(b.getJSONObject("advisor").getString("_id"))) rows.add(seenBy(store, r, b));
            }
            return Reply.json(page(rows, r));
        });
        routes.add("GET", "/api/advisor/tactics/{guid}", r -> box(store, r, r.param("guid"), 1));
        routes.add("GET", "/api/advisor/reports/{id}", r -> box(store, r, r.param("id"), 2));
        routes.add("GET", "/api/tactics/{guid}/advises", r -> {
            JSONArray messages = new JSONArray();
            for (Object o : store.table("advises")) {
                JSONObject m = (JSONObject) o;
                if (r.param("guid").equals(m.getString("box_id"))) messages.add(m);
            }
            JSONObject data = new JSONObject();
            data.put("ref_id", r.param("guid"));
            data.put("ref_type", 1);
            data.put("messages", before(newest(messages), r.param("latest_stamp"), r.intParam("limit", 20)));
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });
        routes.add("GET", "/api/advisor/reports/{id}/affix/list", r -> {
            JSONArray affixes = new JSONArray();
            for (Object o : store.table("report_affixes")) {
                JSONObject a = (JSONObject) o;
                if (r.param("id").equals(a.getString("report_id"))) affixes.add(a);
            }
            return Reply.json(FrameworkRoutes.result(200, "ok", before(newest(affixes), r.param("latest_stamp"), r.intParam("limit", 20))));
        });

        // system (list2) and information (cms/list2) notices, newest first, after latest_stamp
        routes.add("GET", "/api/notify/system/list2", r -> Reply.json(notifyList(store, r, 1)));
        routes.add("GET", "/api/notify/cms/list2", r -> Reply.json(notifyList(store, r, 2)));
        routes.add("PUT", "/api/notify/unread/clear", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            // type 1 clears the information notices, type 2 the system ones
            int category = r.intParam("type", 1) == 1 ? 2 : 1;
            for (Object o : notifies(store, user.getString("_id"), category)) {
                read(store, user.getString("_id")).add(((JSONObject) o).getString("_id"));
            }
            return Reply.json(FrameworkRoutes.result(200, "ok", null));
        });

        // message sessions: the stored ones and those a member opened with an adviser's code
        routes.add("GET", "/api/session/yunxin/inventory", r -> {
            JSONObject session = FrameworkRoutes.session(store, r);
            JSONArray rows = new JSONArray();
            String member = session == null ? null : session.getString("member_id");
            for (Object o : store.table("service_sessions")) {
                JSONObject s = (JSONObject) o;
                String owner = s.getString("owner");
                if (owner == null || owner.equals(member)) rows.add(s);
            }
            return Reply.json(FrameworkRoutes.result(200, "ok", rows));
        });
        routes.add("GET", "/api/advisor/invite/{code}", r -> {
            JSONObject a = store.find("advisors", "job_number_string", r.param("code"));
            if (a == null) return Reply.json(FrameworkRoutes.result(404, "服务码不存在", null));
            JSONObject data = new JSONObject();
            data.put("member_id", a.getString("member_id"));
            data.put("name", a.getString("name"));
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });
        routes.add("POST", "/api/session", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
            JSONObject a = store.find("advisors", "member_id", r.param("id"));
            if (a == null) return Reply.json(FrameworkRoutes.result(404, "投顾不存在", null));
            String member = user.getString("_id");
            for (Object o : store.table("service_sessions")) {
                JSONObject s = (JSONObject) o;
                if (member.equals(s.getString("owner")) && a.getString("member_id").equals(s.getString("member_id"))) {
                    return Reply.json(FrameworkRoutes.result(200, "ok", s));
                }
            }
            JSONObject s = new JSONObject();
            s.put("_id", "s_" + member + "_" + a.getString("member_id"));
            s.put("owner", member);
            s.put("member_id", a.getString("member_id"));
            s.put("name", a.getString("name"));
            s.put("avatar", a.getString("avatar"));
            s.put("type", 1);
            s.put("is_helper", 0);
            s.put("unread", 0);
            s.put("last_message", "");
            s.put("last_doing_time", System.currentTimeMillis() / 1000);
            store.table("service_sessions").add(s);
            return Reply.json(FrameworkRoutes.result(200, "ok", s));
        });

        // courses: the list (by adviser, recommended first), the free ones, one course's
        // description, its lessons (type 1 system, 2 practice) and one lesson, played counts
        routes.add("GET", "/api/course/list", r -> {
            JSONArray rows = new JSONArray();
            String advisor = r.param("advisor_guid");
            for (Object o : store.table("courses")) {
                JSONObject c = (JSONObject) o;
                if ((advisor == null || advisor.isEmpty() || advisor.equals(c.getJSONObject("advisor").getString("_id")))
                        && (!"1".equals(r.param("recommend")) || c.getIntValue("recommend") == 1)) rows.add(courseSeenBy(store, r, c));
            }
            return Reply.json(FrameworkRoutes.result(200, "ok", Store.slice(rows, (Math.max(1, r.intParam("page", 1)) - 1) * r.intParam("limit", 20), r.intParam("limit", 20))));
        });
        routes.add("GET", "/api/course/free/list", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : store.table("courses")) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("free") == 1) rows.add(courseSeenBy(store, r, c));
            }
            return Reply.json(FrameworkRoutes.result(200, "ok", Store.slice(rows, (Math.max(1, r.intParam("page", 1)) - 1) * r.intParam("limit", 20), r.intParam("limit", 20))));
        });
        routes.add("GET", "/api/courses/{id}/description", r -> {
            JSONObject c = store.find("courses", "_id", r.param("id"));
            return Reply.json(c == null ? FrameworkRoutes.result(404, "课程不存在", null) : FrameworkRoutes.result(200, "ok", courseSeenBy(store, r, c)));
        });
        routes.add("GET", "/api/courses/{id}", r -> {
            if (store.find("courses", "_id", r.param("id")) == null) return Reply.json(FrameworkRoutes.result(404, "课程不存在", null));
            JSONObject data = new JSONObject();
            data.put("system_lessons", lessons(store, r.param("id"), 1));
            data.put("action_lessons", lessons(store, r.param("id"), 2));
            return Reply.json(FrameworkRoutes.result(200, "ok", data));
        });
        routes.add("GET", "/api/courses/{id}/lesson/list", r -> {
            JSONArray rows = lessons(store, r.param("id"), r.intParam("type", 1));
            return Reply.json(FrameworkRoutes.result(200, "ok", Store.slice(rows, (Math.max(1, r.intParam("page", 1)) - 1) * r.intParam("limit", 20), r.intParam("limit", 20))));
        });
        routes.add("GET", "/api/course/lessons/{id}", r -> {
            JSONObject l = store.find("course_lessons", "_id", r.param("id"));
            return Reply.json(l == null ? FrameworkRoutes.result(404, "课时不存在", null) : FrameworkRoutes.result(200, "ok", l));
        });
        routes.add("PUT", "/api/course/lessons/{id}/play", r -> {
            JSONObject l = store.find("course_lessons", "_id", r.param("id"));
            if (l == null) return Reply.json(FrameworkRoutes.result(404, "课时不存在", null));
            l.put("play_count", l.getLongValue("play_count") + 1);
            return Reply.json(FrameworkRoutes.result(200, "ok", l));
        });

        // a report's attachment: a PDF with one page per section of the report
        routes.add("GET", "/api/attachments/{id}", r -> {
            JSONObject affix = store.find("report_affixes", "attach_id", r.param("id"));
            if (affix == null) return Reply.notFound(r.toString());
            JSONObject report = store.find("boxes", "_id", affix.getString("report_id"));
            return Reply.bytes("application/pdf", pdf(new String[]{report == null ? "" : report.getString("title"), affix.getString("title"), affix.getString("description")}));
        });

        // pictures: a small solid picture whose colour follows the path
        routes.add("GET", "images.example", "/**", r -> {
            BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((r.path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Reply.bytes("image/png", out.toByteArray());
        });
    }

    private static JSONArray lessons(Store store, String course, int assort) {
        JSONArray rows = new JSONArray();
        for (Object o : store.table("course_lessons")) {
            JSONObject l = (JSONObject) o;
            if (course.equals(l.getString("course_id")) && l.getIntValue("assort") == assort) rows.add(l);
        }
        return rows;
    }

    /** A plain PDF, one page per line of text (ASCII shown, the rest as "?"). */
    static byte[] pdf(String[] pages) {
        StringBuilder body = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        int n = pages.length;
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        String[] objects = new String[3 + 2 * n];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>";
        objects[2] = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";
        for (int i = 0; i < n; i++) {
            String text = pages[i] == null ? "" : pages[i].replaceAll("[^\\x20-\\x7e]", "?").replace("(", "[").replace(")", "]");
            String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
            objects[3 + 2 * i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>";
            objects[4 + 2 * i] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
        }
        for (int i = 0; i < objects.length; i++) {
            offsets.add(body.length());
            body.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = body.length();
        body.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) body.append(String.format("%010d 00000 n \n", offset));
        body.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return body.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Reply box(Store store, Request r, String id, int type) {
        JSONObject b = store.find("boxes", "_id", id);
        return Reply.json(b == null || b.getIntValue("box_type") != type ? FrameworkRoutes.result(404, "不存在", null) : FrameworkRoutes.result(200, "ok", seenBy(store, r, b)));
    }

    /** A box as the asking member sees it: a buyer has is_pay 1 and the service up to its end. */
    private static JSONObject seenBy(Store store, Request r, JSONObject b) {
        JSONObject seen = b.clone();
        seen.remove("buyers");
        boolean bought = bought(store, r, b);
        seen.put("is_pay", bought ? 1 : 0);
        if (bought) seen.put("my_service_endtime", b.getLongValue("end_time"));
        return seen;
    }

    /** A course as the asking member sees it: is_pay true when the member is one of its buyers. */
    private static JSONObject courseSeenBy(Store store, Request r, JSONObject c) {
        JSONObject seen = c.clone();
        seen.remove("buyers");
        seen.put("is_pay", bought(store, r, c));
        return seen;
    }

    private static boolean bought(Store store, Request r, JSONObject product) {
        JSONObject user = FrameworkRoutes.signedIn(store, r);
        JSONArray buyers = product.getJSONArray("buyers");
        return user != null && buyers != null && buyers.contains(user.getString("_id"));
    }

    /** The signed-in member follows (or stops following) the adviser the id names. */
    private static Reply follow(Store store, Request r, boolean follow) {
        JSONObject user = FrameworkRoutes.signedIn(store, r);
        if (user == null) return FrameworkRoutes.refuse(FrameworkRoutes.session(store, r));
        if (store.find("advisors", "_id", r.param("id")) == null) return Reply.json(FrameworkRoutes.result(404, "投顾不存在", null));
        JSONArray follows = user.getJSONArray("follow_ids");
        if (follows == null) {
            follows = new JSONArray();
            user.put("follow_ids", follows);
        }
        follows.remove(r.param("id"));
        if (follow) follows.add(r.param("id"));
        return Reply.json(FrameworkRoutes.result(200, "ok", null));
    }

    private static JSONObject viewPoints(Store store, Request r, String advisor) {
        JSONArray rows = new JSONArray();
        for (Object o : newest(store.table("viewpoints"))) {
            JSONObject vp = (JSONObject) o;
            if (advisor == null || advisor.equals(vp.getJSONObject("advisor").getString("_id"))) rows.add(vp);
        }
        JSONObject data = page(rows, r).getJSONObject("data");
        data.put("total_opinions", rows.size());
        return FrameworkRoutes.result(200, "ok", data);
    }

    /** {rows, total} of the page'th (from 1) page of limit rows. */
    private static JSONObject page(JSONArray rows, Request r) {
        int limit = r.intParam("limit", 20), page = Math.max(1, r.intParam("page", 1));
        JSONObject data = new JSONObject();
        data.put("total", rows.size());
        data.put("rows", Store.slice(rows, (page - 1) * limit, limit));
        return FrameworkRoutes.result(200, "ok", data);
    }

    /** Rows after the one whose _id is latestStamp (all when it is empty or unknown), at most limit. */
    private static JSONArray before(JSONArray rows, String latestStamp, int limit) {
        int from = 0;
        for (int i = 0; latestStamp != null && !latestStamp.isEmpty() && i < rows.size(); i++) {
            if (latestStamp.equals(((JSONObject) rows.get(i)).getString("_id"))) from = i + 1;
        }
        return Store.slice(rows, from, limit);
    }

    private static JSONArray newest(JSONArray rows) {
        List<Object> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("create_time")));
        return new JSONArray(sorted);
    }

    /** A member's notices of one category (0 for all). */
    private static JSONArray notifies(Store store, String member, int category) {
        JSONArray rows = new JSONArray();
        for (Object o : newest(store.table("notifies"))) {
            JSONObject n = (JSONObject) o;
            if ((category == 0 || n.getIntValue("category") == category)
                    && ("*".equals(n.getString("member_id")) || n.getString("member_id").equals(member))) rows.add(n);
        }
        return rows;
    }

    private static JSONObject notifyList(Store store, Request r, int category) {
        JSONObject session = FrameworkRoutes.session(store, r);
        JSONArray rows = notifies(store, session == null ? null : session.getString("member_id"), category);
        return FrameworkRoutes.result(200, "ok", before(rows, r.param("latest_stamp"), r.intParam("limit", 20)));
    }

    private static JSONArray read(Store store, String member) {
        JSONObject reads = store.doc("reads");
        if (!reads.containsKey(member)) reads.put(member, new JSONArray());
        return reads.getJSONArray(member);
    }

    private static long longParam(Request r, String name) {
        try {
            return Long.parseLong(r.param(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
