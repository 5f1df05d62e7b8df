/*
 * Base class for the Robolectric tests. Before each test it resets the shared static state in GWL
 * and the answers of both billing managers to unpaid, then builds listActivity through its full
 * start-up and runs the main looper. Subclasses use the helpers to find, click or touch views and
 * to read which drawable or URL a view holds; each action runs the looper so that posted work
 * finishes before assertions.
 */
package com.dravanex.pocketdoctor;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.samsungapps.plasma.Plasma;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts listActivity as a user would, after resetting the app's static state and the billing
 * stand-ins to unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	ActivityController<listActivity> started;
	listActivity app;

	@Before
	public void startApp() {
		// GWL fields are static and outlive each activity; without this reset, one test's
		// purchase, level or sound setting would carry into the next.
		GWL.searchList.clear();
		GWL.purchesed = false;
		GWL.Device = "google";
		GWL.globalSound = false;
		GWL.currenntlevel = 0;
		GWL.innoORmoreedu = false;
		PurchasingManager.answerPaid(false);
		Plasma.answerPaid(false);
		started = Robolectric.buildActivity(listActivity.class).setup();
		app = started.get();
		idle();
	}

	static void idle() {
		// Runs the main-looper tasks due within two seconds of fake time, so posted and briefly
		// delayed work completes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	<T extends View> T view(int id) {
		return app.findViewById(id);
	}

	void click(int id) {
		view(id).performClick();
		idle();
	}

	static int drawableOf(ImageView v) {
		// Gives the resource id the drawable was made from, so it can be compared with R.drawable
		// constants.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	static String urlOf(WebView v) {
		return shadowOf(v).getLastLoadedUrl();
	}

	static void touch(View v) {
		// Only an ACTION_UP at (0, 0) is sent, so the handlers under test must act on the up event
		// alone.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}
}
