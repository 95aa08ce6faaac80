/*
 * Room data access interface for UpdateInfo: insert returns the new row id, update matches rows by
 * primary key, and the query reads one row.
 */
package com.quanotra.basemodule.updatechecker;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import updatedata.UpdateInfo;

@Dao
public interface UpdateAppDao {
    //-- Insert data operation
    @Insert
    long insertUpdateInfo(UpdateInfo updateInfo);

    //-- Update data operation
    @Update
    void updateUpdateInfo(UpdateInfo updateInfo);

    @Query("SELECT * FROM UpdateInfo")
    UpdateInfo getUpdateInfo();
}
