/*
 * Holds a category title and its child topics. TopicCategoryAdapter shows these as a nested list,
 * and TopicRepository flattens them into database rows.
 */
package com.melvolio.englishgrammarnet.learn.model;

import java.util.List;

public class TopicCategory {

    private String title;
    private List<Topic> child;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Topic> getChild() {
        return child;
    }

    public void setChild(List<Topic> child) {
        this.child = child;
    }

    public TopicCategory(String title, String content,List<Topic> child) {
        this.title = title;
        this.child = child;
    }
}
