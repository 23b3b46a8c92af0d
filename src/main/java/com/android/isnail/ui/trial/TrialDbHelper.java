package com.android.isnail.ui.trial;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.isnail.base.app.AppInfoUtils;
import com.android.isnail.common.utils.FileUtils;

/**
 * 体验数据库辅助类
 */
public class TrialDbHelper extends SQLiteOpenHelper {

    /**
     * 获取数据库名称
     *
     * @param context 上下文
     * @return 返回数据库名称
     */
    private static String getDbName(Context context) {
        // The database file name is hashed from the app key plus a fixed suffix, so it changes
        // with the app key.
        return FileUtils.hash(AppInfoUtils.getAppKey(context) + "a3Gd7fse");
    }

    TrialDbHelper(Context context) {
        // Schema version 5; raising this number makes existing databases run onUpgrade.
        super(context, getDbName(context), null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS d4fI98p"
                + "(a VARCHAR PRIMARY KEY, b VARCHAR, " +
                "c INTEGER, d INTEGER, f INTEGER, e INTEGER);");

    }
    

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    	// An upgrade drops the table with all stored trial rows, then recreates it empty.
    	db.execSQL("DROP TABLE IF EXISTS d4fI98p");
        onCreate(db);
    }

}
