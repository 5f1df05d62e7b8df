// Stand-in for the Amazon in-app purchasing service, which is not served here: what the app's
// observer is handed.
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {
	void onGetUserIdResponse(GetUserIdResponse response);

	void onPurchaseResponse(PurchaseResponse response);
}
