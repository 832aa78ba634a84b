/*
 * Robolectric tests of the upgrade flow and of the ad banner. With the default billing service,
 * tapping the locked row opens a Yes-only dialog that starts InAppPurchase. That screen finishes
 * at once with a toast and leaves Preferences not upgraded. With PaidBillingService installed, the
 * same screen sets the upgrade flag, and a fresh home screen then shows no locked rows and an
 * empty, hidden ad layout. Each free screen must show its ad layout with one banner that stays
 * GONE, because AdView.loadAd reports a failed load to its listener.
 */
package com.ra.android.ec;

import static com.ra.android.ec.MainActivityTest.click;
import static com.ra.android.ec.MainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.PaidBillingService;
import com.google.android.gms.ads.AdView;
import com.ra.android.ec.billing.InAppPurchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	@After
	public void storeUnpaid() {
		// Runs after each test so that a paid service installed by one test does not carry over
		// into the next.
		PaidBillingService.uninstall();
	}

	@Test
	public void upgradeDialogOpensPurchaseWhichTheStoreLeavesUnpaid() {
		MainActivity home = Screen.start(MainActivity.class);
		ListView list = (ListView) home.findViewById(R.id.list);
		// Row 5 is locked in the free mode; the paid test below shows that the same row opens
		// VoltageStabilizer.
		click(list, 5);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(Screen.string(R.string.download_pro_message),
				((TextView) dialog.findViewById(R.id.tvmessagedialogtext)).getText().toString());
		// With the No button gone, Yes is the only way forward from the dialog.
		assertEquals(View.GONE, dialog.findViewById(R.id.bmessageDialogNo).getVisibility());
		dialog.findViewById(R.id.bmessageDialogYes).performClick();
		assertFalse(dialog.isShowing());
		Intent purchase = shadowOf(home).getNextStartedActivity();
		assertEquals(InAppPurchase.class.getName(), purchase.getComponent().getClassName());

		InAppPurchase screen = Robolectric.buildActivity(InAppPurchase.class, purchase).setup().get();
		// The purchase screen ends itself during setup whichever answer the store gives.
		assertTrue(screen.isFinishing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertFalse(Preferences.getIsUpgraded(RuntimeEnvironment.getApplication()));

		// A new home screen reads the stored flag again, so its row tags show the result of the
		// purchase.
		MainActivity again = Screen.start(MainActivity.class);
		list = (ListView) again.findViewById(R.id.list);
		assertEquals(R.string.locked, row(list, 5).getTag());
		assertAdRequestedAndHidden(again);
	}

	@Test
	public void paidPurchaseUnlocksEverythingAndRemovesAds() {
		// Installed before the purchase screen starts, so that its purchase gets the paid answer.
		PaidBillingService.install();
		InAppPurchase screen = Screen.start(InAppPurchase.class);
		assertTrue(screen.isFinishing());
		assertTrue(Preferences.getIsUpgraded(RuntimeEnvironment.getApplication()));

		MainActivity home = Screen.start(MainActivity.class);
		ListView list = (ListView) home.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertFalse(Integer.valueOf(R.string.locked).equals(row(list, i).getTag()));
		}
		RelativeLayout ads = (RelativeLayout) home.findViewById(R.id.ad_layout);
		// Once upgraded, the ad layout is hidden and holds no banner, whereas in the free mode it
		// is visible with one child.
		assertEquals(View.GONE, ads.getVisibility());
		assertEquals(0, ads.getChildCount());
		click(list, 5);
		assertEquals(VoltageStabilizer.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyScreenRequestsABannerAndKeepsItHiddenWhenNoAdLoads() {
		assertAdRequestedAndHidden(Screen.start(Current.class));
		assertAdRequestedAndHidden(Screen.start(Conversions.class));
		assertAdRequestedAndHidden(Screen.start(com.ra.android.ec.conversion.ConversionEnergy.class));
		assertAdRequestedAndHidden(Screen.start(com.ra.android.ec.motor.MotorEfficiency.class));
	}

	/**
	 * The layout stays visible with its single banner, but the banner is GONE because loadAd
	 * answers every request with onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR).
	 */
	static void assertAdRequestedAndHidden(android.app.Activity activity) {
		RelativeLayout ads = (RelativeLayout) activity.findViewById(R.id.ad_layout);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertEquals(1, ads.getChildCount());
		AdView banner = (AdView) ads.findViewById(R.id.adView);
		assertEquals(View.GONE, banner.getVisibility());
	}
}
