// Stand-in for the payment services (WeChat Pay, Alipay), written for this project: billing
// services are not rebuilt. A payment handed to it is never made by itself; it answers unpaid,
// unless a test has set the check that asks the server whether the order has been paid.
package paystandin;

public class PayService {

    /** Asks the server whether the order is paid. */
    public interface PaidCheck {
        boolean paid(String orderNum);
    }

    /** Set by a test only; null (the default) means no payment is ever made. */
    public static PaidCheck serverCheck;
    /** The last payment handed over: the payment the server prepared (prepay id or order string). */
    public static String lastPayment;

    /**
     * Hands the payment the server prepared for the order to the wallet (WeChat Pay or Alipay)
     * and answers whether the order is paid.
     */
    public static boolean pay(String orderNum, String payment) {
        lastPayment = payment;
        // Unlike WeChat Pay or Alipay, no wallet opens here; the answer comes only from
        // serverCheck.
        return serverCheck != null && serverCheck.paid(orderNum);
    }
}
