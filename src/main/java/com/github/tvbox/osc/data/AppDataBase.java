/*
 * Room database with the single VodRecord table at schema version 5, reached through recordDao().
 */
package com.github.tvbox.osc.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lorretec.VodRecord;

@Database(entities = {VodRecord.class}, version = 5, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    public abstract VodRecordDao recordDao();
}
