package app.mediation;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;

/** A GDT ad the mediation layer drives: its settings, the loaded ad and the app context it was set up with. */
public final class MediationAdHolder {
    public final Config config;
    public LiteAbstractAD ad;
    public Context context;

    public MediationAdHolder(Config config) {
        this.config = config;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** Whether the ad's price is settled by server bidding. */
    public static final class Config {
        public boolean serverBidding;

        public boolean isServerBidding() {
            return serverBidding;
        }
    }
}
