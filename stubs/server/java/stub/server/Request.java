package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request the stand-in server received: method, host, path, query, form or JSON body, headers. */
public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final byte[] body;
    /** The values of {name} parts of the route's path. */
    public final Map<String, String> pathParams = new LinkedHashMap<>();

    Request(String method, String host, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = parseForm(rawQuery);
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (!e.getValue().isEmpty()) {
                this.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
        }
        this.body = body;
        String type = header("content-type");
        this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parseForm(StubServer.utf8(body)) : new LinkedHashMap<String, String>();
    }

    static Request read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        return new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), out.toByteArray());
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public String text() {
        return StubServer.utf8(body);
    }

    /** The body as a JSON object, or an empty one when it is none. */
    public JSONObject json() {
        try {
            Object o = JSON.parse(text());
            return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /** A parameter from the path, the query, the form or the JSON body, in that order. */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        Object v = json().get(name);
        return v == null ? null : String.valueOf(v);
    }

    public int intParam(String name, int otherwise) {
        String v = param(name);
        try {
            return v == null ? otherwise : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    @Override
    public String toString() {
        return method + " " + host + path + (query.isEmpty() ? "" : "?" + query);
    }
}
