// The project's stand-in for the app's server (not the real server): one HTTP request.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** One request as the routes see it: method, path, query and form parameters, body. */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final String body;
    /** The parent the access token belongs to; null when the request sent no token. */
    public Store.Parent user;
    /** The access token sent, or null. */
    public String token;

    public Request(String method, String path, String rawQuery, String contentType, String body) {
        this.method = method;
        this.path = path;
        this.query = parseParams(rawQuery);
        boolean isForm = contentType != null
                && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded");
        this.form = isForm ? parseParams(body) : new HashMap<String, String>();
        this.body = body;
    }

    /** A query parameter, else a form parameter, else null. */
    public String param(String name) {
        String value = query.get(name);
        return value != null ? value : form.get(name);
    }

    /** The body parsed as a JSON object, or null when it is not one. */
    public JSONObject json() {
        try {
            Object parsed = JSON.parse(body);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Map<String, String> parseParams(String raw) {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
