/*
 * Keeps tests in step with the app's AsyncTask work under Robolectric. flushTasks waits behind
 * every queued task and then idles the main looper so their results reach the UI. freshRepository
 * reloads the topics from the assets, resets the marks and flushes, so a test starts from a known
 * state. completedCount reads the completed count off the main thread. waitUntil polls a condition
 * while idling the looper.
 */
package com.melvolio.englishgrammarnet.learn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.utility.JsonLoader;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Waits for the app's background work; the database is one static instance shared by all tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs after every AsyncTask queued before it, then delivers their results on the main thread. */
    public static void flushTasks() throws Exception {
        // execute() uses AsyncTask's serial executor by default, so get() on this empty task
        // returns only after every earlier task has finished; after 10 seconds it throws
        // TimeoutException instead of hanging.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute().get(10, TimeUnit.SECONDS);
        // Idling the main looper runs the onPostExecute callbacks and posts that those background
        // tasks queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the topics table from the assets and clears every mark. */
    public static TopicRepository freshRepository(Context context) throws Exception {
        TopicRepository repository = new TopicRepository(context);
        JsonLoader loader = new JsonLoader(context);
        repository.insertFromTopicsList(loader.getJSONObject(), loader.getTopicContents());
        repository.resetAllTopic();
        // Without this wait, the caller's first query could run before the insert and reset tasks.
        flushTasks();
        return repository;
    }

    /**
     * Blocks up to 10 seconds for the count, which is read on a background thread; because tasks
     * run serially, the read also comes after any task queued earlier.
     */
    public static int completedCount(TopicRepository repository) throws Exception {
        return new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return repository.getAllCompletedTopicNumAsync();
            }
        }.execute().get(10, TimeUnit.SECONDS);
    }

    /** Lets the main looper run until the condition holds, for LiveData that Room posts later. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 10000 ms. Each pass sleeps 20 ms and then idles the looper, so a
        // condition that already holds returns at once, and fail ends the loop by throwing.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
