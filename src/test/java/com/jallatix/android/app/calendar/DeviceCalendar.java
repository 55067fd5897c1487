/*
 * Serves as the calendar provider registered by JobAppTest.deviceCalendar. A query on the
 * calendars URI returns one row with _ID 1, and any other query returns an empty cursor with the
 * same column. Inserts are kept in two lists for tests to read. Delete and update change nothing
 * and report zero rows.
 */
package com.jallatix.android.app.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's calendar provider (CalendarContract, a device part): one visible calendar; keeps the events and
 * reminders the app writes.
 */
public class DeviceCalendar extends ContentProvider {

    /**
     * Package-private so tests can read the inserted values, kept in insertion order.
     */
    final List<ContentValues> events = new ArrayList<>();
    final List<ContentValues> reminders = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
        if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
            calendars.addRow(new Object[]{1L});
        }
        return calendars;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any URI other than the reminders one is stored as an event.
        List<ContentValues> rows = uri.equals(CalendarContract.Reminders.CONTENT_URI) ? reminders : events;
        rows.add(values);
        // The id is the list size after the add, so the first event and the first reminder both
        // get id 1.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
