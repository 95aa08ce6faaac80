/*
 * Base SQLite helper for the app's data-access classes. It opens the database "directionDb" at
 * schema version 1 and passes the helper's create and upgrade callbacks on to the abstract
 * createTables and upgradeTables, which subclasses implement. It also offers close helpers that
 * accept null and contain failures.
 */
package com.obmevo.gpsmappaid.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.utils.AppUtils;

public abstract class CommonDAO extends SQLiteOpenHelper {
    protected final Context context;

    public CommonDAO(Context context) {
        // The version passed here is the schema version; onUpgrade runs only once it is raised
        // above the version already stored on the device.
        super(context, "directionDb", null, 1);
        this.context = context;
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                // A failing close is logged rather than rethrown, so callers can use this in
                // finally blocks.
                AppUtils.logException(context, true, "Error: ", e);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        upgradeTables(database, oldVersion, newVersion);
    }

    protected void close(SQLiteDatabase database) {
        if (database != null) {
            try {
                // Closes the helper's own open database first, then the passed handle; any
                // exception from either is swallowed.
                close();
                database.close();
            } catch (Exception ignored) {
            }
        }
    }

    protected abstract void createTables(SQLiteDatabase database);

    protected abstract void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion);
}
