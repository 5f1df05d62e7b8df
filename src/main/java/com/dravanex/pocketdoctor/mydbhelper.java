package com.dravanex.pocketdoctor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for a database shipped prebuilt as an asset (poc.db unless a subclass names another).
 * onCreate and onUpgrade do nothing, so all tables come from that file.
 */
public class mydbhelper extends SQLiteOpenHelper {
	private static String DB_PATH = "";
	private final String DB_NAME;
	private static final int DB_VER = 1;
	private final Context myContext;

	public mydbhelper(Context context) {
		this(context, "poc.db");
	}

	mydbhelper(Context context, String name) {
		super(context, name, null, DB_VER);
		DB_NAME = name;
		this.myContext = context;
		// DB_PATH is static and rewritten by every constructor. checkDataBase and copyDataBase
		// build the file path from it, so a helper must be constructed first. The folder is the
		// one the helper itself opens its database in.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// database already exists
			Log.i("DATABASE", "ALREADY EXIST");
			Log.i("DATABASE", "ALREADY EXIST");
			Log.i("DATABASE", "ALREADY EXIST");
			Log.i("DATABASE", "ALREADY EXIST");
		} else {
			// Opening and closing a readable database makes the helper create the databases
			// directory and an empty poc.db. The asset copy below then overwrites that file.
			this.getReadableDatabase().close();
			try {
				copyDataBase();
				Log.i("DATABASE", "INSTALLING NOW");
				Log.i("DATABASE", "INSTALLING NOW");
				Log.i("DATABASE", "INSTALLING NOW");
				Log.i("DATABASE", "INSTALLING NOW");

			} catch (IOException e) {
				// A copy failure removes the empty or partial file, so the next start copies
				// again, and leaves as an unchecked Error rather than the declared IOException.
				myContext.deleteDatabase(DB_NAME);
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			// Any SQLiteException on a read-only open counts as "absent" and leads to a fresh
			// copy.
			checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			Log.i("database","NOT EXIST");
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 */
	private void copyDataBase() throws IOException {
		String outFileName = DB_PATH + DB_NAME;
		// Both streams are closed on every path, a failed read or write included.
		try (InputStream myInput = myContext.getAssets().open(DB_NAME);
				OutputStream myOutput = new FileOutputStream(outFileName)) {
			// Copies in 2000-byte chunks until read returns -1 at the end of the asset.
			byte[] buffer = new byte[2000];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
		}

	}
}
