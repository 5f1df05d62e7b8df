/*
 * Shows a vital-signs panel inside a RelativeLayout that switches between two inflated layouts.
 * levelOne is a summary of four tiles (blood pressure, temperature, respiration, pulse), each
 * coloured green or red against fixed ranges. levelTwo is an entry screen for one tile, with an
 * instruction clip and a text field. Tapping a tile sets buttonnumber and calls levelTwo. A done
 * press with an accepted value stores it in the shared fields and calls levelOne, which redraws
 * from those fields. Both methods call removeAllViews before inflating, so only one screen is
 * attached at a time.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.StringTokenizer;

/**
 * All readings live in instance fields, so entered values carry across screen switches for as long
 * as this view instance is kept.
 */
public class extraactivity extends RelativeLayout {
	/**
	 * The four summary tiles, looked up again on each levelOne call; bplay is the blood-pressure
	 * tile.
	 */
	LinearLayout button2, button3, button4,bplay;

	private ImageButton playbtn,zoombtn;
	/**
	 * Defaults fall inside the normal ranges checked in levelOne (120/80, 98.4, 16, 60), so the
	 * first summary is all green.
	 */
	String currentMussure = "", currentVideo = "", currentBP = "120/80", currentemp = "98.4";
	/**
	 * Respiration and currentPulse start as range text and are replaced by the accepted entry.
	 */
	String Respiration = "16-20",currentPulse = "60-100";
	/**
	 * Selects the measurement: 1 blood pressure, 2 temperature, 3 respiration, 4 pulse. At 0, as
	 * when the constructor goes straight to levelTwo, each if-chain in levelTwo falls to its last
	 * branch (pulse text, ECG clip), and the done handler matches no branch.
	 */
	int buttonnumber = 0; 
	Boolean donebtn = false, donebtn1 = false, donebtn2 = false, donebtn3 = false;
	/**
	 * Systolic and diastolic parsed from the blood-pressure entry; levelOne colours the tile from
	 * these numbers, not from the currentBP text.
	 */
	int firstvalue = 120, secondvalue = 80;
	int count = 1;

	ImageView showmsg;
	double convertedinput1;
	/**
	 * Numeric temperature, respiration and pulse that levelOne tests for green or red. A done
	 * press writes each one as soon as the text parses, even when the range check then rejects the
	 * value.
	 */
	double convertedinput2 = 98.4;
	double convertedinput3 = 16.0;
	double convertedinput4 = 60.0;
	String inputtext;
	EditText ed;
	TextView heading;
	TextView bptext, buttntext2, buttntext3,buttntext4; // bptext for blood
														// pressure
	boolean firstFlag = false, testFlag = false;
	private Context context;

	VideoView videoView;

	/**
	 * True while the clip is playing; the touch listener and the play button both flip it, so the
	 * two controls stay in step.
	 */
	boolean playpause = true;
	/**
	 * Playback position in milliseconds, saved on pause and sought to on resume.
	 */
	int stopPosition;
	private listActivity lstact;

	/**
	 * Gives lstact.cbtn its alternate image, then builds the screen for currenntlevel: 1 shows the
	 * summary, 2 the entry screen, and any other value leaves this layout empty.
	 */
	public extraactivity(Context ctx, int currenntlevel, listActivity listAct) {
		super(ctx);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		if(GWL.isTab) listAct.cbtn.setImageResource(R.drawable.centerbtnd);
		else listAct.cbtn.setImageResource(R.drawable.centerbtnd_slab);

		context = ctx;
		lstact = listAct;
		if (currenntlevel == 1)
			levelOne();
		else if (currenntlevel == 2)
			levelTwo();
	}

	/**
	 * Builds the entry screen for buttonnumber: heading, instructions, a length limit on the
	 * field, a done handler that validates the entry, and the clip for that measurement. Any
	 * exception while building is swallowed, and the zoom and play listeners below are attached
	 * afterwards regardless.
	 */
	private void levelTwo() {

		try {
			removeAllViews();
			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v;

			if(GWL.isTab) v = inf.inflate(R.layout.extra1, this);
			else  v = inf.inflate(R.layout.extra1_slab, this);

			// cbtn stays unclickable until the summary's done handler makes it clickable again.
			lstact.cbtn.setClickable(false);

			heading = (TextView) v.findViewById(R.id.heading);
			TextView tv = (TextView) v.findViewById(R.id.textview1);
			ed = (EditText) v.findViewById(R.id.edittext);
			playbtn = (ImageButton) v.findViewById(R.id.playbtn);
			zoombtn = (ImageButton) v.findViewById(R.id.zoombtn);

			if (buttonnumber == 1) {
				heading.setText("Blood Pressure");
				tv.setText(R.string.bptext);	

				// Seven characters fit the widest accepted reading, for example 200/150.
				InputFilter maxLengthFilter = new InputFilter.LengthFilter(7);
				ed.setFilters(new InputFilter[] { maxLengthFilter });
			} else if (buttonnumber == 2) {

				heading.setText("Temperature");
				tv.setText(R.string.temptext);	

				InputFilter maxLengthFilter = new InputFilter.LengthFilter(5);
				ed.setFilters(new InputFilter[] { maxLengthFilter });
			} else if (buttonnumber == 3) {
				heading.setText("Respiration");
				tv.setText(R.string.resptext);
				
				// The field allows three characters, but the done handler accepts only shorter
				// respiration entries.
				InputFilter maxLengthFilter = new InputFilter.LengthFilter(3);
				ed.setFilters(new InputFilter[] { maxLengthFilter });
			} else {
				heading.setText("Pulse");
				tv.setText(R.string.pulsetext);	
				
				InputFilter maxLengthFilter = new InputFilter.LengthFilter(5);
				ed.setFilters(new InputFilter[] { maxLengthFilter });
			}
			ImageButton done = (ImageButton) findViewById(R.id.donebtn);

			done.setOnClickListener(new OnClickListener() {

				// Clears all four donebtn flags, then sets only the one for the current
				// measurement.
				public void onClick(View v) {
					donebtn = false;
					donebtn1 = false;
					donebtn2 = false;
					donebtn3 = false;

					if (buttonnumber == 1) {// Blood Pressure
						donebtn = true;
						inputtext = ed.getText().toString();
						// Input without a slash is rejected at once. With a slash, StringTokenizer
						// yields the parts around it: 120/80 gives 120 and 80. A third part, as in
						// 12/8/1, is ignored, though currentBP keeps the full text.
						if (inputtext.contains("/")) {
							Log.i("Inside if", "inputtext");
							try {
								StringTokenizer newinput = new StringTokenizer(inputtext, "/");
								String firstinput = newinput.nextToken();
								Log.i("Value of", "firstinput" + firstinput);
								String secondinput = newinput.nextToken();
								Log.i("Value of", "secondinput" + secondinput);

								firstvalue = Integer.parseInt(firstinput);
								secondvalue = Integer.parseInt(secondinput);
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
								return;
							}

							// The accepted range, 80–200 over 40–150, is wider than the 110–130
							// over 75–85 that levelOne draws green, so 140/90 is accepted but
							// shown red.
							if ((firstvalue >= 80 && firstvalue <= 200) && (secondvalue >= 40 && secondvalue <= 150)) {
								Log.i("Inside", "first value");
								currentBP = inputtext;
								levelOne();
							} else {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
							}

						} else {

							Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
						}

					} else if (buttonnumber == 2) {
						donebtn1 = true;
						Log.i("Inside", "donebtn buttonnumber == 2");
						inputtext = ed.getText().toString();
						if (inputtext.length() >= 6) {
							inputtext = inputtext.substring(0, 5);
							try {
								convertedinput2 = Double.parseDouble(inputtext);
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
							}

						} else {
							// Only a reading that parses and lies within 95–105 is stored and
							// returns to the summary. For example, 98.6 comes back green, while 99
							// comes back red because green needs 98.4–98.6. A parsable value
							// outside the range shows no toast and leaves the screen as it is.
							try {
								convertedinput2 = Double.parseDouble(inputtext);
								if (convertedinput2 >= 95.0 && convertedinput2 <= 105.0) {
									Log.i("Test app here ", "value got here ...");
									currentemp = inputtext;
									levelOne();
								}
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
							}
						}
						Log.i("substring ", "substring " + inputtext);
						Log.i("convertedinput=======", "convertedinput======" + convertedinput2);
					} else if (buttonnumber == 3) {
						donebtn2 = true;
						Log.i("Inside", "donebtn buttonnumber == 3");
						inputtext = ed.getText().toString();
						// Three-character entries are only parsed into convertedinput3 and never
						// reach the range check, so an accepted reading has at most two
						// characters, such as 18.
						if (inputtext.length() >= 3) {
							inputtext = inputtext.substring(0, 3);
							try {
								convertedinput3 = Double.parseDouble(inputtext);
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
							}

						} else {
							try {
								convertedinput3 = Double.parseDouble(inputtext);
								// Accepted range is 10–36; levelOne shows green only for 16–20.
								if (convertedinput3 >= 10.0 && convertedinput3 <= 36.0) {
									Respiration = inputtext;
									levelOne();
								}
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input",
										Toast.LENGTH_SHORT).show();
							}
						}
						Log.i("substring ", "substring " + inputtext);
						Log.i("convertedinput=======", "convertedinput======" + convertedinput3);
					} else if (buttonnumber == 4) {
						donebtn3 = true;
						heading.setText("Pulse");

						Log.i("Inside", "donebtn buttonnumber == 4");
						inputtext = ed.getText().toString();
						// Entries of four or more characters, such as 72.5, are cut to four and
						// parsed without being accepted; shorter ones, such as 72, go through the
						// range check.
						if (inputtext.length() >= 4) {
							inputtext = inputtext.substring(0, 4);
							try {
								convertedinput4 = Double.parseDouble(inputtext);
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
							}

						} else {
							try {
								convertedinput4 = Double.parseDouble(inputtext);
								// Accepted range is 30–180 with green only at 60–100, so 110 is
								// stored but shown red.
								if (convertedinput4 >= 30.0 && convertedinput4 <= 180.0) {
									currentPulse = inputtext;
									levelOne();
								}
							} catch (Exception e) {
								Toast.makeText(context, "Not a valid input", Toast.LENGTH_SHORT).show();
							}
						}
						Log.i("substring ", "substring " + inputtext);
						Log.i("convertedinput=======", "convertedinput======" + convertedinput4);

					}

				}

			});

			videoView = (VideoView) v.findViewById(R.id.videoview);

			// One controller is attached to whichever clip is chosen below.
			MediaController mediaController = new MediaController(context);
			mediaController.setAnchorView(videoView);
			mediaController.setMediaPlayer(videoView);

			if (buttonnumber == 1) {
				currentVideo = "bp1";
				// The clip is addressed as an android.resource URI built from the package name and
				// the raw resource id. currentVideo keeps a short name that the zoom button passes
				// on.
				Uri video = Uri.parse("android.resource://com.dravanex.pocketdoctor/" + R.raw.bp1);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);

				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						// When GWL.globalSound is true the clip plays muted; otherwise it plays at
						// full volume.
						if (GWL.globalSound) {
							mp.setVolume(0, 0);
						} else {
							mp.setVolume(1, 1);
						}
					}

				});

			} else if (buttonnumber == 2) // Temp
			{
				currentVideo = "temp";
				Uri video = Uri.parse("android.resource://com.dravanex.pocketdoctor/" + R.raw.temp);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);

				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						if (GWL.globalSound) {
							mp.setVolume(0, 0);
						} else {
							mp.setVolume(1, 1);
						}
					}

				});

			} else if (buttonnumber == 3) // Respiration
			{
				currentVideo = "res";
				Uri video = Uri.parse("android.resource://com.dravanex.pocketdoctor/" + R.raw.res);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);

				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						if (GWL.globalSound) {
							mp.setVolume(0, 0);
						} else {
							mp.setVolume(1, 1);
						}
					}

				});

			} else // ECG
			{
				currentVideo = "ecg";
				Uri video = Uri.parse("android.resource://com.dravanex.pocketdoctor/" + R.raw.ecg);
				videoView.setMediaController(mediaController);
				videoView.setVideoURI(video);

				videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						if (GWL.globalSound) {
							mp.setVolume(0, 0);
						} else {
							mp.setVolume(1, 1);
						}
					}

				});

			}

			// A press on the video toggles playback the same way as playbtn. Returning true
			// consumes the event, so the VideoView's own touch handling does not run.
			videoView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						if (playpause) {
							videoView.pause();
							playbtn.setImageResource(R.drawable.play);
							stopPosition = videoView.getCurrentPosition();
							Log.i("Size of when pause", "" + stopPosition);
						} else {
							playbtn.setImageResource(R.drawable.pause);
							videoView.start();
							// Resumes from stopPosition, which was saved on the last pause.
							videoView.seekTo(stopPosition);
							Log.i("Size of when pause", "" + stopPosition);
						}

						playpause = !playpause;
					}
					return true;
				}
			});

			videoView.pause();

			videoView.suspend();
			// Each screen opens on a paused clip, so the first press plays it from the start.
			playpause = false;
			stopPosition = 0;

		} catch(Exception e) {}

		// Pauses the inline clip and starts whichever activity handles this action string, passing
		// currentVideo as the videoname extra.
		zoombtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				videoView.pause();
				Intent i = new Intent("dravanex.pocketdoctor.videoviewplay");
				i.putExtra("videoname", currentVideo);
				context.startActivity(i);
			}
		});

		playbtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if (playpause) {
					videoView.pause();
					playbtn.setImageResource(R.drawable.play);
					stopPosition = videoView.getCurrentPosition();
					Log.i("Size of when pause", "" + stopPosition);
				} else {
					playbtn.setImageResource(R.drawable.pause);
					videoView.start();
					videoView.seekTo(stopPosition);
					Log.i("Size of when pause", "" + stopPosition);
				}
				
				playpause = !playpause;

			}
		});

	}

	/**
	 * Rebuilds the summary from the stored text and numbers. Each tile's label is set once here,
	 * then set again inside its colour branch.
	 */
	private void levelOne() {
		// Clears the measurement screen so the summary replaces it instead of stacking on it.
		removeAllViews();
		LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v;

		if(GWL.isTab) v = inf.inflate(R.layout.extraactivity, this);
		else v = inf.inflate(R.layout.extraactivity_slab, this);

		bplay = (LinearLayout) v.findViewById(R.id.bpbtn);

		button2 = (LinearLayout) v.findViewById(R.id.btn2);
		button3 = (LinearLayout) v.findViewById(R.id.btn3);
		button4 = (LinearLayout) v.findViewById(R.id.btn4);
		showmsg = (ImageView) v.findViewById(R.id.showmessage);
		bptext = (TextView) v.findViewById(R.id.bptext);
		buttntext2 = (TextView) v.findViewById(R.id.btntext2);
		buttntext3 = (TextView) v.findViewById(R.id.btntext3);
		buttntext4 = (TextView) v.findViewById(R.id.btntext4);

		ImageButton donefirst = (ImageButton) v.findViewById(R.id.done);

		// The HTML break puts the mmHg unit on a second line under the reading.
		bptext.setText(Html.fromHtml(currentBP+ "  <br /> mmHg  "));
		buttntext2.setText(Html.fromHtml(currentemp+" &deg;  f"));
		buttntext3.setText(Html.fromHtml(Respiration+" / min"));
		buttntext4.setText(Html.fromHtml(currentPulse+"  / min"));

		/************** Done button code *******************************/

		donefirst.setOnClickListener(new OnClickListener() {

			// Leaves this panel: resets GWL.currenntlevel to 0, restores cbtn's image and
			// clickability, then asks lstact to clear its controller and rebuild the main view.
			// Failures in that last step are ignored.
			public void onClick(View v) {
				lstact.playmusic("TapAnywhere.mp3");
				GWL.currenntlevel=0;

				if(GWL.isTab) lstact.cbtn.setImageResource(R.drawable.centerbtn);
				else lstact.cbtn.setImageResource(R.drawable.centerbtn_slab);

				try
				{
					lstact.cbtn.setClickable(true);
					lstact.controller.removeAllViews();
					lstact.getMain();
				}
				catch(Exception e){}

			}
		});

		/************** Done button code *******************************/

		if (firstvalue >= 110 && firstvalue <= 130 && secondvalue >= 75 && secondvalue <= 85) {
			// Green needs both parts in range; 120/80 passes, while 135/80 fails on the first part
			// and sets testFlag. Every green tile also sets lstact.home to its alternate image.
			Log.i("Control", "Inside donebtn if");

			bplay.setBackgroundResource(R.drawable.bp);
			bptext.setText(Html.fromHtml(currentBP + " <br /> mmHg  "));

			if(GWL.isTab) lstact.home.setImageResource(R.drawable.homebuttond);
			else lstact.home.setImageResource(R.drawable.homebuttond_slab);

		} else {
			Log.i("Control", "Inside donebtn else");

			bplay.setBackgroundResource(R.drawable.bpr);
			bptext.setText(Html.fromHtml(currentBP + " <br /> mmHg  "));
			testFlag = true;
		}

		/* Temprature */

		if (convertedinput2 >= 98.4 && convertedinput2 <= 98.6) {

			// Temperature is green only within 98.4–98.6, a narrower band than the 95–105 accepted
			// on entry.
			button2.setBackgroundResource(R.drawable.tempraturegreen);
			buttntext2.setText(Html.fromHtml(currentemp + " &deg; f"));

			if(GWL.isTab) lstact.home.setImageResource(R.drawable.homebuttond);
			else lstact.home.setImageResource(R.drawable.homebuttond_slab);

		} else {

			button2.setBackgroundResource(R.drawable.tempraturered);
			buttntext2.setText(Html.fromHtml(currentemp + " &deg;  f"));
			testFlag = true;
		}

		/* Respiration */

		if (convertedinput3 >= 16 && convertedinput3 <= 20) {

			button3.setBackgroundResource(R.drawable.respirationgreen);
			buttntext3.setText(Html.fromHtml(Respiration + "/min"));

			if(GWL.isTab) lstact.home.setImageResource(R.drawable.homebuttond);
			else lstact.home.setImageResource(R.drawable.homebuttond_slab);

		} else {

			button3.setBackgroundResource(R.drawable.respirationred);
			buttntext3.setText(Html.fromHtml(Respiration + "/min"));
			testFlag = true;
		}

		/* Pulse */

		if (convertedinput4 >= 60 && convertedinput4 <= 100) {
			// Pulse green band is 60–100; the default of 60 sits on its lower edge.
			button4.setBackgroundResource(R.drawable.pulsegreen);
			buttntext4.setText(Html.fromHtml(currentPulse + "/min"));

			if(GWL.isTab) lstact.home.setImageResource(R.drawable.homebuttond);
			else lstact.home.setImageResource(R.drawable.homebuttond_slab);

		} else {
			button4.setBackgroundResource(R.drawable.pulsered);
			buttntext4.setText(Html.fromHtml(currentPulse + "/min"));
			testFlag = true;
		}

		// firstFlag turns true on the first tile tap, so the message image is made visible only on
		// summaries drawn after an entry screen. testFlag is set by any red tile and is not
		// cleared in this class, so once set, the risk image is chosen on every later summary.
		if (firstFlag) {
			showmsg.setVisibility(View.VISIBLE);
			if (testFlag) {
				if(GWL.isTab) showmsg.setBackgroundResource(R.drawable.riskmessage);
				else showmsg.setBackgroundResource(R.drawable.riskmessage_slab);
			} else {
				if(GWL.isTab) showmsg.setBackgroundResource(R.drawable.healthymessage);
				else showmsg.setBackgroundResource(R.drawable.healthymessage_slab);
			}
		}

		/************** Blood Pressure button code *******************************/
		bplay.setOnClickListener(new OnClickListener() {

			// Each tile sets GWL.currenntlevel to 2, sets buttonnumber and firstFlag, and then
			// calls levelTwo, which rebuilds this view for that measurement.
			public void onClick(View v) {
				GWL.currenntlevel=2;
				lstact.playmusic("TapAnywhere.mp3");
				currentMussure = "Blood Prasure";
				buttonnumber = 1;
				firstFlag = true;
				levelTwo();

			}
		});

		/************** Temprature button code *******************************/
		button2.setOnClickListener(new OnClickListener() {

			// As for the blood-pressure tile, with buttonnumber 2 selecting temperature.
			public void onClick(View v) {
				lstact.playmusic("TapAnywhere.mp3");
				GWL.currenntlevel=2;
				currentMussure = "Blood Prasure";
				buttonnumber = 2;
				firstFlag = true;
				levelTwo();

			}
		});

		/************** Respiration button code *******************************/

		button3.setOnClickListener(new OnClickListener() {

			// As above, with buttonnumber 3 selecting respiration.
			public void onClick(View v) {
				lstact.playmusic("TapAnywhere.mp3");
				GWL.currenntlevel=2;
				currentMussure = "Blood Prasure";
				buttonnumber = 3;
				firstFlag = true;
				levelTwo();

			}
		});

		/************** Pulse button code *******************************/

		button4.setOnClickListener(new OnClickListener() {

			// As above, with buttonnumber 4 selecting pulse.
			public void onClick(View v) {
				lstact.playmusic("TapAnywhere.mp3");
				GWL.currenntlevel=2;
				currentMussure = "Blood Prasure";
				buttonnumber = 4;
				firstFlag = true;
				levelTwo();

			}
		});

	}

}
