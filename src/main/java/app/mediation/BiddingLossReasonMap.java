/*
 * Holds a lookup table from each MediationConstant.BiddingLossReason ordinal to a small case
 * number (LOW_PRICE 1, TIME_OUT 2, NO_AD 3, OTHER 4), so that code can switch on the number
 * instead of the enum. The array is sized to the enum's constant count at load time, and any
 * constant not listed keeps 0.
 */
package app.mediation;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

public abstract class BiddingLossReasonMap {

    public static final int[] $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason = new int[MediationConstant.BiddingLossReason.values().length];

    static {
        // Each assignment has its own catch, so if a constant is missing from the enum at run
        // time, its slot stays 0 and the remaining slots are still filled.
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.LOW_PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.TIME_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.NO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$bytedance$sdk$openadsdk$mediation$MediationConstant$BiddingLossReason[MediationConstant.BiddingLossReason.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

}
