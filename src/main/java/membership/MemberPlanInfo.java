package membership;

import java.util.ArrayList;
import java.util.List;

/**
 * The plans answer: the plans on sale and whether the membership service (available/enabled) and
 * new purchases (purchaseEnabled/canBuy) are open.
 */
public final class MemberPlanInfo {
    public List plans = new ArrayList<MemberPlan>();
    public boolean available;
    public boolean purchaseEnabled;
    public boolean enabled;
    public boolean canBuy;
}
