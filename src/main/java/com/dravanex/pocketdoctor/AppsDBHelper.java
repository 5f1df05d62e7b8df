/*
 * Hands mydbhelper only the asset name moreapps.db; opening, installing and querying are all left
 * to mydbhelper.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;

/**
 * The "more apps" database, shipped prebuilt as the asset moreapps.db and installed from it on
 * first use, as mydbhelper installs poc.db.
 */
public class AppsDBHelper extends mydbhelper {

	public AppsDBHelper(Context context) {
		super(context, "moreapps.db");
	}
}
