/*
 * Room database whose only entity table is LogPojo, at schema version 1.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {LogPojo.class}, version = 1)
public abstract class LogDatabase extends RoomDatabase {
}
