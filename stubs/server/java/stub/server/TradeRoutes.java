/*
 * Serves the trade SDK's server calls from the Store's brokers and trade_accounts tables. A JSON
 * gateway dispatches on the request's SERVICE_ID, and HTML pages cover the broker list, the trade
 * pages, the account-opening steps, the risk pages and an IP look-up. The tables are shared state
 * that the calls change: C00004 rewrites each of the user's DEFAULT flags, C00002 removes
 * accounts, and the "done" opening step adds one. register has to run before the server reads
 * stub.ports, or the broker ports are not opened.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * The stand-in server's routes for the Trade part's calls: the broker gateway of the trade SDK
 * (POST /{channel}/common/kesb_req on https://broker.example:9200, services 800007A brokers, C10003
 * the user's default trade account, C00003 all of them, C00004 set the default, C00002 sign out of
 * all), the broker pages on https://broker.example:9088 (company list, trade pages, the
 * account-opening steps with their protocol PDF), the trade tab's broker list
 * (mobile.brokerapp.example/brokerList) and the IP look-up (ip.taobao.com).
 *
 * Brokers are brokers.json; the users' trade accounts trade_accounts.json (USER_ID, COMPANY_ID,
 * OPEN_DATE, DEFAULT); the last account-opening step adds one.
 */
final class TradeRoutes {
    /** The broker gateway's and the broker pages' ports (KwlTradeConstants.SZT_PROD_*). */
    static final String PORTS = "9200,9088";

    private TradeRoutes() {
    }

    static void register(Routes routes, Store store) {
        // the server listens on these ports too, over TLS (StubServer reads stub.ports after the
        // routes are made)
        String ports = System.getProperty("stub.ports", "");
        if (!ports.contains("9200")) {
            System.setProperty("stub.ports", ports.isEmpty() ? PORTS : ports + "," + PORTS);
        }

        routes.add("POST", "broker.example", "/{channel}/common/kesb_req", r -> gateway(store, r));

        // the broker list the SDK opens (openTradeCompanyList, a page of hash routes: its query
        // stays in the browser): each broker's trade page
        routes.add("GET", "broker.example", "/", r -> {
            StringBuilder body = new StringBuilder("<h1>选择券商</h1>");
            for (Object o : store.table("brokers")) {
                JSONObject b = (JSONObject) o;
                body.append("<p><a href=\"").append(b.getString("TRADE_URL")).append("?company_id=").append(b.getIntValue("COMPANY_ID"))
                        .append("&model=sdk\">").append(b.getString("COMPANY_NAME")).append("</a></p>");
            }
            return html(200, "券商列表", body.toString());
        });

        // a broker's trade home, and its buy and sell pages (KwlTradeApiManager.getNewTadeUrl)
        routes.add("GET", "broker.example", "/trade/{cid}", r -> tradePage(store, r, null));
        routes.add("GET", "broker.example", "/trade/{cid}/Trade/{kind}", r -> tradePage(store, r, r.param("kind")));

        // the account-opening steps (KwlOpenActivity's H5 on the Cordova host)
        routes.add("GET", "broker.example", "/open/{cid}/index.html", r -> openStep(store, r, "index"));
        routes.add("GET", "broker.example", "/open/{cid}/step/{n}", r -> openStep(store, r, r.param("n")));

        // the trade tab (TransactionFragment): the brokers, each with what the signed-in user can do
        for (String host : new String[]{"mobile.brokerapp.example", "mobile-test.brokerapp.example"}) {
            routes.add("GET", host, "/brokerList", r -> brokerList(store, r));
        }

        // the risk and real-name pages of the FSP screen (FspHelper.startFps): the signed request's
        // user (uuid) is assessed; the buttons call the screen's window.android.templateMessage
        for (String host : new String[]{"web.app.example", "test-web.app.example"}) {
            routes.add("GET", host, "/plugins/mobile", r -> fspPage(store, r));
        }

        // the client's public IP (NetHelper.getRealIP): "myip" is the address the request came from
        routes.add("GET", "ip.taobao.com", "/service/getIpInfo.php", r -> {
            String ip = r.param("ip");
            if ("myip".equals(ip)) ip = r.header("x-forwarded-for") != null ? r.header("x-forwarded-for") : "127.0.0.1";
            JSONObject answer = new JSONObject(true);
            if (ip == null || !ip.matches("(\\d{1,3})(\\.\\d{1,3}){3}")) {
                answer.put("code", "1");
                answer.put("data", "invalid ip");
            } else {
                JSONObject data = new JSONObject(true);
                data.put("ip", ip);
                data.put("country", ip.startsWith("127.") ? "本机" : "");
                answer.put("code", "0");
                answer.put("data", data);
            }
            return Reply.json(answer);
        });
    }

    // ---- gateway ----

    private static Reply gateway(Store store, Request r) {
        JSONObject header;
        JSONObject data;
        try {
            JSONObject req = JSON.parseObject(r.text()).getJSONArray("REQUESTS").getJSONObject(0);
            header = req.getJSONObject("REQ_MSG_HDR");
            data = req.getJSONObject("REQ_COMM_DATA");
        } catch (RuntimeException e) {
            header = null;
            data = null;
        }
        if (header == null || data == null || header.getString("SERVICE_ID") == null) {
            return Reply.status(200, "text/plain", "input format error");
        }
        String service = header.getString("SERVICE_ID");
        String channel = r.param("channel");
        if (!channel.equals(data.getString("USER_ID_CLS"))) return Reply.json(answer(header, "-1", "渠道不符", null));
        String userId = data.getString("USER_ID");
        JSONArray rows = new JSONArray();
        switch (service) {
            case "800007A":
                for (Object o : store.table("brokers")) {
                    JSONObject b = (JSONObject) o;
                    if (data.get("COMPANY_ID") == null || b.getIntValue("COMPANY_ID") == data.getIntValue("COMPANY_ID")) {
                        JSONObject row = new JSONObject(true);
                        for (String k : new String[]{"COMPANY_ID", "COMPANY_NAME", "LOGO_URL", "TRADE_URL", "IS_NATIVE_LIST"}) {
                            row.put(k, b.get(k));
                        }
                        row.put("USER_ID_CLS", channel);
                        rows.add(row);
                    }
                }
                return Reply.json(answer(header, "0", "", rows));
            case "C10003":
            case "C00003":
                if (userId == null || userId.isEmpty()) return Reply.json(answer(header, "-2", "缺少USER_ID", null));
                for (Object o : store.table("trade_accounts")) {
                    JSONObject a = (JSONObject) o;
                    if (!userId.equals(a.getString("USER_ID"))) continue;
                    if (data.get("COMPANY_ID") != null && a.getIntValue("COMPANY_ID") != data.getIntValue("COMPANY_ID")) continue;
                    if (service.equals("C10003") && !a.getBooleanValue("DEFAULT")) continue;
                    JSONObject broker = store.find("brokers", "COMPANY_ID", a.getIntValue("COMPANY_ID"));
                    JSONObject row = new JSONObject(true);
                    row.put("USER_ID", userId);
                    row.put("COMPANY_ID", a.getIntValue("COMPANY_ID"));
                    row.put("COMPANY_NAME", broker == null ? "" : broker.getString("COMPANY_NAME"));
                    row.put("OPEN_DATE", a.getString("OPEN_DATE"));
                    row.put("USER_ID_CLS", channel);
                    rows.add(row);
                }
                return Reply.json(answer(header, "0", "", rows));
            case "C00004": {
                if (userId == null || data.get("COMPANY_ID") == null) return Reply.json(answer(header, "-2", "缺少USER_ID或COMPANY_ID", null));
                boolean found = false;
                for (Object o : store.table("trade_accounts")) {
                    JSONObject a = (JSONObject) o;
                    if (!userId.equals(a.getString("USER_ID"))) continue;
                    boolean mine = a.getIntValue("COMPANY_ID") == data.getIntValue("COMPANY_ID");
                    a.put("DEFAULT", mine);
                    found |= mine;
                }
                return Reply.json(found ? answer(header, "0", "", rows) : answer(header, "-3", "未开通该券商账户", null));
            }
            case "C00002": {
                if (userId == null) return Reply.json(answer(header, "-2", "缺少USER_ID", null));
                Iterator<Object> it = store.table("trade_accounts").iterator();
                while (it.hasNext()) {
                    JSONObject a = (JSONObject) it.next();
                    if (userId.equals(a.getString("USER_ID"))
                            && (data.get("COMPANY_ID") == null || a.getIntValue("COMPANY_ID") == data.getIntValue("COMPANY_ID"))) {
                        it.remove();
                    }
                }
                return Reply.json(answer(header, "0", "", rows));
            }
            default:
                return Reply.json(answer(header, "-1", "未知服务 " + service, null));
        }
    }

    private static JSONObject answer(JSONObject reqHeader, String code, String text, JSONArray rows) {
        JSONObject header = new JSONObject(true);
        header.put("MSG_CODE", code);
        header.put("MSG_TEXT", text);
        header.put("SERVICE_ID", reqHeader.getString("SERVICE_ID"));
        header.put("SERIAL", reqHeader.getString("SERIAL"));
        JSONObject one = new JSONObject(true);
        one.put("ANS_MSG_HDR", header);
        one.put("ANS_COMM_DATA", rows == null ? new JSONArray() : rows);
        JSONArray answers = new JSONArray();
        answers.add(one);
        JSONObject all = new JSONObject(true);
        all.put("ANSWERS", answers);
        return all;
    }

    // ---- pages ----

    private static Reply tradePage(Store store, Request r, String kind) {
        JSONObject broker = store.find("brokers", "COMPANY_ID", r.param("cid"));
        if (broker == null) return html(404, "交易", "<p>券商不存在</p>");
        String name = broker.getString("COMPANY_NAME");
        String code = r.param("SECU_CODE");
        String market = r.param("MARKET");
        StringBuilder body = new StringBuilder("<h1>").append(name).append("</h1>");
        String title;
        if (kind == null) {
            title = name + "交易";
            String history = r.param("history");
            if (history != null) body.append("<p>登录后继续").append(history.equals("TradeSell") ? "卖出" : "买入").append("</p>");
        } else if (kind.equals("TradeBuy") || kind.equals("TradeSell")) {
            title = kind.equals("TradeBuy") ? "买入" : "卖出";
            body.append("<p>").append(title).append(" ").append(code == null ? "（请输入证券代码）" : code)
                    .append(r.param("SECU_NAME") == null || r.param("SECU_NAME").isEmpty() ? "" : " " + r.param("SECU_NAME"))
                    .append(market == null ? "" : " 市场 " + market).append("</p>");
            if (code != null) {
                body.append("<button onclick=\"jsObj.enterStockQuotation('").append(code).append("', '")
                        .append(market == null ? "" : market).append("', '").append(r.param("SECU_NAME") == null ? "" : r.param("SECU_NAME"))
                        .append("')\">行情</button>");
            }
        } else {
            return html(404, "交易", "<p>没有这个页面</p>");
        }
        body.append("<button onclick=\"jsObj.companyAcctLogin('").append(broker.getString("TRADE_URL")).append("')\">登录</button>")
                .append("<button onclick=\"jsObj.goToNativeList()\">切换券商</button>")
                .append("<button onclick=\"jsObj.exitFromTrade()\">退出交易</button>")
                .append("<script>var p = JSON.parse(jsObj.getTradeParams()); console.log('trade user ' + p.userId + ' channel ' + p.channelNo);</script>");
        return html(200, title, body.toString());
    }

    private static Reply brokerList(Store store, Request r) {
        JSONObject user = FrameworkRoutes.signedIn(store, r);
        StringBuilder body = new StringBuilder("<h1>券商</h1>");
        if (user == null) {
            return html(200, "交易", body.append("<p>登录后开户或交易</p>").toString());
        }
        String userId = user.getString("_id");
        for (Object o : store.table("brokers")) {
            JSONObject b = (JSONObject) o;
            int cid = b.getIntValue("COMPANY_ID");
            body.append("<p>").append(b.getString("COMPANY_NAME")).append("</p>");
            if (account(store, userId, cid) != null) {
                body.append(button("交易 " + b.getString("COMPANY_NAME"), "trade", userId, "company_id:'" + cid + "'"));
            } else {
                body.append(button("开户 " + b.getString("COMPANY_NAME"), "opAccount", userId,
                        "url:'" + b.getString("OPEN_URL") + "?user_id=" + userId + "'"));
                body.append(button("开通交易 " + b.getString("COMPANY_NAME"), "bindAccount", userId, "company_id:'" + cid + "'"));
            }
        }
        return html(200, "交易", body.toString());
    }

    private static String button(String text, String tag, String userId, String more) {
        return "<button onclick=\"window.haina.pushEvent(JSON.stringify({nativecalljs:'" + tag + "', user_id:'" + userId + "', "
                + more + "}))\">" + text + "</button>";
    }

    private static JSONObject account(Store store, String userId, int cid) {
        for (Object o : store.table("trade_accounts")) {
            JSONObject a = (JSONObject) o;
            if (userId.equals(a.getString("USER_ID")) && a.getIntValue("COMPANY_ID") == cid) return a;
        }
        return null;
    }

    private static Reply fspPage(Store store, Request r) throws Exception {
        for (String p : new String[]{"sign", "access_key", "uuid", "timestamp"}) {
            if (r.param(p) == null || r.param(p).isEmpty()) return html(400, "风险测评", "<p>参数错误：缺少 " + p + "</p>");
        }
        boolean authOnly = "1".equals(r.param("auth_only"));
        JSONObject fsp = store.doc("fsp"), user = store.find("users", "_id", r.param("uuid"));
        if (!fsp.getString("access_key").equals(r.param("access_key"))
                || !FrameworkRoutes.fspSignature(fsp, r.param("uuid"), r.param("timestamp")).equalsIgnoreCase(r.param("sign"))) {
            return html(403, "风险测评", "<p>签名错误</p>");
        }
        if (user == null) return html(404, "风险测评", "<p>用户不存在</p>");
        String score = r.param("auth_score");
        StringBuilder body = new StringBuilder("<h1>").append(authOnly ? "实名认证" : "风险测评").append("</h1>");
        if (!authOnly && score != null) body.append("<p>产品风险等级 ").append(score).append("</p>");
        body.append("<script>window.interface = function(name) { window.lastCallback = name; window.lastArgs = Array.prototype.slice.call(arguments, 1);"
                + " console.log('fsp callback ' + name + ' ' + window.lastArgs.length + ': ' + window.lastArgs.map(function(a) {"
                + " return String(a).replace(/^data:[^,]*,/, '').length; }).join(', ') + ' chars of data'); };</script>")
                .append(fspButton("人脸识别", "'faceRecognise', 'onFace'"))
                .append(fspButton("录制视频", "'recordVideo', '请朗读：本人已知晓产品风险', '10', 'onVideo'"))
                .append(fspButton("上传证件", "'uploadCardImage', 'onCard'"));
        if (!authOnly) {
            // the questions (fsp.json): an answer's button keeps its points; 提交测评 sums them, the
            // last level whose min the sum reaches is the type, its place (0 to 4) the risk score
            JSONArray questions = fsp.getJSONArray("questions");
            for (int i = 0; i < questions.size(); i++) {
                body.append("<p>").append(i + 1).append(". ").append(questions.getJSONObject(i).getString("title")).append("</p>");
                JSONArray options = questions.getJSONObject(i).getJSONArray("options");
                for (int k = 0; k < options.size(); k++) {
                    body.append("<button onclick=\"answer(").append(i).append(", ").append(options.getJSONObject(k).getIntValue("score")).append(")\">")
                            .append(i + 1).append((char) ('A' + k)).append(" ").append(options.getJSONObject(k).getString("text")).append("</button>");
                }
            }
            body.append("<script>var answers = [], levels = ").append(fsp.getJSONArray("levels").toJSONString())
                    .append("; function answer(q, points) { answers[q] = points; console.log('第' + (q + 1) + '题 ' + points + '分'); }")
                    .append(" function submit() { var total = 0; for (var i = 0; i < ").append(questions.size()).append("; i++) {")
                    .append(" if (answers[i] == null) { console.log('请回答第' + (i + 1) + '题'); return; } total += answers[i]; }")
                    .append(" var level = 0; for (var k = 0; k < levels.length; k++) { if (total >= levels[k].min) level = k; }")
                    .append(" window.android.templateMessage(['postJsonHandle', JSON.stringify({client_code: '").append(user.getString("_id"))
                    .append("', is_auth: ").append(user.getIntValue("is_auth"))
                    .append(", risk_level_name: levels[level].name, risk_score: level}), 'onPost']); }</script>")
                    .append("<button onclick=\"submit()\">提交测评</button>")
                    .append(fspButton("完成购买", "'buyCompleteHandle', 'onBuy'"));
        }
        body.append(fspButton("关闭", "'closeWebHandle', 'onClose'"));
        return html(200, authOnly ? "实名认证" : "风险测评", body.toString());
    }

    private static String fspButton(String text, String args) {
        return "<button onclick=\"window.android.templateMessage([" + args + "])\">" + text + "</button>";
    }

    /** The page a Cordova host needs: cordova.exec over the host's _cordovaNative, as cordova.js does. */
    private static final String CORDOVA_JS = "<script>var cordova = {callbacks: {}, callbackId: 0,"
            + " exec: function(success, fail, service, action, args) { var id = service + cordova.callbackId++;"
            + " cordova.callbacks[id] = {success: success, fail: fail}; _cordovaNative.exec(service, action, id, JSON.stringify(args || [])); },"
            + " callbackFromNative: function(id, ok, message) { var cb = cordova.callbacks[id];"
            + " if (cb) { var f = ok ? cb.success : cb.fail; if (f) f(message); } } };"
            + " function show(r) { window.lastResult = JSON.stringify(r); console.log('native result ' + window.lastResult); }</script>";

    private static Reply openStep(Store store, Request r, String step) {
        JSONObject broker = store.find("brokers", "COMPANY_ID", r.param("cid"));
        String userId = r.param("user_id");
        if (broker == null) return html(404, "手机开户", "<p>券商不存在</p>");
        if (userId == null || store.find("users", "_id", userId) == null) return html(400, "手机开户", "<p>缺少开户用户</p>");
        String name = broker.getString("COMPANY_NAME");
        String next = "/open/" + broker.getIntValue("COMPANY_ID") + "/step/%s?user_id=" + userId;
        // The cordova object on these pages is smaller than cordova.js. Its callbackFromNative
        // takes only an id, a success flag and a message, and a callback stays registered after it
        // fires. cordova.js also takes a status and a keep-callback flag, and it drops the
        // callback unless that flag is set.
        StringBuilder body = new StringBuilder(CORDOVA_JS).append("<h1>").append(name).append(" 手机开户</h1>");
        switch (step) {
            case "index":
                body.append("<p>开户需要：新e证（eID卡，手机NFC读取）、阅读并签署开户协议。</p>")
                        .append("<a href=\"").append(String.format(next, 1)).append("\">开始开户</a>");
                break;
            case "1":
                body.append("<p>第一步：eID身份验证，把e证贴在手机背面</p>")
                        .append("<button onclick=\"cordova.exec(show, show, 'EidPlugin', 'eIDInit', []); cordova.exec(show, show, 'EidPlugin', 'eIDDetecting', [])\">读取e证</button>")
                        // the card's PIN, then the card signs the opening statement (SHA-1 with RSA, algorithm 20)
                        .append("<p>e证密码 <input id=\"pin\" name=\"pin\" type=\"password\" maxlength=\"6\"></p>")
                        .append("<button onclick=\"cordova.exec(answer, answer, 'EidPlugin', 'eIDVerifyPIN', [{pin: document.getElementById('pin').value}])\">验证密码</button>")
                        .append("<button onclick=\"cordova.exec(answer, answer, 'EidPlugin', 'eIDSign', [{data2sign: '")
                        .append(Base64.getEncoder().encodeToString((name + " 开户 " + userId).getBytes(StandardCharsets.UTF_8)))
                        .append("', pin: document.getElementById('pin').value, algorithm: 20}])\">签名</button>")
                        .append("<p id=\"eid_answer\"></p><script>function answer(r) { show(r); document.getElementById('eid_answer').textContent = '结果 ' + r.result")
                        .append(" + '，错误码 ' + r.errorCode + (r.pinNum == null ? '' : '，剩余次数 ' + r.pinNum) + (r.eIDSign ? '，签名 ' + r.eIDSign : ''); }</script>")
                        .append("<a href=\"").append(String.format(next, 2)).append("\">下一步</a>");
                break;
            case "2": {
                String file = "open_protocol_" + broker.getIntValue("COMPANY_ID") + ".pdf";
                String pdf = Base64.getEncoder().encodeToString(protocolPdf(name, userId));
                body.append("<p>第二步：阅读并签署开户协议</p>")
                        .append("<script>var protocol = {protocol_FileName: '").append(file).append("', protocolTitle: '").append(name)
                        .append("开户协议', PDF_BASE64: '").append(pdf).append("', checkboxText: '我已阅读并同意'};</script>")
                        .append("<button onclick=\"cordova.exec(show, show, 'HKTakePhotaAndVideo', 'previewProtocolPDFByJYBNative', [protocol])\">阅读协议</button>")
                        .append("<a href=\"").append(String.format(next, "done")).append("\">提交开户</a>");
                break;
            }
            case "done": {
                int cid = broker.getIntValue("COMPANY_ID");
                if (account(store, userId, cid) == null) {
                    boolean first = true;
                    for (Object o : store.table("trade_accounts")) {
                        if (userId.equals(((JSONObject) o).getString("USER_ID"))) first = false;
                    }
                    JSONObject a = new JSONObject(true);
                    a.put("USER_ID", userId);
                    a.put("COMPANY_ID", cid);
                    a.put("OPEN_DATE", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
                    a.put("DEFAULT", first);
                    store.table("trade_accounts").add(a);
                }
                body.append("<p>开户成功，可在交易页登录").append(name).append("交易账户</p>");
                break;
            }
            default:
                return html(404, "手机开户", "<p>没有这一步</p>");
        }
        return html(200, "手机开户", body.toString());
    }

    /** A one-page PDF whose text names the protocol and the user. */
    static byte[] protocolPdf(String broker, String userId) {
        String text = "Account opening protocol - " + userId;
        String content = "BT /F1 14 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Reply html(int status, String title, String body) {
        return Reply.status(status, "text/html; charset=utf-8",
                "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>");
    }
}
