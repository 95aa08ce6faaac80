/*
 * Room implementation of LogDatabase that supplies the SQLite open helper and the invalidation
 * tracker. createOpenHelper wraps a delegate in a RoomOpenHelper: the delegate creates or drops
 * the single LogPojo table, checks an existing table against the expected column set, and on open
 * stores the database and notifies the registered callbacks. The helper is then built with the
 * configured name and factory, and the tracker watches LogPojo.
 */
package com.quanotra.basemodule.log.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class LogDatabase_Impl extends LogDatabase {
  // Builds the open helper that creates, opens and validates the LogPojo table.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 1 matches the @Database version; the first hash string is the same one
    // written into room_master_table, which RoomOpenHelper compares on open to detect a changed
    // schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates the LogPojo table and the Room master table.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The boolean error field is stored as INTEGER NOT NULL, while title and message may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogPojo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logTitle` TEXT, `logMsg` TEXT, `error` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3579b3a40463f0b336d3e8baef9ddf37\")");
      }

      // Drops the LogPojo table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LogPojo`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Guards against a null callback list before iterating.
        if (LogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Keeps the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before callbacks run, so a callback
        // can already use them.
        LogDatabase_Impl.this.mDatabase = _db;
        LogDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LogDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that the existing LogPojo table matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each column records name, type, not-null flag and primary-key position; only id has
        // position 1, and only id and error are not-null.
        final HashMap<String, TableInfo.Column> _columnsLogPojo = new HashMap<String, TableInfo.Column>(4);
        _columnsLogPojo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLogPojo.put("logTitle", new TableInfo.Column("logTitle", "TEXT", false, 0));
        _columnsLogPojo.put("logMsg", new TableInfo.Column("logMsg", "TEXT", false, 0));
        _columnsLogPojo.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogPojo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogPojo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogPojo = new TableInfo("LogPojo", _columnsLogPojo, _foreignKeysLogPojo, _indicesLogPojo);
        final TableInfo _existingLogPojo = TableInfo.read(_db, "LogPojo");
        // Any difference in columns, foreign keys or indices from the table on disk aborts, with
        // both descriptions in the message.
        if (! _infoLogPojo.equals(_existingLogPojo)) {
          throw new IllegalStateException("Migration didn't properly handle LogPojo(com.quanotra.basemodule.log.db.LogPojo).\n"
                  + " Expected:\n" + _infoLogPojo + "\n"
                  + " Found:\n" + _existingLogPojo);
        }
      }
    }, "3579b3a40463f0b336d3e8baef9ddf37", "a3180e478cc898f4268d807e60527d8e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to the LogPojo table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "LogPojo");
  }
}
