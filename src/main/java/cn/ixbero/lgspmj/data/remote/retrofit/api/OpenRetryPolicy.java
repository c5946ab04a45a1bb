package cn.ixbero.lgspmj.data.remote.retrofit.api;

import c.c.d;
import c.e_2;

class OpenRetryPolicy implements d<e_2<? extends Throwable>, e_2<?>> {
    private final OpenDoorFlow flow;
    int retryCount;
    int maxRetries;

    OpenRetryPolicy(OpenDoorFlow flow) {
        this.flow = flow;
        this.maxRetries = 30;
    }

    @Override
    public e_2<?> call(e_2<? extends Throwable> errors) {
        return retryWhenSignal(errors);
    }

    public e_2<?> retryWhenSignal(e_2<? extends Throwable> errors) {
        return errors.c(new RetryDelayHandler(this));
    }
}
