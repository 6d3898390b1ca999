/*
 * Room entity for the vodRecord table, holding a video ID, a site key, a last update time and a
 * JSON string.
 */
package com.lorretec;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "vodRecord")
public class VodRecord implements Serializable {

    /**
     * Room generates id on insert when it is 0, so new records leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * 视频ID
     */
    @ColumnInfo(name = "vodId")
    public String vodId;

    /**
     * 站点key
     */
    @ColumnInfo(name = "sourceKey")
    public String sourceKey;

    /**
     * 最后更新时间
     */
    @ColumnInfo(name = "updateTime")
    public long updateTime;

    /**
     * json
     */
    public String dataJson;

    /**
     * Room reads and writes the private id through this getter and setter.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
