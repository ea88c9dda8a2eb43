package ads;

/** An ad won in a price bidding, with the price it bid (TaskRunner kind 9 tells it that it won). */
public final class BiddingAd {
    public interface Bidding {
        void sendWinNotification(int price);

        void sendLossNotification(int price, int reason, String winner);
    }

    public final Bidding ad;
    private final double cpm;

    public BiddingAd(Bidding ad, double cpm) {
        this.ad = ad;
        this.cpm = cpm;
    }

    public double getCpm() {
        return cpm;
    }
}
