package com.quanotra.basemodule.log.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import l0.d_2;

public final class LogDatabase_Impl extends LogDatabase {
  // Builds the open helper that creates, opens and validates the LogPojo table.
  @Override
  protected SupportSQLiteOpenHelper f(androidx.room.a_2 config) {
    // The delegate's version must equal the version in LogDatabase's @Database annotation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates the LogPojo table and the Room master table.
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.g("CREATE TABLE IF NOT EXISTS `LogPojo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logTitle` TEXT, `logMsg` TEXT, `error` INTEGER NOT NULL)");
        _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, which must stay equal to the first hash passed to
        // RoomOpenHelper below.
        _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3579b3a40463f0b336d3e8baef9ddf37\")");
      }

      // Drops the LogPojo table.
      @Override
      public void b(SupportSQLiteDatabase _db) {
        _db.g("DROP TABLE IF EXISTS `LogPojo`");
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (LogDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Keeps the opened database and notifies the registered callbacks.
      @Override
      public void d(SupportSQLiteDatabase _db) {
        LogDatabase_Impl.this.a = _db;
        LogDatabase_Impl.this.m(_db);
        if (LogDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LogDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LogDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      // Checks that the existing LogPojo table matches the expected schema.
      @Override
      protected void g(SupportSQLiteDatabase _db) {
        // The expected columns mirror the CREATE TABLE statement above: id and error are NOT NULL,
        // and logTitle and logMsg may be null. Keep both in step with LogPojo's fields.
        final HashMap<String, d_2.a_2> _columnsLogPojo = new HashMap<String, d_2.a_2>(4);
        _columnsLogPojo.put("id", new d_2.a_2("id", "INTEGER", true, 1));
        _columnsLogPojo.put("logTitle", new d_2.a_2("logTitle", "TEXT", false, 0));
        _columnsLogPojo.put("logMsg", new d_2.a_2("logMsg", "TEXT", false, 0));
        _columnsLogPojo.put("error", new d_2.a_2("error", "INTEGER", true, 0));
        final HashSet<d_2.b_2> _foreignKeysLogPojo = new HashSet<d_2.b_2>(0);
        final HashSet<d_2.d_3> _indicesLogPojo = new HashSet<d_2.d_3>(0);
        final d_2 _infoLogPojo = new d_2("LogPojo", _columnsLogPojo, _foreignKeysLogPojo, _indicesLogPojo);
        final d_2 _existingLogPojo = d_2.a(_db, "LogPojo");
        // A mismatch stops the open instead of running against a table of the wrong shape. The
        // message lists the expected and found schemas.
        if (! _infoLogPojo.equals(_existingLogPojo)) {
          throw new IllegalStateException("Migration didn't properly handle LogPojo(com.quanotra.basemodule.log.db.LogPojo).\n"
                  + " Expected:\n" + _infoLogPojo + "\n"
                  + " Found:\n" + _existingLogPojo);
        }
      }
    }, "3579b3a40463f0b336d3e8baef9ddf37", "a3180e478cc898f4268d807e60527d8e");
    final SupportSQLiteOpenHelper.a_2 _sqliteConfig = SupportSQLiteOpenHelper.a_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to the LogPojo table.
  @Override
  protected InvalidationTracker e() {
    return new InvalidationTracker(this, "LogPojo");
  }
}
