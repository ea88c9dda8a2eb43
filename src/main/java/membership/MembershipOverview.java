package membership;

/** Status and plans loaded together for the member centre. */
public final class MembershipOverview {
    public final MembershipPlanInfo status;
    public final MemberPlanInfo plans;

    public MembershipOverview(MembershipPlanInfo status, MemberPlanInfo plans) {
        this.status = status;
        this.plans = plans;
    }
}
