/*
 * Emits a once-per-second countdown on the Android main thread, from the given number of seconds
 * down to 0.
 */
package com.briberel.comm.util;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public class Countdown {
    public static Observable<Integer> countdown(int seconds){
        if(seconds<0)seconds=0;
        return countdown(seconds,0);
    }
    public static Observable<Integer> countdown(int seconds,int delay){
        if(seconds<0)seconds=0;
        final int total=seconds;

       // interval emits 0, 1, 2… once a second, starting after delay seconds. map turns each tick
       // into total minus tick, and take stops after seconds+1 values, so countdown(3) emits 3, 2,
       // 1, 0 and then completes. A negative count is treated as 0 and yields a single 0.
       return Observable.interval(delay,1L,TimeUnit.SECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<Long, Integer>() {
                           @Override
                           public Integer call(Long tick) {
                               return total - tick.intValue();
                           }
                       }
                ).take(seconds+1);
    }

}
