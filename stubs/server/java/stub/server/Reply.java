package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

/** What a route answers: a status, a content type and a body. */
public final class Reply {
    public final int status;
    public final String type;
    public final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply status(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    public static Reply html(String html) {
        return status(200, "text/html; charset=utf-8", html);
    }

    /** A JSON answer of any object that fastjson can write (maps, lists, JSONObjects). */
    public static Reply json(Object value) {
        String text = value instanceof String ? (String) value
                : JSON.toJSONString(value, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
        return status(200, "application/json; charset=utf-8", text);
    }

    public static Reply notFound(String what) {
        return status(404, "text/plain", "no route: " + what);
    }
}
