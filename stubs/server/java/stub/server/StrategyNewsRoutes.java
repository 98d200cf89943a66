package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in server's routes for the StrategyNews part's calls: the quant strategies (智选组合,
 * 尊享操盘, 量化金股, 阿牛看市), the old strategy server, the CMS articles and magazines, the read
 * lists (推荐, 主题, 闪讯), the outside news feeds the news tabs call (快讯,
 * 国内财经, 财经日历) and the news and strategy web pages.
 *
 * Data: cms_categories, cms_articles, read_news, read_themes, read_briefs,
 * flash_news, domestic_news, finance_calendar, combinations, operates, stock_pools, look_market,
 * old_strategies; strategy_buys (member_id, product) says who bought which strategy,
 * goldstock_follows (member_id, pool) who follows which pool (changed by the follow call).
 */
final class StrategyNewsRoutes {
    private StrategyNewsRoutes() {
    }

    static void register(Routes routes, Store store) {
        registerQuant(routes, store);
        registerOldStrategy(routes, store);
        registerNews(routes, store);
        registerOutside(routes, store);
        registerPages(routes, store);
    }

    // ---------------------------------------------------------------- quant strategies

    private static void registerQuant(Routes routes, Store store) {
        // 量化策略首页: the cards of every section
        routes.add("GET", "/quant/home/list_210.jspa", r -> {
            JSONObject data = strategyRows(store, FrameworkRoutes.signedIn(store, r));
            JSONArray operates = new JSONArray();
            for (Object o : store.table("operates")) operates.add(pick((JSONObject) o, "_id", "name", "netWorth", "successRate"));
            data.put("operates", operates);
            return ok(data);
        });

        // 阿牛看市: today's advice, the signals and the index with the advised position
        routes.add("GET", "/quant/lookmarket/list.jspa", r -> {
            JSONObject look = store.doc("look_market");
            JSONArray days = look.getJSONArray("days");
            JSONObject today = days.getJSONObject(days.size() - 1);
            JSONObject data = new JSONObject(true);
            data.put("advice", pick(today, "date", "position", "marketStrategys"));
            data.put("hideCrash", look.getJSONArray("hideCrash"));
            data.put("catchUp", look.getJSONArray("catchUp"));
            JSONArray history = new JSONArray();
            for (int i = Math.max(0, days.size() - 60); i < days.size(); i++) {
                history.add(pick(days.getJSONObject(i), "date", "closePrice", "position"));
            }
            data.put("history", history);
            return ok(data);
        });
        routes.add("GET", "/quant/lookmarket/history.jspa", r -> {
            JSONArray days = store.doc("look_market").getJSONArray("days");
            JSONArray newestFirst = new JSONArray();
            for (int i = days.size() - 1; i >= 0; i--) {
                newestFirst.add(pick(days.getJSONObject(i), "date", "position", "marketStrategys"));
            }
            return ok(page("history", newestFirst, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        });

        // 量化金股
        routes.add("GET", "/quant/goldstock/list.jspa", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            JSONArray cards = new JSONArray();
            for (Object o : store.table("stock_pools")) cards.add(poolCard(store, user, (JSONObject) o));
            return ok(page("stockPools", cards, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        });
        routes.add("GET", "/quant/goldstock/detail.jspa", r -> {
            JSONObject pool = store.find("stock_pools", "_id", r.param("_id"));
            if (pool == null) return Reply.json(FrameworkRoutes.result(404, "没有该股票池", null));
            JSONObject latest = pool.getJSONArray("records").getJSONObject(0);
            JSONObject data = pick(pool, "name", "desc", "successRate", "followAmount");
            data.put("lastDate", latest.getString("date"));
            data.put("stocks", latest.getJSONArray("stocks"));
            data.put("isFollow", follows(store, FrameworkRoutes.signedIn(store, r), pool));
            return ok(data);
        });
        // action 0 follows, 1 stops following; only a signed-in user may
        routes.add("GET", "/quant/goldstock/follow.jspa", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return Reply.json(FrameworkRoutes.result(FrameworkRoutes.NOT_SIGNED_IN, "请先登录", null));
            JSONObject pool = store.find("stock_pools", "_id", r.param("_id"));
            if (pool == null) return Reply.json(FrameworkRoutes.result(404, "没有该股票池", null));
            boolean follow = "0".equals(r.param("action"));
            JSONArray rows = store.table("goldstock_follows");
            synchronized (rows) {
                boolean was = follows(store, user, pool);
                if (follow && !was) {
                    JSONObject row = new JSONObject(true);
                    row.put("member_id", user.getString("_id"));
                    row.put("pool", pool.getString("_id"));
                    rows.add(row);
                    pool.put("followAmount", pool.getIntValue("followAmount") + 1);
                } else if (!follow && was) {
                    rows.removeIf(o -> ((JSONObject) o).getString("member_id").equals(user.getString("_id"))
                            && ((JSONObject) o).getString("pool").equals(pool.getString("_id")));
                    pool.put("followAmount", pool.getIntValue("followAmount") - 1);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("isFollow", follow);
            data.put("followAmount", pool.getIntValue("followAmount"));
            return ok(data);
        });
        routes.add("GET", "/quant/goldstock/history.jspa", r -> {
            JSONObject pool = store.find("stock_pools", "_id", r.param("_id"));
            if (pool == null) return Reply.json(FrameworkRoutes.result(404, "没有该股票池", null));
            JSONArray records = upToMonth(pool.getJSONArray("records"), r.param("date"));
            return ok(page("records", records, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        });

        // 智选组合: sorted list, detail, profit series and past position changes
        routes.add("GET", "/quant/combination/list.jspa", r -> {
            List<JSONObject> list = rows(store.table("combinations"));
            int sort = r.intParam("sort", 1);
            Comparator<JSONObject> order = sort == 2 ? Comparator.comparingDouble(c -> -c.getDoubleValue("profitTotal"))
                    : sort == 3 ? Comparator.comparingDouble(c -> -c.getDoubleValue("successRate"))
                    : sort == 4 ? Comparator.comparingDouble(c -> c.getDoubleValue("backset"))
                    : Comparator.comparingDouble(c -> -c.getDoubleValue("profitYear"));
            list.sort(order);
            JSONArray cards = new JSONArray();
            for (JSONObject c : list) {
                JSONObject card = pick(c, "name", "lable", "profitTotal", "profitYear", "backset", "subscribeAmount", "successRate");
                card.put("_id", c.getString("id"));
                JSONArray series = c.getJSONArray("profitData");
                card.put("profitData", Store.slice(series, series.size() - 30, 30));
                cards.add(card);
            }
            return ok(page("combinations", cards, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        });
        routes.add("GET", "/quant/combination/detail.jspa", r -> {
            JSONObject c = store.find("combinations", "id", r.param("_id"));
            if (c == null) return Reply.json(FrameworkRoutes.result(404, "没有该组合", null));
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            boolean bought = bought(store, user, c.getString("id"));
            JSONObject data = pick(c, "name", "desc", "lable", "profitYear", "profitMonth", "profitTotal", "successRate", "backset",
                    "buyAmount", "price", "productId", "productType", "riskScore", "buyCycles", "profitData");
            data.put("isBuy", bought);
            data.put("isAuth", user == null ? 0 : user.getIntValue("is_auth"));
            data.put("days", bought ? c.getIntValue("days") : 0);
            data.put("canRenew", bought ? 1 : 0);
            if (bought) {
                data.put("today", c.getJSONArray("today"));
                data.put("currentPosition", c.getJSONArray("currentPosition"));
            } else {
                // the closed positions of the last half year
                data.put("history", Store.slice(c.getJSONArray("history"), 0, 10));
            }
            return ok(data);
        });
        // type 0: the whole series, 1: the last year, 2: the last month
        routes.add("GET", "/quant/combination/profit.jspa", r -> {
            JSONObject c = store.find("combinations", "id", r.param("_id"));
            if (c == null) return Reply.json(FrameworkRoutes.result(404, "没有该组合", null));
            JSONArray series = c.getJSONArray("profitData");
            int type = r.intParam("type", 0);
            String since = type == 1 ? shiftDays(lastDate(series), -365) : type == 2 ? shiftDays(lastDate(series), -30) : "";
            JSONArray points = new JSONArray();
            for (Object o : series) {
                if (((JSONObject) o).getString("date").compareTo(since) >= 0) points.add(o);
            }
            return ok(points);
        });
        routes.add("GET", "/quant/combination/history.jspa", r -> {
            JSONObject c = store.find("combinations", "id", r.param("_id"));
            if (c == null) return Reply.json(FrameworkRoutes.result(404, "没有该组合", null));
            JSONArray trades = upToMonth(c.getJSONArray("trades"), r.param("date"));
            return ok(page("records", trades, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        });

        // 尊享操盘
        routes.add("GET", "/quant/operate/list_210.jspa", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            JSONArray cards = new JSONArray();
            for (Object o : store.table("operates")) cards.add(operateCard(store, user, (JSONObject) o, false));
            return ok(page("operateList", cards, r.intParam("page", 1), r.intParam("pageSize", 20)));
        });
        routes.add("GET", "/quant/operate/detail.jspa", r -> {
            JSONObject op = store.find("operates", "_id", r.param("_id"));
            if (op == null) return Reply.json(FrameworkRoutes.result(404, "没有该操盘", null));
            boolean bought = bought(store, FrameworkRoutes.signedIn(store, r), op.getString("_id"));
            JSONObject data = pick(op, "_id", "name", "createDate", "profitYear", "profitTotal", "successRate", "currentPositon", "price", "runDays",
                    "status", "netWorth", "backset", "productId", "productType", "riskScore", "isAuth", "buyCycles", "profitData", "trades");
            data.put("isBuy", bought);
            data.put("days", bought ? op.getIntValue("days") : 0);
            data.put("canRenew", bought ? 1 : 0);
            if (bought) {
                data.put("stocks", op.getJSONArray("stocks"));
                data.put("today", op.getJSONArray("records").getJSONObject(0).getJSONArray("transposList"));
            }
            return ok(data);
        });
        routes.add("GET", "/quant/operate/history.jspa", r -> {
            JSONObject op = store.find("operates", "_id", r.param("_id"));
            if (op == null) return Reply.json(FrameworkRoutes.result(404, "没有该操盘", null));
            boolean bought = bought(store, FrameworkRoutes.signedIn(store, r), op.getString("_id"));
            JSONObject data = page("records", upToMonth(op.getJSONArray("records"), r.param("date")),
                    r.intParam("pageNo", 1), r.intParam("pageSize", 20));
            data.putAll(pick(op, "buyCycles", "name", "price", "productId", "productType"));
            data.put("isBuy", bought);
            data.put("days", bought ? op.getIntValue("days") : 0);
            data.put("canRenew", bought ? 1 : 0);
            return ok(data);
        });

        // 我的策略 (bought) and 我关注的策略 (followed pools)
        routes.add("GET", "/quant/member/buys_210.jspa", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return Reply.json(FrameworkRoutes.result(FrameworkRoutes.NOT_SIGNED_IN, "请先登录", null));
            JSONArray combinations = new JSONArray(), operateList = new JSONArray();
            for (Object o : store.table("combinations")) {
                if (bought(store, user, ((JSONObject) o).getString("id"))) combinations.add(combinationCard(store, user, (JSONObject) o));
            }
            for (Object o : store.table("operates")) {
                if (bought(store, user, ((JSONObject) o).getString("_id"))) operateList.add(operateCard(store, user, (JSONObject) o, true));
            }
            JSONObject data = new JSONObject(true);
            data.put("combinations", combinations);
            data.put("operateList", operateList);
            return ok(data);
        });
        routes.add("GET", "/quant/member/follows_210.jspa", r -> {
            JSONObject user = FrameworkRoutes.signedIn(store, r);
            if (user == null) return Reply.json(FrameworkRoutes.result(FrameworkRoutes.NOT_SIGNED_IN, "请先登录", null));
            JSONArray goldstockList = new JSONArray(), operateList = new JSONArray();
            for (Object o : store.table("stock_pools")) {
                if (follows(store, user, (JSONObject) o)) goldstockList.add(goldstockCard((JSONObject) o));
            }
            // the 尊享操盘 the member subscribed to, whose trades the member follows
            for (Object o : store.table("operates")) {
                if (bought(store, user, ((JSONObject) o).getString("_id"))) operateList.add(operateCard(store, user, (JSONObject) o, true));
            }
            JSONObject data = new JSONObject(true);
            data.put("goldstockList", goldstockList);
            data.put("operateList", operateList);
            return ok(data);
        });
    }

    /**
     * The strategy cards of the strategy home and of the app's home: combinations, stockPools (with
     * the newest pick's name and the five-day rise, as the home's 黄金股池 rows read them),
     * operateList and goldstockList.
     */
    static JSONObject strategyRows(Store store, JSONObject user) {
        JSONArray combinations = new JSONArray(), operateList = new JSONArray(), stockPools = new JSONArray(), goldstockList = new JSONArray();
        for (Object o : store.table("combinations")) combinations.add(combinationCard(store, user, (JSONObject) o));
        for (Object o : store.table("operates")) operateList.add(operateCard(store, user, (JSONObject) o, true));
        for (Object o : store.table("stock_pools")) {
            JSONObject card = goldstockCard((JSONObject) o), pool = poolCard(store, user, (JSONObject) o);
            pool.put("stockName", card.getString("stockName"));
            pool.put("up", card.getDoubleValue("fiveProfit"));
            stockPools.add(pool);
            goldstockList.add(card);
        }
        JSONObject data = new JSONObject(true);
        data.put("combinations", combinations);
        data.put("stockPools", stockPools);
        data.put("operateList", operateList);
        data.put("goldstockList", goldstockList);
        return data;
    }

    private static JSONObject combinationCard(Store store, JSONObject user, JSONObject c) {
        JSONObject card = pick(c, "id", "name", "profitYear", "subscribeAmount", "lable");
        JSONObject best = null;
        for (Object o : c.getJSONArray("history")) {
            if (best == null || ((JSONObject) o).getDoubleValue("profit") > best.getDoubleValue("profit")) best = (JSONObject) o;
        }
        JSONArray bestList = new JSONArray();
        bestList.add(pick(best, "name", "code", "profit", "days"));
        card.put("best", bestList);
        boolean bought = bought(store, user, c.getString("id"));
        card.put("isExpire", 0);
        card.put("canRenew", bought ? 1 : 0);
        card.put("expireDate", bought ? shiftDays(today(), c.getIntValue("days")) : "");
        return card;
    }

    /** An operate's card; the list screen's cards say isBuy as true/false, the home's and 我的策略's as 1/0. */
    private static JSONObject operateCard(Store store, JSONObject user, JSONObject op, boolean flagAsNumber) {
        JSONObject card = pick(op, "_id", "name", "desc", "netWorth", "label", "expireDate", "isExpire", "price", "status", "monthProfitRatio",
                "stockName", "isOut", "holdProfitRatio", "successRatio", "fit", "tradeFre", "totalReturnRatio", "stockCode", "operateLabel",
                "slogan", "followAmounts");
        boolean bought = bought(store, user, op.getString("_id"));
        card.put("isBuy", flagAsNumber ? (Object) (bought ? 1 : 0) : (Object) bought);
        card.put("days", bought ? op.getIntValue("days") : 0);
        card.put("canRenew", bought ? 1 : 0);
        return card;
    }

    private static JSONObject poolCard(Store store, JSONObject user, JSONObject pool) {
        JSONObject card = pick(pool, "_id", "name", "desc", "successRate", "followAmount", "stockAmount", "netWorth", "expireDate",
                "isExpire", "canRenew", "price");
        boolean follow = follows(store, user, pool);
        card.put("follow", follow);
        card.put("isFollow", follow);
        return card;
    }

    private static JSONObject goldstockCard(JSONObject pool) {
        JSONObject card = pick(pool, "_id", "name", "pxChg", "pxChgRatio", "fiveProfit", "operateLabel");
        JSONObject first = pool.getJSONArray("records").getJSONObject(0).getJSONArray("stocks").getJSONObject(0);
        card.put("stockName", first.getString("name"));
        card.put("stockCode", first.getString("code"));
        card.put("successRatio", pool.getDoubleValue("successRate"));
        JSONArray label = new JSONArray();
        JSONObject l = new JSONObject();
        l.put("title", "量化");
        label.add(l);
        card.put("label", label);
        return card;
    }

    private static boolean bought(Store store, JSONObject user, String product) {
        if (user == null) return false;
        for (Object o : store.table("strategy_buys")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("member_id").equals(user.getString("_id")) && b.getString("product").equals(product)) return true;
        }
        return false;
    }

    private static boolean follows(Store store, JSONObject user, JSONObject pool) {
        if (user == null) return false;
        for (Object o : store.table("goldstock_follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("member_id").equals(user.getString("_id")) && f.getString("pool").equals(pool.getString("_id"))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- old strategy server

    private static void registerOldStrategy(Routes routes, Store store) {
        // the detail with one page of its past trades
        routes.add("GET", "/strategy/alldata", r -> {
            JSONObject s = store.find("old_strategies", "id", r.param("id"));
            if (s == null) return Reply.json(FrameworkRoutes.result(404, "没有该策略", null));
            JSONObject data = new JSONObject(true);
            data.putAll(s);
            data.remove("price");
            data.remove("begin_time");
            data.remove("end_time");
            data.remove("ref_id");
            JSONArray history = s.getJSONArray("history_data");
            int page = Math.max(1, r.intParam("page", 1)), size = r.intParam("size", 5);
            data.put("history_data", Store.slice(history, (page - 1) * size, size));
            data.put("hiscount", history.size());
            return ok(data);
        });
        // past trades, paged, within [startDate, endDate] (yyyyMMdd of the sell day; 0 for no bound)
        routes.add("GET", "/strategy/history", r -> {
            JSONObject s = store.find("old_strategies", "id", r.param("id"));
            if (s == null) return Reply.json(FrameworkRoutes.result(404, "没有该策略", null));
            int from = r.intParam("startDate", 0), to = r.intParam("endDate", 0);
            JSONArray matching = new JSONArray();
            for (Object o : s.getJSONArray("history_data")) {
                int out = ((JSONObject) o).getIntValue("position_out");
                if ((from == 0 || out >= from) && (to == 0 || out <= to)) matching.add(o);
            }
            int page = Math.max(1, r.intParam("page", 1)), size = r.intParam("size", 9);
            JSONObject data = new JSONObject(true);
            data.put("history_data", Store.slice(matching, (page - 1) * size, size));
            data.put("hiscount", matching.size());
            return ok(data);
        });
        // whether the signed-in user has paid for the strategy, and its price and period
        routes.add("GET", "/api/strategys/{id}", r -> {
            JSONObject s = store.find("old_strategies", "id", r.param("id"));
            if (s == null) return Reply.json(FrameworkRoutes.result(404, "没有该策略", null));
            JSONObject data = pick(s, "price", "begin_time", "end_time", "ref_id");
            data.put("is_pay", bought(store, FrameworkRoutes.signedIn(store, r), s.getString("id")));
            return ok(data);
        });
    }

    // ---------------------------------------------------------------- CMS and read lists

    private static void registerNews(Routes routes, Store store) {
        routes.add("GET", "/api/cms/category", r -> ok(store.table("cms_categories")));
        // 要闻: the newest articles of the 要闻 category
        routes.add("GET", "/api/cms/finace/list", r -> ok(articlePage(store, cmsArticles(store, "c1"), r)));
        // 期刊: the articles of one magazine category (assort 1), or of all of them when none is named
        routes.add("GET", "/api/cms/magazine/list", r -> {
            JSONObject cat = store.find("cms_categories", "category_id", r.param("category_id"));
            List<String> ids = new ArrayList<>();
            for (Object o : store.table("cms_categories")) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("assort") == 1 && (cat == null || c == cat)) ids.add(c.getString("category_id"));
            }
            JSONArray list = new JSONArray();
            for (Object o : store.table("cms_articles")) {
                if (ids.contains(((JSONObject) o).getString("category_id"))) list.add(o);
            }
            list.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("pubdate")));
            return ok(articlePage(store, list, r));
        });
        routes.add("GET", "/api/cms/articles/{id}", r -> {
            JSONObject a = store.find("cms_articles", "_id", r.param("id"));
            if (a == null) return Reply.json(FrameworkRoutes.result(404, "没有该文章", null));
            JSONObject data = pick(a, "_id", "title", "introduction", "thumbnail", "source", "author", "pubdate", "content");
            data.put("affixs", "https://" + r.host + "/api/cms/articles/" + a.getString("_id") + "/affix.pdf");
            return ok(data);
        });
        // the article as a one-page PDF
        routes.add("GET", "/api/cms/articles/{id}/affix.pdf", r -> {
            JSONObject a = store.find("cms_articles", "_id", r.param("id"));
            return a == null ? Reply.notFound(r.path) : Reply.bytes("application/pdf", pdf(a.getString("_id") + " " + a.getString("pubdate")));
        });

        // 推荐 / 牛牛资讯: news about the watch list's stocks first (newsType 1), then the others
        routes.add("POST", "/read/list.jspa", r -> {
            JSONObject body = r.json();
            List<String> watched = new ArrayList<>();
            JSONArray stocks = body.getJSONArray("stocks");
            if (stocks != null) {
                // the app sends SH600000 as 100600000 and SZ000001 as 200000001
                for (Object s : stocks) {
                    String code = String.valueOf(s);
                    watched.add(code.startsWith("100") ? "SH" + code.substring(3) : code.startsWith("200") ? "SZ" + code.substring(3) : code);
                }
            }
            JSONArray about = new JSONArray(), others = new JSONArray();
            for (Object o : store.table("read_news")) {
                JSONObject n = pick((JSONObject) o, "newsId", "newsTitle", "newsDate", "iconUrl", "bull", "stocks");
                boolean hit = false;
                for (Object s : n.getJSONArray("stocks")) hit |= watched.contains(((JSONObject) s).getString("stockCode"));
                n.put("newsType", hit ? 1 : 0);
                (hit ? about : others).add(n);
            }
            about.addAll(others);
            int pageOn = body.getIntValue("pageOn") < 1 ? 1 : body.getIntValue("pageOn");
            int pageSize = body.getIntValue("pageSize") < 1 ? 20 : body.getIntValue("pageSize");
            return ok(page("news", about, pageOn, pageSize));
        });
        routes.add("GET", "/read/theme/list.jspa", r ->
                ok(page("newsList", store.table("read_themes"), r.intParam("pageOn", 1), r.intParam("pageSize", 20))));
        // 闪讯: briefType 0 or none for every type
        routes.add("GET", "/read/brief/list.jspa", r -> {
            int type = r.intParam("briefType", 0);
            JSONArray list = new JSONArray();
            for (Object o : store.table("read_briefs")) {
                boolean match = type == 0;
                for (Object t : ((JSONObject) o).getJSONArray("briefTypeList")) match |= ((JSONObject) t).getIntValue("briefType") == type;
                if (match) list.add(o);
            }
            return ok(page("briefList", list, r.intParam("pageOn", 1), r.intParam("pageSize", 20)));
        });

    }

    private static JSONArray cmsArticles(Store store, String category) {
        JSONArray list = new JSONArray();
        for (Object o : store.table("cms_articles")) {
            if (((JSONObject) o).getString("category_id").equals(category)) list.add(o);
        }
        list.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("pubdate")));
        return list;
    }

    /**
     * Up to limit + 1 articles from the one latest_stamp names (itself included), or from the newest
     * when it names none: the one past limit tells the app that more follow and where they start.
     */
    private static JSONArray articlePage(Store store, JSONArray articles, Request r) {
        int from = 0;
        String stamp = r.param("latest_stamp");
        for (int i = 0; stamp != null && !stamp.isEmpty() && i < articles.size(); i++) {
            if (articles.getJSONObject(i).getString("_id").equals(stamp)) from = i;
        }
        JSONArray page = new JSONArray();
        for (Object o : Store.slice(articles, from, r.intParam("limit", 20) + 1)) {
            page.add(pick((JSONObject) o, "_id", "title", "thumbnail", "source", "pubdate", "author", "category_id", "tags"));
        }
        return page;
    }

    // ---------------------------------------------------------------- outside feeds

    private static void registerOutside(Routes routes, Store store) {
        // 快讯: the newest items, or (dire f) those newer than id, of one tag when tag is given
        routes.add("GET", "live.sina.com.cn", "/api/", r -> {
            JSONArray list = Store.slice(store.table("flash_news"), 0, r.intParam("pagesize", 20));
            return Reply.json(feed(list));
        });
        routes.add("GET", "live.sina.com.cn", "/zt/api/f/get/finance/globalnews1/index.htm", r -> {
            long id = Long.parseLong(r.param("id") == null ? "0" : r.param("id"));
            String tag = r.param("tag");
            boolean newer = !"b".equals(r.param("dire"));
            JSONArray list = new JSONArray();
            for (Object o : store.table("flash_news")) {
                JSONObject n = (JSONObject) o;
                long nid = n.getLongValue("id");
                boolean tagged = tag == null;
                for (Object t : n.getJSONArray("tag")) tagged |= ((JSONObject) t).getString("tag_id").equals(tag);
                if (tagged && (newer ? nid > id : nid < id)) list.add(n);
            }
            return Reply.json(feed(Store.slice(list, 0, r.intParam("pagesize", 20))));
        });
        // 国内财经
        routes.add("GET", "feed.mix.sina.com.cn", "/api/roll/get", r -> {
            int num = r.intParam("num", 30), page = Math.max(1, r.intParam("page", 1));
            return Reply.json(feed(Store.slice(store.table("domestic_news"), (page - 1) * num, num)));
        });
        routes.add("GET", "feed.mix.sina.com.cn", "/news/{n}", r -> {
            int n = Integer.parseInt(r.param("n").replace(".html", ""));
            JSONArray all = store.table("domestic_news");
            if (n < 1 || n > all.size()) return Reply.notFound(r.path);
            JSONObject d = all.getJSONObject(n - 1);
            return Reply.html(html(d.getString("title"), "<p>" + esc(d.getString("media_name")) + "</p><p>" + esc(d.getString("title")) + "</p>"));
        });
        // 财经日历: the events of one day (yyyy-MM-dd), those stored for its weekday
        routes.add("GET", "vip.stock.finance.sina.com.cn", "/forex/api/openapi.php/DailyFX_AllService.getOnedayEventsNew", r -> {
            JSONObject day;
            try {
                day = store.find("finance_calendar", "weekday", java.time.LocalDate.parse(r.param("date")).getDayOfWeek().getValue());
            } catch (RuntimeException e) {
                day = null;
            }
            JSONObject data = new JSONObject(true);
            data.put("holiday", day == null ? new JSONArray() : day.getJSONArray("holiday"));
            data.put("meeting", day == null ? new JSONArray() : day.getJSONArray("meeting"));
            data.put("data", day == null ? new JSONArray() : day.getJSONArray("data"));
            JSONObject status = new JSONObject(true);
            status.put("code", 0);
            status.put("msg", "");
            JSONObject result = new JSONObject(true);
            result.put("data", data);
            result.put("status", status);
            JSONObject o = new JSONObject();
            o.put("result", result);
            return Reply.json(o);
        });
    }

    private static JSONObject feed(JSONArray data) {
        JSONObject result = new JSONObject(true);
        result.put("data", data);
        JSONObject o = new JSONObject();
        o.put("result", result);
        return o;
    }

    // ---------------------------------------------------------------- web pages

    private static void registerPages(Routes routes, Store store) {
        // 要闻 detail (FINANCIAL_NEWS)
        routes.add("GET", "/news/information/newsDetails", r -> {
            JSONObject a = store.find("cms_articles", "_id", r.param("newsIdStr"));
            return a == null ? Reply.notFound(r.path) : Reply.html(html(a.getString("title"),
                    "<p>" + esc(a.getString("source")) + " " + esc(a.getString("author")) + "</p><p>" + esc(a.getString("content")) + "</p>"));
        });
        // 观点 detail (VIEW_POINT_DETAIL), of the home part's view points (viewpoints; content is HTML);
        // its 点赞 asks the screen's window.android (gotoPraise), which tells after a while whether it took
        routes.add("GET", "/news/information/ViewPoint", r -> {
            JSONObject op = store.find("viewpoints", "_id", r.param("newsIdStr"));
            return op == null ? Reply.notFound(r.path) : Reply.html(html(op.getString("title"),
                    "<p>" + esc(op.getJSONObject("advisor").getString("name")) + "</p>" + op.getString("content")
                    + "<p>" + op.getIntValue("praise") + " 人点赞</p><button id=\"praise\" onclick=\"praise()\">点赞</button>"
                    + "<script>var praised = false; function praise() { window.android.gotoPraise(praised ? '取消点赞' : '点赞', '" + op.getString("_id") + "');"
                    + " setTimeout(function () { if (!window.android.praiseSuccessOrFailed()) return; praised = !praised;"
                    + " var b = document.getElementById && document.getElementById('praise'); if (b) b.innerText = praised ? '取消点赞' : '点赞';"
                    + " console.log(praised ? '已点赞' : '已取消点赞'); }, 500); }</script>"));
        });
        // 推荐 detail (API_NEWS_DETAIL_COMMON_WEB_URL) and 牛牛资讯 detail (API_NNIU_NEWS_DETAIL)
        Routes.Handler readNews = r -> {
            String id = r.param("newsId") != null ? r.param("newsId") : r.param("id");
            JSONObject n = store.find("read_news", "newsId", id);
            return n == null ? Reply.notFound(r.path) : Reply.html(html(n.getString("newsTitle"),
                    "<p>" + esc(n.getString("newsDate")) + "</p><p>" + esc(n.getString("content")) + "</p>"));
        };
        routes.add("GET", "/news/information", readNews);
        routes.add("GET", "/caijin/index.html", readNews);
        // 尊享操盘 web detail (ZUNXIANGCAOPANDETAIL)
        routes.add("GET", "/strategy/{id}/{name}", r -> {
            JSONObject op = store.find("operates", "_id", r.param("id"));
            return op == null ? Reply.notFound(r.path) : Reply.html(html(op.getString("name"),
                    "<p>" + esc(op.getString("desc")) + "</p><p>净值 " + op.getString("netWorth") + "</p>"));
        });
        // 智能诊股 (API_DIAGNOSIS_STOCK): the stock's close against its 5, 20 and 60 day averages, 25
        // points for each it stands above, and the page's buttons to the app (加自选, 交易)
        routes.add("GET", "m2.brokerapp.example", "/diagnose/index.html", r -> {
            JSONObject s = null;
            for (Object o : store.doc("market").getJSONArray("stocks")) {
                if (((JSONObject) o).getString("code").equalsIgnoreCase(r.param("stock_code"))) s = (JSONObject) o;
            }
            if (s == null) return Reply.notFound(r.path);
            JSONArray days = s.getJSONArray("days");
            double last = days.getJSONArray(days.size() - 1).getIntValue(4) / 100.0;
            StringBuilder body = new StringBuilder("<p>" + esc(s.getString("name")) + " 收盘 " + String.format("%.2f", last) + "</p>");
            int score = 25;
            for (int n : new int[]{5, 20, 60}) {
                double ma = 0;
                for (int i = days.size() - n; i < days.size(); i++) ma += days.getJSONArray(i).getIntValue(4) / 100.0 / n;
                score += last >= ma ? 25 : 0;
                body.append("<p>").append(n).append("日均线 ").append(String.format("%.2f", ma)).append(last >= ma ? " 之上" : " 之下").append("</p>");
            }
            String code = s.getString("code").toLowerCase();
            body.append("<p>综合评分 ").append(score).append("</p>")
                    .append("<button onclick=\"window.haina.pushEvent(JSON.stringify({nativecalljs:'optional', stock_code:'" + code + "'}))\">加自选</button>")
                    .append("<button onclick=\"window.haina.pushEvent(JSON.stringify({nativecalljs:'tradeStock', stock_code:'" + code + "'}))\">交易</button>");
            return Reply.html(html("智能诊股", body.toString()));
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The app's answer for a success: {code: 200, msg, data}. */
    private static Reply ok(Object data) {
        return Reply.json(FrameworkRoutes.result(200, "ok", data));
    }

    /** Page pageNo (from 1) of pageSize rows under the name given, with hasNext. */
    private static JSONObject page(String name, JSONArray rows, int pageNo, int pageSize) {
        int from = (Math.max(1, pageNo) - 1) * pageSize;
        JSONObject data = new JSONObject(true);
        data.put(name, Store.slice(rows, from, pageSize));
        data.put("hasNext", from + pageSize < rows.size());
        return data;
    }

    /** The rows dated in the month of date (yyyyMM or yyyyMMdd) or before it; all rows without one. */
    private static JSONArray upToMonth(JSONArray rows, String date) {
        if (date == null || date.length() < 6) return rows;
        String month = date.substring(0, 6);
        JSONArray list = new JSONArray();
        for (Object o : rows) {
            if (((JSONObject) o).getString("date").replace("-", "").substring(0, 6).compareTo(month) <= 0) list.add(o);
        }
        return list;
    }

    private static JSONObject pick(JSONObject from, String... names) {
        JSONObject o = new JSONObject(true);
        for (String n : names) {
            if (from.containsKey(n)) o.put(n, from.get(n));
        }
        return o;
    }

    private static List<JSONObject> rows(JSONArray table) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : table) list.add((JSONObject) o);
        return list;
    }

    private static String lastDate(JSONArray series) {
        return series.getJSONObject(series.size() - 1).getString("date");
    }

    /** yyyyMMdd shifted by days. */
    private static String shiftDays(String yyyyMMdd, int days) {
        java.time.LocalDate d = java.time.LocalDate.parse(yyyyMMdd, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        return d.plusDays(days).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String today() {
        return java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A one-page PDF showing the text (ASCII). */
    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 760 Td (" + text.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
