// The project's stand-in for the app's server (not the real server): parameter and access
// checks shared by the statistics, exam and order routes.
package stubserver;

/** Looks up the student and term a request names, or says which bizCode to answer. */
final class Access {

    static final String NO_RIGHT = "5";
    static final String NOT_FOUND = "40007";
    static final String BAD_PARAM = "41010";
    static final String BAD_JSON = "43001";

    private Access() {
    }

    /** null, blank and the text "null" (a null value put into a query) count as absent. */
    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }

    /**
     * The bizCode to refuse the student with, or null when it may be read: 41010 when the
     * uuid is missing, 40007 when there is no such student, 5 when the signed-in parent (if
     * the request carries a token) is not bound to the student, 41010 when a school uuid is
     * given that is not the student's.
     */
    static String checkStudent(Store store, Request req, String stuUuid, String schUuid) {
        if (blank(stuUuid)) {
            return BAD_PARAM;
        }
        Store.Student s = store.student(stuUuid.trim());
        if (s == null) {
            return NOT_FOUND;
        }
        if (req.user != null && !req.user.studentUuids.contains(s.guuid)) {
            return NO_RIGHT;
        }
        if (!blank(schUuid) && !schUuid.trim().equals(s.schUuid)) {
            return BAD_PARAM;
        }
        return null;
    }

    /** The term named by the parameter, else the student's own term; null if unknown. */
    static Store.Term term(Store store, Store.Student s, String termUuid) {
        if (blank(termUuid)) {
            return store.termOf(s);
        }
        return store.term(termUuid.trim());
    }
}
