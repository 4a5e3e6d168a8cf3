/*
 * Sets up the local "city.db" SQLite store at schema version 1 with three tables: recent cities
 * (name, area and province ids, a date), notice (user and message ids) and events (user and event
 * ids).
 */
package com.lanmevel.module.loanmarket.fqd.activity.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AppDatabaseHelper extends SQLiteOpenHelper {

    public AppDatabaseHelper(Context context) {
        super(context, "city.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("info", "create table");
        db.execSQL("CREATE TABLE IF NOT EXISTS recentcity (ID integer primary key autoincrement, name varchar(40), areaId integer, date INTEGER, provinceId integer)");
        db.execSQL("CREATE TABLE IF NOT EXISTS notice (ID integer primary key autoincrement, userId varchar(40),messageId varchar(40))");

        db.execSQL("CREATE TABLE IF NOT EXISTS events (ID integer primary key autoincrement, userId varchar(40),eventId varchar(40))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate works because every statement uses CREATE TABLE IF NOT EXISTS:
        // existing tables keep their old columns and rows, and only missing tables are added.
        onCreate(db);
    }

}
