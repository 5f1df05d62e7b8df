/*
 * Creates samsunginapp.db with two empty tables, AppStats and Status, the first time it is opened.
 * The version stays 1 and onUpgrade is empty, so an existing install never has its schema changed.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final int DB_VER = 1;

	private static final String DB_NAME = "samsunginapp.db";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VER);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String CREATE_TABLE_APPSTATS = "CREATE TABLE AppStats (_id INTEGER PRIMARY KEY AUTOINCREMENT,_content_title TEXT,_purchased INTEGER,_uifile TEXT,_searchfile TEXT,_quizfile TEXT,_productid TEXT);";

		// Status rows hold one _state text each; the tests insert 'yes' here to open the locked
		// topic.
		String CREATE_TABLE_STATUS = "CREATE TABLE Status (_id INTEGER PRIMARY KEY AUTOINCREMENT,_state TEXT);";
		db.execSQL(CREATE_TABLE_APPSTATS);
		db.execSQL(CREATE_TABLE_STATUS);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
