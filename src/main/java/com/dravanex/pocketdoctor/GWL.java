/*
 * Holds app-wide state in public static fields shared by every screen, such as the search lists,
 * current level, sound and purchase flags and the device name. Flash reads isTab to pick its card
 * layout and to skip shrinking cards on tablets.
 */
package com.dravanex.pocketdoctor;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class GWL {

	public static String searchIndex;
	public static String searchView;
	public static ScrollView svr;
	public static ArrayList<seatchBean> searchList = new ArrayList<seatchBean>();
	public static ArrayList<seatchBean> tempsearchList = new ArrayList<seatchBean>();
	public static LinearLayout controller;
	public static int currenntlevel;
	public static int currentdurationofvideo;
	public static boolean globalSound = false;

	public static boolean purchesed = false;
	public static String Device = "google";
	public static LinearLayout tuto1;
	// You will get this value true only for tablet

	public static boolean isTab = true;
	public static LinearLayout myquiz;

	public static boolean innoORmoreedu = false;

}
