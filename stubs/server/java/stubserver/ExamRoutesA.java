// The project's stand-in for the app's server (not the real server): exam results for the app's
// older generation (com.jn.api.ExamApi), counted over the class and the grade as ExamRoutes does.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The routes under {@link StubServer#WS_XQB}/exam/stuTotalScore. */
public class ExamRoutesA {

    private final StubServer server;
    private final Store store;
    private final ExamRoutes exams;

    public ExamRoutesA(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.exams = new ExamRoutes(server);
    }

    public void register() {
        String exam = StubServer.WS_XQB + "/exam/stuTotalScore/";
        server.get(exam + "getStuExamScoreExList", this::getStuExamScoreExList);
        server.get(exam + "getLatestStuExamScoreDetail", this::getLatestStuExamScoreDetail);
        server.get(exam + "getStuExamKemuErrorQue", this::getStuExamKemuErrorQue);
    }

    /**
     * schoolUuid, examGrade (optional: only exams of that grade number), stuUuid: the student's
     * exams oldest first as KsStuExamScoreEx under ksStuExamScoreExList; statusCode 404 (no
     * data) when there are none.
     */
    Reply getStuExamScoreExList(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, req.param("schoolUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        List<Store.Exam> taken = taken(s, req.param("examGrade"));
        if (taken == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        if (taken.isEmpty()) {
            return Reply.status(404, "0");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < taken.size(); i++) {
            list.add(scoreEx(s, taken.get(i), i > 0 ? taken.get(i - 1) : null));
        }
        JSONObject data = new JSONObject(true);
        data.put("ksStuExamScoreExList", list);
        return Reply.ok(data);
    }

    /**
     * schoolUuid, examGrade, stuUuid: the student's latest exam (ksStuExamScoreEx) and one row
     * per subject, combined subjects after them (ksStuExamPaperExList of KsStuExamPaperEx);
     * statusCode 404 (no data) when the student took none.
     */
    Reply getLatestStuExamScoreDetail(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, req.param("schoolUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        List<Store.Exam> taken = taken(s, req.param("examGrade"));
        if (taken == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        if (taken.isEmpty()) {
            return Reply.status(404, "0");
        }
        Store.Exam e = taken.get(taken.size() - 1);
        Store.Exam previous = taken.size() > 1 ? taken.get(taken.size() - 2) : null;
        JSONArray rows = new JSONArray();
        for (Store.ExamSubject sub : e.subjects) {
            rows.add(paperEx(s, e, previous, sub.kemuShort));
        }
        for (Store.ExamCombined comb : e.combined) {
            rows.add(paperEx(s, e, previous, comb.kemuShort));
        }
        JSONObject data = new JSONObject(true);
        data.put("ksStuExamScoreEx", scoreEx(s, e, previous));
        data.put("ksStuExamPaperExList", rows);
        return Reply.ok(data);
    }

    /**
     * uniformExamUuid, stuUuid, paperUuid (exam uuid + "-" + kemuShort, as the rows give it):
     * the questions of that paper the student did not get full marks on, as
     * KsStuExamPaperQueScoreRate under errQueScoreList: the student's score rate, the grade's
     * average rate (percent) and difficulty (the grade's average rate as a fraction). An empty
     * list when the store has no questions for the paper. 40007 when the student did not take it.
     */
    Reply getStuExamKemuErrorQue(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        String examUuid = req.param("uniformExamUuid");
        String paperUuid = req.param("paperUuid");
        Store.Exam e = Access.blank(examUuid) ? null : store.exam(examUuid.trim());
        Store.ExamScore mine = e == null ? null : store.examScore(e.guuid, s.guuid);
        if (mine == null) {
            return Reply.biz(AccessA.NOT_FOUND);
        }
        String kemuShort = Access.blank(paperUuid) || !paperUuid.trim().startsWith(e.guuid + "-")
                ? null : paperUuid.trim().substring(e.guuid.length() + 1);
        if (kemuShort == null || !ExamRoutes.hasSubject(e, kemuShort)) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.ExamSubject sub = null;
        for (Store.ExamSubject x : e.subjects) {
            if (x.kemuShort.equals(kemuShort)) {
                sub = x;
            }
        }
        JSONArray list = new JSONArray();
        List<Double> scores = mine.queScores.get(kemuShort);
        if (sub != null && sub.questions != null && scores != null) {
            List<Store.ExamScore> grade = exams.pool(e, null, e.gradeUuid);
            for (int i = 0; i < sub.questions.size(); i++) {
                Store.Question q = sub.questions.get(i);
                double got = i < scores.size() && scores.get(i) != null ? scores.get(i) : 0;
                if (got < q.queScore) {
                    list.add(errQue(e, kemuShort, q, i, got, gradeRate(grade, kemuShort, i, q.queScore)));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("errQueScoreList", list);
        return Reply.ok(data);
    }

    /** The exams the student took, oldest first, of the grade number if given; null for a bad number. */
    private List<Store.Exam> taken(Store.Student s, String examGrade) {
        if (!Access.blank(examGrade) && !examGrade.trim().matches("\\d+")) {
            return null;
        }
        List<Store.Exam> list = new ArrayList<Store.Exam>();
        for (Store.Exam e : exams.examsOf(s)) {
            Store.Grade g = store.grade(e.gradeUuid);
            if (Access.blank(examGrade) || (g != null && examGrade.trim().equals(String.valueOf(g.grade)))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The student's result in the exam as KsStuExamScoreEx (rank changes: positive = up). */
    private JSONObject scoreEx(Store.Student s, Store.Exam e, Store.Exam previous) {
        List<Store.ExamScore> classPool = exams.pool(e, s.classUuid, null);
        List<Store.ExamScore> gradePool = exams.pool(e, null, e.gradeUuid);
        double total = ExamRoutes.total(e, store.examScore(e.guuid, s.guuid));
        int classRank = exams.rank(e, null, total, classPool);
        int gradeRank = exams.rank(e, null, total, gradePool);
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        Store.Grade g = store.grade(e.gradeUuid);
        JSONObject json = new JSONObject(true);
        json.put("uniformExamUuid", e.guuid);
        json.put("uniformExamName", e.name);
        json.put("schoolUuid", e.schUuid);
        json.put("stuTestNum", s.stuNum);
        json.put("stuUuid", s.guuid);
        json.put("classUuid", s.classUuid);
        json.put("arts", c == null ? "0" : c.artsFlg);
        json.put("examGrade", g == null ? null : g.grade);
        json.put("examTotalScore", HwStats.round1(total));
        json.put("classRanking", classRank);
        json.put("gradeRanking", gradeRank);
        json.put("examStuCnt", gradePool.size());
        json.put("classAvgScore", HwStats.round1(exams.average(e, classPool)));
        json.put("gradeAvgScore", HwStats.round1(exams.average(e, gradePool)));
        if (previous != null) {
            double before = ExamRoutes.total(previous, store.examScore(previous.guuid, s.guuid));
            json.put("classRankComparePrevious",
                    exams.rank(previous, null, before, exams.pool(previous, s.classUuid, null)) - classRank);
            json.put("gradeRankComparePrevious",
                    exams.rank(previous, null, before, exams.pool(previous, null, previous.gradeUuid)) - gradeRank);
        }
        json.put("submitFlag", "1");
        json.put("examDate", LoginRoutes.millis(e.examTime));
        return json;
    }

    /** One subject (or combined subject) as KsStuExamPaperEx, with its class and grade averages. */
    private JSONObject paperEx(Store.Student s, Store.Exam e, Store.Exam previous, String kemuShort) {
        List<Store.ExamScore> classPool = exams.pool(e, s.classUuid, null);
        List<Store.ExamScore> gradePool = exams.pool(e, null, e.gradeUuid);
        double score = ExamRoutes.value(e, store.examScore(e.guuid, s.guuid), kemuShort);
        double full = ExamRoutes.full(e, kemuShort);
        int classRank = exams.rank(e, kemuShort, score, classPool);
        int gradeRank = exams.rank(e, kemuShort, score, gradePool);
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        Store.Grade g = store.grade(e.gradeUuid);
        JSONObject json = new JSONObject(true);
        json.put("uniformExamUuid", e.guuid);
        json.put("paperUuid", e.guuid + "-" + kemuShort);
        json.put("schoolUuid", e.schUuid);
        json.put("stuTestNum", s.stuNum);
        json.put("stuUuid", s.guuid);
        json.put("stuName", s.stuName);
        json.put("stuNum", s.stuNum);
        json.put("classUuid", s.classUuid);
        json.put("className", c == null ? null : c.name);
        json.put("examGrade", g == null ? null : g.grade);
        json.put("kemuShort", kemuShort);
        json.put("kemuName", exams.kemuName(e, kemuShort));
        json.put("arts", ExamRoutes.arts(e, kemuShort));
        json.put("examScore", HwStats.round1(score));
        json.put("paperScore", full);
        json.put("scoreRate", HwStats.round1(100.0 * score / full));
        json.put("classRanking", classRank);
        json.put("gradeRanking", gradeRank);
        json.put("classAvgScore", HwStats.round1(average(e, kemuShort, classPool)));
        json.put("gradeAvgScore", HwStats.round1(average(e, kemuShort, gradePool)));
        if (previous != null && ExamRoutes.hasSubject(previous, kemuShort)) {
            double before = ExamRoutes.value(previous, store.examScore(previous.guuid, s.guuid), kemuShort);
            json.put("classRankComparePrevious",
                    exams.rank(previous, kemuShort, before, exams.pool(previous, s.classUuid, null)) - classRank);
            List<Store.ExamScore> previousGrade = exams.pool(previous, null, previous.gradeUuid);
            json.put("gradeRankComparePrevious", exams.rank(previous, kemuShort, before, previousGrade) - gradeRank);
        }
        List<Double> scores = store.examScore(e.guuid, s.guuid).queScores.get(kemuShort);
        for (Store.ExamSubject sub : e.subjects) {
            if (sub.kemuShort.equals(kemuShort) && sub.questions != null && !sub.questions.isEmpty()
                    && scores != null) {
                double objective = 0;
                for (int i = 0; i < sub.questions.size() && i < scores.size(); i++) {
                    objective += "select".equals(sub.questions.get(i).ansFormType) && scores.get(i) != null
                            ? scores.get(i) : 0;
                }
                json.put("queNum", String.valueOf(sub.questions.size()));
                json.put("objectiveQueScore", HwStats.round1(objective));
                json.put("subjectiveQueScore", HwStats.round1(score - objective));
            }
        }
        return json;
    }

    private JSONObject errQue(Store.Exam e, String kemuShort, Store.Question q, int i, double got, double gradeRate) {
        JSONObject json = new JSONObject(true);
        json.put("guuid", q.localQueUuid);
        json.put("paperUuid", e.guuid + "-" + kemuShort);
        json.put("queUuid", q.localQueUuid);
        json.put("queNumShow", q.queNumShow);
        json.put("queTypeName", q.queTypeName);
        json.put("queShowIndex", i + 1);
        json.put("editQueType", AccessA.editQueType(q));
        json.put("kemuShort", kemuShort);
        json.put("kemuName", exams.kemuName(e, kemuShort));
        json.put("scoreRate", HwStats.round1(100.0 * got / q.queScore));
        json.put("avgScoreRate", HwStats.round1(100.0 * gradeRate));
        json.put("difficulty", Double.valueOf(String.format(Locale.ROOT, "%.2f", gradeRate)));
        json.put("difficultyDesc", gradeRate >= 0.7 ? "容易" : gradeRate >= 0.4 ? "中等" : "较难");
        return json;
    }

    /** The pool's average score on the subject (combined: sum of parts). */
    private static double average(Store.Exam e, String kemuShort, List<Store.ExamScore> pool) {
        if (pool.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Store.ExamScore sc : pool) {
            sum += ExamRoutes.value(e, sc, kemuShort);
        }
        return sum / pool.size();
    }

    /** The grade's average score rate (fraction) on question i of the paper, over takers with question scores. */
    private static double gradeRate(List<Store.ExamScore> grade, String kemuShort, int i, double queScore) {
        double sum = 0;
        int n = 0;
        for (Store.ExamScore sc : grade) {
            List<Double> scores = sc.queScores.get(kemuShort);
            if (scores != null && i < scores.size() && scores.get(i) != null) {
                sum += scores.get(i);
                n++;
            }
        }
        return n == 0 || queScore == 0 ? 0 : sum / n / queScore;
    }
}
