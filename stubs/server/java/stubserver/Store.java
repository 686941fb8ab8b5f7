// The project's stand-in for the app's server (not the real server): its in-memory store.
package stubserver;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the stand-in knows, loaded from data.json. The public fields of the records are
 * the keys of data.json. The server calls the store while holding its lock; a test may call
 * the synchronized methods at any time.
 */
public class Store {

    public static class School {
        public String guuid;
        public String name;
    }

    public static class Term {
        public String guuid;
        public String schUuid;
        public int schYear;
        /** 1 = first term, 2 = second term. */
        public int schTerm;
        /** Shown as the school year, e.g. "2026-2027学年". */
        public String yearName;
        /** Shown as the term, e.g. "第一学期". */
        public String termName;
        /** yyyy-MM-dd */
        public String startDate;
        /** yyyy-MM-dd */
        public String endDate;
        public boolean current;
    }

    public static class Grade {
        public String guuid;
        public String schUuid;
        /** Grade number, e.g. 7. */
        public int grade;
        public String name;
    }

    public static class SchoolClass {
        public String guuid;
        public String schUuid;
        public String gradeUuid;
        public String name;
        public String classType;
        public String artsFlg;
    }

    public static class Subject {
        public String kemuShort;
        public String kemuName;
    }

    public static class Student {
        public String guuid;
        public String stuNum;
        public String stuName;
        /** "1" male, "0" female. */
        public String stuSex;
        public String schUuid;
        public String classUuid;
        /** The student's term; null means the school's current term. */
        public String termUuid;
        /** A path on this server, e.g. "/files/avatar/stu-101.png". */
        public String avatarUrl;
        public String bindCode;
        /** The student's account balance in yuan (older app generation); raised by a paid recharge. */
        public double balance;
    }

    public static class Parent {
        public String guuid;
        public String phoneNum;
        public String password;
        public String name;
        public String roleTypeUuid;
        /** Bound students in binding order. */
        public List<String> studentUuids = new ArrayList<String>();
        /** The student the parent is looking at; null when none. */
        public String viewStuUuid;
    }

    /** One homework case (作业 or 随堂测) given to classes; see {@link HwStats}. */
    public static class Homework {
        public String guuid;
        public String termUuid;
        public String kemuShort;
        /** Shown as the case name (tngCaseName). */
        public String name;
        /** When the answer sheets were scanned: yyyy-MM-dd HH:mm (JVM time zone). */
        public String scanTime;
        /** "1" = homework (作业), "2" = in-class test (随堂测). */
        public String tngType;
        public List<String> classUuids = new ArrayList<String>();
        public List<Question> questions = new ArrayList<Question>();
    }

    public static class Question {
        /** Set when the store loads, if absent: the homework uuid + "-q" + queNumShow. */
        public String localQueUuid;
        public String queNumShow;
        public String queTypeName;
        /** select, fill, answer. */
        public String ansFormType;
        /** The full score. */
        public double queScore;
        /** Knowledge point names. */
        public List<String> knowledge = new ArrayList<String>();
    }

    /**
     * One student's result for one homework. A student has the homework when such a record
     * exists; scores null means it was given but not handed in (未交).
     */
    public static class HwResult {
        public String hwUuid;
        public String stuUuid;
        /** Score per question, in question order; null = not handed in. */
        public List<Double> scores;
        /** Teacher's mark tags per question (key: queNumShow). */
        public Map<String, List<String>> marks = new HashMap<String, List<String>>();
    }

    public static class ExamSubject {
        public String kemuShort;
        public double fullScore;
        /** The paper's questions, when the store has them (their scores sum to fullScore). */
        public List<Question> questions = new ArrayList<Question>();
    }

    /** A combined subject row (e.g. WZH 文综): the sum of its parts. */
    public static class ExamCombined {
        public String kemuShort;
        public String kemuName;
        /** Its track, "1" arts (文科), "2" sciences (理科); see ExamRoutes.arts for the rows. */
        public String arts;
        public List<String> parts = new ArrayList<String>();
    }

    /** A uniform exam of a grade. */
    public static class Exam {
        public String guuid;
        public String schUuid;
        public String gradeUuid;
        public String termUuid;
        public String name;
        /** "00" weekly, "01" monthly, "02" mid-term, "03" final. */
        public String examType;
        /** yyyy-MM-dd */
        public String examTime;
        public List<ExamSubject> subjects = new ArrayList<ExamSubject>();
        public List<ExamCombined> combined = new ArrayList<ExamCombined>();
    }

    /** One student's scores in one exam, by kemuShort; no record = did not take it. */
    public static class ExamScore {
        public String examUuid;
        public String stuUuid;
        public Map<String, Double> scores = new HashMap<String, Double>();
        /** Score per question by kemuShort, where the paper has questions; they sum to the score. */
        public Map<String, List<Double>> queScores = new HashMap<String, List<Double>>();
    }

    public static class Product {
        public String guuid;
        public String productName;
        public String productComment;
        /** Yuan. */
        public double productPrice;
        public String productType;
        public String chargeType;
        public String kemuShort;
        /** The grade number the product is for. */
        public int adaptGrade;
        /** null = every class of the grade; else only these classes. */
        public List<String> classUuids;
        public String delFlg;
    }

    /** One product in an order batch, at the price it was ordered for. */
    public static class OrderLine {
        public String guuid;
        public String orderNum;
        public String productUuid;
        public String productName;
        public String kemuShort;
        public String productType;
        /** Yuan. */
        public double price;
    }

    /** An order batch: the products a parent ordered for a student in one go. */
    public static class OrderBatch {
        public static final String UNPAID = "2";
        public static final String PAID = "9";
        public static final String CLOSED = "3";

        public String guuid;
        public String orderBatchNum;
        public String stuUuid;
        public String schUuid;
        public String classUuid;
        /** {@link #UNPAID}, {@link #PAID} or {@link #CLOSED}. */
        public String state;
        /** Yuan. */
        public double orderAmount;
        /** Fen. */
        public int payMoney;
        /** yyyy-MM-dd HH:mm:ss */
        public String createTime;
        /** When it was paid or closed: yyyy-MM-dd HH:mm:ss; null while unpaid. */
        public String finishTime;
        /** The last payment prepared for it (a WeChat prepay id or an Alipay trade), or null. */
        public String prepayId;
        public String payChannel;
        public List<OrderLine> lines = new ArrayList<OrderLine>();
    }

    /** A recharge of a student's account (older app generation): an order of its own kind. */
    public static class Recharge {
        public static final String UNPAID = "0";
        public static final String PAID = "1";

        public String guuid;
        public String orderNum;
        public String stuUuid;
        public String schUuid;
        /** Yuan. */
        public double amount;
        /** {@link #UNPAID} or {@link #PAID}. */
        public String state;
        /** yyyy-MM-dd HH:mm:ss */
        public String createTime;
        /** When it was paid: yyyy-MM-dd HH:mm:ss; null while unpaid. */
        public String finishTime;
    }

    public static class ClientVersion {
        public String clientToolId;
        public String osType;
        public int versionNum;
        public String versionName;
        public String information;
        /** Served under /files/ on this server. */
        public String fileName;
    }

    /** The shape of data.json. */
    public static class Data {
        public List<School> schools = new ArrayList<School>();
        public List<Term> terms = new ArrayList<Term>();
        public List<Grade> grades = new ArrayList<Grade>();
        public List<SchoolClass> classes = new ArrayList<SchoolClass>();
        public List<Subject> subjects = new ArrayList<Subject>();
        public List<Student> students = new ArrayList<Student>();
        public List<Parent> parents = new ArrayList<Parent>();
        public List<ClientVersion> clientVersions = new ArrayList<ClientVersion>();
        public List<Homework> homeworks = new ArrayList<Homework>();
        public List<HwResult> hwResults = new ArrayList<HwResult>();
        public List<Exam> exams = new ArrayList<Exam>();
        public List<ExamScore> examScores = new ArrayList<ExamScore>();
        public List<Product> products = new ArrayList<Product>();
        public List<OrderBatch> orderBatches = new ArrayList<OrderBatch>();
        public List<Recharge> recharges = new ArrayList<Recharge>();
    }

    public static final String PARENT_ROLE = "ROLE_TYPE_002";

    private final Data data;
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final Map<String, String> openCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    /** The sequence part of the last batch number given (batches can be deleted, so not their count). */
    private int lastOrderSeq;

    public Store(Data data) {
        this.data = data;
        this.lastOrderSeq = data.orderBatches.size();
        for (Homework h : data.homeworks) {
            for (Question q : h.questions) {
                if (q.localQueUuid == null) {
                    q.localQueUuid = h.guuid + "-q" + q.queNumShow;
                }
            }
        }
        for (HwResult r : data.hwResults) {
            if (r.marks == null) {
                r.marks = new HashMap<String, List<String>>();
            }
        }
        for (Exam e : data.exams) {
            for (ExamSubject sub : e.subjects) {
                for (Question q : sub.questions) {
                    if (q.localQueUuid == null) {
                        q.localQueUuid = e.guuid + "-" + sub.kemuShort + "-q" + q.queNumShow;
                    }
                }
            }
        }
        for (ExamScore sc : data.examScores) {
            if (sc.queScores == null) {
                sc.queScores = new HashMap<String, List<Double>>();
            }
        }
    }

    /** Reads the seed data from the class path resource /stubserver/data.json. */
    public static Store fromResource() {
        InputStream in = Store.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) {
            throw new IllegalStateException("/stubserver/data.json is not on the class path");
        }
        try {
            return load(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    public static Store load(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            return new Store(JSON.parseObject(text, Data.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- look-ups ----

    public synchronized Parent parentByPhone(String phone) {
        for (Parent p : data.parents) {
            if (p.phoneNum != null && p.phoneNum.equals(phone)) {
                return p;
            }
        }
        return null;
    }

    public synchronized Parent parentByUuid(String guuid) {
        for (Parent p : data.parents) {
            if (p.guuid.equals(guuid)) {
                return p;
            }
        }
        return null;
    }

    /** The parent a student is bound to, or null when the student is free. */
    public synchronized Parent parentOfStudent(String stuUuid) {
        for (Parent p : data.parents) {
            if (p.studentUuids.contains(stuUuid)) {
                return p;
            }
        }
        return null;
    }

    public synchronized List<Parent> parents() {
        return new ArrayList<Parent>(data.parents);
    }

    public synchronized Student student(String guuid) {
        for (Student s : data.students) {
            if (s.guuid.equals(guuid)) {
                return s;
            }
        }
        return null;
    }

    public synchronized List<Student> students() {
        return new ArrayList<Student>(data.students);
    }

    /** The parent's bound students, the viewed one first, the others in binding order. */
    public synchronized List<Student> studentsOf(Parent parent) {
        List<Student> list = new ArrayList<Student>();
        Student viewed = parent.viewStuUuid == null ? null : student(parent.viewStuUuid);
        if (viewed != null && parent.studentUuids.contains(viewed.guuid)) {
            list.add(viewed);
        }
        for (String uuid : parent.studentUuids) {
            Student s = student(uuid);
            if (s != null && !list.contains(s)) {
                list.add(s);
            }
        }
        return list;
    }

    public synchronized School school(String guuid) {
        for (School s : data.schools) {
            if (s.guuid.equals(guuid)) {
                return s;
            }
        }
        return null;
    }

    public synchronized Term term(String guuid) {
        for (Term t : data.terms) {
            if (t.guuid.equals(guuid)) {
                return t;
            }
        }
        return null;
    }

    /** The school's current term, or null. */
    public synchronized Term currentTerm(String schUuid) {
        for (Term t : data.terms) {
            if (t.current && t.schUuid.equals(schUuid)) {
                return t;
            }
        }
        return null;
    }

    /** The student's own term, else the current term of the student's school. */
    public synchronized Term termOf(Student s) {
        Term t = s.termUuid == null ? null : term(s.termUuid);
        return t != null ? t : currentTerm(s.schUuid);
    }

    /** Every term of every school, in data order. */
    public synchronized List<Term> terms() {
        return new ArrayList<Term>(data.terms);
    }

    /** The student with this student number (学号), or null. */
    public synchronized Student studentByNum(String stuNum) {
        for (Student s : data.students) {
            if (s.stuNum != null && s.stuNum.equals(stuNum)) {
                return s;
            }
        }
        return null;
    }

    public synchronized SchoolClass schoolClass(String guuid) {
        for (SchoolClass c : data.classes) {
            if (c.guuid.equals(guuid)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Grade grade(String guuid) {
        for (Grade g : data.grades) {
            if (g.guuid.equals(guuid)) {
                return g;
            }
        }
        return null;
    }

    public synchronized List<Subject> subjects() {
        return new ArrayList<Subject>(data.subjects);
    }

    // ---- parents ----

    /** Adds a parent with no bound student. */
    public synchronized Parent addParent(String phone, String password) {
        Parent p = new Parent();
        p.guuid = newUuid();
        p.phoneNum = phone;
        p.password = password;
        p.name = phone;
        p.roleTypeUuid = PARENT_ROLE;
        data.parents.add(p);
        return p;
    }

    /** Binds the student to the parent (no checks) and makes it the viewed student. */
    public synchronized void bind(Parent parent, Student student) {
        if (!parent.studentUuids.contains(student.guuid)) {
            parent.studentUuids.add(student.guuid);
        }
        parent.viewStuUuid = student.guuid;
    }

    /**
     * Unbinds the student from the parent; the parent then looks at its first remaining student
     * (or none) if it looked at this one. False when the student was not bound to the parent.
     */
    public synchronized boolean unbind(Parent parent, Student student) {
        if (!parent.studentUuids.remove(student.guuid)) {
            return false;
        }
        if (student.guuid.equals(parent.viewStuUuid)) {
            parent.viewStuUuid = parent.studentUuids.isEmpty() ? null : parent.studentUuids.get(0);
        }
        return true;
    }

    // ---- tokens ----

    public synchronized String issueToken(Parent parent) {
        String token = newUuid();
        tokens.put(token, parent.guuid);
        return token;
    }

    public synchronized boolean knowsToken(String token) {
        return tokens.containsKey(token);
    }

    public synchronized Parent parentByToken(String token) {
        String uuid = token == null ? null : tokens.get(token);
        return uuid == null ? null : parentByUuid(uuid);
    }

    // ---- SMS codes ----

    /** Makes a 6-digit code for the phone, keeps it and prints it (the SMS gateway stand-in). */
    public synchronized String sendAuthCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(phone, code);
        openCodes.put(phone, code);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code "sent" to the phone (also after it was used), or null. */
    public synchronized String lastAuthCode(String phone) {
        return lastCodes.get(phone);
    }

    /** True when the code is the phone's last unused code; a matching code is used up. */
    public synchronized boolean useAuthCode(String phone, String code) {
        String open = openCodes.get(phone);
        if (open == null || code == null || !open.equals(code.trim())) {
            return false;
        }
        openCodes.remove(phone);
        return true;
    }

    // ---- client version ----

    /** The record for the tool and OS, or null. */
    public synchronized ClientVersion clientVersion(String clientToolId, String osType) {
        for (ClientVersion v : data.clientVersions) {
            if (v.clientToolId.equalsIgnoreCase(clientToolId) && v.osType.equalsIgnoreCase(osType)) {
                return v;
            }
        }
        return null;
    }

    /** Raises (or lowers) the Android phone client's current version. */
    public synchronized void setClientVersion(int versionNum, String versionName, String information) {
        ClientVersion v = clientVersion("HOMEWORK_XQB_PHONE", "android");
        v.versionNum = versionNum;
        v.versionName = versionName;
        v.information = information;
        v.fileName = "xqb-" + versionNum + ".apk";
    }

    // ---- classes and subjects ----

    /** The students of a class, in data order. */
    public synchronized List<Student> studentsOfClass(String classUuid) {
        List<Student> list = new ArrayList<Student>();
        for (Student s : data.students) {
            if (s.classUuid != null && s.classUuid.equals(classUuid)) {
                list.add(s);
            }
        }
        return list;
    }

    /** The students of every class of a grade, in data order. */
    public synchronized List<Student> studentsOfGrade(String gradeUuid) {
        List<Student> list = new ArrayList<Student>();
        for (Student s : data.students) {
            SchoolClass c = schoolClass(s.classUuid);
            if (c != null && c.gradeUuid.equals(gradeUuid)) {
                list.add(s);
            }
        }
        return list;
    }

    public synchronized Subject subject(String kemuShort) {
        for (Subject s : data.subjects) {
            if (s.kemuShort.equalsIgnoreCase(kemuShort)) {
                return s;
            }
        }
        return null;
    }

    // ---- homework ----

    public synchronized List<Homework> homeworks() {
        return new ArrayList<Homework>(data.homeworks);
    }

    public synchronized Homework homework(String guuid) {
        for (Homework h : data.homeworks) {
            if (h.guuid.equals(guuid)) {
                return h;
            }
        }
        return null;
    }

    /** The homework holding the question, or null. */
    public synchronized Homework homeworkOfQuestion(String localQueUuid) {
        for (Homework h : data.homeworks) {
            for (Question q : h.questions) {
                if (q.localQueUuid.equals(localQueUuid)) {
                    return h;
                }
            }
        }
        return null;
    }

    /** The student's result for the homework; null when the student was not given it. */
    public synchronized HwResult hwResult(String hwUuid, String stuUuid) {
        for (HwResult r : data.hwResults) {
            if (r.hwUuid.equals(hwUuid) && r.stuUuid.equals(stuUuid)) {
                return r;
            }
        }
        return null;
    }

    /** Every student's result for the homework. */
    public synchronized List<HwResult> hwResults(String hwUuid) {
        List<HwResult> list = new ArrayList<HwResult>();
        for (HwResult r : data.hwResults) {
            if (r.hwUuid.equals(hwUuid)) {
                list.add(r);
            }
        }
        return list;
    }

    // ---- exams ----

    public synchronized List<Exam> exams() {
        return new ArrayList<Exam>(data.exams);
    }

    public synchronized Exam exam(String guuid) {
        for (Exam e : data.exams) {
            if (e.guuid.equals(guuid)) {
                return e;
            }
        }
        return null;
    }

    /** The student's scores in the exam; null when the student did not take it. */
    public synchronized ExamScore examScore(String examUuid, String stuUuid) {
        for (ExamScore s : data.examScores) {
            if (s.examUuid.equals(examUuid) && s.stuUuid.equals(stuUuid)) {
                return s;
            }
        }
        return null;
    }

    // ---- products and orders ----

    public synchronized List<Product> products() {
        return new ArrayList<Product>(data.products);
    }

    public synchronized Product product(String guuid) {
        for (Product p : data.products) {
            if (p.guuid.equals(guuid)) {
                return p;
            }
        }
        return null;
    }

    /** The student's order batches, newest first. */
    public synchronized List<OrderBatch> ordersOf(String stuUuid) {
        List<OrderBatch> list = new ArrayList<OrderBatch>();
        for (OrderBatch b : data.orderBatches) {
            if (b.stuUuid.equals(stuUuid)) {
                list.add(0, b);
            }
        }
        return list;
    }

    /** The batch with this uuid or batch number (the app sends either), or null. */
    public synchronized OrderBatch order(String uuidOrNum) {
        for (OrderBatch b : data.orderBatches) {
            if (b.guuid.equals(uuidOrNum) || b.orderBatchNum.equals(uuidOrNum)) {
                return b;
            }
        }
        return null;
    }

    /** Adds an UNPAID batch for the student with the products at their current prices. */
    public synchronized OrderBatch addOrder(Student student, List<Product> products) {
        String now = now();
        OrderBatch b = new OrderBatch();
        b.guuid = newUuid();
        b.orderBatchNum = now.substring(0, 10).replace("-", "")
                + String.format("%06d", ++lastOrderSeq);
        b.stuUuid = student.guuid;
        b.schUuid = student.schUuid;
        b.classUuid = student.classUuid;
        b.state = OrderBatch.UNPAID;
        b.createTime = now;
        long fen = 0;
        for (Product p : products) {
            OrderLine line = new OrderLine();
            line.guuid = newUuid();
            line.orderNum = b.orderBatchNum + String.format("%02d", b.lines.size() + 1);
            line.productUuid = p.guuid;
            line.productName = p.productName;
            line.kemuShort = p.kemuShort;
            line.productType = p.productType;
            line.price = p.productPrice;
            b.lines.add(line);
            fen += Math.round(p.productPrice * 100);
        }
        b.payMoney = (int) fen;
        b.orderAmount = fen / 100.0;
        data.orderBatches.add(b);
        return b;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Closes an unpaid batch; false (nothing changes) when it is paid or already closed. */
    public synchronized boolean closeOrder(OrderBatch b) {
        if (!OrderBatch.UNPAID.equals(b.state)) {
            return false;
        }
        b.state = OrderBatch.CLOSED;
        b.finishTime = now();
        return true;
    }

    /**
     * Marks an unpaid batch paid (by uuid or batch number). Payment is a billing service the
     * stand-in does not rebuild: only a test calls this, the server never does.
     * Returns false when there is no such batch or it is not unpaid.
     */
    public synchronized boolean markPaid(String batchUuid) {
        OrderBatch b = order(batchUuid);
        if (b == null || !OrderBatch.UNPAID.equals(b.state)) {
            return false;
        }
        b.state = OrderBatch.PAID;
        b.finishTime = now();
        return true;
    }

    /** Deletes an unpaid batch from the store; false (nothing changes) when it is not unpaid. */
    public synchronized boolean deleteOrder(OrderBatch b) {
        if (!OrderBatch.UNPAID.equals(b.state)) {
            return false;
        }
        return data.orderBatches.remove(b);
    }

    // ---- recharges (older app generation) ----

    /** Adds an UNPAID recharge of the student's account; its number starts with "R". */
    public synchronized Recharge addRecharge(Student student, double amount) {
        String now = now();
        Recharge r = new Recharge();
        r.guuid = newUuid();
        r.orderNum = "R" + now.substring(0, 10).replace("-", "") + String.format("%06d", data.recharges.size() + 1);
        r.stuUuid = student.guuid;
        r.schUuid = student.schUuid;
        r.amount = amount;
        r.state = Recharge.UNPAID;
        r.createTime = now;
        data.recharges.add(r);
        return r;
    }

    /** The recharge with this number or uuid, or null. */
    public synchronized Recharge recharge(String numOrUuid) {
        for (Recharge r : data.recharges) {
            if (r.orderNum.equals(numOrUuid) || r.guuid.equals(numOrUuid)) {
                return r;
            }
        }
        return null;
    }

    /** The student's recharges, newest first. */
    public synchronized List<Recharge> rechargesOf(String stuUuid) {
        List<Recharge> list = new ArrayList<Recharge>();
        for (Recharge r : data.recharges) {
            if (r.stuUuid.equals(stuUuid)) {
                list.add(0, r);
            }
        }
        return list;
    }

    /**
     * Marks an unpaid recharge paid and adds its amount to the student's balance. Like
     * {@link #markPaid}, only a test calls this. False when there is no such unpaid recharge.
     */
    public synchronized boolean markRechargePaid(String orderNum) {
        Recharge r = recharge(orderNum);
        Student s = r == null ? null : student(r.stuUuid);
        if (s == null || !Recharge.UNPAID.equals(r.state)) {
            return false;
        }
        r.state = Recharge.PAID;
        r.finishTime = now();
        s.balance = Math.round((s.balance + r.amount) * 100) / 100.0;
        return true;
    }
}
