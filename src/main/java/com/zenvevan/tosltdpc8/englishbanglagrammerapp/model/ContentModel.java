/*
 * Holds one topic, a title plus its list of child entries, filled by Gson from the asset JSON or
 * by the constructor.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp.model;

import java.util.List;

public class ContentModel {
    /**
     * With no annotations, Gson fills these fields from JSON keys of the same name.
     */
    String title;
    List<child> child;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public List<child> getChild() {
        return child;
    }
    public void setChild(List<child> child) {
        this.child = child;
    }



    public ContentModel(String title, String tips, List<child> child) {
        this.title = title;


        this.child = child;
    }


}
