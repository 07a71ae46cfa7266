/*
 * A topic's title and its position; the position is also its row id in the topics table and the
 * value ContentTrack holds.
 */
package com.melvolio.englishgrammarnet.learn.model;

/**
 * One topic of a category in topics.json; its position indexes contents.json's "contents".
 */
public class Topic {

    private String title;
    private int position;

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
