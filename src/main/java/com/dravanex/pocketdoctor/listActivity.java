/*
 * Runs the main screen. onCreate copies the search table into GWL.searchList, wires the top and
 * bottom-bar buttons, tucks the sliding bottom bar out of view and fills controller with the main
 * menu through getMain. Every section button leads to ClickItem, which swaps one sympto or
 * extraactivity view into controller and records the section in currentIndex and the depth in
 * GWL.currenntlevel; onBackPressed reads both to step back one level. Search opens only when
 * GWL.purchesed is set; otherwise test starts a store-specific purchase flow whose flags live in
 * SharedPreferences named by currentUser. Two dialogs list other apps from the moreappsDB
 * database, and a share bar opens bundled HTML pages, mail, store and web links.
 */
package com.dravanex.pocketdoctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class listActivity extends Activity {
	/**
	 * Maps each in-app purchase request id to the preference key it was made for. test adds
	 * BLUE_BUTTON entries through storeRequestId, and a repeated id overwrites the earlier key.
	 */
	public Map<String, String> requestIds;

	ImageButton cbtn;
	/**
	 * controller holds the one content view shown at a time. Callers clear it with removeAllViews
	 * before getMain or addView, so screens never stack.
	 */
	public LinearLayout mainlayout, controller;
	ImageButton sound;
	public ImageButton home;
	Context ctx;

	/**
	 * Content name of the last search hit. It is a field, so a tapped title with no match in
	 * GWL.searchList leaves the value from the previous search in place.
	 */
	String view;
	/**
	 * True while the bottom bar is raised. It is set by the arrow's even-tap branch and cleared by
	 * downEvent, and the other buttons lower the bar first when it is set.
	 */
	boolean barOff = false;
	listActivity lst;
	String[] values;
	ListView lv;
	Dialog searchDialog;
	private TextView searchid;
	RelativeLayout botbar;
	/**
	 * Distance in pixels that the bottom bar slides. It is worked out once in onCreate from the
	 * display density.
	 */
	float bot;
	ImageButton help;
	ImageButton arrow;
	/**
	 * Tap counter for the arrow. An even value means the next tap raises the bar and an odd value
	 * means it lowers it; both branches increment it, so the parity flips on each tap.
	 */
	int arrowindexer = 0;
	/**
	 * Adapter over the search titles. The TextWatcher filters it in place as the user types.
	 */
	ArrayAdapter<String> adapter;
	
	private AlertDialog dialogshare; 
	Dialog dispdlg;
	WebView dialogweb;
	Activity mActivity;
	private LinearLayout mainbottom;
	private ImageButton sepecificbtn;
	private ImageButton symptobtn;
	private ImageButton bodysys;
	private ImageButton toolsbtn;
	private ImageButton testbtn1;
	
	private AppsDBHelper moreappsDB;
	/**
	 * Cursor shared by the two more-apps lists. moreapplist and the category click close and
	 * replace it, and the product click walks it to the tapped row, so its rows must match the
	 * list last shown.
	 */
	private Cursor mCr;
	private ListView mLV;
	private ArrayList<String> moreParent,moreLink,moreImage;
	private ImageButton moreApps;
	private Dialog mDlg2,mDlg1,mDlg;
	private TextView innovationtitle;
	private ImageButton bodybtn;
	private ImageButton spbtn;
	private ImageButton symbtn;
	private ImageButton toolbtn;
	private ImageButton testbtn;
	private ImageButton search;
	/**
	 * Rows for the more-apps SimpleAdapter, each a map with "text" for the title and "img" for a
	 * drawable id. The category click replaces the category rows with product rows.
	 */
	private ArrayList<Map<String, Object>> moreListData;
	private ViewGroup.LayoutParams params;
	/**
	 * Section last opened, 1 to 6, or 0 before any section has been opened. onBackPressed replays
	 * it through ClickItem to climb from level 2 to level 1.
	 */
	int currentIndex = 0;
	static final String HAS_SUBSCRIPTION = "hasSubscription";
	static final String NUM_CLICKS = "numClicks";
	static final String BLUE_BUTTON = "hasBlueButton";
	public String currentUser;
	/**
	 * When false, playmusic prepares each sound but releases it without playing. The sound button
	 * flips it.
	 */
	private boolean soundenable = true;
	String myurl = "";

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When GWL.isTab is true the screen is locked to landscape and the plain resources are
		// used; otherwise it is locked to portrait with the _slab variants. The same split is
		// repeated for every image swap below.
		if(GWL.isTab)
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestIds = new HashMap<String, String>();
		ctx = this;
		lst = this;
		mActivity = this;
		// Prepares the more-apps database. An IOException is only printed, and start-up continues.
		moreappsDB = new AppsDBHelper(getApplicationContext());
		try
		{
			moreappsDB.createDataBase();
		}
		catch(IOException e){e.printStackTrace();}
		 // Three reusable dialogs. mDlg1 and mDlg2 get new content each time the more-apps lists
		 // open.
		 mDlg = new Dialog(ctx);
		 mDlg1 = new Dialog(ctx);
		 mDlg2 = new Dialog(ctx);
		if(GWL.isTab)
		setContentView(R.layout.mainlist);
		else
			setContentView(R.layout.mainlist_slab);
		Typeface tf = Typeface.createFromAsset(getAssets(), "myfont.otf");
		searchDialog = new Dialog(this);
		searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dispdlg = new Dialog(ctx);
		dispdlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// dispdlg hosts the WebView that acknowledgementlistner fills. JavaScript is enabled in
		// it, and scripts may open windows.
		dispdlg.setContentView(R.layout.finaldlg);
		dialogweb = (WebView) dispdlg.findViewById(R.id.myweb);
		dialogweb.getSettings().setJavaScriptEnabled(true);
		dialogweb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		dialogweb.scrollTo(0, 0);
		mydbhelper mdb=null;
		// createDataBase is tried twice, with a fresh helper on the second try. A second failure
		// is ignored, and the query below runs on whatever database the helper then opens.
		try {
			mdb = new mydbhelper(ctx);
			mdb.createDataBase();
		}

		catch (Exception e) {
			try {
				mdb = new mydbhelper(ctx);
				mdb.createDataBase();
			} catch (Exception e2) {
			}
		}

		SQLiteDatabase sdb = mdb.getReadableDatabase();
		// Loads every search row into GWL.searchList: column 1 is the title, column 2 the content
		// name. Rows from an earlier start are replaced. An empty table leaves the loop at zero
		// passes.
		GWL.searchList.clear();
		Cursor c = sdb.rawQuery("Select * from search;", null);
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			seatchBean sb = new seatchBean();
			sb.setTitle(c.getString(1));
			sb.setContentname(c.getString(2));
			GWL.searchList.add(sb);
			c.moveToNext();
		}
		c.close();
		mdb.close();
		search = (ImageButton) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Search requires GWL.purchesed; otherwise test runs and no dialog opens. The
				// dialog's content is inflated again on every tap, so the filter box starts empty
				// each time.
				if (GWL.purchesed) {
					playmusic("MainAppSelection.wav");
					searchDialog.setContentView(R.layout.searchdialog);
					
					searchid = (TextView) searchDialog.findViewById(R.id.searchid);
					Typeface tf = Typeface.createFromAsset(
							ctx.getAssets(), "Oswald-Bold.otf");
					searchid.setTypeface(tf);
					lv = (ListView) searchDialog.findViewById(R.id.searchlist);
					EditText ed = (EditText) searchDialog
							.findViewById(R.id.searchfilter);

					// Titles are copied in GWL.searchList order. searchclicked later maps a tapped
					// title back to its content name with a case-insensitive match.
					values = new String[GWL.searchList.size()];
					for (int i = 0; i < GWL.searchList.size(); i++) {
						values[i] = GWL.searchList.get(i).getTitle();

					}

					adapter = new ArrayAdapter<String>(getApplicationContext(),
							R.layout.listtextview, R.id.text1, values);
					lv.setAdapter(adapter);

					lv.setOnItemClickListener(searchclicked);
					// narrow the list as the user types
					ed.addTextChangedListener(new TextWatcher() {

						public void afterTextChanged(Editable s) {

						}

						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {

						}

						public void onTextChanged(CharSequence s, int start,
								int before, int count) {

							// ArrayAdapter filtering runs asynchronously. It keeps the titles
							// whose whole text, or any space-separated word in it, starts with the
							// typed text, ignoring case.
							adapter.getFilter().filter(s);

						}

					});
					searchDialog.show();
					searchDialog.setCanceledOnTouchOutside(true);
				}
				else
					test();
			
			}

		});

		TextView tv = (TextView) findViewById(R.id.heading);

		mainbottom = (LinearLayout) findViewById(R.id.mainbottom);
		mainlayout = (LinearLayout) findViewById(R.id.mainlay);
		controller = (LinearLayout) findViewById(R.id.controller);
		
		moreApps = (ImageButton) findViewById(R.id.moreapps);
		moreApps.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Lowers the bar first if it is raised, then opens the app category list.
				if(barOff)
					downEvent();
				moreapplist();
			}
		});
		home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				controller.setVisibility(View.VISIBLE);
				// At level 0 the menu is already showing, so only the icon changes. From any
				// deeper level the level is reset to 0 and the main menu is rebuilt.
				if (GWL.currenntlevel == 0){
					if(GWL.isTab){
					home.setImageResource(R.drawable.homebuttond);
			}
			else
			home.setImageResource(R.drawable.homebuttond_slab);
			}
		else {
			if(GWL.isTab){
			home.setImageResource(R.drawable.homebuttond);
		}
		else
			home.setImageResource(R.drawable.homebuttond_slab);
			GWL.currenntlevel = 0;
			

			playmusic("TapAnywhere.mp3");
			try {
				// Exceptions are swallowed. A failure after removeAllViews therefore leaves
				// controller empty.
				cbtn.setClickable(true);
				if(GWL.isTab){
				cbtn.setImageResource(R.drawable.centerbtn);
			}
			else
			cbtn.setImageResource(R.drawable.centerbtn_slab);
				controller.removeAllViews();
				getMain();
			} catch (Exception e) {

			}
		}
			}
		});
		
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.hiddenlay);
		// The slide distance scales with density. For example, density 2.0 gives 155*2/1.5 ≈ 206.7
		// px on a tablet and 100*2/1.5 ≈ 133.3 px otherwise.
		final float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		if(GWL.isTab){
		bot=155*scale/1.5f;
	}
	else
	bot=100*scale/1.5f;
		Log.i("Value of bot here ", bot + " " + scale);
		// slide the bottom bar down out of view at start
		TranslateAnimation leftAnim = new TranslateAnimation(0, 0, 0,
				bot);

		// A view animation does not move the layout. That is why, once the 30 ms slide ends, a
		// bottom padding of (int)-bot (for example -206) keeps the bar below the screen.
		leftAnim.setDuration(30);
		mainbottom.startAnimation(leftAnim);
		leftAnim.setAnimationListener(new AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				mainbottom.setPadding(0, 0, 0, (int)-bot);
			}
			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationStart(Animation animation) {
			}		
	    });
		

		// These bottom-bar buttons mirror the menu buttons built by getMain and use the same
		// ClickItem indices 1 to 5. Unlike the menu buttons, they lower a raised bar first.
		sepecificbtn = (ImageButton) findViewById(R.id.sepecificbtn);
		symptobtn = (ImageButton) findViewById(R.id.symptobtn);
		bodysys = (ImageButton) findViewById(R.id.bodysys);
		toolsbtn = (ImageButton) findViewById(R.id.toolsbtn);
		testbtn1 = (ImageButton) findViewById(R.id.testbtn);
		sepecificbtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				if (barOff)
					downEvent();
				ClickItem(1);

			}
		});
		symptobtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				if (barOff)
					downEvent();
				ClickItem(2);
			}
		});
		bodysys.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				if (barOff)
					downEvent();
				ClickItem(3);
			}
		});
		toolsbtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				if (barOff)
					downEvent();
				ClickItem(4);
			}
		});
		testbtn1.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				if (barOff)
					downEvent();
				ClickItem(5);
			}
		});
		tv.setTypeface(tf);
		cbtn = (ImageButton) findViewById(R.id.cbtn);
		cbtn.setOnClickListener(new ImageButton.OnClickListener() {

			// Opens section 6 directly rather than through ClickItem(6), with the same steps:
			// clear controller, record index 6, set level 1 and add an extraactivity.
			public void onClick(View v) {
				if (barOff)
					downEvent();
				controller.setVisibility(View.VISIBLE);
				if(GWL.isTab){
				home.setImageResource(R.drawable.homebutton);
			}
			else
			home.setImageResource(R.drawable.homebuttond_slab);
				playmusic("MainAppSelection.wav");
				try {
					controller.removeAllViews();

					currentIndex = 6;
					GWL.currenntlevel = 1;
					controller.addView(new extraactivity(ctx,
							GWL.currenntlevel, lst));

				} catch (Exception e) {

				}
			}
		});
		help = (ImageButton) findViewById(R.id.help);
		help.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				if (barOff)
					downEvent();

				playmusic("MainAppSelection.wav");
				sharemethod();
			}

		});

		 sound = (ImageButton) findViewById(R.id.sound);
		sound.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View v) {
				if (barOff)
					downEvent();
				// The toggle cue uses its own player and skips the soundenable check. It is
				// therefore heard both when sound is switched off and when it is switched on.
				if (soundenable) {
					if(GWL.isTab)
					sound.setImageResource(R.drawable.soundoff);
					else
					sound.setImageResource(R.drawable.soundoff_slab);
					try {
						AssetFileDescriptor afd = getAssets().openFd("SoundOff.wav");
						MediaPlayer player = new MediaPlayer();
						System.gc();
						try{		player.stop();	}catch(Exception e){}

						player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
						afd.close();
						System.gc();
						player.prepare();
						System.gc();
						player.setOnCompletionListener(MediaPlayer::release);
						player.start();
					} catch (IOException e) {
						Log.i("Error Due to ", "" + e.getMessage());
					}
					catch (Exception e){
						Log.i("Error Due to new ", "" + e.getMessage());
					}
				} else {
					if(GWL.isTab)
					sound.setImageResource(R.drawable.soundon);
					else
					sound.setImageResource(R.drawable.soundon_slab);
					try {
						AssetFileDescriptor afd = getAssets().openFd("SoundOn.wav");
						MediaPlayer player = new MediaPlayer();
						System.gc();
						try{		player.stop();	}catch(Exception e){}

						player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
						afd.close();
						System.gc();
						player.prepare();
						System.gc();
						player.setOnCompletionListener(MediaPlayer::release);
						player.start();
					} catch (IOException e) {
						Log.i("Error Due to ", "" + e.getMessage());
					}
					catch (Exception e){
						Log.i("Error Due to new ", "" + e.getMessage());
					}
				}

				// soundenable flips only after the cue has started. GWL.globalSound then holds its
				// opposite, so it is true while sound is muted.
				soundenable = !soundenable;
				GWL.globalSound = !soundenable;
			}
		});

		params = cbtn.getLayoutParams();

		botbar = (RelativeLayout) findViewById(R.id.bottombar);
		arrow = (ImageButton) findViewById(R.id.imageButton2);

		arrow.setOnClickListener(new ImageButton.OnClickListener() {
			public void onClick(View v) {
				// On an even count, the bar slides up by bot over 150 ms and its padding is
				// cleared when the slide ends, so it stays visible. On an odd count, downEvent
				// reverses this.
				if (arrowindexer % 2 == 0) {
					barOff = true;
					playmusic("MainAppSelection.wav");
					Animation animation;
					animation = new TranslateAnimation(0, 0, 0, (int)-bot);
					animation.setDuration(150);

					mainbottom.startAnimation(animation);
					if(GWL.isTab)
					arrow.setImageResource(R.drawable.arrow2);
					else
					arrow.setImageResource(R.drawable.arrow2_slab);
					arrowindexer++;
					animation.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationEnd(Animation animation) {
							mainbottom.setPadding(0, 0, 0, 0);


							
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

							
						}

						@Override
						public void onAnimationStart(Animation animation) {

							
						}

						
					});

				} else {
					downEvent();

				}
			}
		});
		getMain();
	}

	/**
	 * Inflates the main menu into controller; passing controller as root attaches the menu as its
	 * child. It then binds the five menu buttons to ClickItem 1 to 5. Callers must clear
	 * controller first or menus would stack. Unlike the bottom-bar buttons, these never lower a
	 * raised bar.
	 */
	void getMain() {

		LayoutInflater inf = (LayoutInflater) ctx
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		View v;
		if(GWL.isTab)
		 v = inf.inflate(R.layout.main, controller);
		else
			 v = inf.inflate(R.layout.main_slab, controller);
		
		spbtn = (ImageButton) v.findViewById(R.id.spbtn);
		symbtn = (ImageButton) v.findViewById(R.id.symbtn);
		bodybtn = (ImageButton) v.findViewById(R.id.bodybtn);
		toolbtn = (ImageButton) v.findViewById(R.id.toolbtn);
		testbtn = (ImageButton) v.findViewById(R.id.testbtn);
		spbtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				ClickItem(1);
			}
		});
		symbtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				ClickItem(2);
			}
		});
		bodybtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				ClickItem(3);
			}
		});
		toolbtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				ClickItem(4);
			}
		});
		testbtn.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				ClickItem(5);
			}
		});

	}

	/**
	 * Every call plays the click sound first. Indices 1 to 5 each clear controller and add a
	 * sympto for that index at level 1, and 6 adds an extraactivity. Any other value, such as the
	 * initial currentIndex of 0, resets to level 0 and rebuilds the main menu. Each branch
	 * swallows its exceptions.
	 */
	private void ClickItem(int i) {

		controller.setVisibility(View.VISIBLE);
		if(GWL.isTab){
		home.setImageResource(R.drawable.homebutton);
	}
	else
	home.setImageResource(R.drawable.homebuttond_slab);

		playmusic("MainAppSelection.wav");
		
			if (i == 1) {

				try {
					controller.removeAllViews();
					currentIndex = i;
					GWL.currenntlevel = 1;
					controller.addView(new sympto(ctx, currentIndex, GWL.currenntlevel, lst));
				} catch (Exception e) {

				}

			} else if (i == 2) {

				try {
					controller.removeAllViews();
					currentIndex = i;
					GWL.currenntlevel = 1;
					controller.addView(new sympto(ctx, currentIndex, GWL.currenntlevel, lst));
				} catch (Exception e) {

				}

			} else if (i == 3) {

				try {
					controller.removeAllViews();
					currentIndex = i;
					GWL.currenntlevel = 1;
					controller.addView(new sympto(ctx, currentIndex, GWL.currenntlevel, lst));
				} catch (Exception e) {

				}

			} else if (i == 4) {

				try {
					controller.removeAllViews();
					currentIndex = i;
					GWL.currenntlevel = 1;
					controller.addView(new sympto(ctx, currentIndex, GWL.currenntlevel, lst));
				} catch (Exception e) {

				}

			} else if (i == 5) {

				
				try {
					controller.removeAllViews();
					currentIndex = i;
					GWL.currenntlevel = 1;
					controller.addView(new sympto(ctx, currentIndex, GWL.currenntlevel, lst));
				} catch (Exception e) {

				}

			} else if (i == 6) {

				try {
					controller.removeAllViews();
					currentIndex = 6;
					GWL.currenntlevel = 1;
					controller.addView(new extraactivity(ctx,
							GWL.currenntlevel, lst));
				} catch (Exception e) {

				}

			}
			else {
				GWL.currenntlevel = 0;
				try {
					cbtn.setClickable(true);
					if(GWL.isTab){
					cbtn.setImageResource(R.drawable.centerbtn);
				}
				else
				cbtn.setImageResource(R.drawable.centerbtn_slab);
					controller.removeAllViews();
					getMain();
				} catch (Exception e) {

				}

			
		}

	}
	
	/**
	 * Builds a fresh share dialog on each call. Four buttons share acknowledgementlistner, which
	 * tells them apart by view id, and the other four open mail, store rating, social and video
	 * links.
	 */
	private void sharemethod() {
	    	LayoutInflater factoryshare = (LayoutInflater) ctx.getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
	    	View textEntryViewshare ;
	    	if(GWL.isTab)
	    	textEntryViewshare = factoryshare.inflate(R.layout.newsharebar, null);
	    	else
	    		textEntryViewshare = factoryshare.inflate(R.layout.newsharebar_slab, null);
	    	AlertDialog.Builder buildershare  = new AlertDialog.Builder(this);
	    	buildershare.setView(textEntryViewshare);
	    	
	    	
	    	Log.i("Inside", "Share method");
	    					
	    	ImageButton disclaimer=(ImageButton)textEntryViewshare.findViewById(R.id.disclaimer);
	    	disclaimer.setOnClickListener(acknowledgementlistner);
	    	ImageButton acknowledgement=(ImageButton)textEntryViewshare.findViewById(R.id.acknowlege);
	    	acknowledgement.setOnClickListener(acknowledgementlistner);
	    	ImageButton aboutus=(ImageButton)textEntryViewshare.findViewById(R.id.aboutus);
	    	aboutus.setOnClickListener(acknowledgementlistner);
	    	ImageButton info=(ImageButton)textEntryViewshare.findViewById(R.id.info);
	    	info.setOnClickListener(acknowledgementlistner);
	    	
	    	ImageButton email=(ImageButton)textEntryViewshare.findViewById(R.id.email);
	    	ImageButton rating=(ImageButton)textEntryViewshare.findViewById(R.id.rating);
	    	ImageButton facebook=(ImageButton)textEntryViewshare.findViewById(R.id.facbook);
	    	ImageButton youtube=(ImageButton)textEntryViewshare.findViewById(R.id.youtube);
	    	    	
	    	email.setOnClickListener(EmailList);
	    	rating.setOnClickListener(RatingList);
	    	facebook.setOnClickListener(FacebookList);
	    	youtube.setOnClickListener(YouTubeList);
	    	dialogshare = buildershare.create();

			dialogshare.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialogshare.getWindow().setLayout(50, 50);

			WindowManager.LayoutParams WMLP1 = dialogshare.getWindow().getAttributes();

			WMLP1.x = 60;
			WMLP1.y = 40;
			// Under BOTTOM|LEFT gravity, x and y are offsets from the left and bottom edges, so
			// the dialog sits 60 px right of and 40 px above the bottom-left corner.
			WMLP1.gravity = Gravity.BOTTOM | Gravity.LEFT;
			 dialogshare.getWindow().setAttributes(WMLP1);
	    					
	    	 dialogshare.show();
	    	dialogshare.setCanceledOnTouchOutside(true);
	    	
	    }
	
	/**
	 * Builds a support mail with app and device details. It takes the app name from the app_name
	 * string resource, while EmailList uses a fixed name.
	 */
	View.OnClickListener feedbacklistener = new View.OnClickListener() {
		public void onClick(View v) {
			System.gc();
			String appName = (String) getText(R.string.app_name);
			String subject = "Customer Feedback for " + appName;
			String emailAddress = "support@appvendor.example";

			PackageInfo pinfo = null;
			try {
				pinfo = mActivity.getPackageManager().getPackageInfo(
						getPackageName(), 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			int versionCode = pinfo.versionCode;
			String versionName = pinfo.versionName;

			// The body lists the app name, version code, version name, code base version, model,
			// upper-cased manufacturer and OS release, one per line.
			String data_to_send = "Application Name: " + appName + "\n";
			data_to_send += "Version Code: " + versionCode + "\n";
			data_to_send += "Version Name: " + versionName + "\n";
			data_to_send += "Code Base Version: "
					+ getText(R.string.code_base_version) + "\n";
			data_to_send += "Phone Model " + (android.os.Build.MODEL + "\n");
			data_to_send += "Phone Manufacturer: "
					+ (android.os.Build.MANUFACTURER).toUpperCase() + "\n";
			data_to_send += "Software Version: "
					+ (android.os.Build.VERSION.RELEASE + "\n");
			
			Intent emailIntent = new android.content.Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { emailAddress });
			// The message/rfc822 type makes the chooser offer mail apps.
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"Hi,\n\nMy Device Specification\n" + data_to_send);
			startActivity(Intent.createChooser(emailIntent, "FeedBack Us")); 
		}
	};
	
	View.OnClickListener acknowledgementlistner = new View.OnClickListener() {

		// Closes the share dialog first. The tapped view's id then picks one of four bundled
		// pages, and the info button, like any other id, falls through to the how-to page.
		public void onClick(final View v) {
			System.gc();
			dialogshare.dismiss();
			// The page is loaded a second later, without holding up the UI thread meanwhile.
			mainlayout.postDelayed(new Runnable() {
				
				public void run() {
					
					if (v.getId() == R.id.aboutus) {
						Log.i("inside Page finsih ", " About US");
						myurl = "file:///android_asset/quizmine00welcome_1.html";
					} else if (v.getId() == R.id.acknowlege) {
							Log.i("inside Page finsih ", " Ack");
							myurl = "file:///android_asset/acknowledgement_1.html";

						} else if (v.getId() == R.id.disclaimer) {
							myurl = "file:///android_asset/disclaimer_1.html";
							}
							else {
								// The how-to page has a tablet version and a _slab version, like
								// the layouts.
								if (GWL.isTab)
									myurl = "file:///android_asset/w00to00use_1.html";
								else
									myurl = "file:///android_asset/01how00to00useslab_1.html";
							}

					dialogweb.scrollTo(0, 0);
					dialogweb.loadUrl(myurl);

					// dispdlg is shown only from onPageFinished, so it appears once the page has
					// loaded. Each tap installs a new client that replaces the last one.
					dialogweb.setWebViewClient(new WebViewClient() {
					@Override
						public void onPageFinished(WebView view, String url) {
						Log.i("inside Page finsih ", " ");
						dispdlg.setCanceledOnTouchOutside(true);
						dispdlg.show();
						}
					});
				}
			}, 1000);

		}

	};
	
	/**
	 * Same mail as feedbacklistener, but with a fixed app name: the package version, code base
	 * version and device fields go into the body, and a chooser picks the mail app.
	 */
	View.OnClickListener EmailList = new View.OnClickListener() {
		public void onClick(View v) {
			System.gc();
			String appName = "Pocket Doctor";
			String subject = "Customer Feedback for " + appName;
			String emailAddress = "support@appvendor.example";

			PackageInfo pinfo = null;
			try {
				pinfo = mActivity.getPackageManager().getPackageInfo(
						getPackageName(), 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			int versionCode = pinfo.versionCode;
			String versionName = pinfo.versionName;

			String data_to_send = "Application Name: " + appName + "\n";
			data_to_send += "Version Code: " + versionCode + "\n";
			data_to_send += "Version Name: " + versionName + "\n";
			data_to_send += "Code Base Version: "
					+ getText(R.string.code_base_version) + "\n";
			data_to_send += "Phone Model " + (android.os.Build.MODEL + "\n");
			data_to_send += "Phone Manufacturer: "
					+ (android.os.Build.MANUFACTURER).toUpperCase() + "\n";
			data_to_send += "Software Version: "
					+ (android.os.Build.VERSION.RELEASE + "\n");
			
			Intent emailIntent = new android.content.Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { emailAddress });
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					subject);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					"Hi,\n\nMy Device Specification\n" + data_to_send);
			startActivity(Intent.createChooser(emailIntent, "FeedBack Us")); 
			
		}
	};
	
	View.OnClickListener RatingList = new View.OnClickListener() {
		public void onClick(View v) {
			System.gc();
			String res = mActivity.getPackageName();
			Log.i("rating", "res" + res);
			String url = "market://details?id=" + res;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	};
	
	View.OnClickListener FacebookList = new View.OnClickListener() {
		public void onClick(View v) {
			System.gc();
			String url = "http://m.facebook.com/AppVendor?v=feed&refid=0";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	};

	/**
	 * Reads the tapped row's text and scans GWL.searchList for a case-insensitive title match; the
	 * last match wins. Its content name goes into view. The title and content name are then
	 * published through GWL.searchIndex and GWL.searchView, and a sympto opens with index 9 at
	 * level 1.
	 */
	OnItemClickListener searchclicked = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int arg2, long arg3) {
			controller.setVisibility(View.VISIBLE);
			searchDialog.dismiss();
			TextView tv = (TextView) v.findViewById(R.id.text1);
			String name = tv.getText().toString();
			Log.i("var*****", "***** = " + name);
			for (int i1 = 0; i1 < GWL.searchList.size(); i1++) {
				seatchBean db = GWL.searchList.get(i1);
				if (name.equalsIgnoreCase(db.getTitle())){
					view = db.getContentname();
				}
			}
			Log.i("var*****", "final view = " + view);
			try {
				controller.removeAllViews();
				GWL.currenntlevel = 1;
				GWL.searchIndex = name;
				GWL.searchView = view;
				controller.addView(new sympto(ctx,9, GWL.currenntlevel, lst));
			} catch (Exception e) {

			}

		}
	};
	
	View.OnClickListener YouTubeList = new View.OnClickListener() {
		public void onClick(View v) {
			System.gc();
			String url = "http://www.youtube.com/watch?v=VIDEO_ID&feature=youtu.be";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	};

	/**
	 * At level 0, back uses the default handling and leaves the activity. Level 2 drops to 1 and
	 * replays currentIndex through ClickItem, and level 1 returns to the main menu. Any other
	 * level value makes back do nothing.
	 */
	@Override
	public void onBackPressed() {

		if (GWL.currenntlevel == 0) {
				super.onBackPressed();

		} else if (GWL.currenntlevel == 2) {

			GWL.currenntlevel = 1;
			// currentIndex holds 1 to 6 once a section has opened, so ClickItem rebuilds that
			// section. If it is still 0, ClickItem falls back to the main menu and level 0.
			ClickItem(currentIndex);
		} else if (GWL.currenntlevel == 1) {

			GWL.currenntlevel = 0;

			if(GWL.isTab)
			home.setImageResource(R.drawable.homebutton);
		else
			home.setImageResource(R.drawable.homebuttond_slab);
			try {
				cbtn.setClickable(true);
				if(GWL.isTab)
				cbtn.setImageResource(R.drawable.centerbtn);
			else
			cbtn.setImageResource(R.drawable.centerbtn_slab);
				controller.removeAllViews();
				getMain();
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Plays an asset sound on a new player per call. The player is prepared even when muted but
	 * only started when soundenable is true; it is released when the sound ends, or at once when
	 * muted. A missing asset or player error is logged, not thrown.
	 */
	public void playmusic(String fileName)
	{
		try {
			AssetFileDescriptor afd = getAssets().openFd(fileName);
			MediaPlayer player = new MediaPlayer();
			System.gc();
			try{		player.stop();	}catch(Exception e){}

			player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			System.gc();
			player.prepare();
			System.gc();
			player.setOnCompletionListener(MediaPlayer::release);
			if(soundenable)
			player.start();
			else
			player.release();
		} catch (IOException e) {
			Log.i("Error Due to ", "" + e.getMessage());
		}
		catch (Exception e){
			Log.i("Error Due to new ", "" + e.getMessage());
		}
	}
	/**
	 * Slides the bar down by bot over 200 ms and, when the slide ends, sets the padding back to
	 * -bot so the bar stays hidden. It clears barOff and advances arrowindexer so the next arrow
	 * tap raises the bar again. Callers check barOff first, because a call while the bar is down
	 * would still flip the parity.
	 */
	void downEvent() {
		barOff = false;
		Animation animation;
		animation = new TranslateAnimation(0, 0, 0, bot);
		animation.setDuration(200);

		mainbottom.startAnimation(animation);

	 if(GWL.isTab)
		arrow.setImageResource(R.drawable.arrow1);
		else
			 {
			 home.setImageResource(R.drawable.homebuttond_slab);
			arrow.setImageResource(R.drawable.arrow1_slab);
	}
		arrowindexer++;
		animation.setAnimationListener(new AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				mainbottom.setPadding(0, 0, 0, (int)-bot);
			}
			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationStart(Animation animation) {
				
			}		
        });

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Picks the purchase route by matching GWL.Device case-insensitively. The first and third
	 * device strings start a purchase activity by intent action with request code 1. The second
	 * uses PurchasingManager directly. Any other value does nothing.
	 */
	public  void test()
	{
		

		if (GWL.Device.equalsIgnoreCase("google")) {
			startActivityForResult(new Intent("com.dravanex.pocketdoctor.MasterInAppClass"), 1);
		} else if (GWL.Device.equalsIgnoreCase("kindle")) {
			if (isSubscribed()) {
				boolean entitled = getSharedPreferencesForCurrentUser()
						.getBoolean(BLUE_BUTTON, false);
				if (!entitled) {
					// The request id is stored with BLUE_BUTTON so the later response can be tied
					// to that key. GWL.purchesed is left false because entitled is false in this
					// branch.
					String requestId = PurchasingManager
							.initiatePurchaseRequest(getResources().getString(
									R.string.entitlement_sku_blue));
					storeRequestId(requestId, BLUE_BUTTON);
					GWL.purchesed = entitled;
				} else {
					Toast.makeText(ctx,"controll reaches here ... Else",0).show();
					 GWL.purchesed = true;
				}

			} else {
				// With no subscription flag set, a Yes/No dialog opens, and Yes starts a purchase
				// of the green entitlement sku.
				generateSubscribeDialog();
			}
		} else if(GWL.Device.equalsIgnoreCase("Samsung"))
		{
		startActivityForResult(new Intent("com.dravanex.pocketdoctor.SamsungMasterInAppClass"), 1);
		}
	}	
	
	/**
	 * A new ButtonClickerObserver is registered with PurchasingManager on every start, built with
	 * this activity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		ButtonClickerObserver buttonClickerObserver = new ButtonClickerObserver(
				this);
		PurchasingManager.registerObserver(buttonClickerObserver);
	}

	/**
	 * Asks the store for the user id on every resume. The per-user preferences below are keyed by
	 * currentUser.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		PurchasingManager.initiateGetUserIdRequest();
	}
	
	/**
	 * Copies the per-user BLUE_BUTTON flag into GWL.purchesed, which gates search. A missing flag
	 * counts as false.
	 */
	public void update()
	{
		if (getSharedPreferencesForCurrentUser().getBoolean(BLUE_BUTTON, false)) {
			GWL.purchesed = true;
		} else {
			GWL.purchesed = false;
		}

	}	
	
	private void storeRequestId(String requestId, String key) {
		requestIds.put(requestId, key);
	}	
	
	/**
	 * Reads the same key as HAS_SUBSCRIPTION, defaulting to false.
	 */
	private boolean isSubscribed() {
		return getSharedPreferencesForCurrentUser().getBoolean("hasSubscription", false);
	}
	
	private void generateSubscribeDialog() {

		DialogCommandWrapper.createConfirmationDialog(this,getString(R.string.PURCHASE_MESSAGE), "Yes", "No Thanks",new Runnable() {
					public void run() {
						PurchasingManager.initiatePurchaseRequest(getResources().getString(R.string.entitlement_sku_green));
						} }).show();
	}	
	
	/**
	 * The preferences file is named by currentUser, so each store user keeps separate flags.
	 * setCurrentUser must run before reads reflect the right user.
	 */
	private SharedPreferences getSharedPreferencesForCurrentUser() {
		final SharedPreferences settings = getSharedPreferences(currentUser,Context.MODE_PRIVATE);
		return settings;
	}

	SharedPreferences.Editor getSharedPreferencesEditor() {
		return getSharedPreferencesForCurrentUser().edit();
	}

	String getCurrentUser() {
		return currentUser;
	}

	void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}
	
	/**
	 * Opens the app category dialog. It queries AppItems2 when GWL.innoORmoreedu is true and
	 * AppItems otherwise, turns each row into a text and image map for the row1 layout, and sets
	 * the dialog title to match the table chosen.
	 */
	public void moreapplist() {
		LayoutInflater inf = (LayoutInflater) ctx
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		View v1 = inf.inflate(R.layout.moreapp_dlg, null, false);
		
		mDlg1.setContentView(v1);

		mLV = (ListView) v1.findViewById(R.id.dlglist);
		mLV.setOnItemClickListener(moreappslistItemClickListener);

		SQLiteDatabase db = moreappsDB.getReadableDatabase();
		// Closes the previous cursor before mCr is replaced, whether it came from this list or
		// from the product list.
		if (mCr != null) mCr.close();
		if (GWL.innoORmoreedu){	
			mCr = db.query("AppItems2", new String[] { "_id", "_title",
					"_view" }, null, null, null, null, null);
			innovationtitle=(TextView)v1.findViewById(R.id.moreapptitle1);
		}
		else{
		mCr = db.query("AppItems", new String[] { "_id", "_title", "_view" },
				null, null, null, null, null);
		}
		moreImage = new ArrayList<String>(mCr.getCount());
		moreListData = new ArrayList<Map<String, Object>>(
				mCr.getCount());

		mCr.moveToFirst();

		Log.i("check", "inside moreapplist " + mCr.getCount());

		for (int i1 = 0; i1 < mCr.getCount(); i1++) {
			
			// The _view column names a drawable, which getIdentifier resolves to an id. It returns
			// 0 when no drawable has that name.
			int id = ctx.getResources().getIdentifier(mCr.getString(2),
					"drawable", ctx.getPackageName());

			Map<String, Object> data = new HashMap<String, Object>();
			data.put("text", mCr.getString(1));
			data.put("img", id);
			Log.i("" + i1, "" + mCr.getString(2));

			moreImage.add(mCr.getString(2));
			moreListData.add(data);
			mCr.moveToNext();

		}

		SimpleAdapter adapter = new SimpleAdapter(
				listActivity.this, moreListData, R.layout.row1,
				new String[] { "text", "img" }, new int[] { R.id.text1,
						R.id.img });

		mLV.setAdapter(adapter);
		db.close();
		if (GWL.innoORmoreedu){
			mDlg1.setTitle("AppVendor Innovation Apps");
		}else{
			mDlg1.setTitle("AppVendor Apps");}
		mDlg1.show();
		mDlg1.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Opens the product dialog for the tapped category. It queries ProductItems2 or ProductItems,
	 * using the same GWL.innoORmoreedu switch, for rows whose _parent equals the category title.
	 */
	AdapterView.OnItemClickListener moreappslistItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int index, long id) {
			if(mDlg1.isShowing())
			mDlg1.dismiss();
			LayoutInflater inf = (LayoutInflater) ctx
					.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			View v1 = inf.inflate(R.layout.moreapp_dlg2, null, false);
			mDlg2.setContentView(v1);
			ImageButton moreappsback = (ImageButton)v1.findViewById(R.id.backappsbtn);
			moreappsback.setOnClickListener(backappslistner);
			mLV = (ListView) v1.findViewById(R.id.dlglist);
			mLV.setOnItemClickListener(moreappsinnerlistItemClickListener);
			SQLiteDatabase db = moreappsDB.getReadableDatabase();
			// The category title is read here, before moreListData is replaced below. The query's
			// _parent filter is taken from the same row.
			String name= (String) moreListData.get(index).get("text");
			Log.i("", ""+moreListData.get(index).get("text"));
			if (mCr != null) mCr.close();
			if(GWL.innoORmoreedu){
			mCr = db.query("ProductItems2", new String[] { "_id", "_parent", "_name","_img","_link" }, "_parent=?", new String[] { (String) moreListData
					.get(index).get("text") }, null, null, null);
			innovationtitle=(TextView)v1.findViewById(R.id.moretitle2);}
			else{
			mCr = db.query("ProductItems", new String[] { "_id", "_parent", "_name","_img","_link" }, "_parent=?", new String[] { (String) moreListData
					.get(index).get("text") }, null, null, null);}
			// These lists grow in cursor order, so position i in moreListData, moreParent,
			// moreImage, moreLink and the cursor all describe the same product.
			moreParent = new ArrayList<String>(mCr.getCount());
			moreLink = new ArrayList<String>(mCr.getCount());
			moreImage = new ArrayList<String>(mCr.getCount());
			moreListData = new ArrayList<Map<String, Object>>(
					mCr.getCount());

			mCr.moveToFirst();

			Log.i("check", "inside moreapp click listner " + mCr.getCount());

			for (int i = 0; i < mCr.getCount(); i++) {
				int id1 = ctx.getResources()
						.getIdentifier(mCr.getString(3), "drawable",
								ctx.getPackageName());

				Map<String, Object> data = new HashMap<String, Object>();
				data.put("text", mCr.getString(2));
				data.put("img", id1);
				Log.i("" + i, "" + mCr.getString(3));
				moreParent.add(mCr.getString(1));
				moreImage.add(mCr.getString(3));
				moreLink.add(mCr.getString(4));
				moreListData.add(data);

				mCr.moveToNext();
			}

			SimpleAdapter adapter = new SimpleAdapter(listActivity.this,
					moreListData, R.layout.row1, new String[] { "text",
							"img" }, new int[] { R.id.text1,
							R.id.img });

			mLV.setAdapter(adapter);
			
			db.close();
			mDlg2.setTitle(name);
			mDlg2.show();
			mDlg2.setCanceledOnTouchOutside(true);
		}// CLOSE on Item Click;
	};
	/**
	 * Closes the product dialog and calls moreapplist, which queries the categories again and
	 * restores moreListData to category rows.
	 */
	OnClickListener backappslistner = new OnClickListener() {
		public void onClick(View v) {
			Log.i("back button","clicked");
			if(mDlg2.isShowing())
			mDlg2.dismiss();
			moreapplist();
		}
	};

	/**
	 * Steps mCr from its first row to the tapped index. This relies on mCr still being the product
	 * cursor opened by the category click, in the same order as the list. Column 4 holds the
	 * product link.
	 */
	AdapterView.OnItemClickListener moreappsinnerlistItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> a, View v, int index, long id) {
			
			mCr.moveToFirst();
			for (int i = 0; i < index; i++) {
				mCr.moveToNext();
			}
			
			Log.e("click name", "" + mCr.getString(2));
			Log.e("link name", "" + mCr.getString(4));
			
			String url = mCr.getString(4);
			Log.i("", "link" + url);
			if ("moreapps.db".equalsIgnoreCase("moreapps_nook.db")) {
				Intent i = new Intent();
				i.setAction("com.bn.sdk.shop.details");
				i.putExtra("product_details_ean", url);
				startActivity(i);
			} else {
				// The link opens with ACTION_VIEW in whatever app handles its scheme.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		}// CLOSE on Item Click;
	};	
}
