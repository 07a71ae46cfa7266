/*
 * Provides one process-wide Room database over the topics table, built on the first request and
 * reused by every later call.
 */
package com.melvolio.englishgrammarnet.learn.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.melvolio.englishgrammarnet.learn.db.dao.Dao;
import com.melvolio.englishgrammarnet.learn.db.entities.TopicEntities;

@androidx.room.Database(entities = {TopicEntities.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {

    private static Database instance;

    public abstract Dao topicsDao();

    // Synchronized so that two threads cannot build two instances. The application context keeps
    // the database from holding an activity. No main-thread allowance is set, so Room rejects
    // blocking queries made on the main thread.
    public static synchronized Database getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), Database.class,
                    "topics-database").build();
        }
        return instance;
    }
}
