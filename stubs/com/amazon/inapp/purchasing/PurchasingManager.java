// Stand-in for the Amazon in-app purchasing service, which is not served here. Answers come later
// on the main thread, to the last registered observer: the user id is this device's local user,
// and every purchase fails unless a test has called answerPaid(true).
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

public class PurchasingManager {
	static final String LOCAL_USER = "localUser";
	private static PurchasingObserver observer;
	private static boolean paid = false;
	private static int lastRequest = 0;

	public static void registerObserver(PurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	/** For tests only: makes the following purchases succeed (true) or fail (false). */
	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initiateGetUserIdRequest() {
		answer(new Runnable() {
			public void run() {
				observer.onGetUserIdResponse(new GetUserIdResponse(LOCAL_USER));
			}
		});
	}

	/**
	 * No purchase dialog appears here, unlike the real service, where the user confirms; the
	 * outcome is fixed by the paid flag.
	 */
	public static String initiatePurchaseRequest(final String sku) {
		final String requestId = Integer.toString(++lastRequest);
		final PurchaseResponse.PurchaseRequestStatus status = paid
				? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL
				: PurchaseResponse.PurchaseRequestStatus.FAILED;
		answer(new Runnable() {
			public void run() {
				observer.onPurchaseResponse(new PurchaseResponse(requestId, sku, status));
			}
		});
		return requestId;
	}

	private static void answer(Runnable response) {
		if (observer != null)
			new Handler(Looper.getMainLooper()).post(response);
	}
}
