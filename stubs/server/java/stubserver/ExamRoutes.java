// The project's stand-in for the app's server (not the real server): exam results (the calls of
// the app's Exam API class), with averages and ranks counted over the class and the grade.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The routes under {@link StubServer#TJ_V3}/exam/xqb for the exam screens. */
public class ExamRoutes {

    /** The app's "no previous exam" rank change. */
    static final int NO_CHANGE = -99999;

    private final StubServer server;
    private final Store store;

    public ExamRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String exam = StubServer.TJ_V3 + "/exam/xqb/";
        server.get(exam + "getStuScoreDetails", this::getStuScoreDetails);
        server.get(exam + "getHistoricalExamList", this::getHistoricalExamList);
    }

    /**
     * stuUuid, schUuid, uniformExamUuid (optional; absent = the student's latest exam): the
     * student's result (KsStuExamScoreDto) with class and grade averages, ranks, rank changes
     * against the student's previous exam (positive = up) and one row per subject, combined
     * subjects (WZH/LZH) after them. statusCode 404 when the student has no such exam.
     */
    Reply getStuScoreDetails(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, req.param("schUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        List<Store.Exam> taken = examsOf(s);
        String examUuid = req.param("uniformExamUuid");
        int index = taken.size() - 1;
        if (!Access.blank(examUuid)) {
            index = -1;
            for (int i = 0; i < taken.size(); i++) {
                if (taken.get(i).guuid.equals(examUuid.trim())) {
                    index = i;
                }
            }
        }
        if (index < 0) {
            return Reply.status(404, Access.NOT_FOUND);
        }
        Store.Exam previous = index > 0 ? taken.get(index - 1) : null;
        return Reply.ok(scoreDto(s, taken.get(index), previous, true));
    }

    /** stuUuid, schUuid: the student's exams newest first (KsStuExamScoreListDto.list); 404 when none. */
    Reply getHistoricalExamList(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, req.param("schUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        List<Store.Exam> taken = examsOf(s);
        if (taken.isEmpty()) {
            return Reply.status(404, Access.NOT_FOUND);
        }
        JSONArray list = new JSONArray();
        for (int i = taken.size() - 1; i >= 0; i--) {
            list.add(scoreDto(s, taken.get(i), i > 0 ? taken.get(i - 1) : null, false));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Reply.ok(data);
    }

    /** The exams the student took, oldest first. */
    List<Store.Exam> examsOf(Store.Student s) {
        List<Store.Exam> list = new ArrayList<Store.Exam>();
        for (Store.Exam e : store.exams()) {
            if (e.schUuid.equals(s.schUuid) && store.examScore(e.guuid, s.guuid) != null) {
                list.add(e);
            }
        }
        Collections.sort(list, new Comparator<Store.Exam>() {
            @Override
            public int compare(Store.Exam a, Store.Exam b) {
                return a.examTime.compareTo(b.examTime);
            }
        });
        return list;
    }

    private JSONObject scoreDto(Store.Student s, Store.Exam e, Store.Exam previous, boolean rows) {
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        List<Store.ExamScore> classPool = pool(e, s.classUuid, null);
        List<Store.ExamScore> gradePool = pool(e, null, e.gradeUuid);
        Store.ExamScore mine = store.examScore(e.guuid, s.guuid);
        double total = total(e, mine);
        int classRank = rank(e, null, total, classPool);
        int gradeRank = rank(e, null, total, gradePool);
        JSONObject json = new JSONObject(true);
        json.put("guuid", e.guuid + "-" + s.guuid);
        json.put("uniformExamUuid", e.guuid);
        json.put("uniformExamName", e.name);
        json.put("uniformExamType", e.examType);
        json.put("uniformExamNature", "统考");
        json.put("examTime", e.examTime);
        json.put("schUuid", s.schUuid);
        json.put("classUuid", s.classUuid);
        json.put("stuUuid", s.guuid);
        json.put("stuExamNum", s.stuNum);
        json.put("arts", c == null ? "0" : c.artsFlg);
        json.put("examTotalScore", HwStats.round1(total));
        json.put("fullScore", fullTotal(e));
        json.put("classRanking", classRank);
        json.put("gradeRanking", gradeRank);
        json.put("classStuCount", classPool.size());
        json.put("gradeStuCount", gradePool.size());
        json.put("classScoreAvg", HwStats.round1(average(e, classPool)));
        json.put("gradeScoreAvg", HwStats.round1(average(e, gradePool)));
        if (previous == null) {
            json.put("preClassRanking", NO_CHANGE);
            json.put("preGradeRanking", NO_CHANGE);
        } else {
            Store.ExamScore before = store.examScore(previous.guuid, s.guuid);
            double t = total(previous, before);
            json.put("preClassRanking", rank(previous, null, t, pool(previous, s.classUuid, null)) - classRank);
            json.put("preGradeRanking", rank(previous, null, t, pool(previous, null, previous.gradeUuid)) - gradeRank);
        }
        if (rows) {
            JSONArray grades = new JSONArray();
            for (Store.ExamSubject sub : e.subjects) {
                grades.add(paperRow(s, e, previous, sub.kemuShort, classPool, gradePool));
            }
            for (Store.ExamCombined comb : e.combined) {
                grades.add(paperRow(s, e, previous, comb.kemuShort, classPool, gradePool));
            }
            json.put("examPaperGrades", grades);
        }
        return json;
    }

    /** One subject (or combined subject) as KsStuExamPaperGradeDto. */
    private JSONObject paperRow(Store.Student s, Store.Exam e, Store.Exam previous, String kemuShort,
            List<Store.ExamScore> classPool, List<Store.ExamScore> gradePool) {
        Store.ExamScore mine = store.examScore(e.guuid, s.guuid);
        double score = value(e, mine, kemuShort);
        int classRank = rank(e, kemuShort, score, classPool);
        int gradeRank = rank(e, kemuShort, score, gradePool);
        JSONObject json = new JSONObject(true);
        json.put("guuid", e.guuid + "-" + s.guuid + "-" + kemuShort);
        json.put("uniformExamUuid", e.guuid);
        json.put("schUuid", s.schUuid);
        json.put("classUuid", s.classUuid);
        json.put("stuUuid", s.guuid);
        json.put("stuExamNum", s.stuNum);
        json.put("stuName", s.stuName);
        json.put("stuNum", s.stuNum);
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        json.put("className", c == null ? null : c.name);
        json.put("arts", arts(e));
        json.put("kemuShort", kemuShort);
        json.put("kemuName", kemuName(e, kemuShort));
        json.put("examScore", HwStats.round1(score));
        json.put("fullScore", full(e, kemuShort));
        json.put("scoringRate", HwStats.round1(100.0 * score / full(e, kemuShort)));
        json.put("classRanking", classRank);
        json.put("gradeRanking", gradeRank);
        json.put("examTime", e.examTime);
        if (previous == null || !hasSubject(previous, kemuShort)) {
            json.put("preClassRanking", NO_CHANGE);
            json.put("preGradeRanking", NO_CHANGE);
        } else {
            double before = value(previous, store.examScore(previous.guuid, s.guuid), kemuShort);
            json.put("preClassRanking",
                    rank(previous, kemuShort, before, pool(previous, s.classUuid, null)) - classRank);
            json.put("preGradeRanking",
                    rank(previous, kemuShort, before, pool(previous, null, previous.gradeUuid)) - gradeRank);
        }
        return json;
    }

    /** The results of the exam's takers in the class, or in the grade. */
    List<Store.ExamScore> pool(Store.Exam e, String classUuid, String gradeUuid) {
        List<Store.ExamScore> list = new ArrayList<Store.ExamScore>();
        for (Store.Student s : classUuid != null ? store.studentsOfClass(classUuid) : store.studentsOfGrade(gradeUuid)) {
            Store.ExamScore sc = store.examScore(e.guuid, s.guuid);
            if (sc != null) {
                list.add(sc);
            }
        }
        return list;
    }

    /** 1 + the number in the pool who did better (by total when kemuShort is null). */
    int rank(Store.Exam e, String kemuShort, double mine, List<Store.ExamScore> pool) {
        int rank = 1;
        for (Store.ExamScore other : pool) {
            double v = kemuShort == null ? total(e, other) : value(e, other, kemuShort);
            if (v > mine) {
                rank++;
            }
        }
        return rank;
    }

    double average(Store.Exam e, List<Store.ExamScore> pool) {
        if (pool.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Store.ExamScore sc : pool) {
            sum += total(e, sc);
        }
        return sum / pool.size();
    }

    /** The total over the exam's subjects (combined rows are not counted twice). */
    static double total(Store.Exam e, Store.ExamScore sc) {
        double sum = 0;
        for (Store.ExamSubject sub : e.subjects) {
            sum += value(e, sc, sub.kemuShort);
        }
        return sum;
    }

    static double fullTotal(Store.Exam e) {
        double sum = 0;
        for (Store.ExamSubject sub : e.subjects) {
            sum += sub.fullScore;
        }
        return sum;
    }

    /** A subject's score, or a combined subject's sum of parts. */
    static double value(Store.Exam e, Store.ExamScore sc, String kemuShort) {
        Store.ExamCombined comb = combined(e, kemuShort);
        if (comb != null) {
            double sum = 0;
            for (String part : comb.parts) {
                sum += value(e, sc, part);
            }
            return sum;
        }
        Double d = sc.scores.get(kemuShort);
        return d == null ? 0 : d;
    }

    static double full(Store.Exam e, String kemuShort) {
        Store.ExamCombined comb = combined(e, kemuShort);
        if (comb != null) {
            double sum = 0;
            for (String part : comb.parts) {
                sum += full(e, part);
            }
            return sum;
        }
        for (Store.ExamSubject sub : e.subjects) {
            if (sub.kemuShort.equals(kemuShort)) {
                return sub.fullScore;
            }
        }
        return 0;
    }

    static boolean hasSubject(Store.Exam e, String kemuShort) {
        return full(e, kemuShort) > 0;
    }

    static Store.ExamCombined combined(Store.Exam e, String kemuShort) {
        for (Store.ExamCombined comb : e.combined) {
            if (comb.kemuShort.equals(kemuShort)) {
                return comb;
            }
        }
        return null;
    }

    /** A part of a combined subject carries its arts ("1"/"2"); other rows "0" (older API). */
    static String arts(Store.Exam e, String kemuShort) {
        for (Store.ExamCombined comb : e.combined) {
            if (comb.parts.contains(kemuShort)) {
                return comb.arts;
            }
        }
        return "0";
    }

    /**
     * The track the app reads on every row of an exam (it picks the combined parts by kemuShort
     * within it): "1" arts (文科) or "2" sciences (理科) when the exam's combined subjects are all of
     * one track, else "0" (no track: every row in one list).
     */
    private static String arts(Store.Exam e) {
        String arts = null;
        for (Store.ExamCombined comb : e.combined) {
            if (arts != null && !arts.equals(comb.arts)) {
                return "0";
            }
            arts = comb.arts;
        }
        return arts == null ? "0" : arts;
    }

    String kemuName(Store.Exam e, String kemuShort) {
        Store.ExamCombined comb = combined(e, kemuShort);
        if (comb != null) {
            return comb.kemuName;
        }
        Store.Subject sub = store.subject(kemuShort);
        return sub == null ? kemuShort : sub.kemuName;
    }
}
