// Stand-in for the Samsung in-app purchase service, which is not served here: an item on sale.
package com.samsungapps.plasma;

public class ItemInformation {
	private final String itemId;
	private final double itemPrice;

	ItemInformation(String itemId, double itemPrice) {
		this.itemId = itemId;
		this.itemPrice = itemPrice;
	}

	public String getItemId() {
		return itemId;
	}

	/**
	 * Here the name is the item id, whereas the real service returns the item's own title.
	 */
	public String getItemName() {
		return itemId;
	}

	public double getItemPrice() {
		return itemPrice;
	}

	public String getCurrencyUnit() {
		return "$";
	}

	public boolean getCurrencyUnitHasPenny() {
		return true;
	}

	public boolean getCurrencyUnitPrecedes() {
		return true;
	}

	public String getItemImageUrl() {
		return "";
	}
}
