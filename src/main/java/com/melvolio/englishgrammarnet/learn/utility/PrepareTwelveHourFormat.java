/*
 * Formats reminder times for display and turns a time difference into the toast text.
 */
package com.melvolio.englishgrammarnet.learn.utility;

import android.app.AlarmManager;

import java.util.Locale;

/**
 * Converts 24-hour times to 12-hour text, and says how long until the reminder first fires.
 */
public class PrepareTwelveHourFormat {

    public String twelveHourformat(int hour, int min) {
        String amPm = hour < 12 ? "AM" : "PM";
        // Hours 0 and 12 both become 12: 0:05 gives "12:05 AM" and 21:07 gives "9:07 PM".
        int twelveHour = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%d:%02d %s", twelveHour, min, amPm);
    }

    /**
     * A negative difference is a time already past today: the alarm fires at that time tomorrow.
     */
    public String differerence(long millis) {
        if (millis < 0) {
            millis += AlarmManager.INTERVAL_DAY;
        }
        // Example: -3,600,000 ms becomes 82,800,000, which is 1380 minutes, shown as 23 hours and
        // 0 minutes. Leftover seconds are dropped.
        long minutes = millis / 60000;
        return "Reminder set for " + (minutes / 60) + " hours and " + (minutes % 60)
                + " minutes from now";
    }
}
