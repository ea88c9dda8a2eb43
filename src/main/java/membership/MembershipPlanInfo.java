package membership;

/** The account's membership status as the status answer gives it. */
public final class MembershipPlanInfo {
    public boolean active;
    public String planId;
    public String planName;
    public Long startsAt;
    public Long expiresAt;
    public boolean payOpen;
    public boolean redeemOpen;
    public int downloadQuota;
    public int downloadsUsed;
}
