/*
 * A ContentProvider backed by an in-memory SQLite database with calendars, events and reminders
 * tables, so code that writes calendar entries can insert, query, update and delete. The first
 * path segment of each URI selects the table, and a second segment is read as a row id that
 * replaces any selection given. Columns other than _id are declared without types, so SQLite
 * stores whatever values are inserted.
 */
package com.zenraro.htsound;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's calendar provider (authority com.android.calendar), the host's part: the
 * calendars, events and reminders tables the app writes, kept in an in-memory database.
 */
public class DeviceCalendar extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens a database that lives only as long as this provider instance, so each
        // new provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name, account_name, account_type,"
                + " calendar_displayName, visible, calendar_color, calendar_access_level, sync_events,"
                + " calendar_timezone, ownerAccount, canOrganizerRespond)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title, description, calendar_id,"
                + " customAppPackage, dtstart, dtend, hasAlarm, eventTimezone, rrule)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /** "_id = <n>" for content://com.android.calendar/<table>/<n>, else the given selection. */
    private static String where(Uri uri, String selection) {
        // For example, .../events/7 gives "_id = 7" and the caller's selection is not used, while
        // .../events alone passes the caller's selection through unchanged.
        return uri.getPathSegments().size() > 1 ? "_id = " + ContentUris.parseId(uri) : selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause; the projection, args and sort order go to SQLite as given.
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite returns -1 on a failed insert, which becomes null; otherwise the new id is
        // appended to the URI without its query part, so .../events?x=y with id 3 gives
        // .../events/3.
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows SQLite changed, 0 when nothing matched.
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
