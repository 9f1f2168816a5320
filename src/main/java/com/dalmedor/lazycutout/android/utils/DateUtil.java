package com.dalmedor.lazycutout.android.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateUtil {
    /**
     * The last n days up to and including today, oldest first, each as "year-month-day" with a
     * 1-based month and no zero padding, e.g. "2024-3-5".
     */
    public static List<String> getLastDays(int n) {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -(n - 1));
        for (int i = 0; i < n; i++) {
            days.add(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
