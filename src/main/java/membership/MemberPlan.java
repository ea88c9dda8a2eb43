package membership;

import java.util.Locale;

/** One purchasable membership plan. */
public final class MemberPlan {
    public String planId;
    public String name;
    public long priceCents;
    public int days;
    public PlanBenefits benefits;

    /** The price in yuan with two decimals, e.g. 1990 cents gives "19.90". */
    public String price() {
        return String.format(Locale.ROOT, "%d.%02d", priceCents / 100, priceCents % 100);
    }
}
