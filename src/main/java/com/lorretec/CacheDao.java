/*
 * Stores one text value per key in a single SQLite table; LiveConfig saves each fetched list under
 * its URL and reads it back when fetching fails.
 */
package com.lorretec;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The fetched live lists, by key (their URL). */
public class CacheDao extends SQLiteOpenHelper {
    public CacheDao(Context context) {
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE makes a second put with the same key overwrite the row instead of
        // failing on the primary key.
        getWritableDatabase().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String get(String key) {
        try (Cursor cursor = getReadableDatabase().query("cache", new String[]{"value"}, "key=?",
                new String[]{key}, null, null, null)) {
            // Returns null when the key was never stored; try-with-resources closes the cursor.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public int delete(String where, String[] args) {
        return getWritableDatabase().delete("cache", where, args);
    }
}
