package com.brivatia.weatherraderforcast;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the ad list JSON in a one-row table; the row exists, empty, from creation.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String TABLE = "contacts";
    public static final String COLUMN = "json";

    public DatabaseHandler(Context context) {
        this(context, "ad_list.db");
    }

    DatabaseHandler(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, " + COLUMN + " TEXT)");
        db.execSQL("INSERT INTO " + TABLE + " (" + COLUMN + ") VALUES (?)", new Object[]{""});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<String> getAllContacts() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT " + COLUMN + " FROM " + TABLE + " ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }
}
