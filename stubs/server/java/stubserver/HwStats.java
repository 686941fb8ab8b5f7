// The project's stand-in for the app's server (not the real server): homework figures counted
// from the stored per-question results, shared by the homework and error-collection routes.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Score, score rate, level, wrong questions and class averages of homework. A student has a
 * homework when the store holds a result for the pair; a result without scores is 未交.
 */
final class HwStats {

    /** Quality levels as the app shows them (qualityLvl / gradeLv). */
    static final int NONE = -1;
    static final int EXCELLENT = 1;
    static final int GOOD = 2;
    static final int PASS = 3;
    static final int FAIL = 4;
    static final int MISSED = 5;
    /** Names of levels 1..5, the gradeName values of the subject analysis. */
    static final String[] LEVEL_NAMES = {"优秀", "良好", "合格", "不合格", "未交"};

    private HwStats() {
    }

    /** One row of a per-subject list. */
    interface SubjectRow {
        JSONObject of(Store.Student s, Store.Term term, Store.Subject subject);
    }

    /**
     * schYearTermUuid, classUuid, stuUuid: one row per subject over the student's term, under
     * hwKemuQualityLvlList. An empty list when the student has no homework at all.
     */
    static Reply perSubject(Store store, Request req, SubjectRow row) {
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        String classUuid = req.param("classUuid");
        if (!Access.blank(classUuid) && !classUuid.trim().equals(s.classUuid)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Term term = Access.term(store, s, req.param("schYearTermUuid"));
        if (term == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        JSONArray list = new JSONArray();
        if (!given(store, s.guuid, term.guuid, null).isEmpty()) {
            for (Store.Subject subject : store.subjects()) {
                list.add(row.of(s, term, subject));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlList", list);
        return Reply.ok(data);
    }

    /** A level from a score rate in percent: 90+ 优秀, 75+ 良好, 60+ 合格, else 不合格. */
    static int level(double rate) {
        if (rate >= 90) {
            return EXCELLENT;
        }
        if (rate >= 75) {
            return GOOD;
        }
        if (rate >= 60) {
            return PASS;
        }
        return FAIL;
    }

    static boolean handedIn(Store.HwResult r) {
        return r != null && r.scores != null;
    }

    static double fullScore(Store.Homework h) {
        double sum = 0;
        for (Store.Question q : h.questions) {
            sum += q.queScore;
        }
        return sum;
    }

    static double score(Store.HwResult r) {
        double sum = 0;
        for (Double d : r.scores) {
            sum += d == null ? 0 : d;
        }
        return sum;
    }

    /** The student's score on question i (0 when absent). */
    static double score(Store.HwResult r, int i) {
        Double d = i < r.scores.size() ? r.scores.get(i) : null;
        return d == null ? 0 : d;
    }

    /** Score rate in percent of a handed-in result. */
    static double rate(Store.Homework h, Store.HwResult r) {
        double full = fullScore(h);
        return full == 0 ? 0 : 100.0 * score(r) / full;
    }

    /** The level of a result: 未交 when not handed in, else from the score rate. */
    static int level(Store.Homework h, Store.HwResult r) {
        return handedIn(r) ? level(rate(h, r)) : MISSED;
    }

    /** A question is wrong when the student scored less than its full score. */
    static boolean wrong(Store.Homework h, Store.HwResult r, int i) {
        return score(r, i) < h.questions.get(i).queScore;
    }

    static int wrongCount(Store.Homework h, Store.HwResult r) {
        int n = 0;
        for (int i = 0; i < h.questions.size(); i++) {
            if (wrong(h, r, i)) {
                n++;
            }
        }
        return n;
    }

    /** The handed-in results of the homework from students of the class. */
    static List<Store.HwResult> classResults(Store store, Store.Homework h, String classUuid) {
        List<Store.HwResult> list = new ArrayList<Store.HwResult>();
        for (Store.HwResult r : store.hwResults(h.guuid)) {
            Store.Student s = store.student(r.stuUuid);
            if (handedIn(r) && s != null && classUuid.equals(s.classUuid)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The class average score on question i (0 when nobody in the class handed in). */
    static double classAverage(List<Store.HwResult> classResults, int i) {
        if (classResults.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Store.HwResult r : classResults) {
            sum += score(r, i);
        }
        return sum / classResults.size();
    }

    /** The student's rank in the class by homework score (1 + those who scored more). */
    static int classRank(Store.HwResult mine, List<Store.HwResult> classResults) {
        double me = score(mine);
        int rank = 1;
        for (Store.HwResult r : classResults) {
            if (score(r) > me) {
                rank++;
            }
        }
        return rank;
    }

    /**
     * The homework the student was given in the term (and the subject, unless blank), oldest
     * first.
     */
    static List<Store.Homework> given(Store store, String stuUuid, String termUuid, String kemuShort) {
        List<Store.Homework> list = new ArrayList<Store.Homework>();
        for (Store.Homework h : store.homeworks()) {
            if (!h.termUuid.equals(termUuid)) {
                continue;
            }
            if (!Access.blank(kemuShort) && !h.kemuShort.equalsIgnoreCase(kemuShort.trim())) {
                continue;
            }
            if (store.hwResult(h.guuid, stuUuid) != null) {
                list.add(h);
            }
        }
        Collections.sort(list, new Comparator<Store.Homework>() {
            @Override
            public int compare(Store.Homework a, Store.Homework b) {
                int c = a.scanTime.compareTo(b.scanTime);
                return c != 0 ? c : a.guuid.compareTo(b.guuid);
            }
        });
        return list;
    }

    /** Those of the list the student handed in. */
    static List<Store.Homework> handedIn(Store store, String stuUuid, List<Store.Homework> given) {
        List<Store.Homework> list = new ArrayList<Store.Homework>();
        for (Store.Homework h : given) {
            if (handedIn(store.hwResult(h.guuid, stuUuid))) {
                list.add(h);
            }
        }
        return list;
    }

    /** Those of the list scanned on the day (yyyy-MM-dd). */
    static List<Store.Homework> onDay(List<Store.Homework> list, String day) {
        List<Store.Homework> out = new ArrayList<Store.Homework>();
        for (Store.Homework h : list) {
            if (day(h).equals(day)) {
                out.add(h);
            }
        }
        return out;
    }

    /**
     * A day sent by the app as yyyy-MM-dd or yyyy.MM.dd (the scanTimeStr it shows), as
     * yyyy-MM-dd; null when it is neither.
     */
    static String parseDay(String text) {
        String t = text.trim().replace('.', '-').replace('/', '-');
        if (t.length() > 10) {
            t = t.substring(0, 10);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            return f.format(f.parse(t));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The scan time in milliseconds (JVM time zone). */
    static long millis(Store.Homework h) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(h.scanTime).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad scanTime in data.json: " + h.scanTime, e);
        }
    }

    /** yyyy-MM-dd */
    static String day(Store.Homework h) {
        return h.scanTime.substring(0, 10);
    }

    /** yyyy.MM.dd, the app's scanTimeStr. */
    static String dotDay(Store.Homework h) {
        return day(h).replace('-', '.');
    }

    /** Rounded to one decimal. */
    static double round1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    /** A score as text: "3", "3.5", "2.7" (one decimal at most). */
    static String num(double d) {
        double r = round1(d);
        if (r == Math.floor(r)) {
            return String.valueOf((long) r);
        }
        return String.format(Locale.ROOT, "%.1f", r);
    }

    /** A rate as text with one decimal: "87.5". */
    static String rateText(double d) {
        return String.format(Locale.ROOT, "%.1f", round1(d));
    }
}
