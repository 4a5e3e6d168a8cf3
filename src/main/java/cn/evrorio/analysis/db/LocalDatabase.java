package cn.evrorio.analysis.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import cn.evrorio.analysis.MetricRecord;

/**
 * The metrics waiting for upload, in insertion order.
 */
public class LocalDatabase extends SQLiteOpenHelper {
    private static LocalDatabase instance;

    private LocalDatabase(Context context) {
        super(context, "evrorio_metrics.db", null, 1);
    }

    public static synchronized LocalDatabase getInstance(Context context) {
        if (instance == null) instance = new LocalDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE metrics (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count REAL,"
                + " components_key TEXT, exp_id TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores one event and returns how many records now wait. */
    public synchronized int insert(String name, double count, String componentsKey, String expId, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("count", count);
        values.put("components_key", componentsKey);
        values.put("exp_id", expId);
        values.put("time", time);
        SQLiteDatabase db = getWritableDatabase();
        db.insert("metrics", null, values);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM metrics", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public synchronized List<MetricRecord> queryAll() {
        List<MetricRecord> out = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT _id, name, count, components_key, exp_id, time FROM metrics ORDER BY _id", null)) {
            while (c.moveToNext()) {
                MetricRecord r = new MetricRecord();
                r.id = c.getString(0);
                r.name = c.getString(1);
                r.count = c.getDouble(2);
                r.componentsKey = c.getString(3);
                r.expId = c.getString(4);
                r.time = c.getLong(5);
                out.add(r);
            }
        }
        return out;
    }

    /** Deletes the records up to the one with this id. */
    public synchronized void deleteUntil(String id) {
        getWritableDatabase().delete("metrics", "_id <= ?", new String[]{id});
    }

    public synchronized void clear() {
        getWritableDatabase().delete("metrics", null, null);
    }
}
