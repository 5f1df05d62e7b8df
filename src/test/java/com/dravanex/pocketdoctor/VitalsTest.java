/*
 * Robolectric checks of the vital-signs screen opened by the centre button. Each reading is typed
 * on an entry screen that has its own clip, and the summary button's background drawable turns
 * green or red by range. A banner shows the healthy message while every reading is in range and
 * the risk message once any reading is out of range. Input that doesn't parse is refused with a
 * toast, and the entry screen stays open. The tests rely on GWL's static fields and on the view,
 * click and idle helpers inherited from AppTest.
 */
package com.dravanex.pocketdoctor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VitalsTest extends AppTest {

	/**
	 * Gives the resource id that the view's background drawable was inflated from, read through
	 * its Robolectric shadow, so it can be compared directly with R.drawable ids.
	 */
	private static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Opens the entry screen from the summary, types the reading and taps done. */
	private void enter(int button, String reading) {
		click(button);
		((EditText) view(R.id.edittext)).setText(reading);
		click(R.id.donebtn);
	}

	@Test
	public void centreButtonShowsReadingsColouredByRangeAndDoneReturnsHome() {
		// Before anything is entered, the summary already shows 120/80 with the normal drawable,
		// and the banner stays GONE until a reading is done.
		click(R.id.cbtn);
		assertEquals(R.drawable.centerbtnd, drawableOf((ImageButton) view(R.id.cbtn)));
		assertTrue(((TextView) view(R.id.bptext)).getText().toString().startsWith("120/80"));
		assertEquals(R.drawable.bp, background(view(R.id.bpbtn)));
		assertEquals(View.GONE, view(R.id.showmessage).getVisibility());

		enter(R.id.bpbtn, "120/80");
		// A null edittext means the entry screen closed and the summary is back.
		assertNull(view(R.id.edittext));
		assertEquals(R.drawable.bp, background(view(R.id.bpbtn)));
		assertEquals(R.drawable.healthymessage, background(view(R.id.showmessage)));
		enter(R.id.btn2, "98.6");
		assertEquals(R.drawable.tempraturegreen, background(view(R.id.btn2)));
		enter(R.id.btn3, "18");
		assertEquals(R.drawable.respirationgreen, background(view(R.id.btn3)));
		enter(R.id.btn4, "72");
		assertEquals(R.drawable.pulsegreen, background(view(R.id.btn4)));
		assertTrue(((TextView) view(R.id.btntext4)).getText().toString().startsWith("72"));
		assertEquals(R.drawable.healthymessage, background(view(R.id.showmessage)));

		// One pulse of 120 is enough to switch the banner to risk, although blood pressure,
		// temperature and respiration are still green.
		enter(R.id.btn4, "120");
		assertEquals(R.drawable.pulsered, background(view(R.id.btn4)));
		assertEquals(R.drawable.riskmessage, background(view(R.id.showmessage)));

		// Done leaves the vital-signs screen: the level returns to 0, the home grid is back in the
		// controller, and the centre button loses its pressed drawable.
		click(R.id.done);
		assertEquals(0, GWL.currenntlevel);
		assertNotNull(view(R.id.controller).findViewById(R.id.spbtn));
		assertEquals(R.drawable.centerbtn, drawableOf((ImageButton) view(R.id.cbtn)));
	}

	@Test
	public void outOfRangeReadingsTurnRedAndBadInputIsRefused() {
		click(R.id.cbtn);
		// 135/80 turns red, whereas 120/80 stayed on the normal drawable in the test above.
		enter(R.id.bpbtn, "135/80");
		assertEquals(R.drawable.bpr, background(view(R.id.bpbtn)));
		assertEquals(R.drawable.riskmessage, background(view(R.id.showmessage)));
		enter(R.id.btn2, "99.5");
		assertEquals(R.drawable.tempraturered, background(view(R.id.btn2)));
		enter(R.id.btn3, "30");
		assertEquals(R.drawable.respirationred, background(view(R.id.btn3)));

		// Each row holds the inputs refused by the button at the same index. Blood pressure
		// refuses letters, a single number, empty text and even a well-formed 300/80. The other
		// three refuse letters, and temperature also refuses empty text.
		String[][] refused = { { "abc", "120", "", "300/80" }, { "abc", "" }, { "x" }, { "abc" } };
		int[] buttons = { R.id.bpbtn, R.id.btn2, R.id.btn3, R.id.btn4 };
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			for (String reading : refused[i]) {
				// Clearing the toasts first makes the latest toast belong to this attempt alone.
				ShadowToast.reset();
				((EditText) view(R.id.edittext)).setText(reading);
				click(R.id.donebtn);
				assertEquals(reading, "Not a valid input", ShadowToast.getTextOfLatestToast());
				// The summary's bpbtn is absent, so the entry screen is still showing after the
				// refusal.
				assertNull(view(R.id.bpbtn));
			}
			// A number out of the range is kept off the summary without a message.
			if (i == 1) {
				ShadowToast.reset();
				((EditText) view(R.id.edittext)).setText("110");
				click(R.id.donebtn);
				assertEquals(0, ShadowToast.shownToastCount());
				assertNull(view(R.id.bpbtn));
			}
			// Going back and letting the looper run returns to the summary, so the next button in
			// the array can be found and clicked.
			app.onBackPressed();
			idle();
		}
	}

	@Test
	public void entryScreenPlaysItsClipPausesAndZoomsToFullScreen() {
		click(R.id.cbtn);
		click(R.id.bpbtn);
		assertEquals("Blood Pressure", ((TextView) view(R.id.controller).findViewById(R.id.heading)).getText().toString());
		VideoView video = view(R.id.videoview);
		// This URI is a fixed string, unlike the ecg check below, which builds it from R.raw.ecg,
		// so it has to change if the generated resource id changes.
		assertEquals("android.resource://com.dravanex.pocketdoctor/2130968576", shadowOf(video).getVideoURIString());
		// The play button toggles: the first click shows the pause drawable and the second
		// restores play.
		click(R.id.playbtn);
		assertEquals(R.drawable.pause, drawableOf((ImageButton) view(R.id.playbtn)));
		click(R.id.playbtn);
		assertEquals(R.drawable.play, drawableOf((ImageButton) view(R.id.playbtn)));

		// Zoom starts the full-screen player by its action rather than by class, with bp1 as the
		// clip name. The resolveActivity check proves that the manifest maps that action to
		// videoviewplay.
		click(R.id.zoombtn);
		Intent zoom = shadowOf(app).getNextStartedActivity();
		assertEquals("dravanex.pocketdoctor.videoviewplay", zoom.getAction());
		assertEquals("bp1", zoom.getStringExtra("videoname"));
		assertEquals(videoviewplay.class.getName(),
				app.getPackageManager().resolveActivity(zoom, 0).activityInfo.name);
	}

	@Test
	public void fullScreenVideoPlaysTheNamedClipMutedWhenSoundIsOffAndCloses() throws Exception {
		GWL.globalSound = true;
		videoviewplay player = Robolectric.buildActivity(videoviewplay.class,
				new Intent("dravanex.pocketdoctor.videoviewplay").putExtra("videoname", "ecg")).setup().get();
		VideoView video = player.findViewById(R.id.myvideo);
		assertEquals("android.resource://com.dravanex.pocketdoctor/" + R.raw.ecg, shadowOf(video).getVideoURIString());
		// ShadowMediaPlayer needs media info registered for a data source before prepare succeeds.
		// This registers a clip of 1000 ms with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource("clip");
		mp.prepare();
		// The shadow VideoView never prepares media itself, so the test calls its prepared
		// listener directly with the prepared player.
		shadowOf(video).getOnPreparedListener().onPrepared(mp);
		ShadowMediaPlayer shadow = shadowOf(mp);
		// With globalSound true, the listener sets volume 0 and starts playback. After the flag
		// flips to false, a second call sets volume 1.
		assertEquals(0f, shadow.getLeftVolume(), 0f);
		assertTrue(mp.isPlaying());
		GWL.globalSound = false;
		shadowOf(video).getOnPreparedListener().onPrepared(mp);
		assertEquals(1f, shadow.getLeftVolume(), 0f);

		// The close button finishes the player activity.
		player.findViewById(R.id.closevideo).performClick();
		assertTrue(player.isFinishing());
	}
}
