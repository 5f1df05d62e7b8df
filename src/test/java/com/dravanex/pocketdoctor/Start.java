/*
 * Finds the launcher activity through the package manager instead of naming it, starts it under
 * Robolectric, and prints the visible view tree of its home screen with resource names and
 * classes. main runs this as a JUnit class and exits 0 on success or 1 on failure.
 */
package com.dravanex.pocketdoctor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: opens the activity that the manifest names as MAIN/LAUNCHER and prints the
 * views that its home screen shows, with their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		// Running the looper lets posted start-up work finish before the tree is read.
		shadowOf(activity.getMainLooper()).idle();
		System.out.println(activity.getTitle() + ": " + info.activityInfo.name);
		print(activity.findViewById(R.id.mainlay), "");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with all its children, so only what is on
		// screen gets printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// A view with no id is not printed, but its children still are, indented one level deeper.
		if (view.getId() != View.NO_ID)
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
					+ " (" + view.getClass().getSimpleName() + ")");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
