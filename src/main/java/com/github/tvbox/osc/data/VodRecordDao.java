/*
 * Room DAO that inserts a VodRecord and returns its new row id.
 */
package com.github.tvbox.osc.data;

import androidx.room.Dao;
import androidx.room.Insert;

import com.lorretec.VodRecord;

@Dao
public interface VodRecordDao {
    @Insert
    long insert(VodRecord record);
}
