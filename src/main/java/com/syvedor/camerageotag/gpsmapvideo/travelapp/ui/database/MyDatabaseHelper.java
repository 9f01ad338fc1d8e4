/*
 * Stores Ringtone records in one SQLite table, RING, in the file Ringtone.db, keeping the title,
 * lat, lon and four text lines as TEXT columns under an auto-incremented _id. SQLiteOpenHelper
 * calls onCreate the first time the file is opened and onUpgrade when DATABASE_VERSION rises.
 * addRing and deleteRing each open a writable connection, change rows and close it. getAllRings
 * reads every row back into Ringtone objects whose id comes from _id.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.database.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Ringtone.db";
    /**
     * Raising this number makes the helper run onUpgrade on existing installs, which drops the
     * table and all its rows.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_RING = "RING";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_LAT = "lat";
    private static final String COLUMN_LON = "lon";
    private static final String COLUMN_LINE1 = "line1";
    private static final String COLUMN_LINE2 = "line2";
    private static final String COLUMN_LINE3 = "line3";
    private static final String COLUMN_LINE4 = "line4";

    /**
     * Coordinates are TEXT columns, so lat and lon come back exactly as the strings that were
     * saved, with no numeric conversion.
     */
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_RING + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_TITLE + " TEXT, " +
                    COLUMN_LAT + " TEXT, " +
                    COLUMN_LON + " TEXT, " +
                    COLUMN_LINE1 + " TEXT, " +
                    COLUMN_LINE2 + " TEXT, " +
                    COLUMN_LINE3 + " TEXT, " +
                    COLUMN_LINE4 + " TEXT" +
                    ");";

    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data: the table is dropped, then rebuilt empty by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RING);
        onCreate(db);
    }

    public void addRing(Ringtone ring) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_TITLE, ring.getTitle());
        values.put(COLUMN_LAT, ring.getLat());
        values.put(COLUMN_LON, ring.getLon());
        values.put(COLUMN_LINE1, ring.getLine1());
        values.put(COLUMN_LINE2, ring.getLine2());
        values.put(COLUMN_LINE3, ring.getLine3());
        values.put(COLUMN_LINE4, ring.getLine4());
        // _id is not put into values, so SQLite assigns the next AUTOINCREMENT value and any id
        // set on the Ringtone is ignored.
        db.insert(TABLE_RING, null, values);
        db.close();
    }

    public void deleteRing(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row whose _id matches; an id with no row deletes nothing and raises no
        // error.
        db.delete(TABLE_RING, COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    @SuppressLint("Range")
    public List<Ringtone> getAllRings() {
        List<Ringtone> ringList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_RING;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, and the method then returns an empty list
        // rather than null.
        if (cursor.moveToFirst()) {
            do {
                Ringtone ring = new Ringtone();
                // Each column index is looked up by name on every row; @SuppressLint("Range")
                // silences the lint warning that getColumnIndex may return -1.
                ring.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
                ring.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_TITLE)));
                ring.setLat(cursor.getString(cursor.getColumnIndex(COLUMN_LAT)));
                ring.setLon(cursor.getString(cursor.getColumnIndex(COLUMN_LON)));
                ring.setLine1(cursor.getString(cursor.getColumnIndex(COLUMN_LINE1)));
                ring.setLine2(cursor.getString(cursor.getColumnIndex(COLUMN_LINE2)));
                ring.setLine3(cursor.getString(cursor.getColumnIndex(COLUMN_LINE3)));
                ring.setLine4(cursor.getString(cursor.getColumnIndex(COLUMN_LINE4)));
                ringList.add(ring);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ringList;
    }
}
