/*
 * Contract for turning a Calendar date, an hour and a day-of-week number into display strings.
 */
package com.jallatix.android.app.calendar.weekcalendar;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);
    String interpretTime(int hour);
    String interpretWeek(int dayOfWeek);
}
