package membership;

import java.util.List;

/** What a membership plan grants, as the plans answer lists it under "benefits". */
public final class PlanBenefits {
    public String planId;
    public List<String> items;
    public boolean manualReview;

    public String summary() {
        return items == null || items.isEmpty() ? "" : String.join(" · ", items);
    }
}
