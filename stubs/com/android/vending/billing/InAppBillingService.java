// Stand-in for the store's in-app billing service. No store can be reached here, so every
// purchase answers that billing is unavailable: nothing is ever paid.
package com.android.vending.billing;

import android.content.Context;

public class InAppBillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	static InAppBillingService service = new InAppBillingService();

	public static InAppBillingService getService() {
		return service;
	}

	/**
	 * Asks the store to buy the given product and returns its answer.
	 */
	public int purchase(Context context, String productId) {
		return RESULT_BILLING_UNAVAILABLE;
	}
}
