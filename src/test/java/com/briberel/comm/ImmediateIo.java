package com.briberel.comm;

import org.junit.rules.ExternalResource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Runs work of the io scheduler in place, so a test only has the main looper left to run. */
public class ImmediateIo extends ExternalResource {
    @Override
    protected void before() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
    }
}
