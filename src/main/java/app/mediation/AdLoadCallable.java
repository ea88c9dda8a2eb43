/*
 * Wraps a MediationAdHolder so that its load() result can be produced through the Callable
 * interface, for example by an executor.
 */
package app.mediation;

import java.util.concurrent.Callable;

public final class AdLoadCallable implements Callable
{

    public final MediationAdHolder holder;

    public AdLoadCallable(MediationAdHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final Object call()
    {
        MediationAdHolder holder = this.holder;
        return holder.load();
    }
}
