/*
 * Room queries over the topics table: live counts for the progress screen, a blocking count,
 * marking one topic complete, clearing all marks and a bulk insert.
 */
package com.melvolio.englishgrammarnet.learn.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melvolio.englishgrammarnet.learn.db.entities.TopicEntities;

import java.util.List;

@androidx.room.Dao
public interface Dao {

    /**
     * Room reruns this LiveData query whenever the topics table changes, but only while it has an
     * active observer.
     */
    @Query("SELECT COUNT(*) FROM topics")
    LiveData<Integer> totalTopicNum();

    @Query("SELECT COUNT(*) FROM topics WHERE completed = 1")
    LiveData<Integer> totalCompletedTopicNum();

    /**
     * Returns the count directly and blocks, so it must be called off the main thread.
     */
    @Query("SELECT COUNT(*) FROM topics WHERE completed = 1")
    int totalCompletedTopicNumAsync();

    /**
     * Returns the number of rows matched: 1 for an existing id and 0 for an unknown one. Marking
     * the same id twice does not change the completed count.
     */
    @Query("UPDATE topics SET completed = 1 WHERE id = :id")
    int upDateCompletedTopic(int id);

    /**
     * Keeps every row and clears only the marks.
     */
    @Query("UPDATE topics SET completed = 0")
    void resetTopics();

    /** Rows that already exist are left as they are, so their completed marks stay. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertTopics(List<TopicEntities> topics);
}
