/*
 * Runs a single in-app purchase through the Plasma library. onCreate reads the item group and item
 * ids from string resources, registers this activity as the PlasmaListener and requests the
 * purchase at once. The result arrives in onPurchaseItemFinished, which on success shows the
 * purchase details, records the purchase as a row in the Status table through DBHelper and closes
 * the screen. A cancel or failure also closes it, a failure after an error dialog. showErrorDialog
 * and getPriceStringWithCurrencyUnit build the text for these dialogs.
 */
package com.dravanex.pocketdoctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.samsungapps.plasma.PlasmaListener;
import com.samsungapps.plasma.PurchasedItemInformation;

import java.util.ArrayList;

public class MasterClassInAppSamsung extends Activity implements
		PlasmaListener {
	private class ItemInformationListAdapter extends
			ArrayAdapter<ItemInformation> {
		private ArrayList<ItemInformation> __itemInformationList = null;

		public ItemInformationListAdapter(Context context,
				int textViewResourceId, ArrayList<ItemInformation> objects) {
			super(context, textViewResourceId, objects);

			__itemInformationList = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				LayoutInflater vi = getLayoutInflater();
			}

			return v;
		}
	}

	/**
	 * Keeps the list it was built with so getView can look up the entry at position.
	 */
	private class PurchasedItemInformationListAdapter extends
			ArrayAdapter<PurchasedItemInformation> {
		private ArrayList<PurchasedItemInformation> __purchasedItemInformationList = null;

		public PurchasedItemInformationListAdapter(Context context,
				int textViewResourceId,
				ArrayList<PurchasedItemInformation> objects) {
			super(context, textViewResourceId, objects);

			__purchasedItemInformationList = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				LayoutInflater vi = getLayoutInflater();
			}

			PurchasedItemInformation purchasedItemInformation = __purchasedItemInformationList
					.get(position);

			return v;
		}
	}

	private String ActivityName = "MasterClassInApp";

	private Plasma __plasma = null;

	/**
	 * Counter for request ids; the post-increment in onCreate sends 0 and leaves 1 for any next
	 * request.
	 */
	private int __transactionId = 0;

	private static final String __CR_LF = "\n";

	private static final int __ITEM_LIST_REQUEST_COUNT = 1;

	private ItemInformationListAdapter __itemInformationListAdapter = null;

	private PurchasedItemInformationListAdapter __purchasedItemInformationListAdapter = null;

	/**
	 * These ids are static, so the values set in onCreate are shared by every instance of this
	 * activity.
	 */
	private static String __ITEM_GROUP_ID;
	private static String __ITEM_ID;

	private static String state;

	private AlertDialog alertDialog;

	private static Context mCtx;

	private int mLevel;
	private int ratingtest;
	public static final String PREFS_NAME = "MyPrefs";
	double screenInches;

	/**
	 * Static and assigned in onCreate; SetPurchasedState writes through it.
	 */
	private static DBHelper myDBHelper = null;

	private static final int DIALOG_REPORT_CARD = 1;

	private static boolean purchase_state = false;
	private static String title;
	private Context mContext;
	private Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inapplayout);

		Log.i("The class", "name is " + ActivityName);

		__ITEM_GROUP_ID = getString(R.string.ITEM_GROUP_ID);
		__ITEM_ID = getString(R.string.ITEM_ID);

		Log.i("this is the ", "final value" + __ITEM_GROUP_ID);
		Log.i("this is the ", "final value" + __ITEM_GROUP_ID);
		Log.i("this is the ", "final value" + __ITEM_GROUP_ID);

		Log.i("this is the ", "final value" + __ITEM_ID);
		Log.i("this is the ", "final value" + __ITEM_ID);
		Log.i("this is the ", "final value" + __ITEM_ID);

		Log.i("Test is", "MasterInAppClass");

		// The Plasma object is built with the item group id. The listener is set before the
		// request so the result callbacks reach this activity.
		__plasma = new Plasma(__ITEM_GROUP_ID, this);

		mContext = getApplicationContext();

		__plasma.setPlasmaListener((PlasmaListener) this);

		__plasma.setDeveloperFlag(1);

		// Asks for the purchase as soon as the screen opens. The returned boolean is only logged;
		// the outcome is handled in onPurchaseItemFinished.
		boolean result = __plasma.requestPurchaseItem(__transactionId++,
				__ITEM_ID);

		Log.i("jane", "roe" + result);

		// SetPurchasedState depends on myDBHelper and mContext, both assigned in this method.
		myDBHelper = new DBHelper(getApplicationContext());
		mCtx = getApplicationContext();

	}

	@Override
	public void onItemInformationListReceived(int transactionId, int statusCode,
			ArrayList<ItemInformation> itemInformationList) {
		// Status code 0 refills the item adapter; any other code shows the error dialog with that
		// code.
		switch (statusCode) {
		case 0:
			// Each adapter call sits in its own try block, so an exception in one is discarded and
			// the remaining steps still run.
			try {
				__itemInformationListAdapter.clear();
			} catch (Exception _e) {
			}

			for (int i = 0; i < itemInformationList.size(); i++) {
				ItemInformation itemInformation = itemInformationList.get(i);

				try {
					__itemInformationListAdapter.add(itemInformation);
				} catch (Exception _e) {
				}
			}

			try {
				__itemInformationListAdapter.notifyDataSetChanged();
			} catch (Exception _e) {
			}

			break;

		default:
			String errorMessage = "Failed to retrieve the item list";

			showErrorDialog(statusCode, errorMessage);
			break;
		}
	}

	@Override
	public void onPurchasedItemInformationListReceived(int transactionId,
			int statusCode,
			ArrayList<PurchasedItemInformation> purchasedItemInformationList) {
		switch (statusCode) {
		case 0:

			// On success the returned list is walked without storing anything from it.
			for (int i = 0; i < purchasedItemInformationList.size(); i++) {
				PurchasedItemInformation purchasedItemInformation = purchasedItemInformationList
						.get(i);
			}

			break;

		default:
			String errorMessage = "Failed to retrieve the purchase list";

			showErrorDialog(statusCode, errorMessage);
			break;
		}

	}

	private void SetPurchasedState() {
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");
		Log.i("setpurchasemethod()", "called from finished method");

		// Each call inserts a fresh row with _state set to "yes", so repeated successful purchases
		// add more rows instead of updating one.
		SQLiteDatabase db = myDBHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("_state", "yes");

		db.insert("Status", null, cv);

		Toast.makeText(mContext, "Purchase Success.", Toast.LENGTH_LONG)
				.show();

		db.close();
	}

	@Override
	public void onPurchaseItemFinished(int transactionId, int statusCode,
			PurchasedItemInformation purchasedItemInformation) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		Log.i("finished", "activity called");
		Log.i("finished", "activity called");
		Log.i("finished", "activity called");
		Log.i("finished", "activity called");
		Log.i("finished", "activity called");
		Log.i("finished", "activity date");

		// 0 is the branch logged as success and 100 the one logged as cancel; every path ends with
		// finish.
		switch (statusCode) {
		case 0:
			Log.i("Jane Roe-------------STATUS_CODE_SUCCESS",
					"STATUS_CODE_SUCCESS");

			String itemName = purchasedItemInformation.getItemName();
			String itemId = purchasedItemInformation.getItemId();
			String paymentId = purchasedItemInformation.getPaymentId();
			String purchaseDate = String.valueOf(purchasedItemInformation
					.getPurchaseDate());
			String itemImageUrl = String.valueOf(purchasedItemInformation
					.getItemImageUrl());
			// Passed where an ItemInformation is expected, so PurchasedItemInformation is a kind
			// of ItemInformation.
			String priceStringWithCurrencyUnit = getPriceStringWithCurrencyUnit(purchasedItemInformation);

			alertDialogBuilder.setTitle("Purchase information");
			alertDialogBuilder.setMessage("Item name: " + itemName + __CR_LF
					+ "Item ID: " + itemId + __CR_LF + "Payment ID: "
					+ paymentId + __CR_LF + "Purchase date: " + purchaseDate
					+ __CR_LF + "Item Logo : " + itemImageUrl + __CR_LF
					+ "Price: " + priceStringWithCurrencyUnit);
			alertDialogBuilder.show();

			Log.i("jane", "Master claqss0");
			
			// The purchase is recorded only on this branch, after the details dialog is shown.
			SetPurchasedState();

			finish();

			break;

		case 100:

			finish();

			Log.i("Jane Roe================STATUS_CODE_CANCEL",
					"STATUS_CODE_CANCEL");
			break;

		default:
			Log.i("defalut", "code");

			String errorMessage = "Failed to purchase the item";

			showErrorDialog(statusCode, errorMessage);

			finish();
			break;
		}

	}

	private void showErrorDialog(int errorCode, String errorMessage) {
		// E.g. message "Failed to purchase the item" with code 5 becomes "Failed to purchase the
		// item (5)".
		String errorMessageWithCode = String.format("%s (%d)", errorMessage,
				errorCode);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Error");
		alertDialogBuilder.setMessage(errorMessageWithCode);
		alertDialogBuilder.show();
	}

	private String getPriceStringWithCurrencyUnit(ItemInformation itemInformation) {
		String priceStringFormatString;

		// Currencies with pennies get two decimals and others none, e.g. 4.5 gives "4.50" and
		// 1200.0 gives "1200".
		if (itemInformation.getCurrencyUnitHasPenny()) {
			priceStringFormatString = "%.2f";
		} else {
			priceStringFormatString = "%.0f";
		}

		String priceString = String.format(priceStringFormatString,
				itemInformation.getItemPrice());

		StringBuffer priceStringWithCurrencyUnitBuffer = new StringBuffer();

		// The unit goes before or after the number as the item says, e.g. "$" before "4.50" gives
		// "$4.50", and "KRW" after "1200" gives "1200KRW".
		if (itemInformation.getCurrencyUnitPrecedes()) {
			priceStringWithCurrencyUnitBuffer.append(itemInformation
					.getCurrencyUnit());
			priceStringWithCurrencyUnitBuffer.append(priceString);
		} else {
			priceStringWithCurrencyUnitBuffer.append(priceString);
			priceStringWithCurrencyUnitBuffer.append(itemInformation
					.getCurrencyUnit());
		}

		return priceStringWithCurrencyUnitBuffer.toString();
	}

	@Override
	public void onBackPressed() {

		// Backing out ends the screen through this path without calling SetPurchasedState.
		super.onBackPressed();
		finish();
	}

}
