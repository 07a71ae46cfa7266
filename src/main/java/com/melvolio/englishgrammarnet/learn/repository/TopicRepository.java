/*
 * Wraps the topic DAO so screens and the alarm receiver can read topic counts and change
 * completion state. Counts come back as LiveData, or as a plain int for the blocking call. Every
 * write runs on an AsyncTask so the caller's thread is not held. The reset and update tasks then
 * confirm with a Toast on the main thread.
 */
package com.melvolio.englishgrammarnet.learn.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.melvolio.englishgrammarnet.learn.db.Database;
import com.melvolio.englishgrammarnet.learn.db.dao.Dao;
import com.melvolio.englishgrammarnet.learn.db.entities.TopicEntities;
import com.melvolio.englishgrammarnet.learn.model.Topic;
import com.melvolio.englishgrammarnet.learn.model.TopicCategory;
import com.melvolio.englishgrammarnet.learn.model.TopicContent;

import java.util.ArrayList;
import java.util.List;

public class TopicRepository {

    /**
     * The context is static so the static task classes can show Toasts. Each new repository
     * replaces it, so the Toasts use whichever context was set last.
     */
    static Context context;

    Dao dao;
    Database database;
    public TopicRepository(Context application){
        context = application;
        database = Database.getAppDatabase(application);
        dao = database.topicsDao();
    }

    public LiveData<Integer> getTotalTopicNum() {

        return dao.totalTopicNum();
    }

    /**
     * Returns the count synchronously from the DAO. AlarmReceiver calls it from a background task.
     */
    public int getAllCompletedTopicNumAsync() {

        return dao.totalCompletedTopicNumAsync();
    }

    public LiveData<Integer> getAllCompletedTopicNum() {

        return dao.totalCompletedTopicNum();
    }
    public void upDateCompletedTopic(int id) {

        // Returns at once; the row change and the "Completed" Toast follow later.
        new updateAsyncTask(dao,id).execute();
    }

    public void resetAllTopic() {

        new resetAllAsyncTask(dao).execute();
    }

    public void insertFromTopicsList(List<TopicCategory> topicCategories,
                                     List<TopicContent> topicContents) {



        // Flattens every category's topics into entities, each starting as not completed. Example:
        // a topic at position 5 takes its link and exercise from topicContents.get(5), so
        // topicContents needs an entry for every position used.
        List<TopicEntities> entitites = new ArrayList<>();
        for(TopicCategory topcCat : topicCategories){

            for(Topic t : topcCat.getChild()){

                TopicEntities entity = new TopicEntities(t.getPosition(),
                        t.getTitle(),
                        topicContents.get(t.getPosition()).getLink(),
                        topicContents.get(t.getPosition()).getExercise(),
                        false);

                entitites.add(entity);

            }

        }


        // Only the list is built on the calling thread; the insert itself runs in the background
        // task.
        new insertAsyncTask(dao).execute(entitites);
    }

    private static class insertAsyncTask extends AsyncTask<List<TopicEntities>, Void, Void> {

        private Dao mAsyncTaskDao;

        insertAsyncTask(Dao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final List<TopicEntities>... params) {
            mAsyncTaskDao.insertTopics(params[0]);
            return null;
        }
    }

    private static class resetAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private Dao mAsyncTaskDao;

        resetAllAsyncTask(Dao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... test) {

            mAsyncTaskDao.resetTopics();
            return null;
        }

        @Override
        protected void onPostExecute(Void re) {
            Toast.makeText(context, "Reset Done", Toast.LENGTH_LONG).show();
        }
    }

    private static class updateAsyncTask extends AsyncTask<Void, Void, Integer> {

        private Dao mAsyncTaskDao;
        private int id;
        updateAsyncTask(Dao dao, int i) {
            mAsyncTaskDao = dao;
            id = i;
        }

        @Override
        protected Integer doInBackground(final Void... test) {

            // The DAO's returned value only finishes the task; onPostExecute shows the same Toast
            // whatever it is.
            return mAsyncTaskDao.upDateCompletedTopic(id);
        }

        @Override
        protected void onPostExecute(Integer re) {
            Toast.makeText(context, "Completed", Toast.LENGTH_LONG).show();
        }
    }
}
