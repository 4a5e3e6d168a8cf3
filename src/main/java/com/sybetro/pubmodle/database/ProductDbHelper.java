/*
 * Provides a product and city SQLite database that ships as an asset and is copied into a
 * databases folder under PubManager's files directory. The static dbPath is computed when the
 * class loads, so PubManager.getInstance() must already be usable by then. createDatabaseIfMissing
 * has to run before the helper opens the database: it tries a read-only open, and when that fails
 * it recreates the folder and an empty file, then overwrites that file with the asset bytes.
 * onCreate and onUpgrade are empty, so the schema and rows come only from the asset.
 */
package com.sybetro.pubmodle.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.sybetro.pubmodle.PubManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProductDbHelper extends SQLiteOpenHelper {
    // 数据库版本
    private static int          DB_VERSION = 4;
    // 数据库依存目录
    public static  String       dbPath     = PubManager.getInstance().getFilesDirPath() + "/databases/";
    // 数据库文件名称
    private static String       dbName     = "ssdproduct_city.db";
    // 资源文件中的数据库文件名称
    private static String       assetName  = "ssdproduct_city.db";
    //数据库本身
    private SQLiteDatabase      database   = null;
    //日志TAG
    private String              TAG        = "PRODUCTDBHELPER";
    //上下文
    private final Context       context;

    /**
     * The factory argument is ignored: null is passed to SQLiteOpenHelper, which takes dbName as
     * the database name or path.
     */
    public ProductDbHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory,
                           int version) {
        super(context, dbName, null, version);
        this.context = context;
        updateDbPath();
    }

    public ProductDbHelper(Context context, String dbName, int version) {
        this(context, dbName, null, version);
        updateDbPath();
    }

    public ProductDbHelper(Context context, String dbName) {
        this(context, dbName, DB_VERSION);
        updateDbPath();
    }

    /**
     * Chains through every constructor with the full path dbPath + dbName and version 4, so
     * updateDbPath runs four times.
     */
    public ProductDbHelper(Context context) {
        this(context, dbPath + dbName);
        updateDbPath();
    }

    /**
     * Both branches set the same value, the databases folder under PubManager's files directory;
     * the field is static, so all instances share it.
     */
    public void updateDbPath() {
        if (Build.VERSION.SDK_INT >= 4.2) {
            dbPath = PubManager.getInstance().getFilesDirPath() + "/databases/";
        } else {
            dbPath = PubManager.getInstance().getFilesDirPath() + "/databases/";
        }
    }

    /**
     * 创建数据库（数据库不存在的情况）
     */
    public void createDatabaseIfMissing() throws IOException {
        boolean dbExist = checkDatabase();
        Log.i(TAG, "dbExist: " + dbExist);
        if (!dbExist) {
            // 数据库第一次使用的时候
            try {
                if (!new File(dbPath).exists()) {
                    //创建文件夹
                    new File(dbPath).mkdirs();

                }

                // A file that could not be opened as a database is deleted and replaced by a fresh
                // empty database, which copyFromAssets then overwrites byte for byte.
                if (new File(dbPath + dbName).exists()) {
                    //删除数据库文件
                    new File(dbPath + dbName).delete();
                }
                //创建数据文件
                SQLiteDatabase.openOrCreateDatabase(new File(dbPath + dbName), null).close();
                // 拷贝数据库
                copyFromAssets();
            } catch (IOException e) {
                // An IOException from the copy is turned into an Error, so callers never receive
                // it as the declared IOException.
                throw new Error("数据库创建失败");
            }
        }
    }

    /**
     * 检测数据库是否存在
     *
     * @return 存在为true 不存在为Flase
     */
    private boolean checkDatabase() {
        SQLiteDatabase checkDb = null;
        try {
            String path = dbPath + dbName;
            // Any exception from the read-only open, such as a missing file or one that is not a
            // database, counts as the database being absent.
            checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            // database does't exist yet.
        }
        if (checkDb != null) {
            checkDb.close();
        }
        Log.i(TAG, "checkDataBase: " + (checkDb != null));
        return checkDb != null ? true : false;
    }

    /**
     * 拷贝数据库文件到database下
     *
     * @throws IOException
     */
    private void copyFromAssets() throws IOException {

        //打开assets文件夹下的数据文件
        InputStream assetsDataBase = context.getAssets().open(assetName);
        String outFileName = dbPath + dbName;
        //创建文件输出流
        OutputStream myOutput = new FileOutputStream(outFileName);
        //拷贝数据
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((length = assetsDataBase.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        assetsDataBase.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized void close() {
        // The database field is closed only if it was set; after that, SQLiteOpenHelper closes its
        // own handle.
        if (database != null) {
            database.close();
        }
        super.close();
    }

}
