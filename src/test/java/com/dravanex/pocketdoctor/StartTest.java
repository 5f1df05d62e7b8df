/*
 * Robolectric checks that launching the app builds the home screen: the five grid buttons inside
 * the controller layout, level 0, twenty search titles in GWL, a bottom padding of minus app.bot
 * and a visible imageButton2. It also checks that a database file that can't be copied fails the
 * same way on every attempt.
 */
package com.dravanex.pocketdoctor;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

public class StartTest extends AppTest {

	@Test
	public void startShowsHomeGridLoadsSearchTitlesAndHidesBottomBar() {
		LinearLayout controller = view(R.id.controller);
		for (int id : new int[] { R.id.spbtn, R.id.symbtn, R.id.bodybtn, R.id.toolbtn, R.id.testbtn })
			assertNotNull(controller.findViewById(id));
		assertEquals(0, GWL.currenntlevel);
		assertEquals(20, GWL.searchList.size());
		assertEquals("Cardiologist", GWL.searchList.get(0).getTitle());
		assertEquals("cardiologist", GWL.searchList.get(0).getContentname());
		assertEquals(-(int) app.bot, view(R.id.mainbottom).getPaddingBottom());
		assertEquals(View.VISIBLE, view(R.id.imageButton2).getVisibility());

		// a second start replaces the search titles instead of adding to them
		Robolectric.buildActivity(listActivity.class).setup();
		assertEquals(20, GWL.searchList.size());
	}

	@Test
	public void failedDatabaseCopyIsTriedAgainOnTheNextStart() {
		mydbhelper missing = new mydbhelper(app, "missing.db");
		// Running createDataBase twice on the absent file gives the same Error both times, so the
		// first failure leaves nothing marked as already copied.
		for (int i = 0; i < 2; i++)
			assertEquals("Error copying database", assertThrows(Error.class, missing::createDataBase).getMessage());
	}
}
