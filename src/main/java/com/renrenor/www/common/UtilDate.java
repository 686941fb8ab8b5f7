/*
 * Formats epoch milliseconds as text, using a pattern the caller supplies and the Chinese locale.
 */
package com.renrenor.www.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class UtilDate {
    public static String longToDateString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
