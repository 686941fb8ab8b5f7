// The project's stand-in for the app's server (not the real server): homework statistics (the
// calls of the app's HomeWork API class), counted from the stored per-question results.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The routes under {@link StubServer#TJ_V3}/statistics/xqb for the homework screens. */
public class HomeWorkRoutes {

    private final StubServer server;
    private final Store store;

    public HomeWorkRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String tj = StubServer.TJ_V3 + "/statistics/xqb/";
        server.post(StubServer.SSO_V3 + "/sso/security/getAccessToken", this::getAccessToken);
        server.get(tj + "getLatestHwKemuQualityLvl", this::getLatestHwKemuQualityLvl);
        server.get(tj + "getHwDetail", this::getHwDetail);
        server.get(tj + "getHwQualityLvlListByDate", this::getHwQualityLvlListByDate);
        server.get(tj + "getHwQualityLvlListBykemu", this::getHwQualityLvlListBykemu);
    }

    /** Body: LoginCondition {loginId (the phone), password, roleTypeUuid}: the parent as UserDto. */
    Reply getAccessToken(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String loginId = body.getString("loginId");
        String password = body.getString("password");
        if (Access.blank(loginId) || password == null) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Parent parent = store.parentByPhone(loginId.trim());
        String role = body.getString("roleTypeUuid");
        if (parent == null || (!Access.blank(role) && !role.equals(parent.roleTypeUuid))) {
            return Reply.biz(LoginRoutes.NO_USER);
        }
        if (!password.equals(parent.password)) {
            return Reply.biz(LoginRoutes.WRONG_LOGIN);
        }
        return Reply.ok(LoginRoutes.userDto(store, parent, store.issueToken(parent), server.baseUrl()));
    }

    /**
     * schYearTermUuid, classUuid, stuUuid: per subject, the student's latest homework of the
     * term (HwKemuQualityVo). An empty list when the student has no homework at all.
     */
    Reply getLatestHwKemuQualityLvl(Request req) {
        return HwStats.perSubject(store, req, this::latestOfSubject);
    }

    private JSONObject latestOfSubject(Store.Student s, Store.Term term, Store.Subject subject) {
        List<Store.Homework> given = HwStats.given(store, s.guuid, term.guuid, subject.kemuShort);
        JSONObject json = new JSONObject(true);
        json.put("kemuShort", subject.kemuShort);
        json.put("kemuName", subject.kemuName);
        json.put("classUuid", s.classUuid);
        if (given.isEmpty()) {
            json.put("noHwFlg", "0");
            json.put("qualityLvl", HwStats.NONE);
            json.put("scoreRate", -1.0);
            json.put("errorQueCount", 0);
            return json;
        }
        Store.Homework h = given.get(given.size() - 1);
        Store.HwResult r = store.hwResult(h.guuid, s.guuid);
        json.put("classJobUuid", h.guuid);
        json.put("tngCaseUuid", h.guuid);
        json.put("tngCaseName", h.name);
        json.put("tngType", h.tngType);
        json.put("scanTime", HwStats.millis(h));
        json.put("scanTimeStr", HwStats.dotDay(h));
        json.put("qualityLvl", HwStats.level(h, r));
        if (HwStats.handedIn(r)) {
            json.put("noHwFlg", "1");
            json.put("scoreRate", HwStats.round1(HwStats.rate(h, r)));
            json.put("errorQueCount", HwStats.wrongCount(h, r));
            json.put("stuJobGrade", HwStats.num(HwStats.score(r)));
        } else {
            json.put("noHwFlg", "-1");
            json.put("scoreRate", -1.0);
            json.put("errorQueCount", 0);
        }
        return json;
    }

    /**
     * schYearTermUuid, kemuShort, stuUuid, schUuid: the subject over the term
     * (HwKemuQualityDetailVo): homework given, not handed in, and the questions and wrong
     * questions of those handed in; the score rate of every handed-in homework oldest first
     * (studentList; the app charts the last 7, the last 30 and all) and the count per level.
     */
    Reply getHwDetail(Request req) {
        Access.Target x = Access.subjectTerm(store, req);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        Store.Student s = x.s;
        Store.Subject subject = x.subject;
        Store.Term term = x.term;
        List<Store.Homework> given = HwStats.given(store, s.guuid, term.guuid, subject.kemuShort);
        int[] perLevel = new int[HwStats.LEVEL_NAMES.length];
        int unfinished = 0;
        int wrong = 0;
        int questions = 0;
        JSONArray studentList = new JSONArray();
        for (Store.Homework h : given) {
            Store.HwResult r = store.hwResult(h.guuid, s.guuid);
            int level = HwStats.level(h, r);
            perLevel[level - 1]++;
            if (!HwStats.handedIn(r)) {
                unfinished++;
                continue;
            }
            questions += h.questions.size();
            wrong += HwStats.wrongCount(h, r);
            studentList.add(studentGrade(s, term, h, r, level));
        }
        JSONArray gradeList = new JSONArray();
        for (int i = 0; i < HwStats.LEVEL_NAMES.length; i++) {
            JSONObject g = new JSONObject(true);
            g.put("gradeName", HwStats.LEVEL_NAMES[i]);
            g.put("gradeCount", perLevel[i]);
            gradeList.add(g);
        }
        JSONObject data = new JSONObject(true);
        data.put("kemuShort", subject.kemuShort);
        data.put("kemuName", subject.kemuName);
        data.put("hwCount", given.size());
        data.put("unfinishedCount", unfinished);
        data.put("errorQueCount", wrong);
        data.put("queCount", questions);
        data.put("studentList", studentList);
        data.put("gradeList", gradeList);
        return Reply.ok(data);
    }

    /** One handed-in homework as TjStudentGrade. */
    private JSONObject studentGrade(Store.Student s, Store.Term term, Store.Homework h, Store.HwResult r,
            int level) {
        List<Store.HwResult> classResults = HwStats.classResults(store, h, s.classUuid);
        JSONObject json = new JSONObject(true);
        json.put("guuid", h.guuid + "-" + s.guuid);
        json.put("schUuid", s.schUuid);
        json.put("classUuid", s.classUuid);
        json.put("stuUuid", s.guuid);
        json.put("stuNum", s.stuNum);
        json.put("stuName", s.stuName);
        json.put("tngCaseUuid", h.guuid);
        json.put("teachKemuShort", h.kemuShort);
        json.put("tngCaseType", Integer.valueOf(h.tngType));
        json.put("gradeLv", level);
        json.put("scoringRate", HwStats.round1(HwStats.rate(h, r)));
        json.put("stuJobGrade", HwStats.round1(HwStats.score(r)));
        json.put("testScore", HwStats.round1(HwStats.score(r)));
        json.put("queScoreAssem", HwStats.fullScore(h));
        json.put("jobRanking", HwStats.classRank(r, classResults));
        json.put("assignTime", HwStats.millis(h));
        json.put("assignTimeStr", HwStats.day(h));
        json.put("schYearTermUuid", term.guuid);
        return json;
    }

    /**
     * schUuid, schYearTermUuid, kemuShort, stuUuid, scanTime (yyyy.MM.dd or yyyy-MM-dd, may
     * be absent), tngCaseUuid (optional): the details of that homework, else of the subject's
     * homework on that day, else of the subject's latest homework (HwQualityDetailListVo).
     * An empty list when there is none.
     */
    Reply getHwQualityLvlListByDate(Request req) {
        Access.Target x = Access.subjectTerm(store, req);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        Store.Student s = x.s;
        Store.Subject subject = x.subject;
        Store.Term term = x.term;
        List<Store.Homework> given = HwStats.given(store, s.guuid, term.guuid, subject.kemuShort);
        List<Store.Homework> chosen = new ArrayList<Store.Homework>();
        String tngCaseUuid = req.param("tngCaseUuid");
        String scanTime = req.param("scanTime");
        if (!Access.blank(tngCaseUuid)) {
            for (Store.Homework h : given) {
                if (h.guuid.equals(tngCaseUuid.trim())) {
                    chosen.add(h);
                }
            }
        } else if (!Access.blank(scanTime)) {
            String day = HwStats.parseDay(scanTime);
            if (day == null) {
                return Reply.biz(Access.BAD_PARAM);
            }
            chosen.addAll(HwStats.onDay(given, day));
        } else if (!given.isEmpty()) {
            chosen.add(given.get(given.size() - 1));
        }
        JSONArray list = new JSONArray();
        for (Store.Homework h : chosen) {
            list.add(qualityDetail(s, h, true));
        }
        JSONObject data = new JSONObject(true);
        data.put("qualityDetailList", list);
        return Reply.ok(data);
    }

    /**
     * schYearTermUuid, kemuShort, stuUuid, tngType (optional: "1" homework, "2" in-class
     * test), disStartIndex (the page, from 1), disDataLength (per page): the subject's
     * homework newest first (HwQualityDetailPaginVo) and totalCount. statusCode 404 with
     * totalCount 0 when the student has none of that kind (the app shows its empty state).
     */
    Reply getHwQualityLvlListBykemu(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        String kemuShort = req.param("kemuShort");
        Store.Subject subject = Access.blank(kemuShort) ? null : store.subject(kemuShort.trim());
        if (subject == null) {
            return Reply.biz(Access.BAD_PARAM);
        }
        String tngType = req.param("tngType");
        if (!Access.blank(tngType) && !"1".equals(tngType.trim()) && !"2".equals(tngType.trim())) {
            return Reply.biz(Access.BAD_PARAM);
        }
        int page;
        int length;
        try {
            page = Integer.parseInt(req.param("disStartIndex").trim());
            length = Integer.parseInt(req.param("disDataLength").trim());
        } catch (RuntimeException e) {
            return Reply.biz(Access.BAD_PARAM);
        }
        if (page < 1 || length < 1) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Term term = Access.term(store, s, req.param("schYearTermUuid"));
        if (term == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        List<Store.Homework> matching = new ArrayList<Store.Homework>();
        for (Store.Homework h : HwStats.given(store, s.guuid, term.guuid, subject.kemuShort)) {
            if (Access.blank(tngType) || h.tngType.equals(tngType.trim())) {
                matching.add(0, h);
            }
        }
        JSONObject data = new JSONObject(true);
        JSONArray list = new JSONArray();
        long from = (long) (page - 1) * length;
        for (long i = from; i < matching.size() && i < from + length; i++) {
            list.add(qualityDetail(s, matching.get((int) i), false));
        }
        data.put("qualityDetailList", list);
        data.put("totalCount", matching.size());
        if (matching.isEmpty()) {
            return Reply.status(404, Access.NOT_FOUND, data);
        }
        return Reply.ok(data);
    }

    /**
     * One homework as HwQualityDetailVo. With details: statistics by question type and by
     * knowledge point (the student's score rate beside the class's) and the mark tags.
     */
    JSONObject qualityDetail(Store.Student s, Store.Homework h, boolean details) {
        Store.HwResult r = store.hwResult(h.guuid, s.guuid);
        boolean in = HwStats.handedIn(r);
        Store.Subject subject = store.subject(h.kemuShort);
        JSONObject json = new JSONObject(true);
        json.put("kemuShort", h.kemuShort);
        json.put("kemuName", subject == null ? h.kemuShort : subject.kemuName);
        json.put("tngCaseUuid", h.guuid);
        json.put("tngCaseName", h.name);
        json.put("tngType", h.tngType);
        json.put("scanTime", HwStats.millis(h));
        json.put("scanTimeStr", HwStats.dotDay(h));
        json.put("qualityLvl", HwStats.level(h, r));
        json.put("fullScore", HwStats.fullScore(h));
        if (in) {
            int wrong = HwStats.wrongCount(h, r);
            json.put("scoreRate", HwStats.round1(HwStats.rate(h, r)));
            json.put("stuJobGrade", HwStats.round1(HwStats.score(r)));
            json.put("correctQueNum", h.questions.size() - wrong);
            json.put("errorQueCount", wrong);
        } else {
            json.put("scoreRate", 0.0);
            json.put("correctQueNum", 0);
            json.put("errorQueCount", 0);
        }
        if (details) {
            List<Store.HwResult> classResults = HwStats.classResults(store, h, s.classUuid);
            json.put("queTypeList", in ? queTypeList(h, r, classResults) : new JSONArray());
            json.put("knowledgeList", in ? knowledgeList(h, r, classResults) : new JSONArray());
            json.put("markOptCntList", in ? markList(h, r) : new JSONArray());
        }
        return json;
    }

    /** Per question type (in order of first appearance): HwQueTypeStatisVo. */
    private JSONArray queTypeList(Store.Homework h, Store.HwResult r, List<Store.HwResult> classResults) {
        Map<String, List<Integer>> groups = new LinkedHashMap<String, List<Integer>>();
        for (int i = 0; i < h.questions.size(); i++) {
            String type = h.questions.get(i).queTypeName;
            if (!groups.containsKey(type)) {
                groups.put(type, new ArrayList<Integer>());
            }
            groups.get(type).add(i);
        }
        JSONArray list = new JSONArray();
        int index = 0;
        for (Map.Entry<String, List<Integer>> g : groups.entrySet()) {
            index++;
            Store.Question first = h.questions.get(g.getValue().get(0));
            JSONObject json = new JSONObject(true);
            json.put("queTypeUuid", h.kemuShort + "-type-" + Integer.toHexString(g.getKey().hashCode()));
            json.put("queTypeName", g.getKey());
            json.put("queFormIndex", String.valueOf(index));
            json.put("queCount", g.getValue().size());
            json.put("stuQueScore", HwStats.rateText(rate(h, r, g.getValue())));
            json.put("queScore", HwStats.rateText(classRate(h, classResults, g.getValue())));
            json.put("localQueUuid", first.localQueUuid);
            json.put("ansFormType", first.ansFormType);
            list.add(json);
        }
        return list;
    }

    /** Per knowledge point (in order of first appearance): KnowledgeStatisVo. */
    private JSONArray knowledgeList(Store.Homework h, Store.HwResult r, List<Store.HwResult> classResults) {
        Map<String, List<Integer>> groups = new LinkedHashMap<String, List<Integer>>();
        for (int i = 0; i < h.questions.size(); i++) {
            for (String k : h.questions.get(i).knowledge) {
                if (!groups.containsKey(k)) {
                    groups.put(k, new ArrayList<Integer>());
                }
                groups.get(k).add(i);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<Integer>> g : groups.entrySet()) {
            JSONObject json = new JSONObject(true);
            json.put("knowledgeUuid", "kp-" + h.kemuShort + "-" + Integer.toHexString(g.getKey().hashCode()));
            json.put("knowledgeName", g.getKey());
            json.put("queCount", g.getValue().size());
            json.put("stuScore", HwStats.rateText(rate(h, r, g.getValue())));
            json.put("classScore", HwStats.rateText(classRate(h, classResults, g.getValue())));
            list.add(json);
        }
        return list;
    }

    /** The questions the teacher tagged for this student: MarkOptCntStatisVo. */
    private JSONArray markList(Store.Homework h, Store.HwResult r) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < h.questions.size(); i++) {
            Store.Question q = h.questions.get(i);
            List<String> tags = r.marks.get(q.queNumShow);
            if (tags == null || tags.isEmpty()) {
                continue;
            }
            JSONArray opts = new JSONArray();
            for (String tag : tags) {
                JSONObject o = new JSONObject(true);
                o.put("markOptUuid", "mark-" + Integer.toHexString(tag.hashCode()));
                o.put("localQueUuid", q.localQueUuid);
                o.put("markOptName", tag);
                opts.add(o);
            }
            JSONObject json = new JSONObject(true);
            json.put("localQueUuid", q.localQueUuid);
            json.put("queShowIndex", String.valueOf(i + 1));
            json.put("queNumShow", q.queNumShow);
            json.put("markOptCnt", tags.size());
            json.put("markOptList", opts);
            list.add(json);
        }
        return list;
    }

    /** The student's score rate (percent) over the questions. */
    private static double rate(Store.Homework h, Store.HwResult r, List<Integer> questions) {
        double got = 0;
        double full = 0;
        for (int i : questions) {
            got += HwStats.score(r, i);
            full += h.questions.get(i).queScore;
        }
        return full == 0 ? 0 : 100.0 * got / full;
    }

    /** The class's average score rate (percent) over the questions. */
    private static double classRate(Store.Homework h, List<Store.HwResult> classResults, List<Integer> questions) {
        double got = 0;
        double full = 0;
        for (int i : questions) {
            got += HwStats.classAverage(classResults, i);
            full += h.questions.get(i).queScore;
        }
        return full == 0 ? 0 : 100.0 * got / full;
    }
}
