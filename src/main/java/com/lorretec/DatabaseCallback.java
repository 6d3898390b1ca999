/*
 * Room database callback that shows a short toast of decoded text when the database file is first
 * created and again each time it is opened.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.ToastUtils;

public class DatabaseCallback extends RoomDatabase.Callback {
    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        // The superclass hook runs first, so the toast only appears after Room's own handling.
        ToastUtils.showShort(StringDecoder.decode("", ""));
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        super.onOpen(db);
        ToastUtils.showShort(StringDecoder.decode("", ""));
    }
}
