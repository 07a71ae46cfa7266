/*
 * Read-only holder for a topic's detail text and links; with no setters or constructor, its
 * private fields are set only reflectively. Content_Detail_Activity shows its title and content.
 */
package com.melvolio.englishgrammarnet.learn.model;

/**
 * One entry of contents.json's "contents": the topic's text, its read-more link and its exercise.
 */
public class TopicContent {

    private String title;
    private String content;
    private String link;
    private String exercise;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getExercise() {
        return exercise;
    }
}
