/*
 * Content provider over one SQLite table with a single text column, color_index. insert empties
 * the table and adds the new row in one transaction, so a later query sees at most one row. query,
 * update and delete hand their arguments straight to the table and do not look at the Uri.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the picked colour index ("color_index") in a one-row table, so a later RootView reads
 * back the last one stored.
 */
public class MyProvider extends ContentProvider {
	public static final String AUTHORITY = "com.evrotia.goscreenlock.theme.fatewheel.getjar.provider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/color");
	private static final String TABLE = "color";
	private SQLiteOpenHelper mHelper;

	@Override
	public boolean onCreate() {
		// The helper opens lazily: the file is created, and the CREATE TABLE runs, on the first
		// getReadableDatabase or getWritableDatabase call.
		mHelper = new SQLiteOpenHelper(getContext(), "color.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (color_index TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	// 新值替换旧值
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete(TABLE, null, null);
			// insert returns -1 instead of throwing when the row cannot be written, so the commit
			// still happens; only a thrown exception skips setTransactionSuccessful and rolls the
			// delete back.
			long id = db.insert(TABLE, null, values);
			db.setTransactionSuccessful();
			// With the table just emptied and no AUTOINCREMENT, SQLite gives the new row id 1 each
			// time.
			return ContentUris.withAppendedId(CONTENT_URI, id);
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return mHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
