package stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in server's routes: a method ("*" for any), an optional host and a path pattern whose
 * {name} parts match one path segment and a trailing "**" any rest.
 */
public final class Routes {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method, host;
        final String[] parts;
        final Handler handler;

        Route(String method, String host, String pattern, Handler handler) {
            this.method = method;
            this.host = host;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/");
            this.handler = handler;
        }

        boolean matches(Request r) {
            if (!method.equals("*") && !method.equalsIgnoreCase(r.method)) return false;
            if (host != null && !host.equalsIgnoreCase(r.host)) return false;
            String[] segs = r.path.replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("**")) return true;
                if (i >= segs.length) return false;
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) continue;
                if (!parts[i].equals(segs[i])) return false;
            }
            return segs.length == parts.length;
        }

        void bind(Request r) {
            String[] segs = r.path.replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < parts.length && i < segs.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    r.pathParams.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                }
            }
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, null, pattern, handler));
    }

    /** A route that only answers requests for the given host name. */
    public void add(String method, String host, String pattern, Handler handler) {
        routes.add(new Route(method, host, pattern, handler));
    }

    Reply dispatch(Request request) throws Exception {
        for (Route route : routes) {
            if (route.host != null && route.matches(request)) {
                route.bind(request);
                return route.handler.handle(request);
            }
        }
        for (Route route : routes) {
            if (route.host == null && route.matches(request)) {
                route.bind(request);
                return route.handler.handle(request);
            }
        }
        return Reply.notFound(request.toString());
    }
}
