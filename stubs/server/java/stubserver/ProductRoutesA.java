// The project's stand-in for the app's server (not the real server): products, orders and the
// subjects bought, for the app's older generation (com.jn.api.ProductApi). Its orders are the
// newer routes' order batches (the order number is the batch number); payment is a billing
// service it does not rebuild, so an order is paid only when a test calls Store.markPaid.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The routes under {@link StubServer#SSO_REST}/cw. */
public class ProductRoutesA {

    /** optType of a recharge row and of a product order row. */
    static final String RECHARGE = "00";
    static final String PRODUCT_ORDER = "01";

    private final StubServer server;
    private final Store store;
    private final ProductRoutes products;

    public ProductRoutesA(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.products = new ProductRoutes(server);
    }

    public void register() {
        String cw = StubServer.SSO_REST + "/cw/";
        server.get(cw + "product/getXqbProduct", this::getXqbProduct);
        server.get(cw + "stuConsump/getStuOrderList", this::getStuOrderList);
        server.get(cw + "stuConsump/getStuPdtAuthority", this::getStuPdtAuthority);
        server.post(cw + "pdtOrder/saveXqbPdtOrder", this::saveXqbPdtOrder);
        server.get(cw + "pdtOrder/getPayInfo", this::getPayInfo);
        server.post(cw + "pdtOrder/delXqbPdtOrder", this::delXqbPdtOrder);
    }

    /**
     * classUuid, grade (optional; must be the class's grade number), schYear, productNo,
     * chargeType (not used: the store has one kind of product): the products the class may
     * order as CwProduct under cwProduct. 40007 for an unknown class.
     */
    Reply getXqbProduct(Request req) {
        String classUuid = req.param("classUuid");
        Store.SchoolClass c = Access.blank(classUuid) ? null : store.schoolClass(classUuid.trim());
        if (c == null) {
            return Reply.biz(AccessA.NOT_FOUND);
        }
        Store.Grade g = store.grade(c.gradeUuid);
        String grade = req.param("grade");
        if (!Access.blank(grade) && (g == null || !grade.trim().equals(String.valueOf(g.grade)))) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        JSONArray list = new JSONArray();
        for (Store.Product p : store.products()) {
            if (products.offered(p, c)) {
                list.add(cwProduct(p, g));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("cwProduct", list);
        return Reply.ok(data);
    }

    /**
     * stuUuid: the student's orders newest first as StuConsumpDto under consumpList: unpaid
     * (orderState "0") and paid ("1") order batches (optType "01", one ProductDto per product,
     * the paid ones with their validity) and paid recharges (optType "00"). Closed batches and
     * unpaid recharges are left out.
     */
    Reply getStuOrderList(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Store.OrderBatch b : store.ordersOf(s.guuid)) {
            if (!Store.OrderBatch.CLOSED.equals(b.state)) {
                rows.add(orderRow(s, b));
            }
        }
        for (Store.Recharge r : store.rechargesOf(s.guuid)) {
            if (Store.Recharge.PAID.equals(r.state)) {
                JSONObject json = new JSONObject(true);
                json.put("optType", RECHARGE);
                json.put("orderNum", r.orderNum);
                json.put("orderTime", r.finishTime);
                json.put("optAmount", yuan(r.amount));
                json.put("orderState", "1");
                json.put("pdtList", new JSONArray());
                rows.add(json);
            }
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("orderTime").compareTo(a.getString("orderTime"));
            }
        });
        JSONObject data = new JSONObject(true);
        data.put("consumpList", new JSONArray(new ArrayList<Object>(rows)));
        return Reply.ok(data);
    }

    /**
     * stuUuid, classUuid (optional; must be the student's), schYear, productNo (not used): every
     * subject as SubjectPdtAuthority under authorityList; authority "1" with validDateStart /
     * validDateEnd (yyyyMMdd, the student's term) for the subjects of its paid orders, "0" for
     * the others and for every subject when schYear is not the student's school year.
     */
    Reply getStuPdtAuthority(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, null);
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        String classUuid = req.param("classUuid");
        if (!Access.blank(classUuid) && !classUuid.trim().equals(s.classUuid)) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.Term t = store.termOf(s);
        String schYear = req.param("schYear");
        boolean thisYear = Access.blank(schYear) || (t != null && schYear.trim().equals(String.valueOf(t.schYear)));
        Set<String> paid = thisYear ? paidSubjects(store, s) : new LinkedHashSet<String>();
        JSONArray list = new JSONArray();
        for (Store.Subject sub : store.subjects()) {
            JSONObject json = new JSONObject(true);
            json.put("kemuShort", sub.kemuShort);
            json.put("kemuName", sub.kemuName);
            boolean bought = paid.contains(sub.kemuShort);
            json.put("authority", bought ? "1" : "0");
            if (bought && t != null) {
                json.put("validDateStart", t.startDate.replace("-", ""));
                json.put("validDateEnd", t.endDate.replace("-", ""));
            }
            list.add(json);
        }
        JSONObject data = new JSONObject(true);
        data.put("authorityList", list);
        return Reply.ok(data);
    }

    /**
     * Body: CreateOrder {accountDtoList: [{stuUuid, schUuid}] (one student),
     * pdtOrderDetailList: [{guuid (a product), productNum (1)}]}. Adds an unpaid order batch
     * at the store's prices and returns its number as str. 40007 for a product the student's
     * class may not order; 41010 for a product twice, several students or productNum not 1.
     */
    Reply saveXqbPdtOrder(Request req) {
        JSONObject body = req.json();
        JSONArray accounts = body == null ? null : body.getJSONArray("accountDtoList");
        JSONArray details = body == null ? null : body.getJSONArray("pdtOrderDetailList");
        if (accounts == null || accounts.size() != 1 || details == null || details.isEmpty()) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        JSONObject account = accounts.getJSONObject(0);
        String stuUuid = account.getString("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, account.getString("schUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        List<Store.Product> chosen = new ArrayList<Store.Product>();
        for (int i = 0; i < details.size(); i++) {
            JSONObject d = details.getJSONObject(i);
            Integer num = d.getInteger("productNum");
            Store.Product p = Access.blank(d.getString("guuid")) ? null : store.product(d.getString("guuid").trim());
            if (p == null || c == null || !products.offered(p, c)) {
                return Reply.biz(AccessA.NOT_FOUND);
            }
            if (chosen.contains(p) || (num != null && num != 1)) {
                return Reply.biz(AccessA.BAD_PARAM);
            }
            chosen.add(p);
        }
        Store.OrderBatch b = store.addOrder(s, chosen);
        JSONObject data = new JSONObject(true);
        data.put("str", b.orderBatchNum);
        return Reply.ok(data);
    }

    /**
     * orderNum (an order batch or recharge number): the pay info string (an Alipay order
     * string) of the unpaid order as str. 50034 when it is paid, 50033 when it is closed or
     * there is no such order (deleted ones are gone).
     */
    Reply getPayInfo(Request req) {
        String num = req.param("orderNum");
        if (Access.blank(num)) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.OrderBatch b = store.order(num.trim());
        Store.Recharge r = b == null ? store.recharge(num.trim()) : null;
        if (b == null && r == null) {
            return Reply.biz(AccessA.NO_ORDER);
        }
        String stuUuid = b != null ? b.stuUuid : r.stuUuid;
        if (req.user != null && !req.user.studentUuids.contains(stuUuid)) {
            return Reply.biz(AccessA.BAD_USER);
        }
        String state = b != null ? b.state : r.state;
        if (Store.OrderBatch.PAID.equals(state) || (r != null && Store.Recharge.PAID.equals(state))) {
            return Reply.biz(AccessA.ORDER_DONE);
        }
        if (Store.OrderBatch.CLOSED.equals(state)) {
            return Reply.biz(AccessA.NO_ORDER);
        }
        String tradeNo;
        double amount;
        String subject;
        if (b != null) {
            b.prepayId = "ali" + b.orderBatchNum;
            b.payChannel = "alipay";
            tradeNo = b.orderBatchNum;
            amount = b.orderAmount;
            subject = ProductRoutes.READABLE_TYPE;
            for (String name : products.subjectNames(b)) {
                subject += " " + name;
            }
        } else {
            tradeNo = r.orderNum;
            amount = r.amount;
            subject = "账户充值";
        }
        String payInfo = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                + ProductRoutes.money(amount) + "\",\"subject\":\"" + subject
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&version=1.0";
        JSONObject data = new JSONObject(true);
        data.put("str", payInfo + "&sign=" + ProductRoutes.md5(payInfo));
        return Reply.ok(data);
    }

    /**
     * Body: DeleteOrder {str: the order number}. Deletes the unpaid order batch from the store
     * (the newer routes no longer see it). 50034 when it is paid, 50033 when it is closed or
     * there is no such batch.
     */
    Reply delXqbPdtOrder(Request req) {
        JSONObject body = req.json();
        String num = body == null ? null : body.getString("str");
        if (Access.blank(num)) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.OrderBatch b = store.order(num.trim());
        if (b == null || Store.OrderBatch.CLOSED.equals(b.state)) {
            return Reply.biz(AccessA.NO_ORDER);
        }
        if (req.user != null && !req.user.studentUuids.contains(b.stuUuid)) {
            return Reply.biz(AccessA.BAD_USER);
        }
        if (!store.deleteOrder(b)) {
            return Reply.biz(AccessA.ORDER_DONE);
        }
        return Reply.ok();
    }

    /** The subjects (kemuShort as stored) of the student's paid order batches. */
    static Set<String> paidSubjects(Store store, Store.Student s) {
        Set<String> set = new LinkedHashSet<String>();
        for (Store.OrderBatch b : store.ordersOf(s.guuid)) {
            if (Store.OrderBatch.PAID.equals(b.state)) {
                for (Store.OrderLine line : b.lines) {
                    set.add(line.kemuShort);
                }
            }
        }
        return set;
    }

    // ---- views ----

    private JSONObject cwProduct(Store.Product p, Store.Grade g) {
        Store.Subject sub = store.subject(p.kemuShort);
        JSONObject json = new JSONObject(true);
        json.put("guuid", p.guuid);
        json.put("productName", p.productName);
        json.put("productComment", p.productComment);
        json.put("productPrice", yuan(p.productPrice));
        json.put("chargeType", p.chargeType);
        json.put("kemuShort", p.kemuShort);
        json.put("kemuName", sub == null ? p.kemuShort : sub.kemuName);
        json.put("adaptClass", p.adaptGrade);
        json.put("gradeShow", g == null ? null : g.name);
        return json;
    }

    /** A batch as StuConsumpDto with its lines as ProductDto. */
    private JSONObject orderRow(Store.Student s, Store.OrderBatch b) {
        boolean paid = Store.OrderBatch.PAID.equals(b.state);
        Store.SchoolClass c = store.schoolClass(b.classUuid);
        Store.Grade g = c == null ? null : store.grade(c.gradeUuid);
        Store.Term t = store.termOf(s);
        JSONObject json = new JSONObject(true);
        json.put("optType", PRODUCT_ORDER);
        json.put("orderNum", b.orderBatchNum);
        json.put("orderTime", paid && b.finishTime != null ? b.finishTime : b.createTime);
        json.put("optAmount", yuan(b.orderAmount));
        json.put("orderState", paid ? "1" : "0");
        JSONArray lines = new JSONArray();
        for (Store.OrderLine line : b.lines) {
            Store.Subject sub = store.subject(line.kemuShort);
            JSONObject o = new JSONObject(true);
            o.put("orderNum", b.orderBatchNum);
            o.put("productName", line.productName);
            o.put("productPrice", yuan(line.price));
            o.put("kemuShort", line.kemuShort);
            o.put("kemuName", sub == null ? line.kemuShort : sub.kemuName);
            o.put("gradeShow", g == null ? null : g.name);
            if (paid && t != null) {
                o.put("validDateStart", t.startDate.replace("-", ""));
                o.put("validDateEnd", t.endDate.replace("-", ""));
            }
            lines.add(o);
        }
        json.put("pdtList", lines);
        return json;
    }

    private static BigDecimal yuan(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
    }
}
