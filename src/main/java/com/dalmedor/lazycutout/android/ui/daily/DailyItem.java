package com.dalmedor.lazycutout.android.ui.daily;

/**
 * One month row of the daily list: year, 1-based month and the number of days shown.
 */
public class DailyItem {
    private int year;
    private int month;
    private int days;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
