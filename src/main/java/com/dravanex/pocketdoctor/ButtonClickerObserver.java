/*
 * Routes two purchasing callbacks back into one listActivity: each one changes that activity's
 * user or its stored flags, then calls update so the screen reflects the change.
 */
package com.dravanex.pocketdoctor;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingObserver;

/**
 * Receives the Amazon purchasing answers for listActivity: the user id selects whose stored
 * entitlements count, and a successful purchase stores its flag for that user.
 */
public class ButtonClickerObserver implements PurchasingObserver {
	private final listActivity lst;

	public ButtonClickerObserver(listActivity lstact) {
		lst = lstact;
	}

	public void onGetUserIdResponse(GetUserIdResponse response) {
		// The user is set before update runs, so update reads the entitlements of the user just
		// reported.
		lst.setCurrentUser(response.getUserId());
		lst.update();
	}

	public void onPurchaseResponse(PurchaseResponse response) {
		// Any status other than SUCCESSFUL stores nothing and skips update.
		if (response.getPurchaseRequestStatus() != PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL)
			return;
		// The subscription's request id is not stored, so it is known by its sku.
		String key = lst.requestIds.get(response.getRequestId());
		if (response.getSku().equals(lst.getString(R.string.entitlement_sku_green)))
			key = listActivity.HAS_SUBSCRIPTION;
		// A request id missing from requestIds, with a sku other than the green one, leaves key
		// null, so nothing is stored but update still runs.
		if (key != null)
			lst.getSharedPreferencesEditor().putBoolean(key, true).commit();
		lst.update();
	}
}
