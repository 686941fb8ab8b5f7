// The project's stand-in for the app's server (not the real server): error collections (the
// calls of the app's InCorrect API class) and the answer page the app opens for a wrong question.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The routes under {@link StubServer#TJ_V3}/statistics/xqb for the error-collection screens. */
public class InCorrectRoutes {

    /** Where the answer page sends the app's web view when the token is unknown. */
    static final String TOKEN_INVALID_URL = "renrenor://Token_Invalid";

    private final StubServer server;
    private final Store store;

    public InCorrectRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String tj = StubServer.TJ_V3 + "/statistics/xqb/";
        server.get(tj + "getHwKemuScoreRate", this::getHwKemuScoreRate);
        server.get(tj + "getLatestHwErrorQueQuality", this::getLatestHwErrorQueQuality);
        server.get(tj + "getHwCalendar", this::getHwCalendar);
        server.page(StubServer.WEB + "/xqbAnswerInfo.jspx", this::answerInfo);
    }

    /**
     * schYearTermUuid, classUuid, stuUuid: per subject over the term (HwKemuQualityVo): score
     * rate and accuracy of the handed-in homework, the wrong-question total, the level, and
     * noHwFlg ("0" none given, "-1" none handed in, "1" otherwise). An empty list when the
     * student has no homework at all.
     */
    Reply getHwKemuScoreRate(Request req) {
        return HwStats.perSubject(store, req, this::subjectRate);
    }

    private JSONObject subjectRate(Store.Student s, Store.Term term, Store.Subject subject) {
        List<Store.Homework> given = HwStats.given(store, s.guuid, term.guuid, subject.kemuShort);
        List<Store.Homework> handedIn = HwStats.handedIn(store, s.guuid, given);
        double got = 0;
        double full = 0;
        int questions = 0;
        int wrong = 0;
        for (Store.Homework h : handedIn) {
            Store.HwResult r = store.hwResult(h.guuid, s.guuid);
            got += HwStats.score(r);
            full += HwStats.fullScore(h);
            questions += h.questions.size();
            wrong += HwStats.wrongCount(h, r);
        }
        JSONObject json = new JSONObject(true);
        json.put("kemuShort", subject.kemuShort);
        json.put("kemuName", subject.kemuName);
        json.put("classUuid", s.classUuid);
        json.put("hwCount", given.size());
        json.put("queCount", questions);
        json.put("errorQueCount", wrong);
        if (given.isEmpty()) {
            json.put("noHwFlg", "0");
            json.put("qualityLvl", HwStats.NONE);
            json.put("scoreRate", -1.0);
        } else if (handedIn.isEmpty()) {
            json.put("noHwFlg", "-1");
            json.put("qualityLvl", HwStats.MISSED);
            json.put("scoreRate", -1.0);
        } else {
            double rate = full == 0 ? 0 : 100.0 * got / full;
            json.put("noHwFlg", "1");
            json.put("qualityLvl", HwStats.level(rate));
            json.put("scoreRate", HwStats.round1(rate));
            json.put("accuracy", HwStats.round1(100.0 * (questions - wrong) / questions));
            json.put("correctQueCount", questions - wrong);
        }
        return json;
    }

    /**
     * schUuid, schYearTermUuid, kemuShort, stuUuid, scanTime (yyyy-MM-dd, optional): the wrong
     * questions of the subject's latest handed-in homework, or of each handed-in homework of
     * that day (the app offers a chooser when there are several), as HwErrorStaticList.
     * bizCode 40007 when there is no such homework.
     */
    Reply getLatestHwErrorQueQuality(Request req) {
        Access.Target x = Access.subjectTerm(store, req);
        if (x.refused != null) {
            return Reply.biz(x.refused);
        }
        Store.Student s = x.s;
        Store.Subject subject = x.subject;
        Store.Term term = x.term;
        List<Store.Homework> handedIn = HwStats.handedIn(store, s.guuid,
                HwStats.given(store, s.guuid, term.guuid, subject.kemuShort));
        List<Store.Homework> chosen = new ArrayList<Store.Homework>();
        String scanTime = req.param("scanTime");
        if (!Access.blank(scanTime)) {
            String day = HwStats.parseDay(scanTime);
            if (day == null) {
                return Reply.biz(Access.BAD_PARAM);
            }
            chosen.addAll(HwStats.onDay(handedIn, day));
        } else if (!handedIn.isEmpty()) {
            chosen.add(handedIn.get(handedIn.size() - 1));
        }
        if (chosen.isEmpty()) {
            return Reply.biz(Access.NOT_FOUND);
        }
        JSONArray list = new JSONArray();
        for (Store.Homework h : chosen) {
            list.add(errorQuestions(s, h));
        }
        JSONObject data = new JSONObject(true);
        data.put("hwStaticList", list);
        return Reply.ok(data);
    }

    /** One homework's wrong questions as HwErrorQueStaticListVo. */
    private JSONObject errorQuestions(Store.Student s, Store.Homework h) {
        Store.HwResult r = store.hwResult(h.guuid, s.guuid);
        List<Store.HwResult> classResults = HwStats.classResults(store, h, s.classUuid);
        List<String> types = new ArrayList<String>();
        JSONArray errors = new JSONArray();
        for (int i = 0; i < h.questions.size(); i++) {
            Store.Question q = h.questions.get(i);
            if (!types.contains(q.queTypeName)) {
                types.add(q.queTypeName);
            }
            if (!HwStats.wrong(h, r, i)) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            e.put("localQueUuid", q.localQueUuid);
            e.put("queNumShow", q.queNumShow);
            e.put("ansFormType", q.ansFormType);
            e.put("queTypeName", q.queTypeName);
            e.put("queFormIndex", String.valueOf(types.indexOf(q.queTypeName) + 1));
            e.put("stuQueScore", HwStats.num(HwStats.score(r, i)));
            e.put("queScore", HwStats.num(HwStats.classAverage(classResults, i)));
            e.put("fullScore", HwStats.num(q.queScore));
            errors.add(e);
        }
        JSONObject json = new JSONObject(true);
        json.put("classUuid", s.classUuid);
        json.put("kemuShort", h.kemuShort);
        json.put("tngCaseName", h.name);
        json.put("tngCaseUuid", h.guuid);
        json.put("tngType", h.tngType);
        json.put("scanTime", HwStats.millis(h));
        json.put("scanTimeStr", HwStats.dotDay(h));
        json.put("errorList", errors);
        return json;
    }

    /**
     * schYearTermUuid, kemuShort (blank = every subject), stuUuid, schoolUuid: the term
     * (schoolterm, dates in milliseconds) and, for each month of it, the number of handed-in
     * homeworks per day (HwMonth: month 1-based; hwDateCntList[i] is day i+1).
     */
    Reply getHwCalendar(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, req.param("schoolUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        String kemuShort = req.param("kemuShort");
        if (!Access.blank(kemuShort) && store.subject(kemuShort.trim()) == null) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.Term term = Access.term(store, s, req.param("schYearTermUuid"));
        if (term == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        List<Store.Homework> handedIn = HwStats.handedIn(store, s.guuid,
                HwStats.given(store, s.guuid, term.guuid, kemuShort));
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(LoginRoutes.millis(term.startDate));
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(LoginRoutes.millis(term.endDate));
        JSONArray months = new JSONArray();
        while (!month.after(end)) {
            int year = month.get(Calendar.YEAR);
            int m = month.get(Calendar.MONTH) + 1;
            JSONArray days = new JSONArray();
            int total = 0;
            for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                String day = String.format(Locale.ROOT, "%04d-%02d-%02d", year, m, d);
                int count = HwStats.onDay(handedIn, day).size();
                total += count;
                JSONObject c = new JSONObject(true);
                c.put("day", d);
                c.put("date", day);
                c.put("count", count);
                days.add(c);
            }
            JSONObject json = new JSONObject(true);
            json.put("year", year);
            json.put("month", m);
            json.put("hwCount", total);
            json.put("hwDateCntList", days);
            months.add(json);
            month.add(Calendar.MONTH, 1);
        }
        JSONObject data = new JSONObject(true);
        data.put("schoolterm", LoginRoutes.termDto(term));
        data.put("hwMonthList", months);
        return Reply.ok(data);
    }

    /**
     * The answer page: classUuid, tngCaseUuid, stuUuid, localQueUuid, schUuid, kemuShort,
     * access_token. An unknown or missing token gets HTTP 302 to renrenor://Token_Invalid
     * (the body sets window.location to it as well).
     */
    Reply answerInfo(Request req) {
        if (req.user == null) {
            return Reply.redirect(TOKEN_INVALID_URL, page("登录已失效",
                    "<script>window.location.href='" + TOKEN_INVALID_URL + "';</script>"
                    + "<p>登录已失效，请重新登录。</p>"));
        }
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, req.param("schUuid"));
        if (Access.NO_RIGHT.equals(refused)) {
            return Reply.html(403, page("无权查看", "<p>无权查看该学生的作业。</p>"));
        }
        String localQueUuid = req.param("localQueUuid");
        Store.Homework h = refused != null || Access.blank(localQueUuid) ? null
                : store.homeworkOfQuestion(localQueUuid.trim());
        String tngCaseUuid = req.param("tngCaseUuid");
        if (h != null && !Access.blank(tngCaseUuid) && !h.guuid.equals(tngCaseUuid.trim())) {
            h = null;
        }
        Store.HwResult r = h == null ? null : store.hwResult(h.guuid, stuUuid.trim());
        if (r == null) {
            return Reply.html(404, page("题目不存在", "<p>没有找到这道题。</p>"));
        }
        Store.Student s = store.student(stuUuid.trim());
        int i = 0;
        while (!h.questions.get(i).localQueUuid.equals(localQueUuid.trim())) {
            i++;
        }
        Store.Question q = h.questions.get(i);
        Store.Subject subject = store.subject(h.kemuShort);
        StringBuilder b = new StringBuilder();
        b.append("<h3 id=\"case\">").append(esc(h.name)).append("</h3>");
        b.append("<p id=\"meta\">").append(esc(subject == null ? h.kemuShort : subject.kemuName))
                .append(" · ").append(HwStats.day(h)).append(" · ").append(esc(s.stuName)).append("</p>");
        b.append("<table>");
        row(b, "que", "题号", "第" + q.queNumShow + "题");
        row(b, "type", "题型", q.queTypeName);
        row(b, "knowledge", "知识点", join(q.knowledge));
        row(b, "full", "满分", HwStats.num(q.queScore));
        if (HwStats.handedIn(r)) {
            double mine = HwStats.score(r, i);
            row(b, "score", "得分", HwStats.num(mine));
            row(b, "class", "班级平均分",
                    HwStats.num(HwStats.classAverage(HwStats.classResults(store, h, s.classUuid), i)));
            row(b, "result", "结果", HwStats.wrong(h, r, i) ? (mine == 0 ? "错误" : "部分正确") : "正确");
            List<String> tags = r.marks.get(q.queNumShow);
            if (tags != null && !tags.isEmpty()) {
                row(b, "marks", "老师批注", join(tags));
            }
        } else {
            row(b, "score", "得分", "未交");
        }
        b.append("</table>");
        return Reply.html(200, page(h.name + " 第" + q.queNumShow + "题", b.toString()));
    }

    private static void row(StringBuilder b, String id, String name, String value) {
        b.append("<tr><th>").append(esc(name)).append("</th><td id=\"").append(id).append("\">")
                .append(esc(value)).append("</td></tr>");
    }

    private static String join(List<String> list) {
        StringBuilder b = new StringBuilder();
        for (String s : list) {
            if (b.length() > 0) {
                b.append("、");
            }
            b.append(s);
        }
        return b.toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
