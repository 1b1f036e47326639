/*
 * Stores SGPA results in a SQLite database whose file name and table name are the same constant,
 * sgpa_table. onCreate builds one table with an autoincrement ID and twelve text columns taken
 * from COLUMNS, and addData pairs its twelve arguments with those columns by position and inserts
 * one row. onUpgrade leaves the schema unchanged.
 */
package com.telsalix.sgpa;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "sgpa_table";
    /**
     * Order matters: addData pairs its arguments with these names by index, so a change here must
     * be matched there.
     */
    private static final String[] COLUMNS = {"title", "subject1", "subject2", "subject3", "subject4",
            "subject5", "subject6", "subject7", "lab1", "lab2", "lab3", "sgpa"};

    public DatabaseHelper(Context context) {
        // The database file takes the table's name at version 1, which is why the test finds it
        // with getDatabasePath("sgpa_table").
        super(context, TABLE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The join puts " TEXT, " between names and the trailing " TEXT" types the last one,
        // giving "title TEXT, subject1 TEXT, ... sgpa TEXT".
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + String.join(" TEXT, ", COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addData(String title, String subject1, String subject2, String subject3,
                        String subject4, String subject5, String subject6, String subject7,
                        String lab1, String lab2, String lab3, String sgpa) {
        String[] values = {title, subject1, subject2, subject3, subject4, subject5, subject6, subject7,
                lab1, lab2, lab3, sgpa};
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            contentValues.put(COLUMNS[i], values[i]);
        }
        getWritableDatabase().insert(TABLE_NAME, null, contentValues);
    }

}
