package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's data: each stubs/data/NAME.json file is a table (a JSON array of rows) or a
 * document (a JSON object), loaded on first use and changed in memory by the routes.
 */
public final class Store {
    private final File dir;
    private final Map<String, Object> loaded = new HashMap<>();

    Store(String dir) {
        this.dir = new File(dir);
    }

    private synchronized Object load(String name) {
        Object value = loaded.get(name);
        if (value == null) {
            File file = new File(dir, name + ".json");
            try {
                value = file.exists() ? JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            loaded.put(name, value);
        }
        return value;
    }

    /** The rows of a table; an empty table when the file is missing. */
    public synchronized JSONArray table(String name) {
        Object value = load(name);
        if (value == null) {
            value = new JSONArray();
            loaded.put(name, value);
        }
        return (JSONArray) value;
    }

    /** A document; an empty one when the file is missing. */
    public synchronized JSONObject doc(String name) {
        Object value = load(name);
        if (value == null) {
            value = new JSONObject();
            loaded.put(name, value);
        }
        return (JSONObject) value;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            JSONObject o = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(o.getString(field))) return o;
        }
        return null;
    }

    /** Rows [from, from + size) of a list, as a new list. */
    public static JSONArray slice(JSONArray rows, int from, int size) {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, from); i < rows.size() && i < from + size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
