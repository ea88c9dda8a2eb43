package calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Scheduler;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit call adapter for RxJava 2 return types. With a scheduler the calls subscribe on it;
 * without one they run where the caller subscribes them.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {
    public final Scheduler scheduler;
    public final int mode;
    public final RxJava2CallAdapterFactory delegate;

    public RxCallAdapterFactory(Scheduler scheduler, int mode) {
        this.scheduler = scheduler;
        this.mode = mode;
        this.delegate = scheduler == null ? RxJava2CallAdapterFactory.create()
                : RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return delegate.get(returnType, annotations, retrofit);
    }
}
