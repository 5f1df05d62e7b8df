/*
 * Holds a content name and a title as two strings, each with a plain getter and setter.
 */
package com.dravanex.pocketdoctor;

public class seatchBean {
String contentname,title;

public String getContentname() {
	return contentname;
}
public void setContentname(String contentname) {
	this.contentname = contentname;
}
public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}

}
