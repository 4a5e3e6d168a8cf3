/*
 * SQLite helper for the database named ssdcity at version 1, whose only table stores recent cities
 * with name, area id, date, province id and pinyin.
 */
package com.sybetro.pubmodle.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CityDbHelper extends SQLiteOpenHelper {

    private static String DB_NAME    = "ssdcity";
    private static int    DB_VERSION = 1;

    public CityDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        //ID 编号、name 名称、areaId 地区id、date 日期、provinceId 省份编号、pinyin 拼音
        Log.e("info", "create table");
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS recentcity (ID integer primary key autoincrement, name varchar(40), areaId integer, date INTEGER, provinceId integer, pinyin varchar(40))");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading only reruns creation; because of IF NOT EXISTS, an existing recentcity table
        // keeps its old columns and rows.
        onCreate(db);
    }

}
