// Stand-in for the Samsung in-app purchase service, which is not served here. A purchase request
// is answered later on the main thread: cancelled (status 100) unless a test has called
// answerPaid(true), then bought (status 0) with the requested item.
package com.samsungapps.plasma;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Plasma {
	public static final int STATUS_CODE_SUCCESS = 0;
	public static final int STATUS_CODE_CANCEL = 100;
	private static boolean paid = false;
	private PlasmaListener listener;

	public Plasma(String itemGroupId, Activity activity) {
	}

	/** For tests only: makes the following purchases succeed (true) or be cancelled (false). */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setPlasmaListener(PlasmaListener plasmaListener) {
		listener = plasmaListener;
	}

	/**
	 * Ignored here, although the real library uses this flag to choose a test mode.
	 */
	public void setDeveloperFlag(int flag) {
	}

	public boolean requestPurchaseItem(final int transactionId, final String itemId) {
		final boolean bought = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (bought)
					listener.onPurchaseItemFinished(transactionId, STATUS_CODE_SUCCESS,
							new PurchasedItemInformation(itemId, 0.99, "P" + transactionId,
									System.currentTimeMillis()));
				else
					listener.onPurchaseItemFinished(transactionId, STATUS_CODE_CANCEL, null);
			}
		});
		return true;
	}
}
