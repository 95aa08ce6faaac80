package com.quanotra.basemodule.updatechecker;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import updatedata.UpdateInfo;

/**
 * Abstract database service
 */
@Database(entities = {UpdateInfo.class}, version = 1,exportSchema = true)
public abstract class AppDataBase extends RoomDatabase {
    /**
     * Database will use only one table `UpdateInfo`
     * @return update info data access object
     */
    public abstract UpdateAppDao updateAppDao();
}
