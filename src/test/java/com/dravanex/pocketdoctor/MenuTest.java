/*
 * Checks the menu bar and its dialogs: the sound toggle and the players it creates, the arrow that
 * raises and lowers the bottom bar, home and back moving between levels, the help menu with its
 * pages and outside links, and the more-apps dialogs that list categories and products. Each test
 * reads its result from GWL, from view drawables and padding, or from the intents the activity
 * starts.
 */
package com.dravanex.pocketdoctor;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void soundButtonSwapsItsIconAndSilencesEffects() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every media source reports a length of 60 seconds, and each created player is collected
		// so the newest one can be checked.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		click(R.id.sound);
		assertEquals(R.drawable.soundoff, drawableOf((ImageButton) view(R.id.sound)));
		assertTrue(GWL.globalSound);
		assertTrue(players.get(players.size() - 1).isPlaying());
		// an effect's player is released when its sound ends, or at once when muted
		click(R.id.spbtn);
		// With globalSound true, the effect's player is already at END just after the click.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
		click(R.id.sound);
		assertEquals(R.drawable.soundon, drawableOf((ImageButton) view(R.id.sound)));
		assertFalse(GWL.globalSound);
		// With globalSound false the effect plays; a minute of looper time passes its 60-second
		// length, and then it is released.
		click(R.id.sepecificbtn);
		MediaPlayer effect = players.get(players.size() - 1);
		assertTrue(effect.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(effect).getState());
	}

	@Test
	public void arrowRaisesAndLowersTheBottomBarAndItsButtonsLowerIt() {
		// The first click sets the bar's bottom padding to 0; the second sets it to -bot, pushing
		// the content down by that much.
		click(R.id.imageButton2);
		assertEquals(0, view(R.id.mainbottom).getPaddingBottom());
		assertEquals(R.drawable.arrow2, drawableOf((ImageButton) view(R.id.imageButton2)));
		click(R.id.imageButton2);
		assertEquals(-(int) app.bot, view(R.id.mainbottom).getPaddingBottom());
		assertEquals(R.drawable.arrow1, drawableOf((ImageButton) view(R.id.imageButton2)));
		// The bar is raised again, then a bar button both lowers it and opens TOOLS.
		click(R.id.imageButton2);
		click(R.id.toolsbtn);
		assertEquals(-(int) app.bot, view(R.id.mainbottom).getPaddingBottom());
		assertEquals("TOOLS", ((TextView) view(R.id.controller).findViewById(R.id.heading)).getText().toString());
	}

	@Test
	public void homeAndBackStepBetweenLevels() {
		click(R.id.spbtn);
		((ListView) view(R.id.mylist)).performItemClick(null, 1, 1);
		idle();
		assertEquals(2, GWL.currenntlevel);
		// Home goes from level 2 straight to the level-0 grid.
		click(R.id.home);
		assertEquals(0, GWL.currenntlevel);
		assertNotNull(view(R.id.controller).findViewById(R.id.spbtn));
		assertEquals(R.drawable.homebuttond, drawableOf((ImageButton) view(R.id.home)));

		click(R.id.testbtn);
		((ListView) view(R.id.mylist)).performItemClick(null, 0, 0);
		idle();
		// Back steps down one level at a time, 2 to 1 to 0, and finishes the activity only when
		// pressed at level 0.
		app.onBackPressed();
		idle();
		assertEquals(1, GWL.currenntlevel);
		assertEquals("TEST", ((TextView) view(R.id.controller).findViewById(R.id.heading)).getText().toString());
		app.onBackPressed();
		idle();
		assertEquals(0, GWL.currenntlevel);
		assertNotNull(view(R.id.controller).findViewById(R.id.testbtn));
		assertFalse(app.isFinishing());
		app.onBackPressed();
		assertTrue(app.isFinishing());
	}

	@Test
	public void helpMenuOpensPagesFeedbackRatingAndLinks() {
		int[] buttons = { R.id.aboutus, R.id.acknowlege, R.id.disclaimer, R.id.info };
		String[] pages = { "quizmine00welcome_1.html", "acknowledgement_1.html", "disclaimer_1.html", "w00to00use_1.html" };
		// Each help entry closes the menu and loads its page into dialogweb; dispdlg is shown only
		// after the page reports finished, which the test triggers by hand.
		for (int i = 0; i < buttons.length; i++) {
			click(R.id.help);
			Dialog menu = ShadowDialog.getLatestDialog();
			assertTrue(menu.isShowing());
			menu.findViewById(buttons[i]).performClick();
			idle();
			assertFalse(menu.isShowing());
			assertEquals("file:///android_asset/" + pages[i], urlOf(app.dialogweb));
			assertFalse(app.dispdlg.isShowing());
			shadowOf(app.dialogweb).getWebViewClient().onPageFinished(app.dialogweb, urlOf(app.dialogweb));
			assertTrue(app.dispdlg.isShowing());
			app.dispdlg.dismiss();
		}

		click(R.id.help);
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.email).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The feedback mail's text carries the version name and the code base version, both 1.0
		// here.
		assertTrue(text, text.contains("Version Name: 1.0") && text.contains("Code Base Version: 1.0"));
		menu.findViewById(R.id.rating).performClick();
		assertEquals("market://details?id=com.dravanex.pocketdoctor", nextStarted().getDataString());
		menu.findViewById(R.id.facbook).performClick();
		assertTrue(nextStarted().getDataString().startsWith("http://m.facebook.com/"));
		menu.findViewById(R.id.youtube).performClick();
		assertTrue(nextStarted().getDataString().startsWith("http://www.youtube.com/"));
	}

	@SuppressWarnings("unchecked")
	private static String row(ListView list, int position) {
		return (String) ((Map<String, Object>) list.getAdapter().getItem(position)).get("text");
	}

	@Test
	public void moreAppsListsCategoriesTheirProductsAndOpensAProductLink() {
		click(R.id.moreapps);
		ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.dlglist);
		assertEquals(2, categories.getAdapter().getCount());
		assertEquals("Medical Apps", row(categories, 0));
		// Category 1 of the medical list has two products, Calculator first; its back button
		// closes that dialog and shows the categories again.
		categories.performItemClick(null, 1, 1);
		idle();
		Dialog products = ShadowDialog.getLatestDialog();
		ListView list = products.findViewById(R.id.dlglist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Calculator", row(list, 0));
		products.findViewById(R.id.backappsbtn).performClick();
		idle();
		assertFalse(products.isShowing());
		categories = ShadowDialog.getLatestDialog().findViewById(R.id.dlglist);
		categories.performItemClick(null, 0, 0);
		idle();
		list = ShadowDialog.getLatestDialog().findViewById(R.id.dlglist);
		assertEquals("Biology", row(list, 1));
		// Picking a product opens its link with ACTION_VIEW.
		list.performItemClick(null, 1, 1);
		Intent open = nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://apps.example.com/biologylogo", open.getDataString());

		// With innoORmoreedu true, the same button lists the education categories instead.
		GWL.innoORmoreedu = true;
		click(R.id.moreapps);
		categories = ShadowDialog.getLatestDialog().findViewById(R.id.dlglist);
		assertEquals("Education Apps", row(categories, 0));
		categories.performItemClick(null, 1, 1);
		idle();
		assertEquals("Arabic", row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dlglist), 0));
	}
}
