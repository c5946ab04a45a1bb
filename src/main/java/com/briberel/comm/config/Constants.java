/*
 * Shared constants; DATE is a day pattern with zero-padded month and day.
 */
package com.briberel.comm.config;

/**
 * 公共常量
 */
public class Constants {
    /**
     * 日期格式，用于TimeUtils的string2Date/date2String
     */
    public static class DateFormats {
        public static final String DATE = "yyyy-MM-dd";
    }
}
