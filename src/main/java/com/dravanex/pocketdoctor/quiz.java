/*
 * Runs a multiple-choice quiz as a vertical layout: the constructor reads every row of the quiz
 * table for one quiz id into a list, then stacks a question area above a bottom bar with back,
 * next and report-card buttons. display rebuilds the question area for one 1-based position as six
 * rows of web views and option images. An unanswered question gets touch listeners that score the
 * first pick, mark the right and wrong options and reveal the description; an answered question is
 * redrawn from its stored pick with no listeners. The buttons share current, the score counters
 * and the list, and the report card shows those counters and can reset them.
 */
package com.dravanex.pocketdoctor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class quiz extends LinearLayout {

	ImageButton back, next;
	RelativeLayout BottomLay;
	Context ctx;
	/**
	 * current is the 1-based position on screen and only changes by one per back or next tap;
	 * totalQuestion is the number of rows the query returned.
	 */
	int current = 1, totalQuestion = 0;
	listActivity lst;
	/**
	 * Raised only by the option touch listeners, set back to zero by retake and quit, and read by
	 * the report card. Answered questions are redrawn without listeners, so going back to one
	 * cannot count it twice.
	 */
	private int correctCount = 0, attempCount = 0;
	LinearLayout container,container1;
	LinearLayout report;
	quizdetails qb;
	String quizindex, quizindex2, userans, correctop;
	View v;
	/**
	 * Loop counter shared by both loops in display; the touch listeners declare their own local i,
	 * so they never read this field.
	 */
	int i = 0;
	ArrayList<quizdetails> mylist = new ArrayList<quizdetails>();
	mydbhelper mdb;
	SQLiteDatabase db;
	int mycorrect = 0;
	/**
	 * Lets only one pick count per displayed question; display sets it to true and the first
	 * option release sets it to false.
	 */
	boolean awaitingPick = true;
	TextView tv;
	/**
	 * 0-based index of the question on screen (current - 1), used by the web view listener to
	 * write the pick back into mylist.
	 */
	int currentindexofqbean = 0;

	public quiz(Context context, String quizindex1, listActivity lstact) {
		super(context);

		ctx = context;
		lst = lstact;
		quizindex2 = quizindex1;

		setOrientation(LinearLayout.VERTICAL);
		container = new LinearLayout(context);
		BottomLay = new RelativeLayout(context);

		container.setOrientation(LinearLayout.VERTICAL);
		container.setLayoutParams(new LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT));
		// If creating the database throws, a new helper is built and creation is tried once more;
		// a second failure is ignored and the code goes on to open the database.
		try {
			mdb = new mydbhelper(context);
			mdb.createDataBase();
		} catch (Exception e) {

			try {
				mdb = new mydbhelper(context);
				mdb.createDataBase();
			} catch (Exception e1) {
			}

		}

		db = mdb.getReadableDatabase();

		try {
			mylist.remove(mylist);
		} catch (Exception e) {
		}

		// Column 2 of each row is the question name, used below as the file-name prefix of its
		// HTML assets, and column 4 is the correct option letter, A to D.
		Cursor c = db.rawQuery("Select * from quiz WHERE quizid = ?;",
				new String[] { quizindex1 });
		Log.i("Total Lenght of data ", "" + c.getCount());
		totalQuestion = c.getCount();
		c.moveToFirst();
		// Each row becomes one quizdetails in row order and starts unanswered, so list index n
		// holds the question shown at position n + 1.
		for (int index = 0; index < c.getCount(); index++) {
			quizdetails qb = new quizdetails();
			String qindex = c.getString(2);
			String ans = c.getString(4);
			Log.i("Values got", qindex + " " + ans);
			qb.setQuizname(qindex);
			qb.setCorrectoption(ans);
			qb.setAns(false);
			mylist.add(qb);

			c.moveToNext();

		}
		c.close();
		try {
			container.removeAllViews();
			BottomLay.removeAllViews();
		} catch (Exception e2) {
		}

		// The first question is built before the bar exists. If the query returned no rows,
		// display(1) calls mylist.get(0) and throws IndexOutOfBoundsException.
		display(current);

		this.addView(container);
		BottomLay.setLayoutParams(new LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		LayoutInflater inflay = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v2;
		// GWL.isTab chooses between two layout variants; the same choice picks the "_slab"
		// drawables and report card layouts below.
		if (GWL.isTab)
			v2 = inflay.inflate(R.layout.bottonbtn, BottomLay);
		else
			v2 = inflay.inflate(R.layout.bottonbtn_slab, BottomLay);
		tv = (TextView) v2.findViewById(R.id.pageindex);
		// Page indicator in the form "current / total", such as "1 / 5" for the first of five
		// questions.
		tv.setText(current + " / " + totalQuestion);
		back = (ImageButton) v2.findViewById(R.id.prev);
		next = (ImageButton) v2.findViewById(R.id.next);
		// back is hidden on the first question
		back.setVisibility(View.INVISIBLE);
		ImageButton reportcard = (ImageButton) v2.findViewById(R.id.reportcard);
		// Builds the report card over lst.mainlayout from the counters as they are at the moment
		// of the tap.
		reportcard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The controller is hidden while the card is shown; a null controller is ignored.
				try {
					lst.controller.setVisibility(View.GONE);
				} catch (NullPointerException e) {

				}
				// Any earlier card is removed first, so repeated taps do not stack one card on top
				// of another.
				try {
					lst.mainlayout.removeView(report);
					Log.i("Dev test", "");
				} catch (Exception e) {
					e.getMessage();
				}
				report = new LinearLayout(ctx);
				report.setLayoutParams(new LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT));
				LayoutInflater inflay = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View reportView;
				if (GWL.isTab)
					reportView = inflay.inflate(R.layout.reportcard, report);
				else
					reportView = inflay.inflate(R.layout.reportcard_slab, report);
				lst.mainlayout.addView(report);
				TextView totalq = (TextView) reportView.findViewById(R.id.totalq);
				TextView attemptq = (TextView) reportView.findViewById(R.id.attemptedq);
				TextView correctAns = (TextView) reportView
						.findViewById(R.id.correctans);
				TextView cdate = (TextView) reportView.findViewById(R.id.cdate);
				totalq.setText(totalQuestion + "");
				attemptq.setText(attempCount + "");
				correctAns.setText(Integer.toString(correctCount));
				Log.i("Correct Count ", "" + correctCount);
				Log.i("Correct Count ", "" + correctCount);
				Log.i("Correct Count ", "" + correctCount);
				Log.i("Correct Count ", "" + correctCount);
				final Calendar c = Calendar.getInstance();
				int mYear = c.get(Calendar.YEAR);
				// Calendar months start at 0
				int mMonth = c.get(Calendar.MONTH) + 1;
				int mDay = c.get(Calendar.DAY_OF_MONTH);
				// Date is written as month-day-year joined by dashes, with no zero padding.
				cdate.setText(mMonth + "-" + mDay + "-" + mYear);

				ImageView score = (ImageView) reportView.findViewById(R.id.scoreimg);
				ImageView grade = (ImageView) reportView.findViewById(R.id.gradeimg);
				// Score and grade pictures are found by name from the correct count, so 2 correct
				// looks up "score2" and "grade2"; getIdentifier gives 0 when no drawable has that
				// name.
				int scoreid = getResources().getIdentifier(
						"score" + correctCount, "drawable",
						"com.dravanex.pocketdoctor");
				int gradeid = getResources().getIdentifier(
						"grade" + correctCount, "drawable",
						"com.dravanex.pocketdoctor");
				// Exactly 3 correct plays the good sound, exactly 2 plays the tap sound, and any
				// other count plays the bad sound.
				if (correctCount == 3)
					lst.playmusic("QuizReportGood.mp3");
				else if (correctCount == 2)
					lst.playmusic("TapAnywhere.mp3");
				else
					lst.playmusic("QuizReportBad.mp3");

				score.setImageResource(scoreid);
				grade.setImageResource(gradeid);

				ImageButton retakQuiz = (ImageButton) reportView
						.findViewById(R.id.retakequiz);

				// Retake sets the position and both counters back, clears every stored answer so
				// display takes the unanswered branch again, and redraws question 1 a second after
				// the tap.
				retakQuiz.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						lst.playmusic("TapAnywhere.mp3");
						current = 1;
						correctCount = 0;
						attempCount = 0;
						// The counters are also reset inside the posted runnable, which runs after
						// this click handler returns.
						GWL.myquiz.post(new Runnable() {

							@Override
							public void run() {
								GWL.myquiz.requestFocus();
								current = 1;
								correctCount = 0;
								attempCount = 0;
							}
						});

						back.setVisibility(View.INVISIBLE);
						next.setVisibility(View.VISIBLE);
						tv.setText(current + " / " + totalQuestion);
						// Only the answered flag is cleared; the old userans stays but is not read
						// again until a new pick replaces it.
						for (int i = 0; i < mylist.size(); i++) {
							quizdetails qb = mylist.get(i);
							qb.setAns(false);

						}

						// The redraw is delayed by 1000 ms and runs on GWL.myquiz's queue; any
						// exception from it, including from display, is swallowed.
						GWL.myquiz.postDelayed(new Runnable() {

							@Override
							public void run() {

								try {
									lst.controller.setVisibility(View.VISIBLE);
									display(current);

								} catch (Exception e) {
								}

							}
						}, 1000);
					}
				});
				ImageButton readtuto = (ImageButton) reportView
						.findViewById(R.id.readtuto);
				// Shows the controller again and, on GWL.tuto1's queue, scrolls GWL.svr back to
				// its top-left corner before asking for a new layout.
				readtuto.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						lst.playmusic("TapAnywhere.mp3");
						lst.controller.setVisibility(View.VISIBLE);
						GWL.tuto1.post(new Runnable() {

							@Override
							public void run() {
								GWL.svr.scrollTo(0, 0);
								GWL.tuto1.requestLayout();
							}
						});
					}
				});
				ImageButton quit = (ImageButton) reportView.findViewById(R.id.quitbtn);
				// Quit resets the position and counters, removes the card, shows the controller
				// and hands the rest to the activity's back handling.
				quit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						lst.playmusic("TapAnywhere.mp3");
						current = 1;
						correctCount = 0;
						attempCount = 0;
						try {
							lst.mainlayout.removeView(report);
							Log.i("Dev test", "");
						} catch (Exception e) {
							e.getMessage();
						}
						lst.controller.setVisibility(View.VISIBLE);
						lst.onBackPressed();
					}
				});
			}
		});

		// The position stays in range only through button visibility: back is hidden at 1 and next
		// at totalQuestion, so neither tap moves past the ends.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Focus is requested on the quiz view after this handler has finished.
				GWL.myquiz.post(new Runnable() {

					@Override
					public void run() {
						GWL.myquiz.requestFocus();
					}
				});
				next.setVisibility(View.VISIBLE);
				current--;
				if (current == 1)
					back.setVisibility(View.INVISIBLE);
				display(current);
				tv.setText(current + " / " + totalQuestion);
			}
		});
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				back.setVisibility(View.VISIBLE);
				current++;
				Log.i("Value of Correct Count ", "" + correctCount);
				GWL.myquiz.post(new Runnable() {

					@Override
					public void run() {
						GWL.myquiz.requestFocus();
					}
				});
				// Next is hidden when the new position is the last one. With a single question,
				// next starts visible and this check is never reached at position 1.
				if (current == totalQuestion)
					next.setVisibility(View.INVISIBLE);
				Log.i("vlue got her ", current + " " + totalQuestion);
				display(current);
				tv.setText(current + " / " + totalQuestion);
			}
		});
		this.addView(BottomLay);
	}

	/*
	 * Builds the question, its four options and the description for the
	 * given 1-based question position. Option images get ids 2000 + row,
	 * web views get ids 1000 + row; row 5 (id 1005) is the description.
	 */

	private void display(int position) {
		// Used only by the answered branch; 0 stands for no option, so a row is never matched by
		// it.
		int correctAns = 0, UserAns = 0;
		// The previous question's state is fully replaced: index, list entry, pick flag and every
		// row are set again on each call.
		currentindexofqbean = position - 1;
		qb = mylist.get(position - 1);
		awaitingPick = true;
		try {
			container.removeAllViews();
		} catch (Exception e) {
		}
		// Unanswered: draws the rows with listeners. Answered: draws the stored outcome with no
		// listeners.
		if (!qb.getAns()) {
			quizindex = qb.getQuizname();
			correctop = qb.getCorrectoption();
			// Turns the letter into the option row 1 to 4. A letter outside A to D leaves
			// mycorrect at the previous question's value.
			if (correctop.equalsIgnoreCase("A"))
				mycorrect = 1;
			else if (correctop.equalsIgnoreCase("B"))
				mycorrect = 2;
			else if (correctop.equalsIgnoreCase("C"))
				mycorrect = 3;
			else if (correctop.equalsIgnoreCase("D"))
				mycorrect = 4;

			// Row 0 is the question, rows 1 to 4 are options A to D, and row 5 is the description.
			for (i = 0; i < 6; i++) {
				v = ((LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.quizlay, null);
				ImageView iv = (ImageView) v.findViewById(R.id.option);
				WebView web = (WebView) v.findViewById(R.id.ques);
				ImageView hselc = (ImageView) v.findViewById(R.id.hsep);
				web.getSettings().setJavaScriptEnabled(true);
				web.clearHistory();
				// Fixed ids let the listeners find rows with findViewById after the loop; for
				// option C, row 3, the image is 2003 and the web view is 1003. The description is
				// always web view 1005.
				iv.setId(i + 2000);
				web.setId(i + 1000);
				if (i == 0) {
					iv.setVisibility(View.GONE);
					hselc.setVisibility(View.GONE);
					// Assets are named from the question name: "<name>_1.html" for the question,
					// "<name>_<row>_1.html" for each option and "<name>_desc_1.html" for the
					// description.
					web.loadUrl("file:///android_asset/html/" + quizindex
							+ "_1.html");
				} else if (i == 5) {
					iv.setVisibility(View.GONE);
					hselc.setVisibility(View.GONE);
					web.loadUrl("file:///android_asset/html/" + quizindex
							+ "_desc_1.html");
					// The description stays hidden until a pick is made in this view.
					web.setVisibility(View.INVISIBLE);
				} else {

					int id;
					if (GWL.isTab)
						id = getResources().getIdentifier(
								"a" + (i), "drawable",
								"com.dravanex.pocketdoctor");
					else
						id = getResources().getIdentifier(
								"a" + (i) + "_slab", "drawable",
								"com.dravanex.pocketdoctor");
					iv.setImageResource(id);
					web.loadUrl("file:///android_asset/html/" + quizindex + "_"
							+ i + "_1.html");
					// The image listener reads the row from this tag, while the web view listener
					// works it out from its id minus 1000.
					iv.setTag(i);

					RelativeLayout.LayoutParams myparam = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					// Places the option text to the right of its letter image, centred vertically.
					myparam.addRule(RelativeLayout.RIGHT_OF, iv.getId());
					myparam.addRule(RelativeLayout.CENTER_VERTICAL);
					web.setLayoutParams(myparam);


					iv.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							int id;
							// Only the release of a touch is handled; returning true below
							// consumes every event either way.
							if (MotionEvent.ACTION_UP == event.getAction()) {
								// awaitingPick is set to true again in every display call, so only the
								// first release on any option of a question is scored and counted
								// as attempted. Later taps change nothing.
								if (awaitingPick) {
									awaitingPick = false;
									attempCount++;

									int i = (Integer) v.getTag();
									if (i == 1)
										userans = "A";
									else if (i == 2)
										userans = "B";
									else if (i == 3)
										userans = "C";
									else if (i == 4)
										userans = "D";
									Toast.makeText(ctx,
											"Clicked item here " + i,
											Toast.LENGTH_SHORT).show();
									// A right pick swaps the chosen image to its "b" drawable. A
									// wrong pick swaps the correct row to "b" and the chosen row
									// to "c"; if the answer is C and A is touched, image 2003 gets
									// b3 and image 2001 gets c1. Both cases reveal description
									// 1005 and play a sound.
									if (mycorrect == i) {
										ImageView img = (ImageView) findViewById(i + 2000);
										if (GWL.isTab)
											id = getResources()
													.getIdentifier(
															"b"
																	+ (i), "drawable",
															"com.dravanex.pocketdoctor");
										else
											id = getResources().getIdentifier(
													"b" + (i)
															+ "_slab", "drawable",
													"com.dravanex.pocketdoctor");
										correctCount++;
										img.setImageResource(id);
										img.post(new Runnable() {

											@Override
											public void run() {
											}
										});
										WebView desc = (WebView) findViewById(1005);
										Log.i("Geetng Desc image view here ",
												"" + desc);
										desc.setVisibility(View.VISIBLE);
										lst.playmusic("QuizRight.wav");
									} else {
										ImageView img = (ImageView) findViewById(mycorrect + 2000);
										if (GWL.isTab)
											id = getResources().getIdentifier(
													"b"
															+ (mycorrect),
													"drawable",
													"com.dravanex.pocketdoctor");
										else
											id = getResources()
													.getIdentifier(
															"b"
																	+ (mycorrect)
																	+ "_slab",
															"drawable",
															"com.dravanex.pocketdoctor");
										img.setImageResource(id);

										ImageView img1 = (ImageView) findViewById(i + 2000);

										if (GWL.isTab)
											id = getResources()
													.getIdentifier(
															"c"
																	+ (i), "drawable",
															"com.dravanex.pocketdoctor");
										else
											id = getResources().getIdentifier(
													"c" + (i)
															+ "_slab", "drawable",
													"com.dravanex.pocketdoctor");
										img1.setImageResource(id);
										WebView desc = (WebView) findViewById(1005);
										Log.i("Geetng Desc image view here ",
												"" + desc);
										desc.setVisibility(View.VISIBLE);
										lst.playmusic("QuizWrong.wav");

									}
									// store the answer for this question, right or wrong
									qb.setUserans(userans);
									qb.setAns(true);
								}
							}
							return true;
						}
					});
					// Does the same scoring as the image listener, with no toast, so touching the
					// option text counts as a pick too.
					web.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							int id;
							if (MotionEvent.ACTION_UP == event.getAction()) {
								if (awaitingPick) {
									awaitingPick = false;
									attempCount++;
									int i = v.getId() - 1000;
									if (i == 1)
										userans = "A";
									else if (i == 2)
										userans = "B";
									else if (i == 3)
										userans = "C";
									else if (i == 4)
										userans = "D";

									if (mycorrect == i) {
										ImageView img = (ImageView) findViewById(i + 2000);
										if (GWL.isTab)
											id = getResources()
													.getIdentifier(
															"b"
																	+ (i), "drawable",
															"com.dravanex.pocketdoctor");
										else
											id = getResources().getIdentifier(
													"b" + (i)
															+ "_slab", "drawable",
													"com.dravanex.pocketdoctor");

										WebView desc = (WebView) findViewById(1005);
										Log.i("Geetng Desc image view here ",
												"" + desc);
										desc.setVisibility(View.VISIBLE);
										lst.playmusic("QuizRight.wav");

										img.setImageResource(id);
										correctCount++;
										img.post(new Runnable() {

											@Override
											public void run() {
											}
										});
									} else {
										ImageView img = (ImageView) findViewById(mycorrect + 2000);
										if (GWL.isTab)
											id = getResources().getIdentifier(
													"b"
															+ (mycorrect),
													"drawable",
													"com.dravanex.pocketdoctor");
										else
											id = getResources()
													.getIdentifier(
															"b"
																	+ (mycorrect)
																	+ "_slab",
															"drawable",
															"com.dravanex.pocketdoctor");
										img.setImageResource(id);

										ImageView img1 = (ImageView) findViewById(i + 2000);
										if (GWL.isTab)
											id = getResources()
													.getIdentifier(
															"c"
																	+ (i), "drawable",
															"com.dravanex.pocketdoctor");
										else
											id = getResources().getIdentifier(
													"c" + (i)
															+ "_slab", "drawable",
													"com.dravanex.pocketdoctor");
										lst.playmusic("QuizWrong.wav");

										img1.setImageResource(id);
										WebView desc = (WebView) findViewById(1005);
										Log.i("Geetng Desc image view here ",
												"" + desc);
										desc.setVisibility(View.VISIBLE);
									}
									// store the answer for this question
									quizdetails qbd = mylist
											.get(currentindexofqbean);
									qbd.setQuizname(quizindex);
									qbd.setCorrectoption(correctop);
									qbd.setUserans(userans);
									qbd.setAns(true);
									mylist.set(currentindexofqbean, qbd);
								}
							}
							return true;
						}
					});
				}
				// Rows are added by index, keeping question, options and description in order.
				container.addView(v, i);
				Log.i("I am adding here ", "" + i);

			}

		} else {
			// Answered: the description is loaded without being hidden, and nothing here changes a
			// counter or the stored answer.
			quizindex = qb.getQuizname();
			correctop = qb.getCorrectoption();

			// When the stored pick matches the correct letter, both numbers point to the same row,
			// so only that row gets the "b" picture. For correct C and pick A, correctAns is 3 and
			// UserAns is 1.
			if (qb.correctoption.equalsIgnoreCase(qb.userans)) {
				if (qb.correctoption.equalsIgnoreCase("A"))
					correctAns = UserAns = 1;
				else if (qb.correctoption.equalsIgnoreCase("B"))
					correctAns = UserAns = 2;
				else if (qb.correctoption.equalsIgnoreCase("C"))
					correctAns = UserAns = 3;
				else if (qb.correctoption.equalsIgnoreCase("D"))
					correctAns = UserAns = 4;

			} else {
				if (qb.correctoption.equalsIgnoreCase("A"))
					correctAns = 1;
				else if (qb.correctoption.equalsIgnoreCase("B"))
					correctAns = 2;
				else if (qb.correctoption.equalsIgnoreCase("C"))
					correctAns = 3;
				else if (qb.correctoption.equalsIgnoreCase("D"))
					correctAns = 4;

				// A stored pick outside A to D leaves UserAns at 0, so only the correct row is
				// marked.
				if (qb.userans.equalsIgnoreCase("A"))
					UserAns = 1;
				else if (qb.userans.equalsIgnoreCase("B"))
					UserAns = 2;
				else if (qb.userans.equalsIgnoreCase("C"))
					UserAns = 3;
				else if (qb.userans.equalsIgnoreCase("D"))
					UserAns = 4;
			}

			for (i = 0; i < 6; i++) {
				v = ((LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.quizlay, null);
				ImageView iv = (ImageView) v.findViewById(R.id.option);
				WebView web = (WebView) v.findViewById(R.id.ques);
				ImageView hselc = (ImageView) v.findViewById(R.id.hsep);
				web.getSettings().setJavaScriptEnabled(true);
				web.clearHistory();
				iv.setId(i + 2000);
				web.setId(i + 1000);
				if (i == 0) {
					iv.setVisibility(View.GONE);
					hselc.setVisibility(View.GONE);
					web.loadUrl("file:///android_asset/html/" + quizindex
							+ "_1.html");
				} else if (i == 5) {
					iv.setVisibility(View.GONE);
					hselc.setVisibility(View.GONE);
					web.loadUrl("file:///android_asset/html/" + quizindex
							+ "_desc_1.html");
				} else {
					int id;
					// The correct row is checked first and gets "b"; a different picked row gets
					// "c"; every other row keeps its plain "a" picture.
					if (i == correctAns)
						if (GWL.isTab)
							id = getResources().getIdentifier(
									"b" + (i), "drawable",
									"com.dravanex.pocketdoctor");
						else
							id = getResources().getIdentifier(
									"b" + (i) + "_slab", "drawable",
									"com.dravanex.pocketdoctor");
					else if (i == UserAns)
						if (GWL.isTab)
							id = getResources().getIdentifier(
									"c" + (i), "drawable",
									"com.dravanex.pocketdoctor");
						else
							id = getResources().getIdentifier(
									"c" + (i) + "_slab", "drawable",
									"com.dravanex.pocketdoctor");
					else if (i == UserAns && i == UserAns)
						if (GWL.isTab)
							id = getResources().getIdentifier(
									"b" + (i), "drawable",
									"com.dravanex.pocketdoctor");
						else
							id = getResources().getIdentifier(
									"b" + (i) + "_slab",
									"drawable", "com.dravanex.pocketdoctor");
					else {
						if (GWL.isTab)
							id = getResources().getIdentifier(
									"a" + (i), "drawable",
									"com.dravanex.pocketdoctor");
						else
							id = getResources().getIdentifier(
									"a" + (i) + "_slab", "drawable",
									"com.dravanex.pocketdoctor");
					}

					iv.setImageResource(id);
					web.loadUrl("file:///android_asset/html/" + quizindex + "_"
							+ i + "_1.html");
					RelativeLayout.LayoutParams myparam = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					myparam.addRule(RelativeLayout.RIGHT_OF, iv.getId());
					myparam.addRule(RelativeLayout.CENTER_VERTICAL);
					web.setLayoutParams(myparam);
				}
				container.addView(v, i);
				Log.i("I am adding here ", "" + i);
				Log.i(" Values got here as  ", qb.correctoption + "    "
						+ qb.getUserans());

			}

		}

	}

	/**
	 * One question's state: its asset name, correct letter, the letter picked and whether it has
	 * been answered. userans starts as "" and ans starts as false.
	 */
	private class quizdetails {
		String quizname, correctoption, userans = "";
		/**
		 * Stored as a boxed Boolean; display's !qb.getAns() unboxes it, so it must not be set to
		 * null.
		 */
		Boolean ans = false;

		public String getCorrectoption() {
			return correctoption;
		}

		public String getQuizname() {
			return quizname;
		}

		public void setCorrectoption(String correctoption) {
			this.correctoption = correctoption;
		}

		public void setQuizname(String quizname) {
			this.quizname = quizname;
		}

		public Boolean getAns() {
			return ans;
		}

		public void setAns(Boolean ans) {
			this.ans = ans;
		}

		public String getUserans() {
			return userans;
		}

		public void setUserans(String userans) {
			this.userans = userans;
		}

	}
}
