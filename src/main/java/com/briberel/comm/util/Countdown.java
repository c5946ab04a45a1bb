package com.briberel.comm.util;

import c.e_2;

import java.util.concurrent.TimeUnit;

public class Countdown {
    public static e_2<Integer> countdown(int seconds){
        // Negative seconds are clamped to 0.
        if(seconds<0)seconds=0;
        return countdown(seconds,0);
    }
    public static e_2<Integer> countdown(int seconds,int delay){
        if(seconds<0)seconds=0;
        final int seconds2=seconds;

       return e_2.a(delay,1L,TimeUnit.SECONDS)
                .b(c.a.b.a_2.a())
                .a(c.a.b.a_2.a())
                .d(new c.c.d<Long, Integer>() {
                           @Override
                           public Integer call(Long aLong) {
                               // Tick n maps to seconds - n, so for 3 seconds, ticks 0 to 3 give
                               // 3, 2, 1, 0.
                               return seconds2 - aLong.intValue();
                           }
                       }
                ).b(seconds+1);
    }

}
