package M7;

/** A UPnP subscription renewal (TaskRunner's last kind reports its failure). */
public final class i_2 {
    public interface Subscription {
        void h(z7.a reason, Object response);
    }

    public final Subscription e;

    public i_2(Subscription subscription) {
        this.e = subscription;
    }
}
