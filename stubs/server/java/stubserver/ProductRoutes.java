// The project's stand-in for the app's server (not the real server): products and orders (the
// calls of the app's Product API class). Payment itself is a billing service it does not rebuild:
// it prepares payments but never marks an order paid (only a test does, via Store.markPaid).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The routes under {@link StubServer#SSO_V3}/sso/cw/orders. */
public class ProductRoutes {

    /** Refused: the batch is already paid. */
    static final String ORDER_PAID = "50003";
    /** Refused: the batch is closed. */
    static final String ORDER_CLOSED = "50011";
    /** Refused: the same product twice in one order. */
    static final String DUPLICATE = "50004";
    /** The product kind (productType "1") shown as an order's name. */
    static final String READABLE_TYPE = "错题本";

    private final StubServer server;
    private final Store store;

    public ProductRoutes(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        String orders = StubServer.SSO_V3 + "/sso/cw/orders/";
        server.get(orders + "getProductByGrade", this::getProductByGrade);
        server.get(orders + "getProductByClassId", this::getProductByClassId);
        server.get(orders + "getOrderListByStudentId", this::getOrderListByStudentId);
        server.post(orders + "prepayOrderByApp", this::prepayOrderByApp);
        server.post(orders + "closeUnpayOrder", this::closeUnpayOrder);
        server.get(orders + "unifiedOrder", this::unifiedOrder);
        server.get(orders + "getPayInfoForAlipay", this::getPayInfoForAlipay);
    }

    /** grade (the grade number, e.g. "7"): the products for every class of that grade (OrderProductVo). */
    Reply getProductByGrade(Request req) {
        int grade;
        try {
            grade = Integer.parseInt(req.param("grade").trim());
        } catch (RuntimeException e) {
            return Reply.biz(Access.BAD_PARAM);
        }
        JSONArray list = new JSONArray();
        for (Store.Product p : store.products()) {
            if (p.adaptGrade == grade && p.classUuids == null && !"1".equals(p.delFlg)) {
                list.add(productDto(p));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("productList", list);
        return Reply.ok(data);
    }

    /** classId: the products that class may order (its grade's and its own). */
    Reply getProductByClassId(Request req) {
        String classId = req.param("classId");
        Store.SchoolClass c = Access.blank(classId) ? null : store.schoolClass(classId.trim());
        if (c == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        JSONArray list = new JSONArray();
        for (Store.Product p : store.products()) {
            if (offered(p, c)) {
                list.add(productDto(p));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("productList", list);
        return Reply.ok(data);
    }

    /**
     * schUuid, stuUuid: the student's order batches newest first (OrderBatchForAppPagingDto),
     * each with its order lines; statusCode 404 with an empty list when there are none.
     */
    Reply getOrderListByStudentId(Request req) {
        String stuUuid = req.param("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, req.param("schUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        List<Store.OrderBatch> batches = store.ordersOf(stuUuid.trim());
        JSONArray list = new JSONArray();
        for (Store.OrderBatch b : batches) {
            list.add(batchDto(b));
        }
        JSONObject data = new JSONObject(true);
        data.put("totalCount", batches.size());
        data.put("orderBatchDtoList", list);
        if (batches.isEmpty()) {
            return Reply.status(404, Access.NOT_FOUND, data);
        }
        return Reply.ok(data);
    }

    /**
     * Body: PerpayOrderVo {stuUuid, schUuid, payMoney (fen), productList (product uuids)}.
     * Adds an unpaid batch at the store's prices; payMoney must be their sum. Returns the
     * batch (batchUuid, orderBatchNum, payMoney, orderAmount, product and subject names).
     */
    Reply prepayOrderByApp(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String stuUuid = body.getString("stuUuid");
        String refused = Access.checkStudent(store, req, stuUuid, body.getString("schUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        Store.Student s = store.student(stuUuid.trim());
        Store.SchoolClass c = store.schoolClass(s.classUuid);
        JSONArray ids = body.getJSONArray("productList");
        if (ids == null || ids.isEmpty()) {
            return Reply.biz(Access.BAD_PARAM);
        }
        List<Store.Product> products = new ArrayList<Store.Product>();
        long fen = 0;
        for (int i = 0; i < ids.size(); i++) {
            Store.Product p = store.product(String.valueOf(ids.get(i)));
            if (p == null || c == null || !offered(p, c)) {
                return Reply.biz(Access.NOT_FOUND);
            }
            if (products.contains(p)) {
                return Reply.biz(DUPLICATE);
            }
            products.add(p);
            fen += Math.round(p.productPrice * 100);
        }
        Integer payMoney = body.getInteger("payMoney");
        if (payMoney == null || payMoney.longValue() != fen) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.OrderBatch b = store.addOrder(s, products);
        JSONObject data = new JSONObject(true);
        data.put("batchUuid", b.guuid);
        data.put("orderBatchNum", b.orderBatchNum);
        data.put("stuUuid", b.stuUuid);
        data.put("schUuid", b.schUuid);
        data.put("payMoney", b.payMoney);
        data.put("orderAmount", b.orderAmount);
        data.put("orderAmountStr", money(b.orderAmount));
        data.put("orderState", b.state);
        data.put("createTime", millis(b.createTime));
        data.put("productName", READABLE_TYPE);
        data.put("productNameList", productNames(b));
        data.put("subjectNameList", subjectNames(b));
        return Reply.ok(data);
    }

    /**
     * Body: CloseOrderVo {batchUuid} (the uuid or the batch number). Closes an unpaid batch;
     * a paid one is refused with 50003, a closed one with 50011, an unknown one with 40007.
     */
    Reply closeUnpayOrder(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(Access.BAD_JSON);
        }
        String id = body.getString("batchUuid");
        if (Access.blank(id)) {
            return Reply.biz(Access.BAD_PARAM);
        }
        Store.OrderBatch b = store.order(id.trim());
        if (b == null) {
            return Reply.biz(Access.NOT_FOUND);
        }
        if (req.user != null && !req.user.studentUuids.contains(b.stuUuid)) {
            return Reply.biz(Access.NO_RIGHT);
        }
        String refused = unpayable(b);
        if (refused != null) {
            return Reply.biz(refused);
        }
        store.closeOrder(b);
        return Reply.ok();
    }

    /**
     * out_trade_no (batch uuid or number), total_fee (fen): prepares a WeChat payment for an
     * unpaid batch (UnifiedOrderResData: return_code SUCCESS, prepay_id ...). The app judges it
     * by return_code; a refusal has return_code FAIL, a return_msg and the bizCode.
     */
    Reply unifiedOrder(Request req) {
        String id = req.param("out_trade_no");
        Store.OrderBatch b = Access.blank(id) ? null : store.order(id.trim());
        String refused = b == null ? Access.NOT_FOUND : unpayable(b);
        if (refused == null && req.user != null && !req.user.studentUuids.contains(b.stuUuid)) {
            refused = Access.NO_RIGHT;
        }
        String fee = req.param("total_fee");
        if (refused == null && (Access.blank(fee) || !fee.trim().equals(String.valueOf(b.payMoney)))) {
            refused = Access.BAD_PARAM;
        }
        JSONObject data = new JSONObject(true);
        if (refused != null) {
            data.put("return_code", "FAIL");
            data.put("return_msg", failMessage(refused));
            return Reply.status(200, refused, data);
        }
        String nonce = Store.newUuid();
        b.prepayId = "wx" + Store.newUuid();
        b.payChannel = "wxpay";
        data.put("return_code", "SUCCESS");
        data.put("return_msg", "OK");
        data.put("result_code", "SUCCESS");
        data.put("appid", "wx-stand-in");
        data.put("mch_id", "stand-in");
        data.put("nonce_str", nonce);
        // The sign here is an uppercase MD5 hex of only the prepay id and the nonce. WeChat Pay
        // signs with an MD5 over all the sorted key=value fields plus the merchant key, so a
        // client that checks this sign against WeChat's rule would reject it.
        data.put("sign", md5(b.prepayId + nonce).toUpperCase(Locale.ROOT));
        data.put("prepay_id", b.prepayId);
        data.put("trade_type", "APP");
        data.put("out_trade_no", b.orderBatchNum);
        data.put("total_fee", b.payMoney);
        return Reply.ok(data);
    }

    /**
     * orderNum (batch number or uuid): prepares an Alipay payment for an unpaid batch (ResultVo:
     * orderNum, totalAmount, subject, payInfo = the order string the Alipay SDK takes).
     */
    Reply getPayInfoForAlipay(Request req) {
        String id = req.param("orderNum");
        Store.OrderBatch b = Access.blank(id) ? null : store.order(id.trim());
        String refused = b == null ? Access.NOT_FOUND : unpayable(b);
        if (refused != null) {
            return Reply.biz(refused);
        }
        b.prepayId = "ali" + b.orderBatchNum;
        b.payChannel = "alipay";
        String subject = READABLE_TYPE + " " + join(subjectNames(b));
        String content = "{\"out_trade_no\":\"" + b.orderBatchNum + "\",\"total_amount\":\""
                + money(b.orderAmount) + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String payInfo = "app_id=stand-in&biz_content=" + content
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        JSONObject data = new JSONObject(true);
        data.put("orderNum", b.orderBatchNum);
        data.put("totalAmount", money(b.orderAmount));
        data.put("subject", subject);
        // The sign is an MD5 hex of the order string, even though sign_type says RSA2. Alipay
        // expects an RSA-SHA256 signature in Base64 there, so the Alipay SDK would not accept this
        // payInfo as a real payment order.
        data.put("payInfo", payInfo + "&sign=" + md5(payInfo));
        return Reply.ok(data);
    }

    // ---- views ----

    private static JSONObject productDto(Store.Product p) {
        JSONObject json = new JSONObject(true);
        json.put("guuid", p.guuid);
        json.put("productName", p.productName);
        json.put("productComment", p.productComment);
        json.put("productPrice", p.productPrice);
        json.put("productType", p.productType);
        json.put("chargeType", p.chargeType);
        json.put("kemuShort", p.kemuShort);
        json.put("adaptGrade", p.adaptGrade);
        json.put("delFlg", p.delFlg == null ? "0" : p.delFlg);
        return json;
    }

    /** A batch as OrderBatchForAppDto with its lines as OrderDto. */
    private JSONObject batchDto(Store.OrderBatch b) {
        Store.Student s = store.student(b.stuUuid);
        Store.School school = store.school(b.schUuid);
        Store.SchoolClass c = store.schoolClass(b.classUuid);
        JSONObject json = new JSONObject(true);
        json.put("guuid", b.guuid);
        json.put("orderBatchNum", b.orderBatchNum);
        json.put("stuUuid", b.stuUuid);
        json.put("schUuid", b.schUuid);
        json.put("orderAmount", b.orderAmount);
        json.put("orderAmountStr", money(b.orderAmount));
        json.put("orderState", b.state);
        json.put("readableState", readableState(b.state));
        json.put("readableSource", "APP");
        json.put("createDate", b.createTime);
        json.put("finishDate", b.finishTime);
        json.put("schoolName", school == null ? null : school.name);
        JSONArray lines = new JSONArray();
        for (Store.OrderLine line : b.lines) {
            JSONObject o = new JSONObject(true);
            o.put("guuid", line.guuid);
            o.put("orderNum", line.orderNum);
            o.put("orderBatchNum", b.orderBatchNum);
            o.put("stuUuid", b.stuUuid);
            o.put("productUuid", line.productUuid);
            o.put("productNum", 1);
            o.put("schUuid", b.schUuid);
            o.put("classUuid", b.classUuid);
            o.put("createTime", millis(b.createTime));
            o.put("buyTime", millis(b.createTime));
            // The app draws a batch row from its first line, so each line carries the batch's
            // amount, state and name lists; the line's own price is productPrice.
            o.put("orderAmount", b.orderAmount);
            o.put("productPrice", line.price);
            o.put("productName", line.productName);
            o.put("productType", line.productType);
            o.put("kemuShort", line.kemuShort);
            o.put("schoolName", school == null ? null : school.name);
            o.put("stuName", s == null ? null : s.stuName);
            o.put("className", c == null ? null : c.name);
            o.put("orderState", b.state);
            o.put("readableOrderState", readableState(b.state));
            o.put("readableProductType", READABLE_TYPE);
            o.put("finishDate", b.finishTime);
            o.put("productNameList", productNames(b));
            o.put("subjectNameList", subjectNames(b));
            o.put("productCount", b.lines.size());
            o.put("subjectCount", subjectNames(b).size());
            lines.add(o);
        }
        json.put("orderList", lines);
        return json;
    }

    /** The bizCode refusing payment or closing: 50003 paid, 50011 closed; null when unpaid. */
    private static String unpayable(Store.OrderBatch b) {
        if (Store.OrderBatch.PAID.equals(b.state)) {
            return ORDER_PAID;
        }
        if (Store.OrderBatch.CLOSED.equals(b.state)) {
            return ORDER_CLOSED;
        }
        return null;
    }

    private static String failMessage(String bizCode) {
        if (ORDER_PAID.equals(bizCode)) {
            return "ORDERPAID";
        }
        if (ORDER_CLOSED.equals(bizCode)) {
            return "ORDERCLOSED";
        }
        if (Access.NOT_FOUND.equals(bizCode)) {
            return "ORDERNOTEXIST";
        }
        if (Access.NO_RIGHT.equals(bizCode)) {
            return "NOAUTH";
        }
        return "PARAM_ERROR";
    }

    /** The product is for the class's grade, and for that class when it names classes. */
    boolean offered(Store.Product p, Store.SchoolClass c) {
        Store.Grade g = store.grade(c.gradeUuid);
        return g != null && p.adaptGrade == g.grade && !"1".equals(p.delFlg)
                && (p.classUuids == null || p.classUuids.contains(c.guuid));
    }

    private static String readableState(String state) {
        if (Store.OrderBatch.PAID.equals(state)) {
            return "已付款";
        }
        if (Store.OrderBatch.CLOSED.equals(state)) {
            return "已关闭";
        }
        return "待付款";
    }

    private static List<String> productNames(Store.OrderBatch b) {
        List<String> list = new ArrayList<String>();
        for (Store.OrderLine line : b.lines) {
            list.add(line.productName);
        }
        return list;
    }

    List<String> subjectNames(Store.OrderBatch b) {
        List<String> list = new ArrayList<String>();
        for (Store.OrderLine line : b.lines) {
            Store.Subject sub = store.subject(line.kemuShort);
            String name = sub == null ? line.kemuShort : sub.kemuName;
            if (!list.contains(name)) {
                list.add(name);
            }
        }
        return list;
    }

    private static String join(List<String> list) {
        StringBuilder b = new StringBuilder();
        for (String s : list) {
            if (b.length() > 0) {
                b.append(' ');
            }
            b.append(s);
        }
        return b.toString();
    }

    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in the order store: " + time, e);
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
