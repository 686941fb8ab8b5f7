// The project's stand-in for the app's server (not the real server): parameter and access
// checks of the routes the app's older generation (com.jn.api) calls.
package stubserver;

/**
 * The older generation's bizCodes (its ErrorTools table) and its look-ups: the student a request
 * names and the term given as school year + term number.
 */
final class AccessA {

    /** 无效的user id: the signed-in parent is not the one named, or not the student's. */
    static final String BAD_USER = "40001";
    /** 指定的对象不存在 */
    static final String NOT_FOUND = "40007";
    /** 指定的对象已存在 */
    static final String EXISTS = "40008";
    /** 参数错误 */
    static final String BAD_PARAM = "41010";
    /** 电话号码格式不正确 */
    static final String BAD_PHONE = "50028";
    /** 用户注册校验码错误 */
    static final String WRONG_REGISTER_CODE = "50029";
    /** 已绑定该学生 */
    static final String ALREADY_BOUND = "50030";
    /** 学号错误 (the binding screen shows 输入信息有误，请核对) */
    static final String WRONG_STUDENT = "50031";
    /** 验证码错误 */
    static final String WRONG_CODE = "50032";
    /** 订单不存在 */
    static final String NO_ORDER = "50033";
    /** 订单已完成无法取消 */
    static final String ORDER_DONE = "50034";
    /** 家长绑定学生不在同一学校 */
    static final String OTHER_SCHOOL = "50035";
    /** 密码错误 */
    static final String WRONG_PASSWORD = "50037";

    private AccessA() {
    }

    /**
     * The bizCode to refuse the student with, or null when it may be read: 41010 when the uuid
     * is missing, 40007 when there is no such student, 40001 when the signed-in parent (if the
     * request carries a token) is not bound to it, 41010 when a school uuid is given that is
     * not the student's.
     */
    static String checkStudent(Store store, Request req, String stuUuid, String schUuid) {
        String refused = Access.checkStudent(store, req, stuUuid, schUuid);
        return Access.NO_RIGHT.equals(refused) ? BAD_USER : refused;
    }

    /**
     * The term of the student's school with that school year and term number (both as sent,
     * e.g. "2026" and "1"); the student's own term when both are absent; null when there is no
     * such term or a number is not one.
     */
    static Store.Term term(Store store, Store.Student s, String schYear, String schTerm) {
        if (Access.blank(schYear) && Access.blank(schTerm)) {
            return store.termOf(s);
        }
        try {
            int year = Integer.parseInt(schYear.trim());
            int term = Integer.parseInt(schTerm.trim());
            for (Store.Term t : store.terms()) {
                if (t.schUuid.equals(s.schUuid) && t.schYear == year && t.schTerm == term) {
                    return t;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** The grade number of the student's class, or null. */
    static Integer gradeOf(Store store, Store.Student s) {
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        Store.Grade g = c == null ? null : store.grade(c.gradeUuid);
        return g == null ? null : g.grade;
    }

    /** The older generation's quality level: -1 未提交, 0 未过关, 1 过关, 2 良好, 3 优秀. */
    static int level(int hwStatsLevel) {
        switch (hwStatsLevel) {
            case HwStats.EXCELLENT:
                return 3;
            case HwStats.GOOD:
                return 2;
            case HwStats.PASS:
                return 1;
            case HwStats.FAIL:
                return 0;
            default:
                return -1;
        }
    }

    /** The question kind as editQueType: 1 选择题, 2 填空题, 3 综合题, 4 作文. */
    static int editQueType(Store.Question q) {
        if (q.queTypeName != null && q.queTypeName.contains("作文")) {
            return 4;
        }
        if ("select".equals(q.ansFormType)) {
            return 1;
        }
        if ("fill".equals(q.ansFormType)) {
            return 2;
        }
        return 3;
    }
}
