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

    /** The student, subject and term of a one-subject request, or the bizCode refusing it. */
    static final class Target {
        Store.Student s;
        Store.Subject subject;
        Store.Term term;
        String refused;
    }

    /**
     * stuUuid and schUuid as checkStudent takes them, kemuShort (required: 41010 when absent
     * or unknown), schYearTermUuid (the student's own term when absent; 40007 when unknown).
     */
    static Target subjectTerm(Store store, Request req) {
        Target x = new Target();
        String stuUuid = req.param("stuUuid");
        x.refused = checkStudent(store, req, stuUuid, req.param("schUuid"));
        if (x.refused != null) {
            return x;
        }
        x.s = store.student(stuUuid.trim());
        String kemuShort = req.param("kemuShort");
        x.subject = blank(kemuShort) ? null : store.subject(kemuShort.trim());
        if (x.subject == null) {
            x.refused = BAD_PARAM;
            return x;
        }
        x.term = term(store, x.s, req.param("schYearTermUuid"));
        if (x.term == null) {
            x.refused = NOT_FOUND;
        }
        return x;
    }
}
