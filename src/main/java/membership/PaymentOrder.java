package membership;

/**
 * A payment order, for a membership plan (plan set) or for one work (workId set). Orders are
 * created PENDING; PAID, EXPIRED, FAILED, REVIEW and UNKNOWN are the other states.
 */
public final class PaymentOrder {
    public String orderId;
    public String orderNo;
    public String requestId;
    public String intentId;
    public String productId;
    public String productName;
    public String workId;
    public MemberPlan plan;
    public String amount;
    public String status;
    public boolean payable;
    public boolean expired;
    public long createdAt;
    public Long expiresAt;

    public boolean isPayable() {
        return payable && "PENDING".equals(status) && !expired;
    }

    /** PAID, EXPIRED and FAILED orders no longer change. */
    public boolean isTerminal() {
        return "PAID".equals(status) || "EXPIRED".equals(status) || "FAILED".equals(status) || expired;
    }
}
