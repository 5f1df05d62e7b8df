/*
 * Passes the layout and titles straight to ArrayAdapter, which fills each row's TextView with the
 * title's toString.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each topic title in the given row layout, whose root is a TextView.
 */
public class listAdapter extends ArrayAdapter<String> {

	public listAdapter(Context context, int rowLayout, ArrayList<String> titles) {
		super(context, rowLayout, titles);
	}
}
