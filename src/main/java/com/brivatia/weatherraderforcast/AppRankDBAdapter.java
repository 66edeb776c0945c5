package com.brivatia.weatherraderforcast;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * The table of packages that show reminders, in a database file on external storage that the
 * maker's apps share.
 */
public class AppRankDBAdapter {
    private SQLiteDatabase db;

    public void open() {
        File dir = new File(Environment.getExternalStorageDirectory(), ".apprank");
        dir.mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "apprank.db"), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS apprank (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg_name TEXT)");
    }

    public Cursor getData() {
        return db.rawQuery("SELECT _id, pkg_name FROM apprank ORDER BY _id", null);
    }

    public void insertPkgIntoTable(String pkg) {
        db.execSQL("INSERT INTO apprank (pkg_name) VALUES (?)", new Object[]{pkg});
    }

    public void deletePkgFromTable(String pkg) {
        db.execSQL("DELETE FROM apprank WHERE pkg_name = ?", new Object[]{pkg});
    }

    public void close() {
        db.close();
    }
}
