// Stand-in for the Amazon in-app purchasing service, which is not served here: a purchase answer.
package com.amazon.inapp.purchasing;

public class PurchaseResponse {
	public enum PurchaseRequestStatus { SUCCESSFUL, FAILED }

	private final String requestId;
	private final String sku;
	private final PurchaseRequestStatus status;

	PurchaseResponse(String requestId, String sku, PurchaseRequestStatus status) {
		this.requestId = requestId;
		this.sku = sku;
		this.status = status;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSku() {
		return sku;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus() {
		return status;
	}
}
