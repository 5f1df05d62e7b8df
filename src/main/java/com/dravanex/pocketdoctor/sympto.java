/*
 * Builds one screen of a topic browser as a RelativeLayout. levelOne inflates a list layout, loads
 * every row of one of five SQLite tables (chosen by currindex) into speciallist, and lists their
 * topics. levelTwo replaces the display area with an icon pane plus tutorial, quiz and flash panes
 * for one row. A list tap or a search match copies that row's tutorial, quiz, flash and icon
 * values into fields, appends its topic to the heading and calls levelTwo, so levelOne has to run
 * first. Views made in levelTwo are kept in static GWL fields that tutoclick and the quiz button
 * read later.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class sympto extends RelativeLayout {

	/**
	 * Rows of the current table in cursor order. List positions index straight into it, so it has
	 * to stay in step with the adapter's topics.
	 */
	ArrayList<specilitybean> speciallist = new ArrayList<specilitybean>();
	private ListView MyList;
	Context ctx;
	/**
	 * Picks the table and styling: 1 specialty, 2 Symptoms, 3 body_systems, 4 tools, 5 test. The
	 * constructor treats 9 as a search request and replaces it with the matching table's number.
	 */
	int currindex;
	int currindex1 = 0;
	boolean loadingFinished = true;
	boolean redirect = false;
	/**
	 * Static, so every instance sees the value from the latest getStatus call.
	 */
	private static String state;
	ImageView imgview;
	boolean flag;
	// Data Base Handler
	mydbhelper mdb;
	TextView heading;
	/**
	 * tutorial, quizindex, flashindex and iconimg hold the selected row and are read by levelTwo.
	 * tutorial names the html asset for tutLoad, the two indexes go to quiz and Flash, and iconimg
	 * names a drawable.
	 */
	String tutorial;
	String quizindex;
	String flashindex;
	String iconimg;

	String title;
	/**
	 * Set to the same listActivity as lst. It is used for tap sounds and, through test(), for
	 * locked items.
	 */
	listActivity lstact;

	/**
	 * Index 9 runs a search. Any other index with level 1 shows that table's list, and with level
	 * 2 goes straight to levelTwo. Any other level builds nothing.
	 */
	public sympto(Context context, int index, int level, listActivity listAct) {
		super(context);
		currindex = index;
		lst = listAct;
		ctx = context;
		lstact = listAct;
		if (index == 9) {
			// search mode: look for the searched topic in each table in turn
			Log.i("I am reaching here ", "in the code");
			// Tries createDataBase a second time with a fresh helper. If that also fails the error
			// is dropped, and mdb keeps the second helper.
			try {
				mdb = new mydbhelper(ctx);
				mdb.createDataBase();
			} catch (Exception e) {
				try {
					mdb = new mydbhelper(ctx);
					mdb.createDataBase();
				} catch (Exception e1) {

				}
			}
			SQLiteDatabase dbase = mdb.getReadableDatabase();

			// Column 0 is skipped. Columns 1 to 6 hold topic, background image, left icon,
			// tutorial, quiz id and flash id; every table scanned here uses this order.
			String query = "Select * from specialty;";
			Cursor c = dbase.rawQuery(query, null);
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				specilitybean sp = new specilitybean();
				String text = c.getString(1);
				String backimg = c.getString(2);
				String lefticon = c.getString(3);
				String tuto = c.getString(4);
				String quizid = c.getString(5);
				String flashid = c.getString(6);
				// The match is on the whole string and ignores case. If several rows match,
				// speciallist gets all of them, but the fields keep the last one.
				if (text.equalsIgnoreCase(GWL.searchIndex)) {

					tutorial = tuto;
					quizindex = quizid;
					flashindex = flashid;
					iconimg = lefticon;
					title = text;
					sp.setTopic(text);
					sp.setBackimg(backimg);
					sp.setLefticon(lefticon);
					sp.setTutorial(tuto);
					sp.setQuizid(quizid);
					sp.setFlashid(flashid);
					speciallist.add(sp);
				}
				c.moveToNext();

			}
			c.close();

			if (speciallist.size() > 0) {
				Log.i("Got the searched containt ", "Got here "
						+ speciallist.size());
				// The table's place in the search order becomes the table index. levelOne then
				// empties speciallist and reloads the whole table, and colours and labels the
				// heading for it.
				currindex1 = 1;
				currindex = 1;
				levelOne();
				Log.i("Values *****************************************************8",
						" "+title );
				// heading exists only once levelOne has inflated the layout. For a title of
				// "Fever", " / Fever" is appended and the whole heading is then uppercased, ending
				// in " / FEVER".
				heading.setText(heading.getText()+ " / "+title );
				String s = heading.getText().toString().toUpperCase();
				heading.setText(s);
			
				System.gc();
				System.gc();

				flag = false;

				lstact.playmusic("TapAnywhere.mp3");
				// Runs after levelOne so that btnlay, main, dispid and the three buttons are
				// already set.
				levelTwo();
		
			} else {
				// need to check for the symptoms now
				
				SQLiteDatabase dbase1 = mdb.getReadableDatabase();

				// Same row scan as for specialty, on the second table in the search order; a match
				// sets index 2.
				String query1 = "Select * from Symptoms;";
				c = dbase1.rawQuery(query1, null);
				c.moveToFirst();
				for (int i = 0; i < c.getCount(); i++) {
					specilitybean sp = new specilitybean();
					String text = c.getString(1);
					String backimg = c.getString(2);
					String lefticon = c.getString(3);
					String tuto = c.getString(4);
					String quizid = c.getString(5);
					String flashid = c.getString(6);
					if (text.equalsIgnoreCase(GWL.searchIndex)) {

						tutorial = tuto;
						quizindex = quizid;
						flashindex = flashid;
						iconimg = lefticon;
						title = text;
						sp.setTopic(text);
						sp.setBackimg(backimg);
						sp.setLefticon(lefticon);
						sp.setTutorial(tuto);
						sp.setQuizid(quizid);
						sp.setFlashid(flashid);
						speciallist.add(sp);
					}
					c.moveToNext();

				}
				c.close();

				if (speciallist.size() > 0) {
					Log.i("Got the searched containt ", "Got here "
							+ speciallist.size());
					currindex1 = 2;
					currindex = 2;
					levelOne();
					Log.i("Values *****************************************************8",
							" "+title );
					heading.setText(heading.getText()+ " / "+title );
					String s = heading.getText().toString().toUpperCase();
					heading.setText(s);
				
					System.gc();
					System.gc();

					flag = false;

					lstact.playmusic("TapAnywhere.mp3");
					levelTwo();
		
				} else {
					dbase1 = mdb.getReadableDatabase();		
					 // Third table in the search order; a match sets index 3.
					 query1 = "Select * from body_systems;";
					c = dbase1.rawQuery(query1, null);
					c.moveToFirst();
					for (int i = 0; i < c.getCount(); i++) {
						specilitybean sp = new specilitybean();
						String text = c.getString(1);
						String backimg = c.getString(2);
						String lefticon = c.getString(3);
						String tuto = c.getString(4);
						String quizid = c.getString(5);
						String flashid = c.getString(6);
						if (text.equalsIgnoreCase(GWL.searchIndex)) {

							tutorial = tuto;
							quizindex = quizid;
							flashindex = flashid;
							iconimg = lefticon;
							title = text;
							sp.setTopic(text);
							sp.setBackimg(backimg);
							sp.setLefticon(lefticon);
							sp.setTutorial(tuto);
							sp.setQuizid(quizid);
							sp.setFlashid(flashid);
							speciallist.add(sp);
						}
						c.moveToNext();

					}
					c.close();

					if (speciallist.size() > 0) {
						Log.i("Got the searched containt ", "Got here "
								+ speciallist.size());
						currindex1 = 3;
						currindex = 3;
						levelOne();
						Log.i("Values *****************************************************8",
								" "+title );
						heading.setText(heading.getText()+ " / "+title );
						String s = heading.getText().toString().toUpperCase();
						heading.setText(s);
					
						System.gc();
						System.gc();

						flag = false;

						lstact.playmusic("TapAnywhere.mp3");
						levelTwo();
			
					} else {
						dbase1 = mdb.getReadableDatabase();		
					 // Fourth table in the search order; a match sets index 4.
					 query1 = "Select * from tools;";
					 c = dbase1.rawQuery(query1, null);
						c.moveToFirst();
						for (int i = 0; i < c.getCount(); i++) {
							specilitybean sp = new specilitybean();
							String text = c.getString(1);
							String backimg = c.getString(2);
							String lefticon = c.getString(3);
							String tuto = c.getString(4);
							String quizid = c.getString(5);
							String flashid = c.getString(6);
							if (text.equalsIgnoreCase(GWL.searchIndex)) {

								tutorial = tuto;
								quizindex = quizid;
								flashindex = flashid;
								iconimg = lefticon;
								title = text;
								sp.setTopic(text);
								sp.setBackimg(backimg);
								sp.setLefticon(lefticon);
								sp.setTutorial(tuto);
								sp.setQuizid(quizid);
								sp.setFlashid(flashid);
								speciallist.add(sp);
							}
							c.moveToNext();

						}
						c.close();

						if (speciallist.size() > 0) {
							Log.i("Got the searched containt ", "Got here "
									+ speciallist.size());
							currindex1 = 4;
							currindex = 4;
							levelOne();
							Log.i("Values *****************************************************8",
									" "+title );
							heading.setText(heading.getText()+ " / "+title );
							String s = heading.getText().toString().toUpperCase();
							heading.setText(s);
						
							System.gc();
							System.gc();

							flag = false;

							lstact.playmusic("TapAnywhere.mp3");
							levelTwo();
				
						}
					 else {
						dbase1 = mdb.getReadableDatabase();		
					 // Last table. If it has no match either, no layout is inflated and the view
					 // stays empty.
					 query1 = "Select * from test;";
					 c = dbase1.rawQuery(query1, null);
						c.moveToFirst();
						for (int i = 0; i < c.getCount(); i++) {
							specilitybean sp = new specilitybean();
							String text = c.getString(1);
							String backimg = c.getString(2);
							String lefticon = c.getString(3);
							String tuto = c.getString(4);
							String quizid = c.getString(5);
							String flashid = c.getString(6);
							if (text.equalsIgnoreCase(GWL.searchIndex)) {

								tutorial = tuto;
								quizindex = quizid;
								flashindex = flashid;
								iconimg = lefticon;
								title = text;
								sp.setTopic(text);
								sp.setBackimg(backimg);
								sp.setLefticon(lefticon);
								sp.setTutorial(tuto);
								sp.setQuizid(quizid);
								sp.setFlashid(flashid);
								speciallist.add(sp);
							}
							c.moveToNext();

						}
						c.close();

						if (speciallist.size() > 0) {
							Log.i("Got the searched containt ", "Got here "
									+ speciallist.size());
							currindex1 = 5;
							currindex = 5;
							levelOne();
							Log.i("Values *****************************************************8",
									" "+title );
							heading.setText(heading.getText()+ " / "+title );
							String s = heading.getText().toString().toUpperCase();
							heading.setText(s);
						
							System.gc();
							System.gc();

							flag = false;

							lstact.playmusic("TapAnywhere.mp3");
							levelTwo();
				
						}
					}
					}
					}
				}

		} else {
			if (level == 1)
				
				levelOne();
			else if (level == 2)
				levelTwo();
		}
}
	/**
	 * Rebuilds the whole view for the current table. It inflates the layout, sets heading text,
	 * colour and font, sets the side image, loads all rows and wires list taps to levelTwo.
	 */
	private void levelOne() {
		try {
			// Clears earlier children so that a second call does not stack a second list layout
			// under this view.
			this.removeAllViews();
		} catch (Exception e) {
		}
		LayoutInflater inf = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = null;
		// isTab picks the tablet layout or the _slab layout. Both have to define the ids looked up
		// below.
		if (GWL.isTab)
			v = inf.inflate(R.layout.listitem, this);
		else
			v = inf.inflate(R.layout.listitem_slab, this);
		imgview = (ImageView) v.findViewById(R.id.imgview);
		main = (LinearLayout) v.findViewById(R.id.disparea);
		dispid = (RelativeLayout) v.findViewById(R.id.dispid); 
		heading = (TextView) v.findViewById(R.id.heading);
		btnlay = (LinearLayout) v.findViewById(R.id.btnlay);
		tutbtn = (ImageButton) v.findViewById(R.id.tutbtn);
		flashbtn = (ImageButton) v.findViewById(R.id.flashbtn);
		quizbtn = (ImageButton) v.findViewById(R.id.quizbtn);
		// Marks the quiz tab as selected and dims the other two. btnlay stays GONE until levelTwo,
		// which is also where GWL.svr, GWL.myquiz and flash are set, so the buttons cannot be
		// pressed before those exist.
		quizbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lstact.playmusic("TapAnywhere.mp3");
				if (GWL.isTab) {
					quizbtn.setImageResource(R.drawable.quizbtns);
					flashbtn.setImageResource(R.drawable.flashbtnd);
					tutbtn.setImageResource(R.drawable.tutobtnd);
				} else {
					quizbtn.setImageResource(R.drawable.quizbtns_slab);
					flashbtn.setImageResource(R.drawable.flashbtnd_slab);
					tutbtn.setImageResource(R.drawable.tutobtnd_slab);
				}
				GWL.svr.setFocusable(false);

				// Posted so the focus change runs after pending layout. flash is focused first and
				// myquiz last, so myquiz ends with focus.
				GWL.myquiz.post(new Runnable() {

					@Override
					public void run() {
						flash.requestFocus();
						GWL.myquiz.requestFocus();
					}
				});
			}
		});
		tutbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tutoclick();
			}
		});

		flashbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				System.gc();
				lstact.playmusic("TapAnywhere.mp3");
				// Focus is requested in a posted Runnable, so it happens after the current layout
				// pass.
				flash.post(new Runnable() {

					@Override
					public void run() {
						flash.requestFocus();
					}
				});
				if (GWL.isTab) {
					quizbtn.setImageResource(R.drawable.quizbtnd);
					flashbtn.setImageResource(R.drawable.flashbtns);
					tutbtn.setImageResource(R.drawable.tutobtnd);
				} else {
					quizbtn.setImageResource(R.drawable.quizbtnd_slab);
					flashbtn.setImageResource(R.drawable.flashbtns_slab);
					tutbtn.setImageResource(R.drawable.tutobtnd_slab);
				}

			}
		});
		// Tutorial, flash and quiz buttons stay hidden while only the list shows.
		btnlay.setVisibility(GONE);
		// Resource names come from the index. For example, currindex 3 gives string "st3" and
		// drawable "poc3"; on a phone, currindex 1 gives "poc1_slab".
		String getr = "st" + currindex;
		String rimg;
		if (GWL.isTab)

		
			{
			rimg = "poc" + currindex;

		}else{
			// On a phone, only index 1 has its own _slab image. The other indexes use the same
			// drawable as on a tablet.
			if(currindex == 1){
				rimg = "poc" + currindex+"_slab";
			}else
			{
				rimg = "poc" + currindex;
			}
		}
		Log.i("Value got here as ", getr);
		int resId = getResources().getIdentifier(getr, "string",
				"com.dravanex.pocketdoctor");
		heading.setText(resId);
		String s = heading.getText().toString().toUpperCase();
		heading.setText(s);
		// Each of the five tables gets its own heading colour. Any other index keeps the layout's
		// colour.
		if (currindex == 1) {
			heading.setTextColor(Color.rgb(253, 35, 34));
		} else if (currindex == 2) {
			heading.setTextColor(Color.rgb(210, 127, 5));
			
		} else if (currindex == 3) {
			heading.setTextColor(Color.rgb(146, 208, 39));
		} else if (currindex == 4) {
			heading.setTextColor(Color.rgb(38, 128, 206));
		} else if (currindex == 5) {
			heading.setTextColor(Color.rgb(47, 43, 192));

		}
		// The font is loaded from assets again on every call to levelOne.
		Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "Oswald-Bold.otf");
        heading.setTypeface(tf);
		int imgid = getResources().getIdentifier(rimg, "drawable",
				"com.dravanex.pocketdoctor");
		imgview.setImageResource(imgid);
		try {
			mdb = new mydbhelper(ctx);
			mdb.createDataBase();
		} catch (Exception e) {
			try {
				mdb = new mydbhelper(ctx);
				mdb.createDataBase();
			} catch (Exception e1) {

			}
		}
		// removeAll with the list itself empties it, so rows left from a search or an earlier call
		// are dropped before the reload.
		try {
			if (speciallist.size() > 0) {
				speciallist.removeAll(speciallist);
			}
		} catch (Exception e) {
		}
		SQLiteDatabase db = mdb.getReadableDatabase();
		Cursor c = null;
		// currindex has to be 1 to 5 here; no other value selects a table.
		if (currindex == 1) {
			c = db.rawQuery("Select * from specialty;", null);

		} else if (currindex == 2) {

			c = db.rawQuery("Select * from Symptoms;", null);

		} else if (currindex == 3) {
			c = db.rawQuery("Select * from body_systems;", null);

		} else if (currindex == 4) {
			c = db.rawQuery("Select * from tools;", null);

		} else if (currindex == 5) {
			c = db.rawQuery("Select * from test;", null);

		}
		c.moveToFirst();
		Log.i("Value here ", "" + c.getCount());
		// Every row is kept, with no filter. The item listener later decides which rows are
		// locked.
		for (int i = 0; i < c.getCount(); i++) {
			specilitybean sp = new specilitybean();
			String text = c.getString(1);
			String backimg = c.getString(2);
			String lefticon = c.getString(3);
			String tuto = c.getString(4);
			String quizid = c.getString(5);
			String flashid = c.getString(6);
			sp.setTopic(text);
			sp.setBackimg(backimg);
			sp.setLefticon(lefticon);
			sp.setTutorial(tuto);
			sp.setQuizid(quizid);
			sp.setFlashid(flashid);
			speciallist.add(sp);
			c.moveToNext();

		}
		c.close();
		MyList = (ListView) v.findViewById(R.id.mylist);
		// On a phone, the list background uses the same drawable as the side image.
		if(!GWL.isTab)
		{
			MyList.setBackgroundResource(imgid);
		}
		Log.i("size of list here  here ", "" + speciallist.size());

		ArrayList<String> topics = new ArrayList<String>();
		// topics is built in the same order as speciallist, so an adapter position is also a
		// speciallist index.
		for (int i = 0; i < speciallist.size(); i++) {
			topics.add(speciallist.get(i).getTopic());
		}
		listAdapter adapter;
		 if(GWL.isTab){
			 adapter = new listAdapter(ctx, R.layout.custom_list,
						topics);
		 }else{
			 adapter = new listAdapter(ctx, R.layout.custom_list_slab,
						topics);
		 }
				
		MyList.setAdapter(adapter);

		// Positions start at 0. If getStatus returns "no" (an empty Status table), tapping
		// position 3 (the fourth item) calls lstact.test() instead of opening the item.
		MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// items after the third require a purchase
				if (arg2 > 2
						&& sympto.getStatus(ctx).equalsIgnoreCase("no")) {

					lstact.test();
				} else {
					// Copies the tapped row into the fields that levelTwo reads. The heading gets
					// " / topic" appended and is uppercased.
					specilitybean sp = speciallist.get(arg2);
					tutorial = sp.getTutorial();
					quizindex = sp.getQuizid();
					flashindex = sp.getFlashid();
					heading.setText(heading.getText() + " / " + sp.getTopic());
					String s = heading.getText().toString().toUpperCase();
					heading.setText(s);
				
					// The icon name is trimmed before levelTwo looks it up as a drawable, and a
					// missing one counts as blank. The search path passes it untrimmed.
					iconimg = sp.getLefticon() == null ? "" : sp.getLefticon().trim();

					System.gc();
					System.gc();

					flag = false;

					lstact.playmusic("TapAnywhere.mp3");
					levelTwo();
				}

			}
		});

	}

	/**
	 * Returns "yes" if the Status table has at least one row, whatever _state holds, and "no" if
	 * it is empty. The result is also kept in the static state field, which all instances share,
	 * and GWL.purchesed is set from it.
	 */
	public static String getStatus(Context mCtx) {
		// Uses DBHelper, a separate helper from the mydbhelper that supplies the content tables.
		DBHelper mDBHelper = new DBHelper(mCtx);
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		Cursor c = db.query("Status", new String[] { "_state" }, null, null,
				null, null, null);
		if (c.getCount() <= 0) {
			state = "no";

		} else {
			state = "yes";
		}
		GWL.purchesed = state.equals("yes");
		Log.i("the sataic DB value is here", "aaegi" + state);
		return state;

	}

	private ImageButton quizbtn;
	private ImageButton flashbtn;
	LinearLayout main,btnlay;
	LinearLayout flash;
	RelativeLayout r2;
	private ImageButton tutbtn;
	WebView web;
	listActivity lst;
	
	/**
	 * Needs levelOne to have run first, because btnlay, main, dispid, quizbtn, flashbtn and tutbtn
	 * come from its layout. Uses the tutorial, quizindex, flashindex and iconimg fields set just
	 * before.
	 */
	void levelTwo() {
		// Records in shared state that the detail level is showing.
		GWL.currenntlevel = 2;
		Log.i("Inside Level2 ","********************************************");
		// Shows the tab buttons. On a phone, dispid is also made visible.
		btnlay.setVisibility(VISIBLE);
		if(!GWL.isTab)
			dispid.setVisibility(VISIBLE);	
		
		try {
			Log.i("In TRY", "");
			// Empties the display area so a new selection replaces the previous panes instead of
			// adding to them.
			main.removeAllViews();
		} catch (Exception e) {
			Log.i("In Catch", "" + e.getMessage());
		}
		LinearLayout mylay = new LinearLayout(ctx);
		mylay.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		mylay.setOrientation(LinearLayout.HORIZONTAL);
		mylay.setBackgroundResource(R.drawable.back);
		RelativeLayout rl = new RelativeLayout(ctx);
		rl.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		ImageView img = new ImageView(ctx);
		// A search match whose icon is missing shows no icon.
		int id = this.getResources().getIdentifier(iconimg == null ? "" : iconimg, "drawable",
				ctx.getPackageName());
		img.setImageResource(id);
		// The icon is centred in its own pane. With id 0, no image is set.
		RelativeLayout.LayoutParams imgrule = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgrule.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(img, imgrule);

		r2 = new RelativeLayout(ctx);
		r2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// Weights .7 and .3 go to the icon pane and the content pane, in that order.
		LinearLayout.LayoutParams myparam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		myparam.weight = .7f;
		LinearLayout.LayoutParams myparam1 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		myparam1.weight = .3f;

		ImageView ibsep = new ImageView(ctx);
		ibsep.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT));
		ibsep.setImageResource(R.drawable.hseperator);

		LayoutInflater inf = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into r2. GWL.svr, GWL.tuto1 and GWL.myquiz are static, so they now point at
		// this screen's views for all later callers.
		View v1 = inf.inflate(R.layout.displaylayout, r2);
		GWL.svr = (ScrollView) v1.findViewById(R.id.rootscroll);
		GWL.svr.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Toast.makeText(ctx, "Focused  here ", Toast.LENGTH_SHORT)
						.show();
			}
		});
		// If building the tutorial view throws, the error is logged and the quiz and flash panes
		// are still built.
		try {
			GWL.tuto1 = (LinearLayout) v1.findViewById(R.id.mytut);
			GWL.tuto1
					.addView(new tutLoad(ctx, tutorial, lstact));
		} catch (Exception e) {
			Log.i("Web ", "" + e.getMessage());
		}

		GWL.myquiz = (LinearLayout) v1.findViewById(R.id.myquiz);

		GWL.myquiz.addView(new quiz(ctx, quizindex, lstact));
		flash = (LinearLayout) v1.findViewById(R.id.myflash);
		flash.addView(new Flash(ctx, flashindex, lstact));
		// A tablet puts the panes side by side with a separator image. A phone stacks them
		// vertically with no separator.
		if (GWL.isTab) {

			mylay.setOrientation(LinearLayout.HORIZONTAL);

			mylay.addView(rl, myparam);
			mylay.addView(ibsep);
			mylay.addView(r2, myparam1);
			// The tutorial tab is selected by default each time the panes are built.
			tutoclick();
		} else {
			mylay.setOrientation(LinearLayout.VERTICAL);
			mylay.addView(rl, myparam);
			mylay.addView(r2, myparam1);
			tutoclick();
		}
		

		// The finished row is added last, after tutoclick has already posted its scroll.
		main.addView(mylay);

	}

	/**
	 * Selects the tutorial tab. It reads GWL.tuto1 and GWL.svr, so levelTwo has to have set them.
	 */
	public void tutoclick() {

		System.gc();
		lstact.playmusic("TapAnywhere.mp3");
		// Posted so that the scroll to top and the relayout happen after the tutorial view is laid
		// out.
		GWL.tuto1.post(new Runnable() {

			@Override
			public void run() {
				GWL.svr.smoothScrollTo(0, 0);
				GWL.tuto1.requestLayout();

			}
		});
		if (GWL.isTab) {
			quizbtn.setImageResource(R.drawable.quizbtnd);
			flashbtn.setImageResource(R.drawable.flashbtnd);
			tutbtn.setImageResource(R.drawable.tutobtns);
		} else {
			quizbtn.setImageResource(R.drawable.quizbtnd_slab);
			flashbtn.setImageResource(R.drawable.flashbtnd_slab);
			tutbtn.setImageResource(R.drawable.tutobtns_slab);
		}
	}
	/**
	 * Set by levelOne from the layout. levelTwo makes it visible on phones only.
	 */
	private RelativeLayout dispid;

}
