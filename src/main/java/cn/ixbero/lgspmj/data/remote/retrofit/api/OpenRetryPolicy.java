/*
 * Decides, for the result polling in OpenDoorFlow, whether each failure is retried. It hands each
 * error to RetryDelayHandler, which reads and increments the counters kept here.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

class OpenRetryPolicy implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final OpenDoorFlow flow;
    /**
     * Counts retries for one polling chain and is never reset.
     */
    int retryCount;
    int maxRetries;

    OpenRetryPolicy(OpenDoorFlow flow) {
        this.flow = flow;
        // Thirty retries one second apart allow at most 31 queries over roughly 30 seconds.
        this.maxRetries = 30;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return retryWhenSignal(errors);
    }

    public Observable<?> retryWhenSignal(Observable<? extends Throwable> errors) {
        return errors.flatMap(new RetryDelayHandler(this));
    }
}
