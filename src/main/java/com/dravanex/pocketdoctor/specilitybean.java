/*
 * Holds one specialty row as six strings. spacility fills each field from cursor columns one to
 * six, then reads the topic, background image and icon name to build its screens.
 */
package com.dravanex.pocketdoctor;

public class specilitybean {
   /**
    * Shown as the list text and appended to the heading when its row is clicked.
    */
   String topic;
   String backimg;
   String lefticon;
   String tutorial;
   String quizid;
   String flashid;
   
public String getBackimg() {
	return backimg;
}
public String getFlashid() {
	return flashid;
}
public String getLefticon() {
	return lefticon;
}
public String getQuizid() {
	return quizid;
}
public String getTopic() {
	return topic;
}
public String getTutorial() {
	return tutorial;
}
public void setBackimg(String backimg) {
	this.backimg = backimg;
}
public void setFlashid(String flashid) {
	this.flashid = flashid;
}
public void setLefticon(String lefticon) {
	this.lefticon = lefticon;
}
public void setQuizid(String quizid) {
	this.quizid = quizid;
}
public void setTopic(String topic) {
	this.topic = topic;
}
public void setTutorial(String tutorial) {
	this.tutorial = tutorial;
}
   
}
