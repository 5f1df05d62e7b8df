/*
 * Listens to the first rotation of a two-sided WebView card and, when it ends, swaps which side is
 * visible and starts the second rotation on the newly shown side. Together with Flip3dAnimation
 * this makes one flip out of two 90-degree halves: the caller turns one side edge-on, and this
 * listener turns the other from edge-on back to flat.
 */
package com.dravanex.pocketdoctor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;

/**
 * Ends the first half of a card flip: the side that turned edge-on is hidden and the other side
 * is shown, turning in from edge-on. isFirstImage tells which side was turning: true for normal,
 * false for reverse.
 */
public class DisplayNextView implements Animation.AnimationListener {
	private final boolean mIsFirstImage;
	private final WebView mNormal;
	private final WebView mReverse;

	public DisplayNextView(boolean isFirstImage, WebView normal, WebView reverse) {
		mIsFirstImage = isFirstImage;
		mNormal = normal;
		mReverse = reverse;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		// Posting to the view's queue makes the swap happen after the end callback has returned,
		// not while the first animation is still finishing.
		mNormal.post(new Runnable() {
			public void run() {
				WebView hide = mIsFirstImage ? mNormal : mReverse;
				WebView show = mIsFirstImage ? mReverse : mNormal;
				hide.clearAnimation();
				hide.setVisibility(View.GONE);
				show.setVisibility(View.VISIBLE);
				show.requestFocus();
				// The second half goes from -90 to 0 when the normal side was turning, and from 90
				// to 0 otherwise, pivoting on the shown view's centre; a view 300 wide pivots at x
				// 150.
				Flip3dAnimation rotation = new Flip3dAnimation(mIsFirstImage ? -90 : 90, 0,
						show.getWidth() / 2.0f, show.getHeight() / 2.0f);
				rotation.setDuration(500);
				// setFillAfter keeps the flat end transform once the 500 ms have run.
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());
				show.startAnimation(rotation);
			}
		});
	}
}
