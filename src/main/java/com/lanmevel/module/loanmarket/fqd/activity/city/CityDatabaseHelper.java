/*
 * Keeps a read-only "cities.db" that ships in assets and is copied byte for byte into the app's
 * database directory. ensureDatabase copies it only when the file is missing or cannot be opened.
 * resetDatabase deletes the copy and copies again, and deleteLegacyDatabase removes an older file
 * named "city" from the same directory. The path checks use the static dbPath, which only the
 * single-argument constructor sets, so one such instance must be built before any of these methods
 * run. onCreate and onUpgrade are empty, so the helper never builds or migrates a schema.
 */
package com.lanmevel.module.loanmarket.fqd.activity.city;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDatabaseHelper extends SQLiteOpenHelper {
    /**
     * 用于读取assets中的数据库及删除数据库
     */
    private final Context context;

    /**
     * Default schema version, passed on only by the two-argument constructor.
     */
    private static int version = 4;

    private static String dbName = "cities.db";

    /**
     * assets下存放的数据库
     */
    private static String assetName = "cities.db";

    private SQLiteDatabase database = null;

    /**
     * 数据库的存储位置
     */
    private static String dbPath;

    public CityDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {


        // The factory argument is not passed on; null always goes to the superclass.
        super(context, name, null, version);

        this.context = context;


    }

    public CityDatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public CityDatabaseHelper(Context context, String name) {
        this(context, name, version);
    }

    public CityDatabaseHelper(Context context) {
        this(context, context.getDatabasePath(dbName).getPath());
        // For example, if getDatabasePath gives ".../databases/cities.db", dbPath becomes
        // ".../databases/", and appending dbName points back at the same file.
        dbPath = context.getDatabasePath(dbName).getParent() + File.separator; //手机的数据库存放路径
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 数据库不存在时，从assets中复制数据库。
     */
    public void ensureDatabase() {
        // An IOException is only logged, so the caller cannot tell whether the copy happened.
        if (!databaseExists()) {
            try {
                copyFromAssets();
            } catch (IOException e) {
                Log.e("TAG", "数据库创建失败");
            }
        }
    }

    /**
     * 判断数据库是否存在
     *
     * @return false or true
     */
    public boolean databaseExists() {

        // A file counts as existing only if it is present and also opens read-only as SQLite. Any
        // open error is swallowed and gives false, so ensureDatabase will copy over an unreadable
        // file.
        String mPath = dbPath + dbName;
        boolean existed = false;
        File file = new File(mPath);
        if (!file.exists()) {
            return false;
        } else {
            try {
                SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
                if (mDatabase != null) {
                    mDatabase.close();
                }
                existed = mDatabase != null ? true : false;
            } catch (Exception e) {
            }
        }
        return existed;
    }

    /***
     * 将assets中的数据库复制到数据库中
     *
     * @throws IOException
     */
    public void copyFromAssets() throws IOException {
        InputStream is = context.getAssets().open(assetName);
        String path = dbPath + dbName;
        File file = new File(dbPath);
        // mkdir creates only the last directory level; it relies on the parent of the database
        // directory already existing.
        if (!file.exists()) {
            file.mkdir();
        }

        // Opening the stream truncates any file already at this path, so the asset replaces the
        // old contents completely.
        FileOutputStream fos = new FileOutputStream(path); // 定义输出路径

        //将asset中的数据库复制到应用中
        byte[] buffer = new byte[1024];
        int size = 0;
        // Copies 1024 bytes at a time until read returns zero or -1 at the end of the asset.
        while ((size = is.read(buffer)) > 0) {
            fos.write(buffer, 0, size);

        }
        fos.flush();
        fos.close();
        is.close();
    }

    /**
     * 关闭数据库资源
     */
    @Override
    public synchronized void close() {
        // Closes this class's own handle, if one is set, before the handles the superclass
        // manages.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    public void resetDatabase() {
        if (databaseExists()) {
            // deleteDatabase resolves "cities.db" inside the app's database directory, which is
            // the same file that dbPath + dbName names.
            context.deleteDatabase(dbName);

        }
        try {
            // The file is now gone, so ensureDatabase copies a fresh one from assets.
            ensureDatabase();
        } catch (Exception e) {

        }
    }

    public void deleteLegacyDatabase() {
        // 如果之前的数据库已存在，需要将其删除掉
        if (legacyDatabaseExists()) {
            try {
                // Removes the file named "city" through Context; errors are ignored.
                context.deleteDatabase("city");
            } catch (Exception e) {
            }
        }
    }


    private boolean legacyDatabaseExists() {
        // Uses the same rule as databaseExists: the file must be present and open read-only,
        // otherwise false.
        String mPath = dbPath + "city";
        boolean existed = false;
        File file = new File(mPath);
        if (!file.exists()) {
            return false;
        } else {
            try {
                SQLiteDatabase mDatabase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READONLY);
                if (mDatabase != null) {
                    mDatabase.close();
                }
                existed = mDatabase != null ? true : false;
            } catch (Exception e) {
            }
        }
        return existed;
    }
}
