package cn.ixbero.lgspmj.data.remote.retrofit.api;

import c.c.d;
import c.e_2;

import cn.ixbero.lgspmj.error.EmptyDataException;
import cn.ixbero.lgspmj.error.ServerException;

import java.util.concurrent.TimeUnit;

class RetryDelayHandler implements d<Throwable, e_2<?>> {
    private final OpenRetryPolicy policy;

    RetryDelayHandler(OpenRetryPolicy policy) {
        this.policy = policy;
    }

    @Override
    public e_2<?> call(Throwable e) {
        return retryDelay(e);
    }

    public e_2<?> retryDelay(Throwable e) {
        if (e instanceof EmptyDataException && ++policy.retryCount <= policy.maxRetries) {
            return e_2.a(1L, TimeUnit.SECONDS); // 延迟1秒再次尝试轮询
        } else {
            return e_2.b(new ServerException("开门超时"));
        }
    }
}
