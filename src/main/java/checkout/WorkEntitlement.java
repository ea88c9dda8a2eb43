package checkout;

import membership.PaymentOrder;

/** Whether one work can be unlocked by the account, its price, and the account's latest order for it. */
public final class WorkEntitlement {
    public String workId;
    public String productId;
    public String productName;
    public String amount;
    public boolean onSale;
    public boolean owned;
    public boolean member;
    public PaymentOrder order;
}
