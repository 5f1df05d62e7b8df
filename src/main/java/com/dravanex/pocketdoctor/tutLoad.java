/*
 * Wraps a WebView that fills its parent and shows one tutorial page from the app's html assets.
 * The constructor builds the file path from the tutorial name, loads it, enables DOM storage and
 * installs a client. That client keeps link taps inside the same WebView.
 */
package com.dravanex.pocketdoctor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class tutLoad extends LinearLayout {

	Context ctx;
	String tutorialstr;
	ProgressDialog mProgress;
	WebView web;
	listActivity lst;
	public tutLoad(Context context, String tutorial, listActivity lstact) {
		super(context);
		ctx = context;
		lst = lstact;
		tutorialstr = tutorial;
		web = new WebView(ctx);
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		Log.i("control ishere", "for testing");
		web.loadUrl("file:///android_asset/html/" + tutorialstr + ".html");
		web.getSettings().setDomStorageEnabled(true);
		// Returning true after loading the URL itself keeps navigation in this WebView instead of
		// handing it to another app.
		web.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				view.loadUrl(url);
				view.refreshDrawableState();
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				// Each finished page adds a layout listener that removes itself on its first
				// callback and does nothing else.
				ViewTreeObserver vto = web.getViewTreeObserver();
				if (vto.isAlive()) {
					vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {

							web.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);

						}
					});
				}

			}
		});
		addView(web);
	}
}
