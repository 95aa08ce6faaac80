/*
 * Implements the AppDataBase Room database over a single UpdateInfo table. createOpenHelper gives
 * Room a RoomOpenHelper whose delegate creates or drops the table and records the schema identity
 * hash. The delegate also checks after a migration that the table still has the expected columns.
 * On open it stores the database and starts invalidation tracking before it runs any registered
 * callbacks. The SQLite helper comes from the factory in the configuration, and the DAO is created
 * once and then shared.
 */
package com.quanotra.basemodule.updatechecker;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import updatedata.UpdateAppDao_Impl;

/**
 * Room-generated implementation of the AppDataBase abstract class
 */
public final class AppDataBase_Impl extends AppDataBase {

    /**
     * Cached DAO; volatile so that the unlocked null check in updateAppDao sees a fully published
     * instance created by another thread.
     */
    private volatile UpdateAppDao updateAppDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version and has to match the version in the
        // @Database annotation.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                //creating table
                db.execSQL("CREATE TABLE IF NOT EXISTS `UpdateInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `a_n` TEXT, `v_c` TEXT, `v_n` TEXT, `u` TEXT, `s` TEXT, `lut` INTEGER NOT NULL, `ip` INTEGER NOT NULL, `err` INTEGER NOT NULL, `u_d` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, and RoomOpenHelper compares it on open with the
                // first hash passed to it below, so the two strings must stay identical.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d04d268cd7f5518864083464c386478f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                //drop table if exist
                db.execSQL("DROP TABLE IF EXISTS `UpdateInfo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs each registered callback once, right after the tables are first created.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDataBase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up before the callbacks
                // run, so callbacks already find a ready database.
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    for (int i = 0, size = AppDataBase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDataBase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema: the last Column argument is the position in the primary key, so
                // only id has 1; the third marks NOT NULL, matching the CREATE statement where
                // lut, ip, err and u_d are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsUpdateInfo = new HashMap<String, TableInfo.Column>(10);
                _columnsUpdateInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsUpdateInfo.put("a_n", new TableInfo.Column("a_n", "TEXT", false, 0));
                _columnsUpdateInfo.put("v_c", new TableInfo.Column("v_c", "TEXT", false, 0));
                _columnsUpdateInfo.put("v_n", new TableInfo.Column("v_n", "TEXT", false, 0));
                _columnsUpdateInfo.put("u", new TableInfo.Column("u", "TEXT", false, 0));
                _columnsUpdateInfo.put("s", new TableInfo.Column("s", "TEXT", false, 0));
                _columnsUpdateInfo.put("lut", new TableInfo.Column("lut", "INTEGER", true, 0));
                _columnsUpdateInfo.put("ip", new TableInfo.Column("ip", "INTEGER", true, 0));
                _columnsUpdateInfo.put("err", new TableInfo.Column("err", "INTEGER", true, 0));
                _columnsUpdateInfo.put("u_d", new TableInfo.Column("u_d", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUpdateInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUpdateInfo = new TableInfo("UpdateInfo", _columnsUpdateInfo, _foreignKeysUpdateInfo, _indicesUpdateInfo);
                final TableInfo _existingUpdateInfo = TableInfo.read(_db, "UpdateInfo");
                // Any difference in columns, types, nullability, keys or indices between the
                // expected and the actual table fails the migration, with both table descriptions
                // in the message.
                if (!_infoUpdateInfo.equals(_existingUpdateInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle UpdateInfo(com.quanotra.basemodule.updatechecker.UpdateInfo).\n"
                            + " Expected:\n" + _infoUpdateInfo + "\n"
                            + " Found:\n" + _existingUpdateInfo);
                }
            }
        }, "d04d268cd7f5518864083464c386478f", "57d0a3960bfa0944dfb60ad6784b5b57");
        // The database name comes from the configuration; the factory decides which SQLite helper
        // backs it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // UpdateInfo is the only table whose changes are tracked for observers.
        return new InvalidationTracker(this, "UpdateInfo");
    }

    @Override
    public UpdateAppDao updateAppDao() {
        // Double-checked creation: once the DAO exists the fast path skips the lock, and the
        // second check inside the lock stops two threads from each building one.
        if (updateAppDao != null) {
            return updateAppDao;
        } else {
            synchronized(this) {
                if(updateAppDao == null) {
                    updateAppDao = new UpdateAppDao_Impl(this);
                }
                return updateAppDao;
            }
        }
    }
}
