/*
 * Exposes the single "stellplatz" SQLite table through content URIs under one authority, which is
 * resolved at class load. The collection path "stellplaces" and the item path "stellplaces/<id>"
 * are mapped to codes by a static UriMatcher, and every operation first switches on that code.
 * Item URIs restrict the work to rows whose _id equals the escaped last path segment, combined
 * with any caller selection. Each write goes through MyDatabaseHelper's writable database and then
 * notifies the content resolver for the URI. For bulkInsert, that notification is sent only when
 * rows were actually inserted.
 */
package com.obvovia.stellplatz.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;

public class MyContentProvider extends ContentProvider {

    private MyDatabaseHelper mDbHelper;

    /**
     * Static fields initialize in declaration order, so AUTHORITY must come before CONTENT_URI and
     * the matcher's static block. Moving it below them would build both from null.
     */
    private static final String AUTHORITY = initAuthority();

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/stellplaces");

    /**
     * Match codes returned by mUriMatcher. A URI that matches neither yields NO_MATCH, and each
     * method turns that into an IllegalArgumentException.
     */
    private static final int ALL_STELLPLACES = 1;
    private static final int SINGLE_STELLPLATZ = 2;

    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    // Uses the authority from MyContentProviderAuthority when that class is present, else the default.
    private static String initAuthority() {
        String authority = "com.obvovia.stellplatz.dddddd.contentprovider";

        try {
            Class authorityClass = MyContentProvider.class.getClassLoader().loadClass("com.obvovia.stellplatz.MyContentProviderAuthority");
            Field authorityField = authorityClass.getDeclaredField("AUTHORITY");
            // Passing null to get works only for a static field. Any of the caught exceptions
            // leave the default authority in place.
            authority = authorityField.get(null).toString();
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
        }
        return authority;
    }


    static {
        mUriMatcher.addURI(AUTHORITY, "stellplaces",  ALL_STELLPLACES);
        // The "*" wildcard matches exactly one segment. So ".../stellplaces/42" is
        // SINGLE_STELLPLATZ, while ".../stellplaces/42/x" matches nothing.
        mUriMatcher.addURI(AUTHORITY, "stellplaces/*", SINGLE_STELLPLATZ);
    }

    @Override
    public boolean onCreate() {
        // Constructing the helper does not open the database. The file is created or upgraded on
        // the first getWritableDatabase call.
        mDbHelper = new MyDatabaseHelper(getContext());
        return false;
    }

    @Override
    public String getType(Uri uri) {
        // Returns a directory MIME type for the collection and an item type for a single row, both
        // suffixed with the authority.
        switch (mUriMatcher.match(uri)) {
            case ALL_STELLPLACES:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stellplaces";
            case SINGLE_STELLPLATZ:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".stellplaces";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        Log.d("MyContentProvider", "bulkInsert called with URI: " + uri);
        if (mUriMatcher.match(uri) != ALL_STELLPLACES) {
            throw new IllegalArgumentException("Unsupported URI for bulk insert: " + uri);
        }

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        int rowsInserted = 0;
        // All rows are written in one transaction. If an exception escapes the loop,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                long id = db.insertWithOnConflict(
                        "stellplatz",
                        null,
                        value,
                        SQLiteDatabase.CONFLICT_IGNORE
                );
                // With CONFLICT_IGNORE, a row that hits a constraint is skipped and returns -1.
                // For example, three values where one conflicts give a return value of 2.
                if (id > 0) {
                    rowsInserted++;
                }
            }
            db.setTransactionSuccessful();
            if (rowsInserted > 0 && getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } finally {
            db.endTransaction();
        }
        return rowsInserted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        switch (mUriMatcher.match(uri)) {
            case ALL_STELLPLACES:
            case SINGLE_STELLPLATZ:
                    // Both URI forms append a new row, so any id in the URI is ignored. The result
                    // is CONTENT_URI plus the id that db.insert returned.
                    long id = db.insert("stellplatz", null, values);
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                    return Uri.parse(CONTENT_URI + "/" + id);
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String idColumn = null;

        switch (mUriMatcher.match(uri)) {
            case ALL_STELLPLACES:
                queryBuilder.setTables("stellplatz");
                break;
            case SINGLE_STELLPLATZ:
                queryBuilder.setTables("stellplatz");
                idColumn = "_id";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        if (idColumn != null) {
            queryBuilder.appendWhere(idColumn + "=");
            // For ".../stellplaces/42", the path segments are ["stellplaces", "42"], and the WHERE
            // clause becomes _id='42'. SQLiteQueryBuilder ANDs it with the caller's selection.
            queryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
        }

        // No GROUP BY or HAVING is applied. The projection, selection and sort order pass through
        // unchanged.
        return queryBuilder.query(
                db,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String idColumn = null;

        switch (mUriMatcher.match(uri)) {
            case ALL_STELLPLACES:
                    idColumn = null;
                break;
            case SINGLE_STELLPLATZ:
                idColumn = "_id";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // For an item URI with the selection "title=?", this gives "_id='42' AND (title=?)". For
        // the collection URI, the caller's selection is used as is, and a null selection deletes
        // every row.
        int affectedRows = db.delete(
                "stellplatz",
                (idColumn != null ? idColumn + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)) +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "")
                        : selection),
                selectionArgs
        );
        // Observers are notified even when no row was deleted.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return affectedRows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String idColumn = null;

        switch (mUriMatcher.match(uri)) {
            case ALL_STELLPLACES:
                    idColumn = null;
                break;
            case SINGLE_STELLPLATZ:
                idColumn = "_id";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Builds the WHERE clause the same way as delete. The return value is the number of rows
        // changed.
        int affectedCount = db.update(
                "stellplatz",
                values,
                (idColumn != null) ? idColumn + "=" + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)) +
                        (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "")
                        : selection,
                selectionArgs
        );
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return affectedCount;
    }
}
