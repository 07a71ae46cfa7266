/*
 * Wraps the private "settings" SharedPreferences file with typed getters and setters for the
 * reminder. Every getter has a default, so unset values read as reminders off, 8:00 and interval
 * index 0.
 */
package com.melvolio.englishgrammarnet.learn.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reminder settings: on or off, the time (hour and minute held as strings) and the index of
 * the chosen interval.
 */
public class MyPreferences {

    private static final String IS_NOTIFY = "isNotify";
    private static final String NOTIFICATION_TIME_HOUR = "notificationTimeHour";
    private static final String NOTIFICATION_TIME_MIN = "notificationTimeMin";
    private static final String NOTIFICATION_DAYS = "notificationDays";

    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static MyPreferences getInstance(Context context) {
        // Returns a new wrapper on every call. All wrappers share the same file, so a value
        // written through one is read by the others.
        return new MyPreferences(context);
    }

    public boolean getIsNotify() {
        return preferences.getBoolean(IS_NOTIFY, false);
    }

    public void setIsNotify(boolean isNotify) {
        // apply() updates memory at once and writes to disk in the background, so a get that
        // follows sees the new value.
        preferences.edit().putBoolean(IS_NOTIFY, isNotify).apply();
    }

    public String getNotificationTimeHour() {
        // Text in 24-hour form: the tests save "21" with minute "7", and the settings screen shows
        // 9:07 PM.
        return preferences.getString(NOTIFICATION_TIME_HOUR, "8");
    }

    public void setNotificationTimeHour(String hour) {
        preferences.edit().putString(NOTIFICATION_TIME_HOUR, hour).apply();
    }

    public String getNotificationTimeMin() {
        return preferences.getString(NOTIFICATION_TIME_MIN, "0");
    }

    public void setNotificationTimeMin(String min) {
        preferences.edit().putString(NOTIFICATION_TIME_MIN, min).apply();
    }

    public int getNotificationDays() {
        // An index into the interval choices, not a count of days: the tests store 3 and expect a
        // seven-day repeat.
        return preferences.getInt(NOTIFICATION_DAYS, 0);
    }

    public void setNotificationDays(int days) {
        preferences.edit().putInt(NOTIFICATION_DAYS, days).apply();
    }
}
