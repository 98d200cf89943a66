/*
 * Answers the market endpoints of the app from the documents and tables of a Store, registering
 * one handler per path on a Routes table. Each handler reads its body through field and intOf,
 * which match keys whatever their case and give 0 for a missing or non-numeric field, then finds
 * the security by its id or code and wraps the result in a code, message and data envelope through
 * result and ok. Quotes are recomputed on every call from the stored candles and minutes, mostly
 * through snap, while the trading phase comes from the current Shanghai clock. Rankings pass those
 * snapshots through sort and then page, so their order and slice follow FieldID's sign and Begin
 * and Num. The watch-list put handler is the only one that changes the Store, adding or
 * overwriting a member's row, and the news detail route hands modules it does not serve to the
 * dispatcher returned by StubServer.start().
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

/**
 * The stand-in server's routes for the Market part's calls (quotes, charts, rankings, sectors, fund
 * flows, the watch-list, research and announcements).
 *
 * market.json holds the securities: per stock its id (sid: 100 + code for Shanghai, 200 + code for
 * Shenzhen), code, name, pinyin initials, type (ES stock, EI index), industry block, share counts,
 * earnings, dividends, the daily candles [yyyyMMdd, open, high, low, close, volume, value] and the
 * minutes of the last session [HHmm, price, volume] (prices in cents), and the blocks (sectors:
 * type 1 industry, 2 concept, 0 region) with their members. Every quote, chart, ranking and flow
 * is computed from these: the last session's minutes give the snapshot, the time-share, the
 * ticks, the order book and the fund flow (a minute whose price rises counts as buying, one that
 * falls as selling, its size class by its value against the day's average minute); the candles
 * give the K-lines by period (weeks and months are merged from days; minute periods have no
 * history before the last session), forward-adjusted for the dividends when asked, and the daily
 * flows. The app's prices are integers scaled by 10000 and its
 * ratios percentages scaled by 100.
 *
 * optstocks.json keeps each member's watch-list, permissions.json the indicator products a member
 * holds; stock_news.json, stock_reports.json and research.json the news, announcements and research
 * reports by stock.
 */
final class MarketRoutes {
    private static final ZoneId SHANGHAI = ZoneId.of("Asia/Shanghai");

    private MarketRoutes() {
    }

    static void register(Routes routes, Store store) {
        // the A-share table for search: base64 of the deflated JSON
        routes.add("GET", "/api/hq/sntab/astock", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : stocks(store)) {
                JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
                row.put("nSID", s.getIntValue("sid"));
                row.put("nMarket", s.getString("code").startsWith("SH") ? 1 : 2);
                row.put("szSType", sType(s));
                row.put("szStatus", "N");
                row.put("szSymbol", s.getString("code").substring(2));
                row.put("szSName", s.getString("name"));
                row.put("szSCName", s.getString("name"));
                row.put("szPhonetic", s.getString("phonetic"));
                row.put("szCUR", "CNY");
                row.put("szIndusCode", s.getString("block"));
                list.add(row);
            }
            JSONObject table = new JSONObject();
            table.put("TimeStamp", market(store).getIntValue("tradeDate"));
            table.put("Num", list.size());
            table.put("SNList", list);
            return ok(deflate(table.toJSONString()));
        });

        // market phase of the exchange, by the Shanghai clock
        routes.add("POST", "/api/hq/market", r -> {
            JSONObject body = r.json();
            JSONArray ids = array(body, "MarketIDList");
            JSONArray list = new JSONArray();
            ZonedDateTime now = ZonedDateTime.now(SHANGHAI);
            for (Object id : ids) {
                JSONObject m = new JSONObject(new LinkedHashMap<String, Object>());
                m.put("nMarket", id);
                m.put("nTradeDate", market(store).getIntValue("tradeDate"));
                m.put("nMarketPhase", phase(now));
                m.put("nSecurityNum", stocks(store).size());
                m.put("nMarketTime", now.getHour() * 10000 + now.getMinute() * 100 + now.getSecond());
                // the security list's time (HHmmss, as nMarketTime): the trade date's list is made for its first minute
                m.put("nMsnTime", stocks(store).get(0).getJSONArray("minutes").getJSONArray(0).getIntValue(0) * 100);
                list.add(m);
            }
            JSONObject data = new JSONObject();
            data.put("Num", list.size());
            data.put("MSList", list);
            return ok(data);
        });

        // snapshot of a stock or index, or of a block (sector) by its id
        routes.add("POST", "/api/hq/snap", r -> {
            int sid = intOf(r.json(), "SID");
            JSONObject block = block(store, String.valueOf(sid));
            if (block != null) {
                JSONObject data = new JSONObject();
                data.put("BlockShort", blockShort(store, block));
                return ok(data);
            }
            JSONObject s = stock(store, sid);
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            JSONObject data = new JSONObject();
            data.put("SID", String.valueOf(sid));
            data.put("SnapInfo", snap(store, s));
            return ok(data);
        });

        // static data: share counts, earnings
        routes.add("POST", "/api/hq/ssta", r -> {
            JSONObject s = stock(store, intOf(r.json(), "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            JSONObject info = new JSONObject(new LinkedHashMap<String, Object>());
            info.put("nSID", s.getIntValue("sid"));
            info.put("szSType", sType(s));
            info.put("szStatus", "N");
            info.put("nListDate", s.getIntValue("listDate"));
            info.put("llCircuShare", s.getLongValue("circShare"));
            info.put("llTotalShare", s.getLongValue("totalShare"));
            JSONArray days = s.getJSONArray("days");
            long last5 = 0;
            for (int i = Math.max(0, days.size() - 6); i < days.size() - 1; i++) last5 += days.getJSONArray(i).getLongValue(5);
            info.put("llLast5Volume", last5);
            info.put("nEPS", s.getIntValue("eps") * 100);
            info.put("nAVPS", s.getLongValue("bvps") * 100);
            info.put("llFlowProperty", s.getLongValue("circShare") * close(days, days.size() - 1) / 100);
            JSONObject data = new JSONObject();
            data.put("SSInfo", info);
            return ok(data);
        });

        // time-share: the last session's minutes from BeginTime (HHmm, 0 for all)
        routes.add("POST", "/api/hq/min", r -> {
            JSONObject body = r.json();
            JSONObject s = stock(store, intOf(body, "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            int begin = intOf(body, "BeginTime");
            JSONArray minutes = s.getJSONArray("minutes");
            int pre = close(s.getJSONArray("days"), s.getJSONArray("days").size() - 2);
            String day = String.valueOf(market(store).getIntValue("tradeDate")).substring(2);
            JSONArray list = new JSONArray();
            long volume = 0, value = 0;
            int high = 0, low = Integer.MAX_VALUE, open = minutes.getJSONArray(0).getIntValue(1);
            for (Object o : minutes) {
                JSONArray m = (JSONArray) o;
                int price = m.getIntValue(1);
                long vol = m.getLongValue(2);
                high = Math.max(high, price);
                low = Math.min(low, price);
                volume += vol;
                value += vol * price / 100;
                if (m.getIntValue(0) < begin) continue;
                JSONObject k = new JSONObject(new LinkedHashMap<String, Object>());
                k.put("nSID", String.valueOf(s.getIntValue("sid")));
                k.put("nTime", day + String.format("%04d", m.getIntValue(0)));
                k.put("nPreCPx", pre * 100);
                k.put("nOpenPx", open * 100);
                k.put("nHighPx", high * 100);
                k.put("nLowPx", low * 100);
                k.put("nLastPx", price * 100);
                k.put("llVolume", vol);
                k.put("llValue", vol * price * 100);
                // the average price of the session so far
                k.put("nAvgPx", volume == 0 ? price * 100 : value * 10000 / volume);
                list.add(k);
            }
            return ok(bars(s, 10, list));
        });

        // K-line: candles of a period older than TimeIndex (0 for the newest), Num of them
        routes.add("POST", "/api/hq/xrxd", r -> {
            JSONObject body = r.json();
            JSONObject s = stock(store, intOf(body, "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            int type = intOf(body, "Type");
            int timeIndex = intOf(body, "TimeIndex");
            int num = intOf(body, "Num");
            if (type >= 10) {
                // minute periods: the history is the sessions before the last, whose minutes the
                // app takes from the time-share; none is stored, so Num -1 (no history)
                JSONObject none = bars(s, type, new JSONArray());
                none.put("Num", -1);
                none.put("Total", 0);
                none.put("Begin", "");
                return ok(none);
            }
            List<long[]> candles = candles(store, s, type, intOf(body, "method") == 1);
            int end = candles.size();
            if (timeIndex != 0) {
                end = 0;
                while (end < candles.size() && candles.get(end)[0] < timeIndex) end++;
            }
            int start = Math.max(0, num > 0 ? end - num : 0);
            JSONArray list = new JSONArray();
            for (int i = start; i < end; i++) {
                long[] c = candles.get(i);
                JSONObject k = new JSONObject(new LinkedHashMap<String, Object>());
                k.put("nSID", String.valueOf(s.getIntValue("sid")));
                k.put("nTime", String.valueOf(c[0]));
                k.put("nPreCPx", (i > 0 ? candles.get(i - 1)[4] : c[1]) * 100);
                k.put("nOpenPx", c[1] * 100);
                k.put("nHighPx", c[2] * 100);
                k.put("nLowPx", c[3] * 100);
                k.put("nLastPx", c[4] * 100);
                k.put("llVolume", c[5]);
                k.put("llValue", c[6] * 10000);
                k.put("nAvgPx", c[5] == 0 ? c[4] * 100 : c[6] * 10000 / c[5]);
                list.add(k);
            }
            JSONObject data = bars(s, type, list);
            data.put("Total", candles.size());
            data.put("Begin", list.isEmpty() ? "" : list.getJSONObject(0).getString("nTime"));
            return ok(data);
        });

        // dividends and rights since BeginTime (yyyyMMdd, 0 for all)
        routes.add("POST", "/api/hq/sdr", r -> {
            JSONObject body = r.json();
            JSONObject s = stock(store, intOf(body, "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            int begin = intOf(body, "BeginTime");
            JSONArray divs = new JSONArray();
            for (Object o : s.getJSONArray("divs")) {
                JSONObject d = (JSONObject) o;
                if (Integer.parseInt(d.getString("regDate")) >= begin) divs.add(d);
            }
            JSONObject data = new JSONObject();
            data.put("divs", divs);
            return ok(data);
        });

        // attack strength per minute: the minute's value signed by its direction (nGjld, buying
        // positive) and the running sum of those (nGjrq)
        routes.add("POST", "/api/hq/gjx", r -> {
            JSONObject s = stock(store, intOf(r.json(), "sid"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            JSONArray list = new JSONArray();
            JSONArray minutes = s.getJSONArray("minutes");
            int prev = close(s.getJSONArray("days"), s.getJSONArray("days").size() - 2);
            long sum = 0;
            for (Object o : minutes) {
                JSONArray m = (JSONArray) o;
                long value = m.getLongValue(2) * m.getIntValue(1) / 100;
                long signed = m.getIntValue(1) >= prev ? value : -value;
                sum += signed;
                JSONObject p = new JSONObject(new LinkedHashMap<String, Object>());
                p.put("nsid", s.getIntValue("sid"));
                p.put("ntime", m.getIntValue(0));
                p.put("nGjld", signed);
                p.put("nGjrq", sum);
                list.add(p);
                prev = m.getIntValue(1);
            }
            JSONObject data = new JSONObject();
            data.put("glist", list);
            return ok(data);
        });

        // fund trend: per bar the net, huge and big order inflow (type 10: the session's minutes)
        routes.add("POST", "/api/hq/captrend", r -> {
            JSONObject body = r.json();
            JSONObject s = stock(store, intOf(body, "sid"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            int type = intOf(body, "type");
            int num = intOf(body, "num");
            JSONArray clist = new JSONArray();
            if (type == 10) {
                String day = String.valueOf(market(store).getIntValue("tradeDate")).substring(2);
                for (long[] f : minuteFlows(s)) {
                    clist.add(clist(Long.parseLong(day + String.format("%04d", f[0])), f));
                }
            } else {
                for (long[] c : candles(store, s, type, false)) {
                    clist.add(clist(c[0], dayFlow(c)));
                }
            }
            JSONObject data = new JSONObject();
            data.put("clist", num > 0 && clist.size() > num ? Store.slice(clist, clist.size() - num, num) : clist);
            return ok(data);
        });

        // today's fund flow by order size
        routes.add("POST", "/api/hq/fundflow", r -> {
            JSONObject s = stock(store, intOf(r.json(), "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            long[] sum = new long[9];
            for (long[] f : minuteFlows(s)) {
                for (int i = 1; i < 9; i++) sum[i] += f[i];
            }
            JSONObject last = new JSONObject(new LinkedHashMap<String, Object>());
            last.put("nTime", market(store).getIntValue("tradeDate"));
            String[] names = {"llHugeBuyValue", "llBigBuyValue", "llMiddleBuyValue", "llSmallBuyValue",
                    "llHugeSellValue", "llBigSellValue", "llMiddleSellValue", "llSmallSellValue"};
            for (int i = 0; i < names.length; i++) last.put(names[i], sum[i + 1]);
            JSONObject data = new JSONObject();
            data.put("Last", last);
            return ok(data);
        });

        // daily main-force net inflow, newest first
        routes.add("POST", "/api/hq/capflow", r -> {
            JSONObject s = stock(store, intOf(r.json(), "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            JSONArray days = s.getJSONArray("days");
            JSONArray capDays = new JSONArray();
            for (int i = days.size() - 1; i >= 0 && capDays.size() < 10; i--) {
                long[] c = row(days.getJSONArray(i));
                long[] f = dayFlow(c);
                JSONObject d = new JSONObject(new LinkedHashMap<String, Object>());
                d.put("nTime", c[0]);
                // in ten thousands of yuan
                d.put("flow", (f[1] + f[2] - f[5] - f[6]) / 10000);
                capDays.add(d);
            }
            JSONObject data = new JSONObject();
            data.put("capDays", capDays);
            return ok(data);
        });

        // the latest trades (one a minute of the session), newest first
        routes.add("POST", "/api/hq/tradeetnow", r -> {
            JSONObject body = r.json();
            JSONObject s = stock(store, intOf(body, "SID"));
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            int num = intOf(body, "Num");
            JSONArray minutes = s.getJSONArray("minutes");
            JSONArray list = new JSONArray();
            for (int i = minutes.size() - 1; i >= 0 && (num <= 0 || list.size() < num); i--) {
                JSONArray m = minutes.getJSONArray(i);
                int prev = i > 0 ? minutes.getJSONArray(i - 1).getIntValue(1) : m.getIntValue(1);
                JSONObject t = new JSONObject(new LinkedHashMap<String, Object>());
                t.put("nSID", s.getIntValue("sid"));
                t.put("nTime", m.getIntValue(0) * 100);
                t.put("nSn", i + 1);
                t.put("nPrice", m.getIntValue(1) * 100);
                t.put("llVolume", m.getLongValue(2));
                t.put("llValue", m.getLongValue(2) * m.getIntValue(1) / 100);
                t.put("nFlag", m.getIntValue(1) < prev ? -1 : 1);
                list.add(t);
            }
            JSONObject data = new JSONObject();
            data.put("SID", s.getIntValue("sid"));
            data.put("Total", minutes.size());
            data.put("Num", list.size());
            data.put("DTRList", list);
            return ok(data);
        });

        // quotes of a watch-list, sorted by FieldiD (negative: descending, 0: as asked)
        routes.add("POST", "/api/hq/optstock", r -> {
            JSONObject body = r.json();
            List<JSONObject> quotes = new ArrayList<>();
            for (Object id : array(body, "Sids")) {
                JSONObject s = stock(store, Integer.parseInt(String.valueOf(id)));
                if (s != null) quotes.add(snap(store, s));
            }
            int field = intOf(body, "FieldID");
            sort(quotes, field);
            JSONArray list = new JSONArray();
            for (JSONObject q : quotes) list.add(stList(store, q));
            JSONObject data = new JSONObject();
            data.put("FieldID", field);
            data.put("Num", list.size());
            data.put("STList", list);
            return ok(data);
        });

        // ranking of all A-share stocks by FieldID, rows Begin..Begin+Num
        routes.add("POST", "/api/hq/sort", r -> {
            JSONObject body = r.json();
            List<JSONObject> quotes = new ArrayList<>();
            for (JSONObject s : stocks(store)) {
                if ("ES".equals(s.getString("type"))) quotes.add(snap(store, s));
            }
            return Reply.json(page(store, quotes, body, "SetID"));
        });

        // the stocks of one block
        routes.add("POST", "/api/hq/block/stocks", r -> {
            JSONObject body = r.json();
            JSONObject block = block(store, String.valueOf(intOf(body, "BlockID")));
            List<JSONObject> quotes = new ArrayList<>();
            if (block != null) {
                for (Object code : block.getJSONArray("members")) quotes.add(snap(store, stockByCode(store, (String) code)));
            }
            return Reply.json(page(store, quotes, body, "BlockID"));
        });

        // blocks of a kind (1 industry, 2 region, 3 concept) or the stocks of a board
        // (5 Shanghai main, 6 Shenzhen main, 7 SME, 8 ChiNext), sorted by FieldID
        routes.add("POST", "/api/hq/block/mulist", r -> {
            JSONObject body = r.json();
            int typeId = intOf(body, "TypeId");
            if (typeId >= 5) {
                List<JSONObject> quotes = new ArrayList<>();
                for (JSONObject s : stocks(store)) {
                    String code = s.getString("code");
                    boolean member = "ES".equals(s.getString("type")) && (typeId == 5 ? code.startsWith("SH")
                            : typeId == 6 ? code.startsWith("SZ00") && !code.startsWith("SZ002")
                            : typeId == 7 ? code.startsWith("SZ002") : code.startsWith("SZ300"));
                    if (member) quotes.add(snap(store, s));
                }
                JSONObject reply = page(store, quotes, body, "TypeID");
                reply.getJSONObject("data").put("TypeID", typeId);
                return Reply.json(reply);
            }
            int kind = typeId == 3 ? 2 : typeId == 1 ? 1 : 0;
            List<JSONObject> blocks = new ArrayList<>();
            for (Object o : market(store).getJSONArray("blocks")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("type") == kind) blocks.add(blockQuote(store, b));
            }
            int field = intOf(body, "FieldID");
            String key = Math.abs(field) == 4005 ? "llValue" : Math.abs(field) == 4008 ? "llValueOfInFlow" : "nAveChgRate";
            blocks.sort(Comparator.comparingDouble(b -> b.getDoubleValue(key)));
            if (field < 0) Collections.reverse(blocks);
            int begin = intOf(body, "Begin"), num = intOf(body, "Num");
            JSONArray all = new JSONArray();
            all.addAll(blocks);
            JSONObject data = new JSONObject();
            data.put("List", num > 0 ? Store.slice(all, begin, num) : all);
            data.put("Total", blocks.size());
            data.put("num", data.getJSONArray("List").size());
            data.put("Classify", typeId);
            data.put("FieldID", field);
            return ok(data);
        });

        // the market overview: indexes, hot industry and concept blocks, gainers, losers, in/outflow
        routes.add("GET", "/api/hq/mindex", r -> {
            JSONArray indexes = new JSONArray();
            List<JSONObject> quotes = new ArrayList<>();
            for (JSONObject s : stocks(store)) {
                JSONObject q = snap(store, s);
                if ("EI".equals(s.getString("type"))) {
                    JSONObject z = new JSONObject(new LinkedHashMap<String, Object>());
                    z.put("nSID", String.valueOf(s.getIntValue("sid")));
                    z.put("szSName", s.getString("name"));
                    z.put("nLastPx", q.getIntValue("nLastPx"));
                    z.put("llVolume", q.getLongValue("llVolume"));
                    z.put("nPxChg", q.getIntValue("nPxChg"));
                    z.put("PxChgRatio", q.getIntValue("nPxChgRatio"));
                    indexes.add(z);
                } else {
                    quotes.add(q);
                }
            }
            JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
            data.put("InfoList", indexes);
            data.put("HotBlockList", topBlocks(store, 1));
            data.put("ConBlockList", topBlocks(store, 2));
            sort(quotes, -2008);
            data.put("IncrList", stockInfos(store, quotes.subList(0, Math.min(5, quotes.size()))));
            List<JSONObject> falling = new ArrayList<>(quotes);
            Collections.reverse(falling);
            data.put("DeclList", stockInfos(store, falling.subList(0, Math.min(5, falling.size()))));
            sort(quotes, -2025);
            data.put("InflowList", stockInfos(store, quotes.subList(0, Math.min(5, quotes.size()))));
            List<JSONObject> out = new ArrayList<>(quotes);
            Collections.reverse(out);
            data.put("OutflowList", stockInfos(store, out.subList(0, Math.min(5, out.size()))));
            return ok(data);
        });

        // position advice from the Shanghai index against its 20-day average
        routes.add("GET", "/quant/lookmarket/advice.jspa", r -> {
            JSONObject index = stockByCode(store, "SH000001");
            JSONArray days = index.getJSONArray("days");
            double ma = 0;
            for (int i = days.size() - 20; i < days.size(); i++) ma += close(days, i);
            ma /= 20;
            double last = close(days, days.size() - 1);
            double position = Math.max(10, Math.min(90, Math.round(50 + (last - ma) / ma * 1000)));
            JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
            data.put("position", position);
            data.put("marketStrategys", last >= ma ? "指数站上20日均线，可适当加仓" : "指数位于20日均线下方，控制仓位");
            data.put("date", dash(market(store).getIntValue("tradeDate")));
            return ok(data);
        });

        // a member's watch-list, stored as security ids
        routes.add("GET", "/api/v2/optstock/get", r -> {
            JSONObject session = FrameworkRoutes.session(store, r);
            Reply refused = FrameworkRoutes.refuse(session);
            if (refused != null) return refused;
            JSONObject row = store.find("optstocks", "member_id", session.getString("member_id"));
            JSONObject data = new JSONObject();
            data.put("SidList", row == null ? new JSONArray() : row.getJSONArray("sids"));
            return ok(data);
        });
        routes.add("POST", "/api/v2/optstock/put", r -> {
            JSONObject session = FrameworkRoutes.session(store, r);
            Reply refused = FrameworkRoutes.refuse(session);
            if (refused != null) return refused;
            JSONObject row = store.find("optstocks", "member_id", session.getString("member_id"));
            if (row == null) {
                row = new JSONObject();
                row.put("member_id", session.getString("member_id"));
                store.table("optstocks").add(row);
            }
            row.put("sids", array(r.json(), "Sids"));
            return ok(null);
        });

        // the indicator products (完美T0, 趋势引爆, 主力操盘) a member holds; others see them unbought
        routes.add("GET", "/api/member/product/permissions", r -> {
            JSONObject session = FrameworkRoutes.session(store, r);
            String member = session == null ? "" : session.getString("member_id");
            JSONArray list = new JSONArray();
            for (String product : new String[]{"完美T0", "趋势引爆", "主力操盘"}) {
                JSONObject held = null;
                for (Object o : store.table("permissions")) {
                    JSONObject p = (JSONObject) o;
                    if (member.equals(p.getString("member_id")) && product.equals(p.getString("productName"))) held = p;
                }
                JSONObject p = new JSONObject(new LinkedHashMap<String, Object>());
                p.put("productName", product);
                long end = held == null ? 0 : held.getLongValue("serviceEndTime");
                p.put("serviceEndTime", end);
                p.put("status", true);
                p.put("whetherDue", held != null && end > System.currentTimeMillis());
                list.add(p);
            }
            return ok(list);
        });

        // a stock's news, announcements and research reports, a page at a time
        routes.add("GET", "/read/stocknewslist.jspa", r -> {
            JSONObject data = new JSONObject();
            data.put("newsList", pageOf(store, "stock_news", r.param("stock"), r.intParam("pageOn", 1), r.intParam("pageSize", 20)));
            return ok(data);
        });
        routes.add("GET", "/read/report/stockreportlist.jspa", r -> {
            JSONObject data = new JSONObject();
            data.put("reportList", pageOf(store, "stock_reports", r.param("stock"), r.intParam("pageOn", 1), r.intParam("pageSize", 20)));
            return ok(data);
        });
        routes.add("GET", "/researchReport/search.jspa", r -> {
            JSONArray all = byStock(store, "research", r.param("stockCode"));
            JSONObject data = new JSONObject();
            data.put("reports", pageOf(store, "research", r.param("stockCode"), r.intParam("pageNum", 1), r.intParam("pageSize", 20)));
            data.put("total", all.size());
            return ok(data);
        });

        // rating statistics of the reports of the last 3, 6 or 12 months (currentPeriod 1, 2, 3)
        routes.add("POST", "/api/finance/report/statistics", r -> {
            JSONObject body = r.json();
            String code = String.valueOf(intOf(body, "stockCode"));
            int period = intOf(body, "currentPeriod");
            long since = lastSessionMillis(store) / 1000 - (period == 1 ? 91 : period == 2 ? 182 : 365) * 86400L;
            int[] counts = new int[6];
            for (Object o : byStock(store, "research", code)) {
                JSONObject rep = (JSONObject) o;
                if (rep.getLongValue("publishDate") >= since) counts[rep.getIntValue("evaluation")]++;
            }
            JSONObject stats = new JSONObject(new LinkedHashMap<String, Object>());
            stats.put("buying", counts[1]);
            stats.put("overweight", counts[2]);
            stats.put("neutral", counts[3]);
            stats.put("reduce", counts[4]);
            stats.put("sale", counts[5]);
            JSONObject data = new JSONObject();
            data.put("sid", Integer.parseInt(code));
            data.put("period", period);
            data.put("statistics", stats);
            return ok(data);
        });

        // profit forecast: this year and the next two from the earnings per share and the price,
        // growing by the average of the reports' ratings
        routes.add("POST", "/api/finance/report/forecast", r -> {
            int sid = intOf(r.json(), "stockCode");
            JSONObject s = stock(store, sid);
            if (s == null) return Reply.json(result(40002, "无此证券", null));
            double eps = s.getIntValue("eps") / 100.0;
            double price = close(s.getJSONArray("days"), s.getJSONArray("days").size() - 1) / 100.0;
            double growth = 0.05;
            JSONArray reps = byStock(store, "research", String.valueOf(sid));
            if (!reps.isEmpty()) {
                double sum = 0;
                for (Object o : reps) sum += 3 - ((JSONObject) o).getIntValue("evaluation");
                growth = 0.05 + 0.05 * sum / reps.size();
            }
            int year = market(store).getIntValue("tradeDate") / 10000;
            JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
            data.put("sid", sid);
            String[][] keys = {{"tenddate", "teps", "tpe"}, {"nenddate", "neps", "npe"}, {"yanenddate", "yaneps", "yanpe"}};
            for (int i = 0; i < 3; i++) {
                double e = eps * Math.pow(1 + growth, i + 1);
                data.put(keys[i][0], (year + i) + "-12-31");
                data.put(keys[i][1], String.format("%.2f", e));
                data.put(keys[i][2], e <= 0 ? "--" : String.format("%.2f", price / e));
            }
            return ok(data);
        });

        // one announcement: its title and date, shown as text by the notice page
        routes.add("POST", "/api/hq/hiseventid", r -> {
            String id = String.valueOf(intOf(r.json(), "HiseventID"));
            for (Object o : store.table("stock_reports")) {
                JSONObject rep = (JSONObject) o;
                if (id.equals(rep.getString("reportId"))) {
                    JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
                    data.put("nHiseventID", Integer.parseInt(id));
                    data.put("nDeclardate", Integer.parseInt(rep.getString("reportDate").replace("-", "")));
                    data.put("szHeadline", rep.getString("reportTitle"));
                    data.put("szWebtake", "");
                    data.put("szNoticeType", rep.getIntValue("bull") > 0 ? "利好" : rep.getIntValue("bull") < 0 ? "利空" : "中性");
                    data.put("nWhether", 0);
                    data.put("szAcsyType", "txt");
                    return ok(data);
                }
            }
            return Reply.json(result(404, "无此公告", null));
        });

        // F10: the company's profile (name, code, industry, shares, listing date)
        routes.add("GET", "/f10", r -> {
            JSONObject s = stockOf(store, r.param("stockCode"));
            if (s == null) return Reply.notFound(r.path);
            JSONObject block = block(store, s.getString("block"));
            return Reply.html(page(s.getString("name") + " F10", new String[][]{
                    {"证券代码", s.getString("code")}, {"所属行业", block == null ? "--" : block.getString("name")},
                    {"上市日期", dash(s.getIntValue("listDate"))},
                    {"总股本(万股)", String.valueOf(s.getLongValue("totalShare") / 10000)},
                    {"流通股(万股)", String.valueOf(s.getLongValue("circShare") / 10000)}}));
        });
        // finance: per-share figures and the valuation at the last close
        routes.add("GET", "/finance", r -> {
            JSONObject s = stockOf(store, r.param("sid"));
            if (s == null) return Reply.notFound(r.path);
            JSONArray days = s.getJSONArray("days");
            double price = close(days, days.size() - 1) / 100.0, eps = s.getIntValue("eps") / 100.0, bvps = s.getIntValue("bvps") / 100.0;
            return Reply.html(page(s.getString("name") + " 财务", new String[][]{
                    {"每股收益(元)", String.format("%.2f", eps)}, {"每股净资产(元)", String.format("%.2f", bvps)},
                    {"市盈率", eps <= 0 ? "--" : String.format("%.2f", price / eps)},
                    {"市净率", bvps <= 0 ? "--" : String.format("%.2f", price / bvps)},
                    {"总市值(亿元)", String.format("%.2f", price * s.getLongValue("totalShare") / 1e8)}}));
        });
        // 指针大盘: an index against its 5, 20 and 60 day averages
        routes.add("GET", "/diagnose", r -> {
            JSONObject s = stockOf(store, r.param("stockCodeId"));
            if (s == null) return Reply.notFound(r.path);
            JSONArray days = s.getJSONArray("days");
            double last = close(days, days.size() - 1) / 100.0;
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"收盘", String.format("%.2f", last)});
            for (int n : new int[]{5, 20, 60}) {
                double ma = 0;
                for (int i = days.size() - n; i < days.size(); i++) ma += close(days, i) / 100.0;
                ma /= n;
                rows.add(new String[]{n + "日均线", String.format("%.2f", ma) + (last >= ma ? " 之上" : " 之下")});
            }
            return Reply.html(page(s.getString("name") + " 指针大盘", rows.toArray(new String[0][])));
        });

        // the detail page of an announcement (module=notice) or a research report
        // (module=researchReport) of a stock; the page's other modules are the news part's
        routes.add("GET", "mobile.brokerapp.example", "/news/information/newsDetails", r -> {
            String module = r.param("module"), id = r.param("newsId");
            String table = "notice".equals(module) ? "stock_reports" : "researchReport".equals(module) ? "research" : null;
            if (table == null) {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> e : r.query.entrySet()) {
                    query.append(query.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                return StubServer.start().routes.dispatch(new Request(r.method, "", r.path, query.toString(),
                        Collections.<String, List<String>>emptyMap(), r.body));
            }
            JSONObject row = store.find(table, table.equals("research") ? "articleId" : "reportId", id);
            if (row == null) return Reply.notFound(r.path + "?module=" + module + "&newsId=" + id);
            String date = row.containsKey("reportDate") ? row.getString("reportDate")
                    : java.time.Instant.ofEpochSecond(row.getLongValue("publishDate")).atZone(SHANGHAI).toLocalDate().toString();
            String title = row.containsKey("reportTitle") ? row.getString("reportTitle") : row.getString("title");
            return Reply.html(page(title, new String[][]{{"日期", date}, {"证券", row.getString("stock")}}));
        });

        // the page that shows a text announcement (its data reaches the page from the app)
        routes.add("GET", "web.example", "/active/mobile_news/notice/notice.html", r -> Reply.html(
                "<html><head><title>公告详情</title></head><body><h1>公告详情</h1><script>"
                        + "function nativeData(s){var d=JSON.parse(s);document.title=d.szHeadline;"
                        + "console.log(d.szHeadline+' '+d.nDeclardate+' '+d.szNoticeType);}</script></body></html>"));
    }

    // ---- data ----

    private static JSONObject market(Store store) {
        return store.doc("market");
    }

    private static List<JSONObject> stocks(Store store) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : market(store).getJSONArray("stocks")) list.add((JSONObject) o);
        return list;
    }

    static JSONObject stock(Store store, int sid) {
        for (JSONObject s : stocks(store)) {
            if (s.getIntValue("sid") == sid) return s;
        }
        return null;
    }

    static JSONObject stockByCode(Store store, String code) {
        for (JSONObject s : stocks(store)) {
            if (s.getString("code").equals(code)) return s;
        }
        return null;
    }

    private static JSONObject block(Store store, String id) {
        for (Object o : market(store).getJSONArray("blocks")) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    /** A stock by its security id or its code, with or without the market prefix. */
    private static JSONObject stockOf(Store store, String id) {
        if (id == null) return null;
        for (JSONObject s : stocks(store)) {
            if (id.equals(String.valueOf(s.getIntValue("sid"))) || id.equals(s.getString("code")) || id.equals(s.getString("code").substring(2))) {
                return s;
            }
        }
        return null;
    }

    /** A plain page: a heading and a table of label and value rows. */
    private static String page(String title, String[][] rows) {
        StringBuilder b = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>")
                .append(title).append("</h1><table>");
        for (String[] row : rows) b.append("<tr><td>").append(row[0]).append("</td><td>").append(row[1]).append("</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    private static int close(JSONArray days, int i) {
        return days.getJSONArray(i).getIntValue(4);
    }

    private static long[] row(JSONArray day) {
        long[] c = new long[7];
        for (int i = 0; i < 7; i++) c[i] = day.getLongValue(i);
        return c;
    }

    private static long lastSessionMillis(Store store) {
        int d = market(store).getIntValue("tradeDate");
        return ZonedDateTime.of(d / 10000, d / 100 % 100, d % 100, 15, 0, 0, 0, SHANGHAI).toInstant().toEpochMilli();
    }

    private static String dash(int date) {
        return String.format("%04d-%02d-%02d", date / 10000, date / 100 % 100, date % 100);
    }

    /** The dictionary's type: the market (1 Shanghai, 2 Shenzhen), then SA for a stock, I for an index. */
    private static String sType(JSONObject s) {
        return (s.getString("code").startsWith("SH") ? "1" : "2") + ("EI".equals(s.getString("type")) ? "I" : "SA");
    }

    /** A body field by name, whatever the case of its key (the app's serializers differ). */
    static Object field(JSONObject body, String name) {
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    static int intOf(JSONObject body, String name) {
        Object v = field(body, name);
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONArray array(JSONObject body, String name) {
        Object v = field(body, name);
        return v instanceof JSONArray ? (JSONArray) v : new JSONArray();
    }

    private static JSONObject result(int code, String message, Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    private static Reply ok(Object data) {
        return Reply.json(result(200, "请求成功", data));
    }

    private static String deflate(String text) {
        Deflater deflater = new Deflater();
        deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        byte[] buf = new byte[text.length() * 3 + 64];
        int n = deflater.deflate(buf);
        deflater.end();
        return Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(buf, n));
    }

    /**
     * The exchange's phase by the Shanghai clock: 83 before the open, 79 the opening auction, 84
     * trading, 66 the midday break, 67 the closing auction, 69 closed (also at weekends).
     */
    static int phase(ZonedDateTime now) {
        if (now.getDayOfWeek() == DayOfWeek.SATURDAY || now.getDayOfWeek() == DayOfWeek.SUNDAY) return 69;
        int t = now.getHour() * 100 + now.getMinute();
        if (t < 915) return 83;
        if (t < 930) return 79;
        if (t < 1130) return 84;
        if (t < 1300) return 66;
        if (t < 1457) return 84;
        if (t < 1500) return 67;
        return 69;
    }

    private static JSONObject bars(JSONObject s, int type, JSONArray list) {
        JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
        data.put("SID", String.valueOf(s.getIntValue("sid")));
        data.put("Type", type);
        data.put("Num", list.size());
        data.put("KList", list);
        return data;
    }

    /**
     * Candles [time, open, high, low, close, volume, value in yuan] of a period: 1 day, 2 week,
     * 3 month (time yyyyMMdd, the period's last day). Prices before a dividend's date are lowered
     * by its cash per share when forward-adjusted.
     */
    static List<long[]> candles(Store store, JSONObject s, int type, boolean adjusted) {
        List<long[]> out = new ArrayList<>();
        JSONArray days = s.getJSONArray("days");
        JSONArray divs = s.getJSONArray("divs");
        long[] c = null;
        for (int i = 0; i < days.size(); i++) {
            long[] d = row(days.getJSONArray(i));
            if (adjusted) {
                long cut = 0;
                for (Object o : divs) {
                    JSONObject div = (JSONObject) o;
                    if (d[0] < Long.parseLong(div.getString("regDate"))) cut += Math.round(div.getDoubleValue("dividend") * 10);
                }
                for (int k = 1; k <= 4; k++) d[k] = Math.max(1, d[k] - cut);
            }
            long key = type == 2 ? weekOf(d[0]) : type == 3 ? d[0] / 100 : d[0];
            if (c != null && periodKey(type, c) != key) {
                out.add(c);
                c = null;
            }
            if (c == null) {
                c = d.clone();
            } else {
                c[0] = d[0];
                c[2] = Math.max(c[2], d[2]);
                c[3] = Math.min(c[3], d[3]);
                c[4] = d[4];
                c[5] += d[5];
                c[6] += d[6];
            }
        }
        if (c != null) out.add(c);
        return out;
    }

    private static long periodKey(int type, long[] c) {
        return type == 2 ? weekOf(c[0]) : type == 3 ? c[0] / 100 : c[0];
    }

    private static long weekOf(long date) {
        return java.time.LocalDate.of((int) (date / 10000), (int) (date / 100 % 100), (int) (date % 100))
                .with(DayOfWeek.MONDAY).toEpochDay();
    }

    /**
     * The session's flow minute by minute: [HHmm, huge, big, middle, small buying, huge, big,
     * middle, small selling value]; a rising minute buys, a falling one sells, an unchanged one
     * splits evenly.
     */
    static List<long[]> minuteFlows(JSONObject s) {
        JSONArray minutes = s.getJSONArray("minutes");
        long total = 0;
        for (Object o : minutes) total += ((JSONArray) o).getLongValue(2) * ((JSONArray) o).getLongValue(1) / 100;
        double average = (double) total / minutes.size();
        int prev = close(s.getJSONArray("days"), s.getJSONArray("days").size() - 2);
        List<long[]> out = new ArrayList<>();
        for (Object o : minutes) {
            JSONArray m = (JSONArray) o;
            long value = m.getLongValue(2) * m.getLongValue(1) / 100;
            int size = value > 2 * average ? 0 : value > 1.2 * average ? 1 : value > 0.6 * average ? 2 : 3;
            long[] f = new long[9];
            f[0] = m.getIntValue(0);
            int price = m.getIntValue(1);
            if (price > prev) {
                f[1 + size] = value;
            } else if (price < prev) {
                f[5 + size] = value;
            } else {
                f[1 + size] = value / 2;
                f[5 + size] = value - value / 2;
            }
            out.add(f);
            prev = price;
        }
        return out;
    }

    /**
     * A candle's flow in the same layout: the part of its value that the close's place in the
     * range says was bought (close at the high: all, at the low: none), split 40/30/20/10 by size.
     */
    static long[] dayFlow(long[] c) {
        double range = c[2] - c[3];
        double bought = range == 0 ? 0.5 : (c[4] - c[3]) / range;
        long[] f = new long[9];
        f[0] = c[0];
        double[] share = {0.4, 0.3, 0.2, 0.1};
        for (int i = 0; i < 4; i++) {
            f[1 + i] = Math.round(c[6] * bought * share[i]);
            f[5 + i] = Math.round(c[6] * (1 - bought) * share[i]);
        }
        return f;
    }

    private static JSONObject clist(long time, long[] f) {
        JSONObject c = new JSONObject(new LinkedHashMap<String, Object>());
        c.put("tradeDate", time);
        c.put("hugeFlowin", (double) (f[1] - f[5]));
        c.put("bigFlowin", (double) (f[2] - f[6]));
        c.put("netFlowin", (double) (f[1] + f[2] + f[3] + f[4] - f[5] - f[6] - f[7] - f[8]));
        return c;
    }

    /** The snapshot of a stock or index at the end of the stored session (prices x10000). */
    static JSONObject snap(Store store, JSONObject s) {
        JSONArray days = s.getJSONArray("days");
        long[] today = row(days.getJSONArray(days.size() - 1));
        int pre = close(days, days.size() - 2);
        JSONArray minutes = s.getJSONArray("minutes");
        int last = minutes.getJSONArray(minutes.size() - 1).getIntValue(1);
        boolean chinext = s.getString("code").startsWith("SZ300");
        JSONObject q = new JSONObject(new LinkedHashMap<String, Object>());
        q.put("nSID", s.getIntValue("sid"));
        q.put("nTime", 150000);
        q.put("nTradingPhase", phase(ZonedDateTime.now(SHANGHAI)));
        q.put("nPreClosePx", pre * 100);
        q.put("nOpenPx", (int) today[1] * 100);
        q.put("nHighPx", (int) today[2] * 100);
        q.put("nLowPx", (int) today[3] * 100);
        q.put("nLastPx", last * 100);
        q.put("nHighLimitPx", Math.round(pre * (chinext ? 1.2 : 1.1)) * 100);
        q.put("nLowLimitPx", Math.round(pre * (chinext ? 0.8 : 0.9)) * 100);
        q.put("llTradeNum", minutes.size());
        q.put("llVolume", today[5]);
        // the amount in 1/10000 yuan, as the detail screens read it
        q.put("llValue", today[6] * 10000);
        q.put("nPxChg", (last - pre) * 100);
        q.put("nPxChgRatio", (int) Math.round((last - pre) * 10000.0 / pre));
        q.put("PxChgRatio", (int) Math.round((last - pre) * 10000.0 / pre));
        q.put("nPxAmplitude", (int) Math.round((today[2] - today[3]) * 10000.0 / pre));
        long before5 = 0;
        for (int i = Math.max(0, days.size() - 6); i < days.size() - 1; i++) before5 += days.getJSONArray(i).getLongValue(5);
        q.put("nLiangbi", before5 == 0 ? 100 : (int) Math.round(today[5] * 5 * 100.0 / before5));
        long circ = s.getLongValue("circShare");
        q.put("nTurnOver", circ == 0 ? 0 : (int) Math.round(today[5] * 10000.0 / circ));
        int eps = s.getIntValue("eps"), bvps = s.getIntValue("bvps");
        q.put("nPE", eps <= 0 ? 0 : (int) Math.round(last * 10000.0 / eps));
        q.put("nPB", bvps <= 0 ? 0 : (int) Math.round(last * 10000.0 / bvps));
        // the book: five levels a cent apart around the last price, sized from the latest minutes
        JSONArray bid = new JSONArray(), offer = new JSONArray();
        long bidVol = 0, offerVol = 0;
        for (int i = 0; i < 5; i++) {
            long size = minutes.getJSONArray(minutes.size() - 1 - i).getLongValue(2) / 1000 * 100 + 100;
            long other = minutes.getJSONArray(minutes.size() - 6 - i).getLongValue(2) / 1000 * 100 + 100;
            bid.add(level((last - 1 - i) * 100, size));
            offer.add(level((last + 1 + i) * 100, other));
            bidVol += size;
            offerVol += other;
        }
        q.put("bid", bid);
        q.put("offer", offer);
        q.put("llToBidVol", bidVol);
        q.put("llToOfferVol", offerVol);
        q.put("nWeibi", (int) Math.round((bidVol - offerVol) * 10000.0 / (bidVol + offerVol)));
        long outer = 0, inner = 0;
        for (long[] f : minuteFlows(s)) {
            long bought = f[1] + f[2] + f[3] + f[4], sold = f[5] + f[6] + f[7] + f[8];
            outer += bought;
            inner += sold;
        }
        q.put("llOuterValue", outer);
        q.put("llInnerValue", inner);
        q.put("llOuterVolume", last == 0 ? 0 : outer * 100 / last);
        q.put("llInnerVolume", last == 0 ? 0 : inner * 100 / last);
        q.put("llValueOfInFlow", mainInflow(s));
        // rising and falling members, for indexes
        int up = 0, down = 0;
        if ("EI".equals(s.getString("type"))) {
            for (JSONObject o : stocks(store)) {
                if (!"ES".equals(o.getString("type")) || !o.getString("code").startsWith(s.getString("code").substring(0, 2))) continue;
                JSONArray m = o.getJSONArray("minutes");
                int change = m.getJSONArray(m.size() - 1).getIntValue(1) - close(o.getJSONArray("days"), o.getJSONArray("days").size() - 2);
                if (change > 0) up++;
                if (change < 0) down++;
            }
        }
        q.put("nLongNum", up);
        q.put("nShortNum", down);
        q.put("nBandNum", 0);
        q.put("szSName", s.getString("name"));
        q.put("code", s.getString("code"));
        return q;
    }

    private static JSONObject level(long px, long volume) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        o.put("nPx", px);
        o.put("llVolume", volume);
        return o;
    }

    /** Today's main-force (huge and big orders) net inflow in yuan. */
    private static long mainInflow(JSONObject s) {
        long net = 0;
        for (long[] f : minuteFlows(s)) net += f[1] + f[2] - f[5] - f[6];
        return net;
    }

    private static final Map<Integer, String> SORT_FIELDS = new LinkedHashMap<>();

    static {
        SORT_FIELDS.put(2001, "nLastPx");
        SORT_FIELDS.put(2002, "nOpenPx");
        SORT_FIELDS.put(1003, "nPreClosePx");
        SORT_FIELDS.put(2003, "nHighPx");
        SORT_FIELDS.put(2004, "nLowPx");
        SORT_FIELDS.put(2006, "llVolume");
        SORT_FIELDS.put(2007, "llValue");
        SORT_FIELDS.put(2008, "nPxChgRatio");
        SORT_FIELDS.put(2010, "nPxChg");
        SORT_FIELDS.put(2011, "nTurnOver");
        SORT_FIELDS.put(2025, "llValueOfInFlow");
    }

    /**
     * Sorts quotes by a field code: its sign the direction (negative: largest first), 0 keeps the
     * order; a code the list does not know sorts by the change in percent.
     */
    static void sort(List<JSONObject> quotes, int field) {
        if (field == 0) return;
        String key = SORT_FIELDS.getOrDefault(Math.abs(field), "nPxChgRatio");
        quotes.sort(Comparator.comparingDouble(q -> q.getDoubleValue(key)));
        if (field < 0) Collections.reverse(quotes);
    }

    private static JSONObject page(Store store, List<JSONObject> quotes, JSONObject body, String idKey) {
        int field = intOf(body, "FieldID");
        sort(quotes, field);
        int begin = intOf(body, "Begin"), num = intOf(body, "Num");
        JSONArray all = stockInfos(store, quotes);
        JSONObject data = new JSONObject(new LinkedHashMap<String, Object>());
        data.put("FieldID", field);
        data.put(idKey, intOf(body, idKey));
        data.put("Total", all.size());
        JSONArray list = num > 0 ? Store.slice(all, begin, num) : all;
        data.put("Num", list.size());
        data.put("List", list);
        return result(200, "请求成功", data);
    }

    /** Quotes in the ranking form (StockInfo). */
    private static JSONArray stockInfos(Store store, List<JSONObject> quotes) {
        JSONArray list = new JSONArray();
        for (JSONObject q : quotes) {
            JSONObject s = stock(store, q.getIntValue("nSID"));
            JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
            o.put("nSID", String.valueOf(q.getIntValue("nSID")));
            o.put("szSName", s.getString("name"));
            for (String k : new String[]{"nLastPx", "nOpenPx", "nHighPx", "nLowPx", "nPreClosePx", "llVolume",
                    "nTurnOver", "nPxChgRatio", "nPxAmplitude", "nPxChg", "nPE", "nPB", "nWeibi", "llValueOfInFlow"}) {
                o.put(k, q.get(k));
            }
            o.put("llValue", q.getLongValue("llValue") / 10000);
            long circ = s.getLongValue("circShare"), total = s.getLongValue("totalShare");
            o.put("llMarketVal", total * q.getLongValue("nLastPx") / 10000);
            o.put("llFlowVal", circ * q.getLongValue("nLastPx") / 10000);
            list.add(o);
        }
        return list;
    }

    /** A quote in the watch-list form (STList). */
    private static JSONObject stList(Store store, JSONObject q) {
        JSONObject s = stock(store, q.getIntValue("nSID"));
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        for (String k : new String[]{"nSID", "nLastPx", "nOpenPx", "nHighPx", "nLowPx", "nPreClosePx", "llVolume",
                "nPxChgRatio", "nPxAmplitude", "nPxChg", "nPE", "nPB", "nLiangbi", "nWeibi", "llValueOfInFlow", "nTurnOver"}) {
            o.put(k, q.get(k));
        }
        o.put("llValue", q.getLongValue("llValue") / 10000);
        o.put("szSName", s.getString("name"));
        o.put("szIndusCode", s.getString("block"));
        JSONObject b1 = q.getJSONArray("bid").getJSONObject(0), o1 = q.getJSONArray("offer").getJSONObject(0);
        o.put("nBid1Px", b1.get("nPx"));
        o.put("llBid1Vol", b1.get("llVolume"));
        o.put("nOffer1Px", o1.get("nPx"));
        o.put("llOffer1Vol", o1.get("llVolume"));
        o.put("llBidVol", q.get("llToBidVol"));
        o.put("llOfferVol", q.get("llToOfferVol"));
        long circ = s.getLongValue("circShare"), total = s.getLongValue("totalShare");
        o.put("llMarketVal", total * q.getLongValue("nLastPx") / 10000);
        o.put("llFlowVal", circ * q.getLongValue("nLastPx") / 10000);
        return o;
    }

    /** A block's quote from its members: average change, value, net inflow, the leading stock. */
    private static JSONObject blockQuote(Store store, JSONObject b) {
        JSONObject best = null;
        double sumChange = 0;
        long value = 0, volume = 0, inflow = 0;
        int up = 0, down = 0;
        JSONArray members = b.getJSONArray("members");
        for (Object code : members) {
            JSONObject q = snap(store, stockByCode(store, (String) code));
            sumChange += q.getIntValue("nPxChgRatio");
            value += q.getLongValue("llValue") / 10000;
            volume += q.getLongValue("llVolume");
            inflow += q.getLongValue("llValueOfInFlow");
            if (q.getIntValue("nPxChgRatio") > 0) up++;
            if (q.getIntValue("nPxChgRatio") < 0) down++;
            if (best == null || q.getIntValue("nPxChgRatio") > best.getIntValue("nPxChgRatio")) best = q;
        }
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        o.put("nBlock", b.getString("id"));
        o.put("nBlockID", b.getString("id"));
        o.put("szBlockName", b.getString("name"));
        o.put("szSName", best == null ? "" : best.getString("szSName"));
        o.put("nStockChgRate", best == null ? 0 : best.getIntValue("nPxChgRatio"));
        o.put("nAveChgRate", members.isEmpty() ? 0 : Math.round(sumChange / members.size()));
        o.put("nLongNum", up);
        o.put("nShortNum", down);
        o.put("nNum", members.size());
        o.put("llVolume", volume);
        o.put("llValue", value);
        o.put("llValueOfInFlow", inflow);
        return o;
    }

    /** A block as an index: members' prices averaged by their change from a base of 1000. */
    private static JSONObject blockShort(Store store, JSONObject b) {
        JSONObject q = blockQuote(store, b);
        double ratio = q.getLongValue("nAveChgRate") / 10000.0;
        long pre = 1000 * 10000L;
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        o.put("nBlockID", b.getString("id"));
        o.put("szBlockName", b.getString("name"));
        o.put("nPreClosePx", String.valueOf(pre));
        o.put("nLastPx", String.valueOf(Math.round(pre * (1 + ratio))));
        double highest = 0, lowest = 0, opening = 0;
        JSONArray members = b.getJSONArray("members");
        for (Object code : members) {
            JSONObject s = stockByCode(store, (String) code);
            JSONArray days = s.getJSONArray("days");
            double p = close(days, days.size() - 2);
            long[] t = row(days.getJSONArray(days.size() - 1));
            highest += (t[2] - p) / p;
            lowest += (t[3] - p) / p;
            opening += (t[1] - p) / p;
        }
        int n = Math.max(1, members.size());
        o.put("nHighPx", String.valueOf(Math.round(pre * (1 + highest / n))));
        o.put("nLowPx", String.valueOf(Math.round(pre * (1 + lowest / n))));
        o.put("nOpenPx", String.valueOf(Math.round(pre * (1 + opening / n))));
        o.put("llValue", String.valueOf(q.getLongValue("llValue")));
        return o;
    }

    private static JSONArray topBlocks(Store store, int type) {
        List<JSONObject> blocks = new ArrayList<>();
        for (Object o : market(store).getJSONArray("blocks")) {
            JSONObject b = (JSONObject) o;
            if (b.getIntValue("type") == type) blocks.add(blockQuote(store, b));
        }
        blocks.sort(Comparator.comparingLong((JSONObject b) -> b.getLongValue("nAveChgRate")).reversed());
        JSONArray list = new JSONArray();
        list.addAll(blocks.subList(0, Math.min(3, blocks.size())));
        return list;
    }

    /**
     * Rows of a table (kept newest first) whose "stock" is the given code, with or without its
     * market prefix, or its security id.
     */
    private static JSONArray byStock(Store store, String table, String code) {
        JSONArray list = new JSONArray();
        if (code == null) return list;
        for (Object o : store.table(table)) {
            JSONObject row = (JSONObject) o;
            String stock = row.getString("stock");
            if (stock.equals(code) || stock.substring(2).equals(code) || String.valueOf(sidOf(stock)).equals(code)) list.add(row);
        }
        return list;
    }

    private static long sidOf(String code) {
        return Long.parseLong((code.startsWith("SH") ? "100" : "200") + code.substring(2));
    }

    private static JSONArray pageOf(Store store, String table, String code, int page, int size) {
        return Store.slice(byStock(store, table, code), (Math.max(page, 1) - 1) * size, size);
    }

}
