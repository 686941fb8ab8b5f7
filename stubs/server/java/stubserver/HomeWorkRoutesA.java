// The project's stand-in for the app's server (not the real server): homework statistics for the
// app's older generation (com.jn.api.HomeWorkApi), counted from the stored per-question results
// with HwStats as the newer routes do.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The routes under {@link StubServer#WS_XQB}/hw/hwKemuQuality. The term is sent as schYear +
 * schTerm (the student's own term when both are absent); quality levels are the older
 * generation's (-1 未提交, 0 未过关, 1 过关, 2 良好, 3 优秀); scoreRate is in percent except in
 * getHwKemuScoreRate, whose callers take it as a fraction.
 */
public class HomeWorkRoutesA {

    private final StubServer server;
    private final Store store;

    public HomeWorkRoutesA(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String hw = StubServer.WS_XQB + "/hw/hwKemuQuality/";
        server.get(hw + "getHwKemuQualityCnt", this::getHwKemuQualityCnt);
        server.get(hw + "getLatestHwKemuQualityLvl", this::getLatestHwKemuQualityLvl);
        server.get(hw + "getHwQualityLvlListBykemu", this::getHwQualityLvlListBykemu);
        server.get(hw + "getHwCalendar", this::getHwCalendar);
        server.get(hw + "getHwDetail", this::getHwDetail);
        server.get(hw + "getHwKemuScoreRate", this::getHwKemuScoreRate);
        server.get(hw + "getHwQualityStatistics", this::getHwQualityStatistics);
        server.get(hw + "getHwQualityLvlListByDate", this::getHwQualityLvlListByDate);
        server.get(hw + "getLatestHwDetail", this::getLatestHwDetail);
        server.get(hw + "getStuAnsPaper", this::getStuAnsPaper);
    }

    /** The student and term a request names, or the bizCode refusing it. */
    private final class Target {
        Store.Student s;
        Store.Term t;
        String refused;
        /** The kemuShort sent, as stored; null = every subject. */
        String kemuShort;
    }

    /**
     * stuUuid, schYear + schTerm, classUuid and schoolUuid (optional: must be the student's),
     * kemuShort (required when asked: 41010 when absent or unknown).
     */
    private Target target(Request req, boolean needSubject) {
        Target x = new Target();
        String stuUuid = req.param("stuUuid");
        x.refused = AccessA.checkStudent(store, req, stuUuid, req.param("schoolUuid"));
        if (x.refused != null) {
            return x;
        }
        x.s = store.student(stuUuid.trim());
        String classUuid = req.param("classUuid");
        if (!Access.blank(classUuid) && !classUuid.trim().equals(x.s.classUuid)) {
            x.refused = AccessA.BAD_PARAM;
            return x;
        }
        String kemuShort = req.param("kemuShort");
        Store.Subject subject = Access.blank(kemuShort) ? null : store.subject(kemuShort.trim());
        if ((needSubject || !Access.blank(kemuShort)) && subject == null) {
            x.refused = AccessA.BAD_PARAM;
            return x;
        }
        x.kemuShort = subject == null ? null : subject.kemuShort;
        x.t = AccessA.term(store, x.s, req.param("schYear"), req.param("schTerm"));
        if (x.t == null) {
            x.refused = AccessA.NOT_FOUND;
        }
        return x;
    }

    /**
     * schYear, schTerm, stuUuid, classUuid: per subject the student was given homework in
     * (HwKemuQualityCntVo under hwKemuQualityCntList): homework given, per level, not handed
     * in, and the questions and wrong questions of those handed in. An empty list when none.
     */
    Reply getHwKemuQualityCnt(Request req) {
        Target x = target(req, false);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        JSONArray list = new JSONArray();
        for (Store.Subject subject : store.subjects()) {
            List<Store.Homework> given = HwStats.given(store, x.s.guuid, x.t.guuid, subject.kemuShort);
            if (!given.isEmpty()) {
                list.add(counts(x.s, subject, given));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityCntList", list);
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, stuUuid, classUuid: per subject, the latest homework of the term
     * (HwKemuQualityLvlVo under hwKemuQualityLvlList); noHwFlg "0" for a subject without any.
     * An empty list when the student has no homework at all.
     */
    Reply getLatestHwKemuQualityLvl(Request req) {
        Target x = target(req, false);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        JSONArray list = new JSONArray();
        if (!HwStats.given(store, x.s.guuid, x.t.guuid, null).isEmpty()) {
            for (Store.Subject subject : store.subjects()) {
                List<Store.Homework> given = HwStats.given(store, x.s.guuid, x.t.guuid, subject.kemuShort);
                list.add(given.isEmpty() ? noHomework(x.s, subject) : lvlVo(x.s, given.get(given.size() - 1), false));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlList", list);
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, stuUuid, kemuShort, disStartIndex (the page, from 1), disDataLength
     * (per page), tngType (optional: "1" homework, "2" in-class test): the subject's homework
     * newest first and totalCount. An empty list past the end.
     */
    Reply getHwQualityLvlListBykemu(Request req) {
        Target x = target(req, true);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        String tngType = req.param("tngType");
        if (!Access.blank(tngType) && !"1".equals(tngType.trim()) && !"2".equals(tngType.trim())) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        int page;
        int length;
        try {
            page = Integer.parseInt(req.param("disStartIndex").trim());
            length = Integer.parseInt(req.param("disDataLength").trim());
        } catch (RuntimeException e) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        if (page < 1 || length < 1) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        List<Store.Homework> matching = new ArrayList<Store.Homework>();
        for (Store.Homework h : HwStats.given(store, x.s.guuid, x.t.guuid, x.kemuShort)) {
            if (Access.blank(tngType) || h.tngType.equals(tngType.trim())) {
                matching.add(0, h);
            }
        }
        JSONArray list = new JSONArray();
        long from = (long) (page - 1) * length;
        for (long i = from; i < matching.size() && i < from + length; i++) {
            list.add(lvlVo(x.s, matching.get((int) i), false));
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlList", list);
        data.put("totalCount", matching.size());
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, stuUuid, kemuShort (absent or "null" = every subject), schoolUuid: the
     * term (Schoolterm: termstart / termend in ms) and every month of it (HwMonth: year, month
     * from 1, hwDateCntList with the count of homework given on day i+1 at entry i).
     */
    Reply getHwCalendar(Request req) {
        Target x = target(req, false);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        List<Store.Homework> given = HwStats.given(store, x.s.guuid, x.t.guuid, x.kemuShort);
        long start = LoginRoutes.millis(x.t.startDate);
        long end = LoginRoutes.millis(x.t.endDate);
        JSONObject term = new JSONObject(true);
        term.put("schoolid", x.t.schUuid);
        term.put("schoolyear", x.t.schYear);
        term.put("schoolterm", x.t.schTerm);
        term.put("termstatus", x.t.current ? 1 : 0);
        term.put("termstart", start);
        term.put("termend", end);
        term.put("termstartStr", x.t.startDate);
        term.put("termendStr", x.t.endDate);
        term.put("currSchoolyear", x.t.yearName);
        term.put("currTermtime", x.t.termName);
        JSONArray months = new JSONArray();
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(start);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(end);
        while (!month.after(last)) {
            int y = month.get(Calendar.YEAR);
            int m = month.get(Calendar.MONTH) + 1;
            JSONArray days = new JSONArray();
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                JSONObject cnt = new JSONObject(true);
                cnt.put("count", HwStats.onDay(given, String.format("%04d-%02d-%02d", y, m, d)).size());
                days.add(cnt);
            }
            JSONObject json = new JSONObject(true);
            json.put("year", y);
            json.put("month", m);
            json.put("hwDateCntList", days);
            months.add(json);
            month.add(Calendar.MONTH, 1);
        }
        JSONObject data = new JSONObject(true);
        data.put("schoolterm", term);
        data.put("hwMonthList", months);
        return Reply.ok(data);
    }

    /**
     * classJobUuid (a homework), stuUuid: that homework with its wrong questions, knowledge
     * points and mark tags (hwKemuQualityLvlVo); statusCode 404 (no data) when the student was
     * not given it.
     */
    Reply getHwDetail(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        String uuid = req.param("classJobUuid");
        if (Access.blank(uuid)) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.Student s = store.student(stuUuid.trim());
        Store.Homework h = store.homework(uuid.trim());
        if (h == null || store.hwResult(h.guuid, s.guuid) == null) {
            return Reply.status(404, "0");
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlVo", lvlVo(s, h, true));
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, classUuid, stuUuid: per subject over the term (HwKemuQualityLvlVo under
     * hwKemuQualityLvlList): scoreRate as a fraction (0..1) of the handed-in homework, their
     * questions (totalQueNum) and wrong questions (errQueNum). An empty list when none.
     */
    Reply getHwKemuScoreRate(Request req) {
        Target x = target(req, false);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        JSONArray list = new JSONArray();
        if (!HwStats.given(store, x.s.guuid, x.t.guuid, null).isEmpty()) {
            Set<String> paid = ProductRoutesA.paidSubjects(store, x.s);
            for (Store.Subject subject : store.subjects()) {
                List<Store.Homework> given = HwStats.given(store, x.s.guuid, x.t.guuid, subject.kemuShort);
                List<Store.Homework> handedIn = HwStats.handedIn(store, x.s.guuid, given);
                double got = 0;
                double full = 0;
                int questions = 0;
                int wrong = 0;
                for (Store.Homework h : handedIn) {
                    Store.HwResult r = store.hwResult(h.guuid, x.s.guuid);
                    got += HwStats.score(r);
                    full += HwStats.fullScore(h);
                    questions += h.questions.size();
                    wrong += HwStats.wrongCount(h, r);
                }
                JSONObject json = new JSONObject(true);
                json.put("kemuShort", subject.kemuShort);
                json.put("kemuName", subject.kemuName);
                json.put("classUuid", x.s.classUuid);
                json.put("noHwFlg", given.isEmpty() ? "0" : handedIn.isEmpty() ? "-1" : "1");
                json.put("qualityLvl", handedIn.isEmpty() ? -1 : AccessA.level(HwStats.level(100.0 * got / full)));
                json.put("scoreRate", full == 0 ? 0.0 : Math.round(1000.0 * got / full) / 1000.0);
                json.put("totalQueNum", questions);
                json.put("correctQueNum", questions - wrong);
                json.put("errQueNum", wrong);
                json.put("authority", paid.contains(subject.kemuShort) ? "1" : "0");
                list.add(json);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlList", list);
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, stuUuid, kemuShort: the subject over the term (HwKemuQualityCntVo): the
     * counts, the handed-in homework oldest first (hwKemuQualityLvlList, scoreRate in percent)
     * and the teacher's mark tags over them (hwMarkOptCntList of {name, count}).
     */
    Reply getHwQualityStatistics(Request req) {
        Target x = target(req, true);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        Store.Subject subject = store.subject(x.kemuShort);
        List<Store.Homework> given = HwStats.given(store, x.s.guuid, x.t.guuid, subject.kemuShort);
        JSONObject data = counts(x.s, subject, given);
        JSONArray list = new JSONArray();
        Map<String, Integer> marks = new LinkedHashMap<String, Integer>();
        for (Store.Homework h : HwStats.handedIn(store, x.s.guuid, given)) {
            list.add(lvlVo(x.s, h, false));
            countMarks(h, store.hwResult(h.guuid, x.s.guuid), marks);
        }
        data.put("hwKemuQualityLvlList", list);
        data.put("hwMarkOptCntList", markList(marks));
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, stuUuid, kemuShort, scanTime (a day: yyyy-M-d as the app builds it, or
     * yyyy-MM-dd): the subject's homework given that day (hwKemuQualityLvlList); statusCode 404
     * (no data: the callers take a missing list as "no homework that day") when there is none.
     */
    Reply getHwQualityLvlListByDate(Request req) {
        Target x = target(req, false);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        String scanTime = req.param("scanTime");
        String day = Access.blank(scanTime) ? null : HwStats.parseDay(scanTime);
        if (day == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        List<Store.Homework> onDay = HwStats.onDay(HwStats.given(store, x.s.guuid, x.t.guuid, x.kemuShort), day);
        if (onDay.isEmpty()) {
            return Reply.status(404, "0");
        }
        JSONArray list = new JSONArray();
        for (Store.Homework h : onDay) {
            list.add(lvlVo(x.s, h, false));
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlList", list);
        return Reply.ok(data);
    }

    /**
     * schYear, schTerm, stuUuid, classUuid: per subject the student was given homework in, the
     * latest one with its wrong questions, knowledge points and mark tags
     * (hwKemuQualityLvlList). An empty list when none.
     */
    Reply getLatestHwDetail(Request req) {
        Target x = target(req, false);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        JSONArray list = new JSONArray();
        for (Store.Subject subject : store.subjects()) {
            List<Store.Homework> given = HwStats.given(store, x.s.guuid, x.t.guuid, subject.kemuShort);
            if (!given.isEmpty()) {
                list.add(lvlVo(x.s, given.get(given.size() - 1), true));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hwKemuQualityLvlList", list);
        return Reply.ok(data);
    }

    /**
     * tngCaseUuid (a homework), stuUuid, classUuid, errQueFlg ("1" = only the questions not
     * given full marks): the student's answer sheet as queList (questions with full score, the
     * student's score, knowledge points and mark tags); an empty list when it was not handed
     * in; statusCode 404 (no data) when the student was not given it.
     */
    Reply getStuAnsPaper(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        String classUuid = req.param("classUuid");
        String uuid = req.param("tngCaseUuid");
        if (Access.blank(uuid) || (!Access.blank(classUuid) && !classUuid.trim().equals(s.classUuid))) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.Homework h = store.homework(uuid.trim());
        Store.HwResult r = h == null ? null : store.hwResult(h.guuid, s.guuid);
        if (r == null) {
            return Reply.status(404, "0");
        }
        boolean onlyWrong = "1".equals(req.param("errQueFlg"));
        JSONArray list = new JSONArray();
        for (int i = 0; HwStats.handedIn(r) && i < h.questions.size(); i++) {
            Store.Question q = h.questions.get(i);
            boolean wrong = HwStats.wrong(h, r, i);
            if (onlyWrong && !wrong) {
                continue;
            }
            JSONObject json = new JSONObject(true);
            json.put("queUuid", q.localQueUuid);
            json.put("tngCaseUuid", h.guuid);
            json.put("queNumShow", q.queNumShow);
            json.put("queShowIndex", i + 1);
            json.put("queTypeName", q.queTypeName);
            json.put("editQueType", AccessA.editQueType(q));
            json.put("queScore", q.queScore);
            json.put("stuScore", HwStats.score(r, i));
            json.put("errFlg", wrong ? "1" : "0");
            json.put("knowledge", q.knowledge);
            List<String> tags = r.marks.get(q.queNumShow);
            json.put("markOptList", tags == null ? new ArrayList<String>() : tags);
            list.add(json);
        }
        JSONObject data = new JSONObject(true);
        data.put("queList", list);
        return Reply.ok(data);
    }

    // ---- views ----

    /** A subject's homework over the term as HwKemuQualityCntVo's counts. */
    private JSONObject counts(Store.Student s, Store.Subject subject, List<Store.Homework> given) {
        int[] perLevel = new int[HwStats.LEVEL_NAMES.length];
        int questions = 0;
        int wrong = 0;
        for (Store.Homework h : given) {
            Store.HwResult r = store.hwResult(h.guuid, s.guuid);
            perLevel[HwStats.level(h, r) - 1]++;
            if (HwStats.handedIn(r)) {
                questions += h.questions.size();
                wrong += HwStats.wrongCount(h, r);
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("kemuShort", subject.kemuShort);
        json.put("kemuName", subject.kemuName);
        json.put("totalCnt", given.size());
        json.put("excellentCnt", perLevel[HwStats.EXCELLENT - 1]);
        json.put("goodCnt", perLevel[HwStats.GOOD - 1]);
        json.put("passCnt", perLevel[HwStats.PASS - 1]);
        json.put("failCnt", perLevel[HwStats.FAIL - 1]);
        json.put("notSubmitCnt", perLevel[HwStats.MISSED - 1]);
        json.put("totalQueNum", questions);
        json.put("errQueNum", wrong);
        return json;
    }

    /** A subject the student was given no homework in. */
    private JSONObject noHomework(Store.Student s, Store.Subject subject) {
        JSONObject json = new JSONObject(true);
        json.put("kemuShort", subject.kemuShort);
        json.put("kemuName", subject.kemuName);
        json.put("classUuid", s.classUuid);
        json.put("noHwFlg", "0");
        json.put("qualityLvl", -1);
        json.put("authority", ProductRoutesA.paidSubjects(store, s).contains(subject.kemuShort) ? "1" : "0");
        return json;
    }

    /**
     * One homework as HwKemuQualityLvlVo (noHwFlg "1" handed in, "-1" not); with details its
     * wrong questions (errQueList), knowledge points (knwldgAccuracyList) and mark tags.
     */
    JSONObject lvlVo(Store.Student s, Store.Homework h, boolean details) {
        Store.HwResult r = store.hwResult(h.guuid, s.guuid);
        boolean in = HwStats.handedIn(r);
        Store.Subject subject = store.subject(h.kemuShort);
        int wrong = in ? HwStats.wrongCount(h, r) : 0;
        JSONObject json = new JSONObject(true);
        json.put("kemuShort", h.kemuShort);
        json.put("kemuName", subject == null ? h.kemuShort : subject.kemuName);
        json.put("tngType", h.tngType);
        json.put("tngCaseUuid", h.guuid);
        json.put("tngCaseName", h.name);
        json.put("classJobUuid", h.guuid);
        json.put("classUuid", s.classUuid);
        json.put("noHwFlg", in ? "1" : "-1");
        json.put("qualityLvl", AccessA.level(HwStats.level(h, r)));
        json.put("totalQueNum", h.questions.size());
        json.put("correctQueNum", in ? h.questions.size() - wrong : 0);
        json.put("errQueNum", wrong);
        json.put("scoreRate", in ? HwStats.round1(HwStats.rate(h, r)) : 0.0);
        json.put("scanTime", HwStats.millis(h));
        json.put("authority", ProductRoutesA.paidSubjects(store, s).contains(h.kemuShort) ? "1" : "0");
        if (details) {
            List<Store.HwResult> classResults = HwStats.classResults(store, h, s.classUuid);
            JSONArray errors = new JSONArray();
            Map<String, List<Integer>> knowledge = new LinkedHashMap<String, List<Integer>>();
            Map<String, Integer> marks = new LinkedHashMap<String, Integer>();
            for (int i = 0; in && i < h.questions.size(); i++) {
                Store.Question q = h.questions.get(i);
                for (String k : q.knowledge) {
                    if (!knowledge.containsKey(k)) {
                        knowledge.put(k, new ArrayList<Integer>());
                    }
                    knowledge.get(k).add(i);
                }
                if (HwStats.wrong(h, r, i)) {
                    errors.add(errQue(h, r, i, classResults));
                }
            }
            if (in) {
                countMarks(h, r, marks);
            }
            JSONArray points = new JSONArray();
            for (Map.Entry<String, List<Integer>> k : knowledge.entrySet()) {
                double got = 0;
                double full = 0;
                for (int i : k.getValue()) {
                    got += HwStats.score(r, i);
                    full += h.questions.get(i).queScore;
                }
                JSONObject p = new JSONObject(true);
                p.put("knwldgUUID", "kp-" + h.kemuShort + "-" + Integer.toHexString(k.getKey().hashCode()));
                p.put("knwldgName", k.getKey());
                p.put("correctRate", full == 0 ? 0.0 : HwStats.round1(100.0 * got / full));
                p.put("queNum", k.getValue().size());
                p.put("score", HwStats.round1(got));
                p.put("totalScore", full);
                points.add(p);
            }
            json.put("errQueList", errors);
            json.put("knwldgAccuracyList", points);
            json.put("hwMarkOptCntList", markList(marks));
        }
        return json;
    }

    /** Wrong question i as HwStuJobErrorQue: the class's score rate (percent) and wrong count beside it. */
    private static JSONObject errQue(Store.Homework h, Store.HwResult r, int i, List<Store.HwResult> classResults) {
        Store.Question q = h.questions.get(i);
        int wrongInClass = 0;
        for (Store.HwResult other : classResults) {
            if (HwStats.wrong(h, other, i)) {
                wrongInClass++;
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("queUuid", q.localQueUuid);
        json.put("tngCaseUuid", h.guuid);
        json.put("queNumShow", q.queNumShow);
        json.put("queShowIndex", i + 1);
        json.put("editQueType", AccessA.editQueType(q));
        json.put("tngScore", HwStats.score(r, i));
        json.put("totalScore", q.queScore);
        json.put("scoreRate", q.queScore == 0 ? 0.0
                : HwStats.round1(100.0 * HwStats.classAverage(classResults, i) / q.queScore));
        json.put("errStuNum", wrongInClass);
        return json;
    }

    /** Adds the result's mark tags to the counts (tag -> questions tagged). */
    private static void countMarks(Store.Homework h, Store.HwResult r, Map<String, Integer> marks) {
        for (Store.Question q : h.questions) {
            List<String> tags = r.marks.get(q.queNumShow);
            for (String tag : tags == null ? new ArrayList<String>() : tags) {
                marks.put(tag, marks.containsKey(tag) ? marks.get(tag) + 1 : 1);
            }
        }
    }

    /** The counts as HwMarkOptCnt {name, count}. */
    private static JSONArray markList(Map<String, Integer> marks) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> m : marks.entrySet()) {
            JSONObject json = new JSONObject(true);
            json.put("name", m.getKey());
            json.put("count", m.getValue());
            list.add(json);
        }
        return list;
    }
}
