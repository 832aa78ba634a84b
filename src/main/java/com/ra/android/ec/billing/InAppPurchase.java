package com.ra.android.ec.billing;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;
import com.ra.android.ec.Preferences;

/**
 * Screen opened by the upgrade dialog. It asks the store to buy the premium upgrade, records the
 * upgrade only when the store answers paid, tells the user otherwise, and closes.
 */
public class InAppPurchase extends ActionBarActivity {

	static final String PREMIUM_UPGRADE = "premium_upgrade";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int response = InAppBillingService.getService().purchase(this, PREMIUM_UPGRADE);
		if (response == InAppBillingService.RESULT_OK) {
			Preferences.setIsUpgraded(this, true);
		} else {
			Toast.makeText(this, "The upgrade was not bought.", Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
