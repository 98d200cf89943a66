/*
 * Stands in for the system browser engine with a regex reading of the fetched HTML and Rhino for
 * inline scripts, so it does less than Android's WebView: there is no layout, no CSS, no real DOM
 * (document has only title and getElementById, whose elements are plain objects with value and
 * textContent), and redirects, cookies and sub-resources are not handled the way the browser
 * handles them. Page work runs on its own threads and client callbacks are posted to the main
 * looper.
 */
package stub.host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host stand-in for the system's browser engine behind android.webkit.WebView: it fetches the page
 * that loadUrl names, tells the page's WebViewClient and WebChromeClient as a browser would, runs
 * the page's inline scripts (Rhino) with the objects the app added by addJavascriptInterface (their
 * {@link JavascriptInterface} methods only), and keeps the page's title, text, links and buttons for
 * the host's screen and tap. Used through @Config(shadows = HostWebView.class).
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    /** A link or button of the page: its text, its onclick script and its href. */
    public static final class Element {
        public final String text, onclick, href;

        Element(String text, String onclick, String href) {
            this.text = text;
            this.onclick = onclick;
            this.href = href;
        }
    }

    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern SCRIPT = Pattern.compile("<script([^>]*)>(.*?)</script>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern ELEMENT = Pattern.compile("<(a|button)\\b([^>]*)>(.*?)</\\1>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern WITH_ID = Pattern.compile("<\\w+\\b([^>]*\\bid\\s*=[^>]*)>", Pattern.CASE_INSENSITIVE);

    @RealObject
    private WebView view;
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    private final List<String> history = new ArrayList<>();
    private WebViewClient client;
    private WebChromeClient chrome;
    private final Handler main = new Handler(Looper.getMainLooper());

    private volatile String url;
    private volatile String title = "";
    private volatile String html = "";
    private volatile List<String> text = new ArrayList<>();
    private volatile List<Element> elements = new ArrayList<>();
    /** The page's elements that have an id, as document.getElementById gives them (value, textContent). */
    private volatile Map<String, NativeObject> byId = new LinkedHashMap<>();
    private volatile int status;
    private ScriptableObject scope;
    private int loads;

    @Implementation
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) {
            final String js = url.substring("javascript:".length());
            new Thread(() -> eval(js), "host-browser-js").start();
            return;
        }
        super.loadUrl(url, headers == null ? new LinkedHashMap<String, String>() : headers);
        history.add(url);
        load(url, headers);
    }

    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // Unlike Android's WebView, which keeps a data load in the back list under its history
        // URL, this stub adds nothing to history here, so canGoBack and goBack skip such pages.
        final String page = baseUrl == null ? "about:blank" : baseUrl;
        final int load = ++loads;
        url = page;
        new Thread(() -> show(load, page, 200, data), "host-browser").start();
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        new Thread(() -> {
            final Object result = eval(script);
            if (callback != null) {
                // Android's WebView passes the result as JSON, so a string comes back quoted; here
                // it is the plain String.valueOf of the Rhino value, and a string result arrives
                // without quotes.
                main.post(() -> callback.onReceiveValue(result == null ? "null" : String.valueOf(result)));
            }
        }, "host-browser-js").start();
    }

    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    @Implementation
    protected void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        this.client = client;
    }

    @Implementation
    protected void setWebChromeClient(WebChromeClient chrome) {
        super.setWebChromeClient(chrome);
        this.chrome = chrome;
    }

    @Implementation
    protected String getUrl() {
        return url;
    }

    @Implementation
    protected String getOriginalUrl() {
        // Android's WebView gives the current page's original address, before redirects; this stub
        // gives the first address ever loaded, which goBack never removes.
        return history.isEmpty() ? url : history.get(0);
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected void reload() {
        super.reload();
        if (url != null) {
            load(url, null);
        }
    }

    @Implementation
    protected boolean canGoBack() {
        return history.size() > 1;
    }

    @Implementation
    protected void goBack() {
        if (history.size() > 1) {
            history.remove(history.size() - 1);
            load(history.get(history.size() - 1), null);
        }
    }

    @Implementation
    protected void clearHistory() {
        super.clearHistory();
        if (history.size() > 1) {
            String last = history.get(history.size() - 1);
            history.clear();
            history.add(last);
        }
    }

    public String pageTitle() {
        return title;
    }

    public List<String> pageText() {
        return text;
    }

    public List<Element> pageElements() {
        return elements;
    }

    /** What the user typed into the page's fields and its scripts wrote into its elements: "#id text". */
    public List<String> pageFields() {
        List<String> fields = new ArrayList<>();
        for (Map.Entry<String, NativeObject> e : byId.entrySet()) {
            for (String property : new String[]{"value", "textContent", "innerHTML"}) {
                Object v = e.getValue().get(property, e.getValue());
                String shown = v == Scriptable.NOT_FOUND ? "" : strip(org.mozilla.javascript.Context.toString(v));
                if (!shown.isEmpty()) fields.add("#" + e.getKey() + " " + shown);
            }
        }
        return fields;
    }

    /** Types into the page's field with that id, as the keyboard does: false when the page has none. */
    public boolean type(String id, String text) {
        NativeObject field = byId.get(id);
        if (field != null) field.put("value", field, text);
        return field != null;
    }

    public int pageStatus() {
        return status;
    }

    public String pageHtml() {
        return html;
    }

    /** Taps a link or button of the page: runs its onclick, then follows its href as the page would. */
    public void tap(Element element) {
        // The onclick script runs on its own thread while the href is followed straight away, so a
        // handler that returns false or calls preventDefault does not stop the navigation the way
        // it does in Android's WebView.
        if (element.onclick != null) {
            new Thread(() -> eval(element.onclick), "host-browser-js").start();
        }
        if (element.href != null && !element.href.startsWith("#") && !element.href.startsWith("javascript:")) {
            final String target = resolve(url, element.href);
            if (client == null || !client.shouldOverrideUrlLoading(view, target)) {
                loadUrl(target);
            }
        }
    }

    private void load(final String page, final Map<String, String> headers) {
        final int load = ++loads;
        url = page;
        new Thread(() -> {
            int code;
            String body;
            try {
                if (page.startsWith("about:")) {
                    code = 200;
                    body = "";
                } else if (page.startsWith("file:///android_asset/")) {
                    try (InputStream in = view.getContext().getAssets().open(page.substring("file:///android_asset/".length()).split("[?#]")[0])) {
                        body = new String(read(in), StandardCharsets.UTF_8);
                    }
                    code = 200;
                } else {
                    HttpURLConnection c = (HttpURLConnection) new URL(ascii(page)).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    c.setRequestProperty("User-Agent", view.getSettings().getUserAgentString());
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            c.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    code = c.getResponseCode();
                    // A status of 400 or more is only stored for pageStatus; unlike Android's
                    // WebView, the stub never calls WebViewClient.onReceivedHttpError.
                    InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                    body = in == null ? "" : new String(read(in), StandardCharsets.UTF_8);
                }
            } catch (final Exception e) {
                final int error = e instanceof UnknownHostException ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT;
                main.post(() -> {
                    if (load != loads) return;
                    if (client != null) {
                        client.onPageStarted(view, page, null);
                        client.onReceivedError(view, error, String.valueOf(e), page);
                        client.onPageFinished(view, page);
                    }
                });
                return;
            }
            show(load, page, code, body);
        }, "host-browser").start();
    }

    private void show(final int load, final String page, final int code, final String body) {
        Matcher t = TITLE.matcher(body);
        final String pageTitle = t.find() ? strip(t.group(1)).trim() : "";
        final CountDown started = new CountDown();
        main.post(() -> {
            if (load == loads) {
                title = pageTitle;
                html = body;
                status = code;
                if (client != null) client.onPageStarted(view, page, null);
                if (chrome != null) {
                    chrome.onProgressChanged(view, 10);
                    if (!pageTitle.isEmpty()) chrome.onReceivedTitle(view, pageTitle);
                }
            }
            started.done();
        });
        started.await();
        if (load != loads) return;
        List<Element> found = new ArrayList<>();
        Matcher m = ELEMENT.matcher(body);
        while (m.find()) {
            found.add(new Element(strip(m.group(3)).trim(), attr(m.group(2), "onclick"), attr(m.group(2), "href")));
        }
        elements = found;
        List<String> lines = new ArrayList<>();
        String visible = SCRIPT.matcher(body.replaceAll("(?is)<(head|style)\\b.*?</\\1>", "")).replaceAll("");
        for (String line : strip(visible.replaceAll("(?i)<(br|p|div|li|h\\d|tr|button|a)\\b", "\n$0")).split("\n")) {
            if (!line.trim().isEmpty()) lines.add(line.trim());
        }
        text = lines;
        Map<String, NativeObject> ids = new LinkedHashMap<>();
        for (Matcher i = WITH_ID.matcher(body); i.find(); ) {
            NativeObject e = new NativeObject();
            String value = attr(i.group(1), "value");
            e.put("value", e, value == null ? "" : value);
            e.put("textContent", e, "");
            ids.put(attr(i.group(1), "id"), e);
        }
        synchronized (this) {
            scope = null;
            byId = ids;
        }
        Matcher s = SCRIPT.matcher(body);
        while (s.find()) {
            // Scripts with a src are skipped rather than fetched. Inline scripts run even when
            // WebSettings has JavaScript disabled, which is the WebView default, where Android's
            // WebView would run none.
            if (attr(s.group(1), "src") == null) {
                eval(s.group(2));
            }
        }
        main.post(() -> {
            if (load != loads) return;
            if (chrome != null) chrome.onProgressChanged(view, 100);
            if (client != null) client.onPageFinished(view, page);
        });
    }

    /** Runs a script in the page (on the calling thread, as the page's script thread). */
    private synchronized Object eval(String js) {
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
            if (scope == null) {
                scope = cx.initStandardObjects();
                scope.put("window", scope, scope);
                NativeObject document = new NativeObject();
                document.put("title", document, title);
                document.put("getElementById", document, new BaseFunction() {
                    @Override
                    public Object call(org.mozilla.javascript.Context c, Scriptable s, Scriptable t, Object[] args) {
                        return byId.get(org.mozilla.javascript.Context.toString(args[0]));
                    }
                });
                scope.put("document", scope, document);
                NativeObject location = new NativeObject();
                location.put("href", location, url);
                scope.put("location", scope, location);
                NativeObject console = new NativeObject();
                console.put("log", console, new BaseFunction() {
                    @Override
                    public Object call(org.mozilla.javascript.Context c, Scriptable s, Scriptable t, Object[] args) {
                        // Android's WebView hands console messages to
                        // WebChromeClient.onConsoleMessage; this stub prints them to standard
                        // output and never calls the chrome client.
                        System.out.println("  [page console] " + (args.length > 0 ? org.mozilla.javascript.Context.toString(args[0]) : ""));
                        return org.mozilla.javascript.Context.getUndefinedValue();
                    }
                });
                scope.put("console", scope, console);
                scope.put("setTimeout", scope, new BaseFunction() {
                    @Override
                    public Object call(org.mozilla.javascript.Context c, Scriptable s, Scriptable t, Object[] args) {
                        final Function fn = (Function) args[0];
                        long delay = args.length > 1 ? (long) org.mozilla.javascript.Context.toNumber(args[1]) : 0;
                        main.postDelayed(() -> new Thread(() -> callLater(fn), "host-browser-js").start(), delay);
                        // Always returns 0 rather than a timer id, and no clearTimeout is defined,
                        // so a page cannot cancel the timer.
                        return 0;
                    }
                });
                for (Map.Entry<String, Object> e : interfaces.entrySet()) {
                    scope.put(e.getKey(), scope, bridge(e.getValue()));
                }
            }
            return cx.evaluateString(scope, js, url, 1, null);
        } catch (RuntimeException e) {
            System.out.println("  [page script error] " + e.getMessage());
            return null;
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    private synchronized void callLater(Function fn) {
        org.mozilla.javascript.Context cx = org.mozilla.javascript.Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            fn.call(cx, scope, scope, new Object[0]);
        } catch (RuntimeException e) {
            System.out.println("  [page script error] " + e.getMessage());
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    /** A page object whose functions are the object's @JavascriptInterface methods. */
    private static Scriptable bridge(final Object target) {
        NativeObject object = new NativeObject();
        for (final Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) continue;
            // the system's bridge calls them whatever the class's own access (a private inner class)
            method.setAccessible(true);
            object.put(method.getName(), object, new BaseFunction() {
                @Override
                public Object call(org.mozilla.javascript.Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Class<?>[] types = method.getParameterTypes();
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object a = i < args.length ? args[i] : null;
                        if (types[i] == int.class) values[i] = (int) org.mozilla.javascript.Context.toNumber(a);
                        else if (types[i] == long.class) values[i] = (long) org.mozilla.javascript.Context.toNumber(a);
                        else if (types[i] == double.class) values[i] = org.mozilla.javascript.Context.toNumber(a);
                        else if (types[i] == boolean.class) values[i] = org.mozilla.javascript.Context.toBoolean(a);
                        else if (types[i] == String[].class && a instanceof org.mozilla.javascript.NativeArray) {
                            // a page's array to a String[] parameter, as the system's bridge converts it
                            org.mozilla.javascript.NativeArray array = (org.mozilla.javascript.NativeArray) a;
                            String[] strings = new String[(int) array.getLength()];
                            for (int k = 0; k < strings.length; k++) strings[k] = org.mozilla.javascript.Context.toString(array.get(k, array));
                            values[i] = strings;
                        }
                        else values[i] = a == null || a == org.mozilla.javascript.Context.getUndefinedValue() ? null : org.mozilla.javascript.Context.toString(a);
                    }
                    try {
                        Object r = method.invoke(target, values);
                        return r == null ? org.mozilla.javascript.Context.getUndefinedValue() : r;
                    } catch (Exception e) {
                        throw new RuntimeException(e.getCause() == null ? e : e.getCause());
                    }
                }
            });
        }
        return object;
    }

    private static String attr(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE).matcher(attrs);
        if (!m.find()) return null;
        String v = m.group(2) != null ? m.group(2) : m.group(3);
        return v.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String strip(String html) {
        return html.replaceAll("<[^>]+>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    /** The address as a browser sends it: non-ASCII characters, spaces and quotes percent-encoded (UTF-8). */
    private static String ascii(String address) {
        StringBuilder sb = new StringBuilder();
        for (byte b : address.getBytes(StandardCharsets.UTF_8)) {
            if (b > ' ' && b < 0x7f && "\"<>".indexOf(b) < 0) sb.append((char) b);
            else sb.append(String.format("%%%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static final class CountDown {
        private boolean done;

        synchronized void done() {
            done = true;
            notifyAll();
        }

        synchronized void await() {
            long end = System.currentTimeMillis() + 30000;
            while (!done && System.currentTimeMillis() < end) {
                try {
                    wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
