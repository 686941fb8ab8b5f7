// The project's stand-in for the app's server (not the real server): the account calls of the
// app's older generation (com.jn.api.UserApi), on the same parents, students and tokens as the
// newer sign-in routes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/** The routes under {@link StubServer#SSO_REST} for sign-in, the user, SMS codes and binding. */
public class UserRoutesA {

    private final StubServer server;
    private final Store store;

    public UserRoutesA(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String sso = StubServer.SSO_REST;
        server.post(sso + "/security/getAccessToken", this::getAccessToken);
        server.get(sso + "/security/user/getUserInfo", this::getUserInfo);
        server.post(sso + "/security/user/modifyUserInfo", this::modifyUserInfo);
        server.get(sso + "/xqb/register/getBindCheckCode", this::getBindCheckCode);
        server.post(sso + "/xqb/register/bindStudent", this::bindStudent);
        server.post(sso + "/xqb/register/unBindStudent", this::unBindStudent);
        server.post(sso + "/xqb/register/parentRegister", this::parentRegister);
    }

    /** loginId (the phone), password: a new token as accessToken; 40001 unknown, 50037 wrong password. */
    Reply getAccessToken(Request req) {
        String loginId = req.param("loginId");
        String password = req.param("password");
        if (Access.blank(loginId) || password == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.Parent parent = store.parentByPhone(loginId.trim());
        if (parent == null) {
            return Reply.biz(AccessA.BAD_USER);
        }
        if (!password.equals(parent.password)) {
            return Reply.biz(AccessA.WRONG_PASSWORD);
        }
        JSONObject data = new JSONObject(true);
        data.put("accessToken", store.issueToken(parent));
        return Reply.ok(data);
    }

    /** access_token: the signed-in parent as User with its students (StudentEx); 40002 without a token. */
    Reply getUserInfo(Request req) {
        if (req.user == null) {
            return Reply.biz("40002");
        }
        return Reply.ok(user(store, req.user));
    }

    /**
     * Body: User {guuid, phoneNum, passWord, bindCheckCode, newPassWord}. With newPassWord it
     * changes the password: bindCheckCode must be the code last sent to phoneNum (the parent's
     * phone), or, without a code, passWord the current password. Without newPassWord it changes
     * the phone to phoneNum: passWord must be the current password and bindCheckCode the code
     * last sent to the new phone. statusCode 404 (the app's "用户不存在") for an unknown guuid;
     * 40008 when the new phone is taken; 50032 wrong code; 50037 wrong password.
     */
    Reply modifyUserInfo(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        String guuid = body.getString("guuid");
        Store.Parent parent = Access.blank(guuid) ? req.user : store.parentByUuid(guuid.trim());
        if (parent == null) {
            return Reply.status(404, "0");
        }
        if (req.user != null && req.user != parent) {
            return Reply.biz(AccessA.BAD_USER);
        }
        String phone = body.getString("phoneNum");
        String password = body.getString("passWord");
        String code = body.getString("bindCheckCode");
        String newPassword = body.getString("newPassWord");
        if (!Access.blank(newPassword)) {
            if (newPassword.length() < 6 || (!Access.blank(phone) && !phone.trim().equals(parent.phoneNum))) {
                return Reply.biz(AccessA.BAD_PARAM);
            }
            if (!Access.blank(code)) {
                if (!store.useAuthCode(parent.phoneNum, code)) {
                    return Reply.biz(AccessA.WRONG_CODE);
                }
            } else if (!parent.password.equals(password)) {
                return Reply.biz(AccessA.WRONG_PASSWORD);
            }
            parent.password = newPassword;
            return Reply.ok();
        }
        if (!LoginRoutes.isPhone(phone)) {
            return Reply.biz(AccessA.BAD_PHONE);
        }
        if (!parent.password.equals(password)) {
            return Reply.biz(AccessA.WRONG_PASSWORD);
        }
        if (phone.equals(parent.phoneNum)) {
            return Reply.ok();
        }
        if (store.parentByPhone(phone) != null) {
            return Reply.biz(AccessA.EXISTS);
        }
        if (!store.useAuthCode(phone, code)) {
            return Reply.biz(AccessA.WRONG_CODE);
        }
        parent.phoneNum = phone;
        return Reply.ok();
    }

    /**
     * phoneNum: sends a code to the phone (Store.lastAuthCode reads it); 50028 for a bad
     * number. It sends to registered phones too, since the password change asks for a code to
     * the parent's own phone; modifyUserInfo refuses a taken new phone with 40008.
     */
    Reply getBindCheckCode(Request req) {
        String phone = req.param("phoneNum");
        if (!LoginRoutes.isPhone(phone)) {
            return Reply.biz(AccessA.BAD_PHONE);
        }
        store.sendAuthCode(phone);
        return Reply.ok();
    }

    /**
     * Body: BindInfo {stuUuid (the student number 学号 the parent typed, or the uuid), bindCode,
     * userUuid}. Binds the student to the parent, makes it the viewed student and returns the
     * parent as User. 50031 for an unknown student or a wrong code, 50030 when it is bound
     * already (to this parent or another), 50035 when the parent's students are at another
     * school.
     */
    Reply bindStudent(Request req) {
        JSONObject body = req.json();
        Store.Parent parent = body == null ? null : parent(req, body.getString("userUuid"));
        if (parent == null) {
            return Reply.biz(body == null ? AccessA.BAD_PARAM : AccessA.BAD_USER);
        }
        Store.Student s = studentOf(body.getString("stuUuid"));
        if (s == null || s.bindCode == null || !s.bindCode.equalsIgnoreCase(trim(body.getString("bindCode")))) {
            return Reply.biz(AccessA.WRONG_STUDENT);
        }
        if (store.parentOfStudent(s.guuid) != null) {
            return Reply.biz(AccessA.ALREADY_BOUND);
        }
        List<Store.Student> bound = store.studentsOf(parent);
        if (!bound.isEmpty() && !bound.get(0).schUuid.equals(s.schUuid)) {
            return Reply.biz(AccessA.OTHER_SCHOOL);
        }
        store.bind(parent, s);
        return Reply.ok(user(store, parent));
    }

    /**
     * Body: BindInfo {stuUuid (uuid or number), bindCode (the student's), userUuid}. Unbinds the
     * student and returns the parent as User. 50031 for an unknown student or a wrong code,
     * 40007 when it is not bound to the parent.
     */
    Reply unBindStudent(Request req) {
        JSONObject body = req.json();
        Store.Parent parent = body == null ? null : parent(req, body.getString("userUuid"));
        if (parent == null) {
            return Reply.biz(body == null ? AccessA.BAD_PARAM : AccessA.BAD_USER);
        }
        Store.Student s = studentOf(body.getString("stuUuid"));
        if (s == null || s.bindCode == null || !s.bindCode.equalsIgnoreCase(trim(body.getString("bindCode")))) {
            return Reply.biz(AccessA.WRONG_STUDENT);
        }
        if (!store.unbind(parent, s)) {
            return Reply.biz(AccessA.NOT_FOUND);
        }
        return Reply.ok(user(store, parent));
    }

    /**
     * Body: RegisterUser {phoneNum, passWord, bindCheckCode}: adds a parent with no student.
     * 50028 bad phone, 40008 registered already, 41010 password under 6, 50029 wrong code.
     */
    Reply parentRegister(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        String phone = body.getString("phoneNum");
        String password = body.getString("passWord");
        if (!LoginRoutes.isPhone(phone)) {
            return Reply.biz(AccessA.BAD_PHONE);
        }
        if (store.parentByPhone(phone) != null) {
            return Reply.biz(AccessA.EXISTS);
        }
        if (password == null || password.length() < 6) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        if (!store.useAuthCode(phone, body.getString("bindCheckCode"))) {
            return Reply.biz(AccessA.WRONG_REGISTER_CODE);
        }
        store.addParent(phone, password);
        return Reply.ok();
    }

    /** The parent userUuid names (else the signed-in one); null when unknown or not the signed-in one. */
    private Store.Parent parent(Request req, String userUuid) {
        Store.Parent parent = Access.blank(userUuid) ? req.user : store.parentByUuid(userUuid.trim());
        return parent == null || (req.user != null && req.user != parent) ? null : parent;
    }

    private Store.Student studentOf(String numOrUuid) {
        if (Access.blank(numOrUuid)) {
            return null;
        }
        Store.Student s = store.studentByNum(numOrUuid.trim());
        return s != null ? s : store.student(numOrUuid.trim());
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    // ---- views: the older generation's User and StudentEx ----

    /** The parent as User (no password), its students as StudentEx with the viewed one first. */
    static JSONObject user(Store store, Store.Parent parent) {
        List<Store.Student> students = store.studentsOf(parent);
        JSONObject json = new JSONObject(true);
        json.put("guuid", parent.guuid);
        json.put("loginId", parent.phoneNum);
        json.put("phoneNum", parent.phoneNum);
        json.put("fullName", parent.name);
        json.put("roleName", parent.name);
        json.put("roleType", parent.roleTypeUuid);
        json.put("roleUuids", parent.roleTypeUuid);
        json.put("validFlg", true);
        json.put("delFlg", "0");
        json.put("initPwdFlg", false);
        json.put("bindFlg", "1");
        if (!students.isEmpty()) {
            Store.School school = store.school(students.get(0).schUuid);
            json.put("schUuid", students.get(0).schUuid);
            json.put("schName", school == null ? null : school.name);
        }
        JSONArray list = new JSONArray();
        for (Store.Student s : students) {
            list.add(studentEx(store, s));
        }
        json.put("studentList", list);
        return json;
    }

    /** The student as StudentEx: class, grade, term (schYear, schTerm, bounds in ms) and account. */
    static JSONObject studentEx(Store store, Store.Student s) {
        JSONObject json = new JSONObject(true);
        json.put("guuid", s.guuid);
        json.put("stuNum", s.stuNum);
        json.put("stuName", s.stuName);
        json.put("schUuid", s.schUuid);
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        if (c != null) {
            json.put("classUuid", c.guuid);
            json.put("className", c.name);
            json.put("arts", Integer.valueOf(c.artsFlg == null ? "0" : c.artsFlg));
            Store.Grade g = store.grade(c.gradeUuid);
            if (g != null) {
                json.put("grade", g.grade);
                json.put("gradeShow", g.name);
            }
        }
        Store.Term t = store.termOf(s);
        if (t != null) {
            json.put("schYear", t.schYear);
            json.put("schTerm", t.schTerm);
            json.put("termStart", LoginRoutes.millis(t.startDate));
            json.put("termEnd", LoginRoutes.millis(t.endDate));
        }
        JSONObject account = new JSONObject(true);
        account.put("stuUuid", s.guuid);
        account.put("schUuid", s.schUuid);
        account.put("balance", BigDecimal.valueOf(s.balance).setScale(2, RoundingMode.HALF_UP));
        json.put("cwAccount", account);
        return json;
    }
}
