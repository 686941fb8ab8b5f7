// The project's stand-in for the app's server (not the real server): the account recharge of the
// app's older generation (com.jn.api.AccountApi). Payment is a billing service it does not
// rebuild: a recharge stays unpaid until a test calls Store.markRechargePaid.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/** The route under {@link StubServer#SSO_REST}/cw/orderAccount. */
public class AccountRoutesA {

    private final StubServer server;
    private final Store store;

    public AccountRoutesA(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    public void register() {
        server.post(StubServer.SSO_REST + "/cw/orderAccount/xqbChargeOneAccount", this::xqbChargeOneAccount);
    }

    /**
     * Body: AccountDto {stuUuid, schUuid, chargeFee (yuan, more than 0, at most two decimals)}.
     * Adds an unpaid recharge of the student's account and returns its number as str.
     */
    Reply xqbChargeOneAccount(Request req) {
        JSONObject body = req.json();
        if (body == null) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        String stuUuid = body.getString("stuUuid");
        String refused = AccessA.checkStudent(store, req, stuUuid, body.getString("schUuid"));
        if (refused != null) {
            return Reply.biz(refused);
        }
        BigDecimal fee;
        try {
            fee = body.getBigDecimal("chargeFee");
        } catch (RuntimeException e) {
            fee = null;
        }
        if (fee == null || fee.signum() <= 0 || fee.stripTrailingZeros().scale() > 2) {
            return Reply.biz(AccessA.BAD_PARAM);
        }
        Store.Recharge r = store.addRecharge(store.student(stuUuid.trim()), fee.doubleValue());
        JSONObject data = new JSONObject(true);
        data.put("str", r.orderNum);
        return Reply.ok(data);
    }
}
