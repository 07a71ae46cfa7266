/*
 * A topic's title, content and link in package-private fields; unlike TopicContent it has no
 * exercise.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp.model;

/**
 * One topic of a group in contents.json's "topics"; the field names match its JSON keys.
 */
public class child {
    String title;
    String content;
    String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
