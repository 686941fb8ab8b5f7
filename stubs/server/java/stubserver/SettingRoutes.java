// The project's stand-in for the app's server (not the real server): the older API generation's
// calls the settings screen makes (its UserApi, under ConfigAPI.SERVER_SSO_URL).
package stubserver;

import com.alibaba.fastjson.JSONObject;

/** The routes under {@link StubServer#SSO_REST} that the settings screen calls. */
public class SettingRoutes {

    /** The older generation's name of the Android phone client. */
    static final String ANDROID_TOOL = "XQB_ANDROID";

    private final StubServer server;
    private final Store store;

    public SettingRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        server.get(StubServer.SSO_REST + "/xqb/clientVersion/getClientVersion", this::getClientVersion);
    }

    /**
     * clientToolId (XQB_ANDROID): the Android phone client's current version (ClientVersionVo:
     * versionNum, versionName, information, filePath served by this server).
     */
    Reply getClientVersion(Request req) {
        if (!ANDROID_TOOL.equals(req.param("clientToolId"))) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.ClientVersion v = store.clientVersion("HOMEWORK_XQB_PHONE", "android");
        JSONObject json = new JSONObject(true);
        json.put("versionNum", v.versionNum);
        json.put("versionName", v.versionName);
        json.put("information", v.information);
        json.put("filePath", server.baseUrl() + StubServer.FILES + v.fileName);
        return Reply.ok(json);
    }
}
