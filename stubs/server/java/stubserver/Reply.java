// The project's stand-in for the app's server (not the real server): one HTTP reply.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reply. JSON replies carry the envelope the app reads: statusCode, bizCode and the data
 * fields at the top level beside them.
 */
public class Reply {

    public final int httpStatus;
    public final String contentType;
    public final byte[] body;
    /** Extra response headers (e.g. Location for a redirect). */
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** statusCode 200, bizCode "0", with the given data fields at the top level. */
    public static Reply ok(JSONObject data) {
        JSONObject json = new JSONObject(true);
        json.put("statusCode", 200);
        json.put("bizCode", "0");
        if (data != null) {
            json.putAll(data);
        }
        return json(200, json);
    }

    public static Reply ok() {
        return ok(null);
    }

    /** statusCode 200 with a business error code from the app's MessConstants. */
    public static Reply biz(String bizCode) {
        return status(200, bizCode);
    }

    /** The given envelope statusCode (HTTP 200, so the app reads it in onResponse). */
    public static Reply status(int statusCode, String bizCode) {
        JSONObject json = new JSONObject(true);
        json.put("statusCode", statusCode);
        json.put("bizCode", bizCode);
        return json(200, json);
    }

    /** The given envelope statusCode and bizCode with data fields beside them (HTTP 200). */
    public static Reply status(int statusCode, String bizCode, JSONObject data) {
        JSONObject json = new JSONObject(true);
        json.put("statusCode", statusCode);
        json.put("bizCode", bizCode);
        if (data != null) {
            json.putAll(data);
        }
        return json(200, json);
    }

    /** An HTML page with the given HTTP status. */
    public static Reply html(int httpStatus, String html) {
        return new Reply(httpStatus, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** HTTP 302 to the location; the HTML body sends a browser there too. */
    public static Reply redirect(String location, String html) {
        Reply reply = html(302, html);
        reply.headers.put("Location", location);
        return reply;
    }

    /** A reply whose HTTP status is not 2xx; the body repeats it as statusCode. */
    public static Reply httpError(int httpStatus, String bizCode) {
        JSONObject json = new JSONObject(true);
        json.put("statusCode", httpStatus);
        json.put("bizCode", bizCode);
        return json(httpStatus, json);
    }

    public static Reply json(int httpStatus, JSONObject json) {
        String text = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(httpStatus, "application/json;charset=UTF-8",
                text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
