/*
 * Reports through Callable whether the holder's current ad can be shown, returning AD_IS_READY
 * only when an ad exists and isValid() returns true.
 */
package app.mediation;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdReadyCallable implements Callable
{

    public final MediationAdHolder holder;

    public AdReadyCallable(MediationAdHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final Object call()
    {
        Object v2 = MediationConstant.AdIsReadyStatus.AD_IS_READY;
        LiteAbstractAD ad = this.holder.ad;
        // The null check runs first, so isValid() is never called on a missing ad.
        if (ad == null || !ad.isValid())
        {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return v2;
    }
}
