package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obmevo.gpsmappaid.dao.CommonDAO;

import java.util.Vector;

/**
 * Addresses the user picked from search results, offered later as suggestions. Each row keeps
 * the text that was typed, the chosen address and its coordinates as strings.
 */
public class AddressDao extends CommonDAO {

    private static final String TABLE = "addresses";
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, typed TEXT, address TEXT NOT NULL,"
        + " lat TEXT, lng TEXT)";

    public AddressDao(Context context) {
        super(context);
    }

    @Override
    protected void createTables(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE);
    }

    @Override
    protected void upgradeTables(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(CREATE_TABLE);
    }

    /**
     * Other DAOs share the database file and may have created it first, so the table is made
     * here too when missing.
     */
    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        if (!database.isReadOnly()) {
            database.execSQL(CREATE_TABLE);
        }
    }

    /**
     * Stores the chosen address. An address saved before keeps one row, updated with the new
     * typed text and coordinates.
     */
    public void saveAddress(String typed, String address, String lat, String lng) {
        SQLiteDatabase database = getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("typed", typed);
            values.put("address", address);
            values.put("lat", lat);
            values.put("lng", lng);
            int updated = database.update(TABLE, values, "address = ?", new String[]{address});
            if (updated == 0) {
                database.insertOrThrow(TABLE, null, values);
            }
        } finally {
            close(database);
        }
    }

    /**
     * Rows {id, address, lat, lng}, newest first. A non-empty filter keeps the rows whose typed
     * text or address contains it.
     */
    public Vector<String[]> getAddresses(String filter) {
        Vector<String[]> rows = new Vector<>();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = null;
        try {
            String selection = null;
            String[] args = null;
            if (filter != null && !filter.isEmpty()) {
                selection = "typed LIKE ? OR address LIKE ?";
                args = new String[]{"%" + filter + "%", "%" + filter + "%"};
            }
            cursor = database.query(TABLE, new String[]{"_id", "address", "lat", "lng"},
                selection, args, null, null, "_id DESC");
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3)});
            }
        } finally {
            closeCursor(cursor);
            close(database);
        }
        return rows;
    }
}
