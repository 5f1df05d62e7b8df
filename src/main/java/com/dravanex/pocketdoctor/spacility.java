/*
 * Builds a two-level screen inside a RelativeLayout. levelOne inflates the list layout, makes sure
 * the prebuilt database is installed, loads every specialty row into beans and lists their topics.
 * A click extends the heading, shows the row's background drawable, stores its icon name in
 * iconimg and, two seconds later on the activity's UI thread, calls levelTwo. levelTwo needs the
 * main area that levelOne finds, and fills it with that icon beside the inflated display layout.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class spacility extends RelativeLayout {
	Context ctx;
	ImageView imgview;
	TextView heading;
	boolean flag;
	/**
	 * Drawable name for the level-two icon; a list click sets it, and it keeps this fallback when
	 * levelTwo runs straight from the constructor.
	 */
	String iconimg = "trasnsimg";
	private ListView MyList;
	ScrollView svr;
	LinearLayout main;
	RelativeLayout r2;
	mydbhelper mdb;
	listActivity lstact;

	/**
	 * Beans in cursor order, so a list position is also an index into this list.
	 */
	ArrayList<specilitybean> speciallist = new ArrayList<specilitybean>();

	/**
	 * Level 1 builds only the list screen; level 2 builds it and then the detail screen at once;
	 * any other value adds no children.
	 */
	public spacility(Context context, int levelerror, int level, listActivity la) {
		super(context);
		ctx = context;
		lstact = la;
		if (level == 1)
			levelOne();
		else if (level == 2) {
			// levelTwo fills main, which only levelOne's layout holds.
			levelOne();
			levelTwo();
		}
	}

	private void levelOne() {
		try {
			removeAllViews();
		} catch (Exception e) {

		}
		LayoutInflater inf = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout to this view, so the lookups below
		// search the new children.
		View v = inf.inflate(R.layout.listitem, this);
		imgview = (ImageView) v.findViewById(R.id.imgview);
		main = (LinearLayout) v.findViewById(R.id.disparea);
		heading = (TextView) v.findViewById(R.id.heading);
		heading.setText(R.string.st1);
		/******** Code for database ***********/
		try {
			// Any Exception while installing the prebuilt database gets one retry with a fresh
			// helper; a second failure is ignored and the read below opens whatever file exists.
			mdb = new mydbhelper(ctx);
			mdb.createDataBase();
		} catch (Exception e) {
			try {
				mdb = new mydbhelper(ctx);
				mdb.createDataBase();
			} catch (Exception e2) {

			}
		}

		/**** local table ********/
		try {
			if (speciallist.size() > 0) {
				speciallist.removeAll(speciallist);
			}
		} catch (Exception e) {

		}

		int i;

		SQLiteDatabase db = mdb.getReadableDatabase();
		String qu = "Select * from specialty;";
		Cursor c = db.rawQuery(qu, null);
		c.moveToFirst();
		Log.i("Value here ", "" + c.getCount());

		// Column 0 is skipped; columns 1 to 6 map in order to topic, background image, left icon,
		// tutorial, quiz id and flash id. An empty table runs no iterations.
		for (i = 0; i < c.getCount(); i++) {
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
		mdb.close();

		/*** Setting list **********/
		MyList = (ListView) v.findViewById(R.id.mylist);
		Log.i("size of list here  here ", "" + speciallist.size());
		ArrayList<String> topics = new ArrayList<String>();
		
		
		
		
		
		
		// Topics keep the order of speciallist, so an adapter position matches the bean at the
		// same index.
		for (i = 0; i < speciallist.size(); i++) {
			
			
			topics.add(speciallist.get(i).getTopic());
			
		}
			listAdapter adapter = new listAdapter(ctx, R.layout.custom_list, topics);

			MyList.setAdapter(adapter);
		

		MyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				specilitybean sp = speciallist.get(position);
				// The heading grows with each click: picking topics A then B gives the st1 text
				// followed by " / A / B".
				heading.setText(heading.getText() + " / " + sp.getTopic());
				String backimg = sp.getBackimg();
				// A blank or missing icon name falls back to the trasnsimg drawable, which levelTwo
				// shows.
				iconimg = sp.getLefticon() == null ? "" : sp.getLefticon().trim();
				Log.i("Value of iconimg", "" + iconimg);
				if (iconimg.equals("") || iconimg == null) {
					iconimg = "trasnsimg";
				}

				System.gc();
				System.gc();
				// getIdentifier returns 0 when no drawable has that name; any exception from
				// setting the image is ignored.
				int id1 = getResources().getIdentifier(backimg, "drawable",
						ctx.getPackageName());
				Log.i("Id ", "" + id1);

				try {
					imgview.setImageResource(id1);
				} catch (Exception e) {

				}
				flag = false;

				// show the second level after a short delay
				Thread _trd1 = new Thread() {
					public void run() {
						try {
							sleep(2000);
							lstact.runOnUiThread(new Runnable() {
								public void run() {
									levelTwo();
								}
							});
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
					}
				};
				_trd1.start();
			}
		});
	}

	/**
	 * Records level 2 in GWL.currenntlevel, then replaces all of main's children with one
	 * horizontal row.
	 */
	void levelTwo() {
		GWL.currenntlevel=2;
		
		try {
			main.removeAllViews();
		} catch (Exception e) {

		}

		LinearLayout mylay = new LinearLayout(ctx);
		mylay.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mylay.setOrientation(LinearLayout.HORIZONTAL);
		mylay.setBackgroundResource(R.drawable.back);

		RelativeLayout rl = new RelativeLayout(ctx);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		ImageView img = new ImageView(ctx);
		int id = getResources().getIdentifier(iconimg, "drawable",
				ctx.getPackageName());
		img.setImageResource(id);
		RelativeLayout.LayoutParams imgrule = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgrule.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(img, imgrule);

		r2 = new RelativeLayout(ctx);
		r2.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout.LayoutParams myparam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Weights 0.70 and 0.30 are set on rl and r2; the separator between them has no weight.
		myparam.weight = 0.70f;
		LinearLayout.LayoutParams myparam1 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		myparam1.weight = 0.30f;

		ImageView ibsep = new ImageView(ctx);
		ibsep.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		ibsep.setImageResource(R.drawable.hseperator);

		LayoutInflater inf = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing r2 as root attaches displaylayout's views directly to r2.
		inf.inflate(
				R.layout.displaylayout, r2);

		mylay.addView(rl, myparam);
		mylay.addView(ibsep);
		mylay.addView(r2, myparam1);

		main.addView(mylay);
	}

	 

	private void svlogic() {
	}
}
