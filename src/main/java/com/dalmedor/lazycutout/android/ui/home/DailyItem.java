package com.dalmedor.lazycutout.android.ui.home;

/**
 * One day cell of the calendar. url and id are set only for a day that has a work.
 */
public class DailyItem {
    private int id;
    private int year;
    private int month;
    private int day;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
