/*
 * Stand-in for the U8 channel SDK's pay result: a product id and whether it was paid.
 */
package com.u8.sdk;

public class PayResult {

	private String productID;
	private boolean payResult;

	public PayResult(String productID, boolean payResult) {
		this.productID = productID;
		this.payResult = payResult;
	}

	public String getProductID() {
		return productID;
	}

	public boolean getPayResult() {
		return payResult;
	}

	@Override
	public String toString() {
		return "PayResult{productID=" + productID + ", payResult=" + payResult + "}";
	}
}
