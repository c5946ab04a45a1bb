/*
 * Turns each polling error into either a one-second timer, which makes retryWhen query again, or a
 * ServerException, which ends polling.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.api;

import rx.functions.Func1;
import rx.Observable;

import cn.ixbero.lgspmj.error.EmptyDataException;
import cn.ixbero.lgspmj.error.ServerException;

import java.util.concurrent.TimeUnit;

class RetryDelayHandler implements Func1<Throwable, Observable<?>> {
    private final OpenRetryPolicy policy;

    RetryDelayHandler(OpenRetryPolicy policy) {
        this.policy = policy;
    }

    @Override
    public Observable<?> call(Throwable e) {
        return retryDelay(e);
    }

    public Observable<?> retryDelay(Throwable e) {
        // Only EmptyDataException is retried, and the counter is incremented before the
        // comparison. With maxRetries at 30, the 30th failure still waits and the 31st gives up.
        // Any other error, such as a network failure, also becomes the timeout ServerException.
        if (e instanceof EmptyDataException && ++policy.retryCount <= policy.maxRetries) {
            return Observable.timer(1L, TimeUnit.SECONDS); // 延迟1秒再次尝试轮询
        } else {
            return Observable.error(new ServerException("开门超时"));
        }
    }
}
