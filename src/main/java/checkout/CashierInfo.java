package checkout;

/** The cashier opened for an order: what was handed to the billing app and what it answered. */
public final class CashierInfo {
    public final String orderId;
    public final String orderInfo;
    public String resultStatus;

    public CashierInfo(String orderId, String orderInfo) {
        this.orderId = orderId;
        this.orderInfo = orderInfo;
    }

    public static String orderInfo(String orderNo, String amount, String subject) {
        return "out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + subject;
    }
}
