/*
 * Room entity for the topics table, one row per topic, holding its title, read-more link, exercise
 * and the completed flag that the progress counts read.
 */
package com.melvolio.englishgrammarnet.learn.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A topic row; its id is the topic's position.
 */
@Entity(tableName = "topics")
public class TopicEntities {

    @PrimaryKey
    public int id;
    public String title;
    public String link;
    public String exercise;
    public boolean completed;

    public TopicEntities(int id, String title, String link, String exercise, boolean completed) {
        this.id = id;
        this.title = title;
        this.link = link;
        this.exercise = exercise;
        this.completed = completed;
    }
}
