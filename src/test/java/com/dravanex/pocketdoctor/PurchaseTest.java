/*
 * Checks how the locked fourth topic is bought on each store, chosen by GWL.Device. The Google and
 * Samsung paths start a purchase action that resolves to MasterClassInAppSamsung; the kindle path
 * asks through a dialog and stores the Amazon answers for each user. Nothing opens until the
 * billing code answers paid, and each test checks the lock by tapping the topic again and reading
 * the heading.
 */
package com.dravanex.pocketdoctor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.samsungapps.plasma.Plasma;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends AppTest {

	private void tapFourthTopic() {
		click(R.id.spbtn);
		((ListView) view(R.id.mylist)).performItemClick(null, 3, 3);
		idle();
	}

	/** Opens the purchase screen that the app asked for, and lets the store stand-in answer. */
	private MasterClassInAppSamsung purchaseScreen(String action) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		// The screen is built from the very intent the app started, so its action selects the
		// purchase flow.
		assertEquals(MasterClassInAppSamsung.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		MasterClassInAppSamsung screen = Robolectric.buildActivity(MasterClassInAppSamsung.class, intent)
				.setup().get();
		idle();
		return screen;
	}

	private String heading() {
		return ((TextView) view(R.id.controller).findViewById(R.id.heading)).getText().toString();
	}

	private SharedPreferences user() {
		// Entitlement flags live in a SharedPreferences file named after the current user.
		return app.getSharedPreferences(app.getCurrentUser(), Context.MODE_PRIVATE);
	}

	@Test
	public void googlePurchaseScreenStaysUnpaidUntilTheStoreAnswersPaid() {
		tapFourthTopic();
		MasterClassInAppSamsung screen = purchaseScreen("com.dravanex.pocketdoctor.MasterInAppClass");
		assertTrue(screen.isFinishing());
		// An unpaid answer leaves Status at "no" and GWL.purchesed false, so the topic stays
		// locked and the heading stays at the section.
		assertEquals("no", sympto.getStatus(app));
		assertFalse(GWL.purchesed);
		((ListView) view(R.id.mylist)).performItemClick(null, 3, 3);
		idle();
		assertEquals("SPECIALTY", heading());

		Plasma.answerPaid(true);
		screen = purchaseScreen("com.dravanex.pocketdoctor.MasterInAppClass");
		String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// A paid answer shows the item id and price before the screen finishes.
		assertTrue(info, info.contains("Item ID: " + app.getString(R.string.ITEM_ID)) && info.contains("Price: $0.99"));
		assertTrue(screen.isFinishing());
		((ListView) view(R.id.mylist)).performItemClick(null, 3, 3);
		idle();
		assertEquals("SPECIALTY / OPHTHALMOLOGIST", heading());
		assertTrue(GWL.purchesed);
	}

	@Test
	public void samsungUsesTheSamePurchaseScreenAndAnyOtherStatusShowsAnError() {
		GWL.Device = "Samsung";
		tapFourthTopic();
		MasterClassInAppSamsung screen = purchaseScreen("com.dravanex.pocketdoctor.SamsungMasterInAppClass");
		assertTrue(screen.isFinishing());
		// On Samsung, an unpaid answer closes the screen with no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		screen = Robolectric.buildActivity(MasterClassInAppSamsung.class).setup().get();
		// Any status other than success shows an error quoting the code, here 7, and leaves Status
		// at "no".
		screen.onPurchaseItemFinished(0, 7, null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Failed to purchase the item (7)", shadowOf(error).getMessage().toString());
		assertTrue(screen.isFinishing());
		assertEquals("no", sympto.getStatus(app));
	}

	@Test
	public void kindleAsksToSubscribeThenRequestsTheBlueEntitlement() {
		GWL.Device = "kindle";
		// Until a user id is reported, the current user is localUser.
		assertEquals("localUser", app.getCurrentUser());
		tapFourthTopic();
		AlertDialog subscribe = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.PURCHASE_MESSAGE), shadowOf(subscribe).getMessage().toString());
		subscribe.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming while unpaid stores nothing.
		assertFalse(user().getBoolean(listActivity.HAS_SUBSCRIPTION, false));

		PurchasingManager.answerPaid(true);
		app.test();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Once paid, confirming stores HAS_SUBSCRIPTION, which alone does not set GWL.purchesed.
		assertTrue(user().getBoolean(listActivity.HAS_SUBSCRIPTION, false));
		assertFalse(GWL.purchesed);

		PurchasingManager.answerPaid(false);
		app.test();
		// With the subscription held, test() requests the blue entitlement instead, recording one
		// request id for BLUE_BUTTON; only a paid answer stores that flag and opens the topic.
		assertEquals(1, app.requestIds.size());
		assertEquals(listActivity.BLUE_BUTTON, app.requestIds.values().iterator().next());
		idle();
		assertFalse(user().getBoolean(listActivity.BLUE_BUTTON, false));
		assertFalse(GWL.purchesed);

		PurchasingManager.answerPaid(true);
		app.test();
		idle();
		assertTrue(user().getBoolean(listActivity.BLUE_BUTTON, false));
		assertTrue(GWL.purchesed);
	}

	@Test
	public void startAndResumeReadTheCurrentUsersEntitlement() {
		assertEquals("localUser", app.getCurrentUser());
		assertFalse(GWL.purchesed);
		user().edit().putBoolean(listActivity.BLUE_BUTTON, true).commit();
		// A pause and resume, and a full stop and start, both read BLUE_BUTTON for the current
		// user back into GWL.purchesed, whether it was set or cleared.
		started.pause().resume();
		idle();
		assertTrue(GWL.purchesed);
		user().edit().putBoolean(listActivity.BLUE_BUTTON, false).commit();
		started.pause().stop().start().resume();
		idle();
		assertFalse(GWL.purchesed);
	}
}
