// Stand-in for the Samsung in-app purchase service, which is not served here: a bought item.
package com.samsungapps.plasma;

public class PurchasedItemInformation extends ItemInformation {
	private final String paymentId;
	private final long purchaseDate;

	PurchasedItemInformation(String itemId, double itemPrice, String paymentId, long purchaseDate) {
		super(itemId, itemPrice);
		this.paymentId = paymentId;
		this.purchaseDate = purchaseDate;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public long getPurchaseDate() {
		return purchaseDate;
	}
}
