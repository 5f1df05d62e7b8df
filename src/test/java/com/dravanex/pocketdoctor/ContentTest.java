/*
 * Checks what the learning content shows as the user moves through it: the home grid and bottom
 * bar opening topic lists; a topic opening its tutorial, quiz and flash-card tabs; the lock on the
 * fourth topic; flash-card paging and flipping; quiz scoring with its report card; and the search
 * dialog. Each test drives the real activity and reads GWL.currenntlevel, the heading text, and
 * the drawables or URLs of views to tell which screen is shown. Data comes from the prebuilt
 * databases, which some tests edit first through mydbhelper or DBHelper.
 */
package com.dravanex.pocketdoctor;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentTest extends AppTest {

	private ListView topics() {
		return view(R.id.mylist);
	}

	private TextView heading() {
		// The controller's content is replaced on each screen change, so the heading is looked up
		// again on every call.
		return view(R.id.controller).findViewById(R.id.heading);
	}

	private void pick(int position) {
		// The position is also used as the id, and the row view is null; the item listener must
		// not need the view.
		topics().performItemClick(null, position, position);
		idle();
	}

	@Test
	public void homeGridAndBottomBarOpenEachSectionUnderItsHeading() {
		click(R.id.symbtn);
		assertEquals("SYMPTOMS", heading().getText().toString());
		assertEquals(Color.rgb(210, 127, 5), heading().getCurrentTextColor());
		assertEquals(R.drawable.poc2, drawableOf((ImageView) view(R.id.imgview)));
		assertEquals(4, topics().getAdapter().getCount());
		assertEquals("Fever", topics().getAdapter().getItem(0));
		int[] bar = { R.id.sepecificbtn, R.id.symptobtn, R.id.bodysys, R.id.toolsbtn, R.id.testbtn };
		String[] headings = { "SPECIALTY", "SYMPTOMS", "BODY SYSTEMS", "TOOLS", "TEST" };
		String[] first = { "Cardiologist", "Fever", "Cardiovascular System", "Thermometer", "Blood Count" };
		// Each bar button jumps straight to level 1 of its section from wherever the last pass
		// left off, so the headings and first titles line up index by index.
		for (int i = 0; i < bar.length; i++) {
			app.findViewById(R.id.bottombar).findViewById(bar[i]).performClick();
			idle();
			assertEquals(1, GWL.currenntlevel);
			assertEquals(headings[i], heading().getText().toString());
			assertEquals(first[i], topics().getAdapter().getItem(0));
		}
	}

	@Test
	public void topicOpensTutorialWithTabsAndTheFourthTopicIsLocked() {
		click(R.id.spbtn);
		// While unpaid, position 3 starts the purchase action and the screen stays at level 1.
		pick(3);
		Intent purchase = shadowOf(app).getNextStartedActivity();
		assertEquals("com.dravanex.pocketdoctor.MasterInAppClass", purchase.getAction());
		assertEquals(1, GWL.currenntlevel);

		pick(0);
		assertEquals(2, GWL.currenntlevel);
		assertEquals("SPECIALTY / CARDIOLOGIST", heading().getText().toString());
		assertEquals(View.VISIBLE, view(R.id.btnlay).getVisibility());
		// The tutorial WebView is the first child of the first child of mytut.
		WebView tutorial = (WebView) ((LinearLayout) ((LinearLayout) view(R.id.mytut)).getChildAt(0)).getChildAt(0);
		assertEquals("file:///android_asset/html/cardiologist.html", urlOf(tutorial));
		assertEquals(R.drawable.tutobtns, drawableOf((ImageButton) view(R.id.tutbtn)));
		// a link in the page is followed, not reloaded away
		shadowOf(tutorial).getWebViewClient().shouldOverrideUrlLoading(tutorial, "file:///android_asset/html/ecg.html");
		assertEquals("file:///android_asset/html/ecg.html", urlOf(tutorial));
		assertEquals(0, shadowOf(tutorial).getReloadInvocations());
		// Each tab button switches its own icon to the selected drawable and the last selected tab
		// back to its plain one.
		click(R.id.quizbtn);
		assertEquals(R.drawable.quizbtns, drawableOf((ImageButton) view(R.id.quizbtn)));
		assertEquals(R.drawable.tutobtnd, drawableOf((ImageButton) view(R.id.tutbtn)));
		click(R.id.flashbtn);
		assertEquals(R.drawable.flashbtns, drawableOf((ImageButton) view(R.id.flashbtn)));
		assertEquals(R.drawable.quizbtnd, drawableOf((ImageButton) view(R.id.quizbtn)));

		// A 'yes' row in Status opens the fourth topic even though GWL.purchesed is still false.
		new DBHelper(app).getWritableDatabase().execSQL("INSERT INTO Status (_state) VALUES ('yes')");
		app.onBackPressed();
		idle();
		pick(3);
		assertEquals("SPECIALTY / OPHTHALMOLOGIST", heading().getText().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void topicWithoutIconOpensInBothListsAndSpecialtyViewOpensAtLevelTwo() throws Exception {
		// With lefticon cleared on row 2, the topic still has to open with no icon.
		new mydbhelper(app).getWritableDatabase().execSQL("UPDATE specialty SET lefticon = NULL WHERE _id = 2");
		click(R.id.spbtn);
		pick(1);
		assertEquals("SPECIALTY / DERMATOLOGIST", heading().getText().toString());
		GWL.searchIndex = "Dermatologist";
		// With GWL.searchIndex set to a title, a sympto built here opens at that topic's heading.
		sympto found = new sympto(app, 9, 1, app);
		assertEquals("SPECIALTY / DERMATOLOGIST", ((TextView) found.findViewById(R.id.heading)).getText().toString());

		spacility list = new spacility(app, 0, 1, app);
		((ListView) list.findViewById(R.id.mylist)).performItemClick(null, 1, 1);
		assertEquals("Specialty / Dermatologist", ((TextView) list.findViewById(R.id.heading)).getText().toString());
		Thread.sleep(2500);
		idle();
		assertNull(list.findViewById(R.id.mylist));
		assertNotNull(list.findViewById(R.id.myquiz));
		// When built at level 2, spacility shows the topic view at once, with no list.
		spacility detail = new spacility(app, 0, 2, app);
		assertNull(detail.findViewById(R.id.mylist));
		assertNotNull(detail.findViewById(R.id.myquiz));
	}

	@Test
	public void flashCardsPageAndFlipBetweenQuestionAndAnswer() {
		click(R.id.spbtn);
		pick(0);
		View flash = ((LinearLayout) view(R.id.myflash)).getChildAt(0);
		WebView normal = flash.findViewById(R.id.refimagenormal);
		WebView reverse = flash.findViewById(R.id.refimagereverse);
		TextView index = flash.findViewById(R.id.pageindex);
		// Cardiologist has two cards; the first shows its question on the reverse view and its
		// answer on the normal view, and prev is hidden on the first card.
		assertEquals("Card 1 of 2", index.getText().toString());
		assertEquals("file:///android_asset/html/vitalqc1_1.html", urlOf(reverse));
		assertEquals("file:///android_asset/html/vitalac1_1.html", urlOf(normal));
		assertEquals(View.INVISIBLE, flash.findViewById(R.id.prev).getVisibility());

		// Touching the visible side runs both flip halves, leaving the touched side GONE and the
		// other showing.
		touch(reverse);
		assertEquals(View.GONE, reverse.getVisibility());
		assertEquals(View.VISIBLE, normal.getVisibility());
		// Paging loads the next question into whichever side is showing now, here normal; next is
		// hidden on the last card.
		flash.findViewById(R.id.next).performClick();
		assertEquals("Card 2 of 2", index.getText().toString());
		assertEquals("file:///android_asset/html/vitalqc2_1.html", urlOf(normal));
		assertEquals(View.INVISIBLE, flash.findViewById(R.id.next).getVisibility());
		touch(normal);
		assertEquals(View.VISIBLE, reverse.getVisibility());
		assertEquals(View.GONE, normal.getVisibility());
		// Going back loads card 1's question into reverse, the side showing after the second flip.
		flash.findViewById(R.id.prev).performClick();
		assertEquals("Card 1 of 2", index.getText().toString());
		assertEquals("file:///android_asset/html/vitalqc1_1.html", urlOf(reverse));
	}

	@Test
	public void quizScoresFirstPickOnlyAndReportCardCountsRetakeAndQuit() {
		click(R.id.spbtn);
		pick(0);
		// Ids from 1000 up hold the question's WebViews and ids 2001 to 2003 the option images;
		// 1005 stays hidden until an answer is given.
		LinearLayout quizView = (LinearLayout) ((LinearLayout) view(R.id.myquiz)).getChildAt(0);
		TextView index = quizView.findViewById(R.id.pageindex);
		assertEquals("1 / 3", index.getText().toString());
		assertEquals("file:///android_asset/html/q1a_1.html", urlOf((WebView) quizView.findViewById(1000)));
		assertEquals("file:///android_asset/html/q1a_2_1.html", urlOf((WebView) quizView.findViewById(1002)));
		assertEquals(View.INVISIBLE, quizView.findViewById(1005).getVisibility());
		// q1a: B is right
		touch(quizView.findViewById(2002));
		assertEquals(R.drawable.b2, drawableOf((ImageView) quizView.findViewById(2002)));
		assertEquals(View.VISIBLE, quizView.findViewById(1005).getVisibility());
		// A second pick still changes A's image, but only the first pick on a question counts
		// toward the score.
		touch(quizView.findViewById(2001));
		assertEquals(R.drawable.a1, drawableOf((ImageView) quizView.findViewById(2001)));
		// q1b: C is right, A picked on its image
		quizView.findViewById(R.id.next).performClick();
		assertEquals("2 / 3", index.getText().toString());
		touch(quizView.findViewById(2001));
		assertEquals(R.drawable.c1, drawableOf((ImageView) quizView.findViewById(2001)));
		assertEquals(R.drawable.b3, drawableOf((ImageView) quizView.findViewById(2003)));
		// q1c: A is right
		quizView.findViewById(R.id.next).performClick();
		assertEquals(View.INVISIBLE, quizView.findViewById(R.id.next).getVisibility());
		// This pick is made on a WebView rather than an image, and the report card still counts
		// this question as correct.
		touch(quizView.findViewById(1001));
		// an answered question is shown again with its marks
		quizView.findViewById(R.id.prev).performClick();
		assertEquals(R.drawable.c1, drawableOf((ImageView) quizView.findViewById(2001)));
		assertEquals(R.drawable.b3, drawableOf((ImageView) quizView.findViewById(2003)));

		// The report card replaces the controller: 3 questions, 3 attempted, and 2 correct (q1a
		// and q1c, since q1b was picked wrong), which gives score2 and grade2.
		quizView.findViewById(R.id.reportcard).performClick();
		idle();
		assertEquals(View.GONE, view(R.id.controller).getVisibility());
		assertEquals("3", ((TextView) view(R.id.totalq)).getText().toString());
		assertEquals("3", ((TextView) view(R.id.attemptedq)).getText().toString());
		assertEquals("2", ((TextView) view(R.id.correctans)).getText().toString());
		assertTrue(((TextView) view(R.id.cdate)).getText().toString().matches("\\d{1,2}-\\d{1,2}-\\d{4}"));
		assertEquals(R.drawable.score2, drawableOf((ImageView) view(R.id.scoreimg)));
		assertEquals(R.drawable.grade2, drawableOf((ImageView) view(R.id.gradeimg)));

		// Retaking goes back to question 1 with unmarked images and no answers, so reporting
		// straight away gives 0 correct and score0.
		click(R.id.retakequiz);
		assertEquals(View.VISIBLE, view(R.id.controller).getVisibility());
		assertEquals("1 / 3", index.getText().toString());
		assertEquals(R.drawable.a2, drawableOf((ImageView) quizView.findViewById(2002)));
		quizView.findViewById(R.id.reportcard).performClick();
		idle();
		assertEquals("0", ((TextView) view(R.id.correctans)).getText().toString());
		assertEquals(R.drawable.score0, drawableOf((ImageView) view(R.id.scoreimg)));
		// Quitting removes the report card and returns to the section's level-1 list.
		click(R.id.quitbtn);
		assertNull(app.findViewById(R.id.totalq));
		assertEquals(1, GWL.currenntlevel);
		assertEquals("SPECIALTY", heading().getText().toString());
	}

	@Test
	public void searchFiltersTitlesAndOpensThePickFromTheFirstTableHoldingIt() {
		// Unpaid, search starts the purchase action instead of opening its dialog.
		click(R.id.search);
		assertEquals("com.dravanex.pocketdoctor.MasterInAppClass",
				shadowOf(app).getNextStartedActivity().getAction());

		GWL.purchesed = true;
		click(R.id.search);
		android.app.Dialog dialog = app.searchDialog;
		ListView list = dialog.findViewById(R.id.searchlist);
		// Unfiltered, the list holds 20 titles from all tables; the filter "ecg" leaves one.
		assertEquals(20, list.getAdapter().getCount());
		((EditText) dialog.findViewById(R.id.searchfilter)).setText("ecg");
		idle();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Picking the match closes the dialog and opens that topic at level 2 under its own
		// section.
		list.performItemClick(row, 0, 0);
		idle();
		assertTrue(!dialog.isShowing());
		assertEquals(2, GWL.currenntlevel);
		assertEquals("TEST / ECG", heading().getText().toString());
		WebView tutorial = (WebView) ((LinearLayout) ((LinearLayout) view(R.id.mytut)).getChildAt(0)).getChildAt(0);
		assertEquals("file:///android_asset/html/ecg.html", urlOf(tutorial));

		// The tables are searched in order, ignoring case: Symptoms comes before test.
		new mydbhelper(app).getWritableDatabase().execSQL(
				"INSERT INTO Symptoms VALUES (9, 'Ecg', 'fever', 'fever', 'fever', '2', '2')");
		GWL.searchIndex = "ECG";
		sympto found = new sympto(app, 9, 1, app);
		assertEquals("SYMPTOMS / ECG", ((TextView) found.findViewById(R.id.heading)).getText().toString());
	}
}
