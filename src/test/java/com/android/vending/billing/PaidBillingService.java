package com.android.vending.billing;

import android.content.Context;

/** Test code only: a store that answers every purchase as paid. */
public class PaidBillingService extends InAppBillingService {

	public static void install() {
		service = new PaidBillingService();
	}

	public static void uninstall() {
		service = new InAppBillingService();
	}

	@Override
	public int purchase(Context context, String productId) {
		return RESULT_OK;
	}
}
