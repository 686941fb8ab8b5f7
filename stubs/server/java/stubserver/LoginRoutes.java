// The project's stand-in for the app's server (not the real server): sign-in, registration,
// binding, SMS codes, terms and the client version (the calls of the app's Login API class).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/** The SSO routes under {@link StubServer#SSO_V3} that sign-in, registration and binding use. */
public class LoginRoutes {

    // bizCodes the app knows (its MessConstants), besides those in Access
    static final String NO_USER = "40001";
    static final String EXISTS = "40008";
    static final String WRONG_LOGIN = "40011";
    static final String WRONG_PASSWORD = "50013";
    static final String ALREADY_BOUND = "50045";
    static final String WRONG_CODE = "50054";

    private final StubServer server;
    private final Store store;

    public LoginRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String reg = StubServer.SSO_V3 + "/xqb/register/";
        server.post(reg + "loginXqb", this::loginXqb);
        server.get(reg + "sendAuthCode", this::sendAuthCode);
        server.get(reg + "regeisterSendAuthCode", this::regeisterSendAuthCode);
        server.post(reg + "parentRegister", this::parentRegister);
        server.post(reg + "bindStu", this::bindStu);
        server.get(reg + "obtainStuInfo", this::obtainStuInfo);
        server.get(reg + "changeViewStu", this::changeViewStu);
        server.post(reg + "updateUserPassword", this::updateUserPassword);
        server.post(reg + "updateUserPhoneNum", this::updateUserPhoneNum);
        server.get(StubServer.SSO_V3 + "/sso/base/schoolterm/getSchoolTerm", this::getSchoolTerm);
        server.get(StubServer.SSO_V3 + "/base/clientVersion/getClientVersion", this::getClientVersion);
    }

    /** phonenum + passWord, or phonenum + bindCheckCode (the last code sent to the phone). */
    Reply loginXqb(Request req) {
        String phone = req.param("phonenum");
        String password = req.param("passWord");
        String code = req.param("bindCheckCode");
        if (isEmpty(phone)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Parent parent = store.parentByPhone(phone);
        if (parent == null) {
            return Reply.biz(NO_USER);
        }
        if (!isEmpty(password)) {
            if (!password.equals(parent.password)) {
                return Reply.biz(WRONG_LOGIN);
            }
        } else if (!isEmpty(code)) {
            if (!store.useAuthCode(phone, code)) {
                return Reply.biz(WRONG_CODE);
            }
        } else {
            return Reply.biz(Access.BAD_PARAM);
        }
        return Reply.ok(userDto(parent, store.issueToken(parent)));
    }

    /** A code for a registered phone (code sign-in, password change). */
    Reply sendAuthCode(Request req) {
        String phone = req.param("phonenum");
        if (!isPhone(phone)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (store.parentByPhone(phone) == null) {
            return Reply.biz(NO_USER);
        }
        store.sendAuthCode(phone);
        return Reply.ok();
    }

    /** A code for a phone not yet registered (registration, phone change). */
    Reply regeisterSendAuthCode(Request req) {
        String phone = req.param("phonenum");
        if (!isPhone(phone)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (store.parentByPhone(phone) != null) {
            return Reply.biz(EXISTS);
        }
        store.sendAuthCode(phone);
        return Reply.ok();
    }

    /** Body: {phoneNum, passWord, bindCheckCode}. Adds a parent with no bound student. */
    Reply parentRegister(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String phone = body.getString("phoneNum");
        String password = body.containsKey("passWord") ? body.getString("passWord") : body.getString("password");
        if (!isPhone(phone)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (store.parentByPhone(phone) != null) {
            return Reply.biz(EXISTS);
        }
        if (password == null || password.length() < 6) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (!store.useAuthCode(phone, body.getString("bindCheckCode"))) {
            return Reply.biz(WRONG_CODE);
        }
        store.addParent(phone, password);
        return Reply.ok();
    }

    /**
     * Body: PaterStudentRef {userUuid, stuUuids (comma-separated) or stuUuid}. Links the
     * students to the parent, makes the first of them the viewed student and returns the
     * parent. An unknown student gets statusCode 404; one bound to another parent 50045.
     */
    Reply bindStu(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String userUuid = body.getString("userUuid");
        Store.Parent parent = !isEmpty(userUuid) ? store.parentByUuid(userUuid) : req.user;
        if (parent == null) {
            return Reply.biz(NO_USER);
        }
        if (req.user != null && req.user != parent) {
            return Reply.biz(Access.NO_RIGHT);
        }
        List<String> uuids = new ArrayList<String>();
        String many = body.getString("stuUuids");
        if (!isEmpty(many)) {
            for (String s : many.split(",")) {
                if (!s.trim().isEmpty()) {
                    uuids.add(s.trim());
                }
            }
        }
        String one = body.getString("stuUuid");
        if (!isEmpty(one) && !uuids.contains(one.trim())) {
            uuids.add(one.trim());
        }
        if (uuids.isEmpty()) {
            return Reply.biz(Access.BAD_PARAM);
        }
        List<Store.Student> students = new ArrayList<Store.Student>();
        for (String uuid : uuids) {
            Store.Student s = store.student(uuid);
            if (s == null) {
                return Reply.status(404, Access.NOT_FOUND);
            }
            Store.Parent owner = store.parentOfStudent(uuid);
            if (owner != null && owner != parent) {
                return Reply.biz(ALREADY_BOUND);
            }
            students.add(s);
        }
        for (Store.Student s : students) {
            store.bind(parent, s);
        }
        parent.viewStuUuid = students.get(0).guuid;
        String token = req.token != null ? req.token : store.issueToken(parent);
        return Reply.ok(userDto(parent, token));
    }

    /** stuUuid: the student as StudentDto. */
    Reply obtainStuInfo(Request req) {
        String uuid = req.param("stuUuid");
        if (isEmpty(uuid)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Student s = store.student(uuid);
        if (s == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        return Reply.ok(studentDto(s));
    }

    /** userUuid, stuUuid: the parent now looks at that (bound) student. */
    Reply changeViewStu(Request req) {
        String userUuid = req.param("userUuid");
        String stuUuid = req.param("stuUuid");
        if (isEmpty(userUuid) || isEmpty(stuUuid)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Parent parent = store.parentByUuid(userUuid);
        if (parent == null) {
            return Reply.biz(NO_USER);
        }
        if (req.user != null && req.user != parent) {
            return Reply.biz(Access.NO_RIGHT);
        }
        if (store.student(stuUuid) == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        if (!parent.studentUuids.contains(stuUuid)) {
            return Reply.biz(Access.NO_RIGHT);
        }
        parent.viewStuUuid = stuUuid;
        return Reply.ok();
    }

    /** schUuid: the school's current term as SchYearTermDto. */
    Reply getSchoolTerm(Request req) {
        String schUuid = req.param("schUuid");
        if (isEmpty(schUuid)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Term term = store.school(schUuid) == null ? null : store.currentTerm(schUuid);
        if (term == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        return Reply.ok(termDto(term));
    }

    /** clientToolid, osType: the current client version; filePath is served by this server. */
    Reply getClientVersion(Request req) {
        String tool = req.param("clientToolid");
        if (tool == null) {
            tool = req.param("clientToolId");
        }
        String os = req.param("osType");
        if (isEmpty(tool) || isEmpty(os)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.ClientVersion v = store.clientVersion(tool, os);
        if (v == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        JSONObject json = new JSONObject(true);
        json.put("clientToolId", v.clientToolId);
        json.put("osType", v.osType);
        json.put("versionNum", v.versionNum);
        json.put("versionName", v.versionName);
        json.put("information", v.information);
        json.put("filePath", server.baseUrl() + StubServer.FILES + v.fileName);
        return Reply.ok(json);
    }

    /** Body: UserPasswordDto {phoneNum, newPassword, bindCheckCode}; code sent to phoneNum. */
    Reply updateUserPassword(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String phone = body.getString("phoneNum");
        String newPassword = body.getString("newPassword");
        Store.Parent parent = isEmpty(phone) ? null : store.parentByPhone(phone);
        if (parent == null) {
            return Reply.biz(NO_USER);
        }
        if (req.user != null && req.user != parent) {
            return Reply.biz(Access.NO_RIGHT);
        }
        if (newPassword == null || newPassword.length() < 6) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (!store.useAuthCode(phone, body.getString("bindCheckCode"))) {
            return Reply.biz(WRONG_CODE);
        }
        parent.password = newPassword;
        return Reply.ok();
    }

    /**
     * Body: UserPasswordDto {userUuid, phoneNum (the new one), bindCheckCode (sent to the new
     * phone), password (the current one)}. The new phone becomes the sign-in name.
     */
    Reply updateUserPhoneNum(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String userUuid = body.getString("userUuid");
        String phone = body.getString("phoneNum");
        Store.Parent parent = isEmpty(userUuid) ? null : store.parentByUuid(userUuid);
        if (parent == null) {
            return Reply.biz(NO_USER);
        }
        if (req.user != null && req.user != parent) {
            return Reply.biz(Access.NO_RIGHT);
        }
        if (!isPhone(phone)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (!parent.password.equals(body.getString("password"))) {
            return Reply.biz(WRONG_PASSWORD);
        }
        if (store.parentByPhone(phone) != null) {
            return Reply.biz(EXISTS);
        }
        if (!store.useAuthCode(phone, body.getString("bindCheckCode"))) {
            return Reply.biz(WRONG_CODE);
        }
        parent.phoneNum = phone;
        return Reply.ok();
    }

    // ---- views: the app's model shapes (UserDto, StudentDto, SchYearTermDto) ----

    /** The parent as UserDto (no password), bound students with the viewed one first. */
    public static JSONObject userDto(Store store, Store.Parent parent, String token, String baseUrl) {
        JSONObject json = new JSONObject(true);
        json.put("guuid", parent.guuid);
        json.put("phoneNum", parent.phoneNum);
        json.put("userName", parent.name);
        json.put("realName", parent.name);
        json.put("roleTypeUuid", parent.roleTypeUuid);
        json.put("accessToken", token);
        JSONArray list = new JSONArray();
        for (Store.Student s : store.studentsOf(parent)) {
            list.add(studentDto(store, s, baseUrl));
        }
        json.put("bindStuList", list);
        return json;
    }

    /** The student as StudentDto, with class, grade, school names, the term and the balance. */
    public static JSONObject studentDto(Store store, Store.Student s, String baseUrl) {
        JSONObject json = new JSONObject(true);
        json.put("guuid", s.guuid);
        json.put("stuNum", s.stuNum);
        json.put("stuName", s.stuName);
        json.put("stuSex", s.stuSex);
        json.put("bindCode", s.bindCode);
        json.put("delFlg", "0");
        json.put("schUuid", s.schUuid);
        Store.School school = store.school(s.schUuid);
        json.put("schName", school == null ? null : school.name);
        // the account balance, which the older screens show
        json.put("balance", BigDecimal.valueOf(s.balance).setScale(2, RoundingMode.HALF_UP));
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        if (c != null) {
            json.put("classUuid", c.guuid);
            json.put("className", c.name);
            json.put("classType", c.classType);
            json.put("artsFlg", c.artsFlg);
            Store.Grade g = store.grade(c.gradeUuid);
            if (g != null) {
                json.put("grade", g.grade);
            }
        }
        if (s.avatarUrl != null) {
            json.put("avatarUrl", s.avatarUrl.startsWith("/") ? baseUrl + s.avatarUrl : s.avatarUrl);
        }
        Store.Term term = store.termOf(s);
        if (term != null) {
            json.put("schYearTermDto", termDto(term));
        }
        return json;
    }

    /** The term as SchYearTermDto: dates as milliseconds (JVM time zone) and yyyy-MM-dd. */
    public static JSONObject termDto(Store.Term t) {
        long start = millis(t.startDate);
        long end = millis(t.endDate);
        JSONObject json = new JSONObject(true);
        json.put("guuid", t.guuid);
        json.put("schUuid", t.schUuid);
        json.put("schYear", t.schYear);
        json.put("schTerm", t.schTerm);
        json.put("schTermDateStart", start);
        json.put("schTermDateEnd", end);
        json.put("schTermDateStartDate", start);
        json.put("schTermDateEndDate", end);
        json.put("schTermDateStartStr", t.startDate);
        json.put("schTermDateEndStr", t.endDate);
        json.put("currSchoolyear", t.yearName);
        json.put("currTermtime", t.termName);
        json.put("signFlg", "0");
        return json;
    }

    private JSONObject userDto(Store.Parent parent, String token) {
        return userDto(store, parent, token, server.baseUrl());
    }

    private JSONObject studentDto(Store.Student s) {
        return studentDto(store, s, server.baseUrl());
    }

    static long millis(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in data.json: " + yyyyMMdd, e);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("\\d{11}");
    }
}
