/*
 * Opens stellplatzDB.db and hands schema creation and migration to StellplatzDb. Raising
 * DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade with the old and new numbers on the next
 * open.
 */
package com.obvovia.stellplatz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 15;
    private static final String DATABASE_NAME = "stellplatzDB.db";
    private final Context context;

    /**
     * Package-private, so only the database package, such as MyContentProvider, can construct it.
     */
    MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The context is kept because onUpgrade passes it on to StellplatzDb.
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StellplatzDb.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StellplatzDb.onUpgrade(db, context, oldVersion, newVersion);
    }
}
