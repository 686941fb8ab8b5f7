/*
 * Static helpers for list checks, number and date formatting, scaling from a 1080×1920 design to
 * the screen, double-click filtering, app restart and half-width to full-width conversion.
 * isFastClick is the only helper with state, a shared last-click time.
 */
package com.renrenor.www.common;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具
 */
public class Common {
    /** 设计稿尺寸，designXConvert/designYConvert 按它换算到屏幕 */
    private static final int DESIGN_WIDTH = 1080;
    private static final int DESIGN_HEIGHT = 1920;
    private static long lastClickTime;

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /** 保留 scale 位小数（四舍五入） */
    public static String numberFormat(double number, int scale) {
        // 3.14159 with scale 2 gives "3.14". toPlainString avoids exponent notation.
        return new BigDecimal(number).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 最多一位小数，整数不带小数点 */
    public static String getDecimalFormat(Float number) {
        // 3.0 gives "3", 2.46 gives "2.5", and null gives "0".
        return new DecimalFormat("0.#").format(number == null ? 0f : number);
    }

    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int designXConvert(int px, Context context) {
        // 540 on a 720-pixel-wide screen gives 540*720/1080 = 360. Integer division drops any
        // fraction.
        return px * getScreenW(context) / DESIGN_WIDTH;
    }

    public static int designYConvert(int px, Context context) {
        return px * getScreenH(context) / DESIGN_HEIGHT;
    }

    /** 500毫秒内的重复点击 */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The time is stored on every call, fast or not, so tapping steadily every 300 ms keeps
        // returning true.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /** 重新启动应用（回到启动页） */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP removes the activities above the launch activity, and NEW_TASK lets a
        // non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 日期字符串换格式，解析不了时原样返回 */
    public static String StringPattern(String date, String oldPattern, String newPattern) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(oldPattern, Locale.CHINA);
            // Both patterns use Locale.CHINA, so month and weekday names follow it.
            return new SimpleDateFormat(newPattern, Locale.CHINA).format(in.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** 半角转全角，使中英文混排的文字对齐 */
    public static String toDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // 'A' (65) becomes 65313. Characters outside 33–126 other than the plain space,
                // such as Chinese text, stay unchanged.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
