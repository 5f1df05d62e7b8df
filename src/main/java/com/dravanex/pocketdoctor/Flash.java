/*
 * Shows a deck of flash cards as two WebViews: one loads a card's "qc" page and the other its "ac"
 * page, both from HTML files in the app's assets. The constructor reads the deck's alias and card
 * count from the flash table, shows card 1 and wires the previous and next buttons. Those buttons
 * move the shared 1-based current index and call Disp to reload both views. A touch release on
 * either view plays a sound and starts a 3D flip through applyRotation. The shared isFirstImage
 * flag decides which view is animated and which view gets the "qc" page on the next Disp.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Flash extends RelativeLayout 
{
	
	ImageButton prev,next;
	TextView tv;
	WebView mImgView;
	private LinearLayout mSV;
	private RelativeLayout scrollview;
	/**
	 * Holds the last flip started, and is null until the first one. The touch listener checks
	 * hasEnded on it so a new flip cannot begin while one is still running.
	 */
	private Flip3dAnimation rotation;
	WebView mImgView1;
	/**
	 * Chooses which WebView gets the "qc" page in Disp (mImgView1 when false) and which view
	 * applyRotation animates. The touch listener toggles it after every flip it starts.
	 */
	private boolean isFirstImage = false;
	/**
	 * Starts at 1 and is raised only on the first flip made while isFirstImage is true; after that
	 * the flag > 1 branch handles every such flip.
	 */
	private int flag = 1;
	private mydbhelper mdb;
	/**
	 * 1-based index of the card on screen. The buttons keep it between 1 and totalflash by hiding
	 * prev at 1 and next at totalflash.
	 */
	private int current = 1;
	Context ctx;
	listActivity lst;
	String flashindex;
	/**
	 * Prefix of the asset file names. It stays "twst", and totalflash stays 0, when the query
	 * finds no row for flashindex.
	 */
	String aliasname = "twst";
	int totalflash = 0;
	
	
	public Flash(Context context,String bindex,listActivity lstact) 
	{
		super(context);
		
		ctx = context;
		flashindex = bindex;
		lst = lstact;
		
		// Wraps its content and is centred in whichever RelativeLayout this view is added to.
		LayoutParams mylay = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		

		mylay.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		setLayoutParams(mylay);
		
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v1;
		// Inflating with this as the root attaches the layout to this view, so v1 is this view and
		// the findViewById calls search the inflated children.
		if(GWL.isTab) {
        	 v1= li.inflate(R.layout.flashlayout, this);
        }
        else {
        	v1= li.inflate(R.layout.flashlayout_slab, this);
        }
		mImgView = (WebView) v1.findViewById(R.id.refimagenormal);
		mImgView1 = (WebView) v1.findViewById(R.id.refimagereverse);
		prev = (ImageButton) v1.findViewById(R.id.prev);
		prev.setVisibility(View.INVISIBLE);
		next = (ImageButton) v1.findViewById(R.id.next);
		

		// To get the data 
		try{
			// Builds the helper and calls createDataBase. If either throws, both steps run once
			// more, and a second exception is discarded.
			mdb = new mydbhelper(ctx);
    		mdb.createDataBase();
		}catch(Exception e){
			try{
			mdb = new mydbhelper(ctx);
			mdb.createDataBase();
			}catch(Exception e1)
			{
				
			}
		}
			SQLiteDatabase db = mdb.getReadableDatabase();		
			// Fetches every row whose flashid equals the index passed to the constructor, with the
			// index bound as a parameter rather than joined into the SQL.
			Cursor c = db.rawQuery("Select * from flash WHERE flashid = ?", new String[] { flashindex });

			c.moveToFirst();
			// If several rows match, each overwrites the values, so the last row wins. Column 2 is
			// the alias and column 3 the card count, which must be numeric text or parseInt throws
			// NumberFormatException.
			for( int i=0;i<c.getCount();i++)
			{
				aliasname = c.getString(2);
				totalflash = Integer.parseInt(c.getString(3));
				Log.i("Alias name ", " " + aliasname + " " + totalflash);
				c.moveToNext();
			}
			c.close();
			mdb.close();
			
		tv = (TextView) v1.findViewById(R.id.pageindex);

		// Shows card 1; with no matching row the counter reads "Card 1 of 0".
		Disp(current);
		// A deck of one card, or none, has no next card.
		if (current >= totalflash)
			next.setVisibility(View.INVISIBLE);
		
		prev.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Going back always leaves a later card, so next is shown again; prev hides once
				// the index reaches 1.
				next.setVisibility(View.VISIBLE);
				current--;
				Log.i("Clickeed ", "Previos ");
				
				if(current == 1 )
				{
					prev.setVisibility(View.INVISIBLE);
					Disp(current);
				}
				else
				{
					Disp(current);
				}
					
			}
		});

		next.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				Log.i("Clickeed ","Next");
				// Moving forward always leaves an earlier card, so prev is shown. Next hides when
				// the index reaches the last card, e.g. with totalflash 5 when current goes from 4
				// to 5.
				prev.setVisibility(View.VISIBLE);
				
				current++;
				
				/* Total flash card count is fetched from db */
				tv.setText("Card " + current + " of " + totalflash);

				if(current == totalflash){
					next.setVisibility(View.INVISIBLE);
					Disp(current);
				}
				else {
					Disp(current);
				}

			}
		});
	}
	
	
	private void Disp( int index )
	{
		
		tv.setText("Card " + index + " of " + totalflash);

		if(isFirstImage)
		{
			mImgView1.loadUrl("file:///android_asset/html/" + aliasname + "ac" + index + "_1.html");
        	mImgView.loadUrl("file:///android_asset/html/" + aliasname + "qc" + index + "_1.html");
        	
		}
		else
		{
			mImgView1.loadUrl("file:///android_asset/html/" + aliasname + "qc" + index + "_1.html");
        	mImgView.loadUrl("file:///android_asset/html/" + aliasname + "ac" + index + "_1.html");
        	
		}
    	
		// New clients and touch listeners are attached on every call, replacing those set for the
		// previous card.
		mImgView.setWebViewClient(new WebViewClient() {
    		
    		
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {

    			// Loads any link followed from the page in this same view, and returns true so the
    			// URL is not passed to the default handling.
    			view.loadUrl(url);
    			view.refreshDrawableState();
    			return true; // then it is not handled by default action
    		}
    		
    		public void onPageFinished(WebView view, String url) 
    		{
    		    
    			// Waits for the next layout pass after the page loads and removes the listener so
    			// it runs once. It then pins the view's current width and height as fixed
    			// LayoutParams, so later loads keep that size.
    			ViewTreeObserver viewTreeObserver = mImgView.getViewTreeObserver();
     	          if (viewTreeObserver.isAlive()) {
     	              viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
     	                  @SuppressWarnings("deprecation")
						@Override
     	                  public void onGlobalLayout() {
     	                	  mImgView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
     	                      int viewWidth = mImgView.getWidth();
     	                      int he = mImgView.getHeight();
     	                      LinearLayout.LayoutParams layparam = new LinearLayout.LayoutParams(viewWidth, he);
     	                      mImgView.setLayoutParams(layparam);
     	                     // Off tablets the view is shrunk to 80 percent around its centre, the
     	                     // same scale given to mImgView1 below.
     	                     if(!GWL.isTab) {
     	                    	  mImgView.setScaleX(0.8f);
     	                         mImgView.setScaleY(0.8f);
     	                      }
     	              
     	                  }
     	              });
     	          }
    			
    			
    		}
    	});
		
		mImgView1.setWebViewClient(new WebViewClient() {
    		
    		
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {

    			view.loadUrl(url);
    			view.refreshDrawableState();
    			return true; // then it is not handled by default action
    		}
    		
    		public void onPageFinished(WebView view, String url) 
    		{
    		    
    			
    			ViewTreeObserver viewTreeObserver = mImgView1.getViewTreeObserver();
     	          if (viewTreeObserver.isAlive()) {
     	              viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
     	                  @SuppressWarnings("deprecation")
						@Override
     	                  public void onGlobalLayout() {
     	                	  mImgView1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
     	                      int viewWidth = mImgView1.getWidth();
     	                      int he = mImgView1.getHeight();
     	                      // Uses RelativeLayout.LayoutParams where mImgView got
     	                      // LinearLayout.LayoutParams; the params type has to match each
     	                      // view's parent layout.
     	                      RelativeLayout.LayoutParams rlpararm = new RelativeLayout.LayoutParams(viewWidth, he);
     	                     mImgView1.setLayoutParams(rlpararm);
     	                 
     	                    if(!GWL.isTab) {
     	                         mImgView1.setScaleX(0.8f);
     	                        mImgView1.setScaleY(0.8f);
     	                     }
     	              
     	                  }
     	              });
     	          }
    			
    			
    		}
    	});
		
		// Both views share one listener, so a tap on either starts the same flip logic.
		mImgView.setOnTouchListener(rotationlistner);
		mImgView1.setOnTouchListener(rotationlistner);
		
	}
	
	
	/**
	 * Setup a new 3D rotation on the container view.
	 *
	 * @param start the start angle at which the rotation must begin
	 * @param end the end angle of the rotation
	 */
	private void applyRotation(float start, float end) 
	{
		mImgView.setHorizontalScrollBarEnabled(false);
		mImgView1.setHorizontalScrollBarEnabled(false);
		mImgView.setVerticalScrollBarEnabled(false);
		mImgView1.setVerticalScrollBarEnabled(false);
		
		// Find the center of the container
		Log.i("Flash ", " applyRotation() ");
		
		// The pivot is the centre of mImgView, e.g. a 600 by 400 view gives (300, 200); whichever
		// view is animated turns about this point.
		final float centerX = mImgView.getWidth() / 2.0f;
		final float centerY = mImgView.getHeight() / 2.0f;
		
		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		rotation = new Flip3dAnimation(start, end, centerX, centerY);
		// A 500 ms flip. fillAfter keeps the view at the end angle when the animation stops
		// instead of snapping back.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// Receives isFirstImage before the touch listener toggles it, so it sees the side that was
		// showing when the flip started.
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, mImgView, mImgView1));
		
		// True animates mImgView; false animates mImgView1.
		if (isFirstImage) 
		{
			mImgView.startAnimation(rotation);
		}
		else 
		{
			mImgView1.startAnimation(rotation);
		}
	}

	 // The Rotation listner Below
	View.OnTouchListener rotationlistner = new View.OnTouchListener() 
	{
		
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			// Only a finger lift triggers a flip, so press, move and release count as one tap.
			// Returning true for every event keeps the WebViews from scrolling or following links
			// by touch.
			if(event.getAction() == MotionEvent.ACTION_UP){
					
					lst.playmusic("TapAnywhere.mp3");
	                
					Log.d("rotationlistner", " isFirstImage = " + isFirstImage);
					Log.d("rotationlistner", " flag = " + flag);
				
					
					if(isFirstImage)
					{
						// The first flip with isFirstImage true skips the hasEnded check, since
						// rotation may still be null. After flag is raised, the flag > 1 block
						// runs in the same tap, finds the new rotation still running and only
						// logs.
						if(flag == 1)
						{
							applyRotation(0, 90);
							isFirstImage = !isFirstImage;
							flag++;
						}
						if(flag > 1)
						{
							if(rotation==null || rotation.hasEnded()){
								applyRotation(0, 90);
								isFirstImage = !isFirstImage;
							}
							else{
								Log.d("rotationlistner", " rotation has not ended yet");
							}
						}
					}
					else
					{
						// Turns the other way, from 0 to -90 degrees, when isFirstImage is false;
						// a tap during a running flip is logged and dropped.
						if(rotation==null || rotation.hasEnded()){
							applyRotation(0, -90);
							isFirstImage = !isFirstImage;
						}
						else{
							Log.d("rotationlistner", " rotation has not ended yet");
						}
					}
			 }
			return true;
		}
	};

	}
