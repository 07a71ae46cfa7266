/*
 * Shows the learner's overall progress and the next topic to study, with buttons to read it,
 * practise it, mark it done or reset. Two LiveData counts from TopicRepository drive the screen.
 * The completed-count observer is registered inside the total-count callback, so the percentage is
 * only worked out once a total is known. The completed count doubles as the index of the next
 * topic in JsonLoader's list. The click handlers read the fields those observers last set.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.model.TopicContent;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.utility.ContentTrack;
import com.melvolio.englishgrammarnet.learn.utility.JsonLoader;

import org.json.JSONException;

/**
 *------------------------------------------
 *         MyProgressActivity
 * -----------------------------------------
 *  MyProgressActivity: Responsible for getting data from
 *  local datasource and viewing it to user.
 */

public class MyProgressActivity extends AppCompatActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.myProg)
    TextView myProg;

    @BindView(R.id.cTopic)
    TextView completeTopic; // used to hold the number value of completed topic

    @BindView(R.id.tTopic)
    TextView totalTopic; // for total topic

    /**
     * Set to null once every topic is done, which is how practise knows to do nothing.
     */
    TopicContent currentTopic; // holds reference to current topic.

    TopicRepository repository; // topic repository

    JsonLoader jsonLoader; // jsonloader

    /**
     * Both start at 0, so read and completed do nothing until the observer has loaded the topic
     * list.
     */
    int size, completed ; // completed : used to hold value of completed topic. size : used to compare completed with size
    int total; // used to hold total number of topics.

    double progress;  // used to view progress to user.



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_progress);
        ButterKnife.bind(this);

        repository =new TopicRepository(this);

        jsonLoader = new JsonLoader(this);

        // gets the total topic number size of the topic
        repository.getTotalTopicNum().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                totalTopic.setText(integer+"");
                total =  integer;


                // gets the number of completed topic
                repository.getAllCompletedTopicNum().observe(MyProgressActivity.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        completeTopic.setText(integer+"");

                        completed =  integer;

                        // The float cast avoids integer division. With 3 completed out of 12, 3/12
                        // is 0.25, times 100 gives 25.0, which shows as "25% completed" and sets
                        // the bar to 25.
                        progress = ((float)completed/total)*100;
                        // show the progress
                        myProg.setText((int)progress+"% completed");
                        progressBar.setProgress((int)progress);
                        try {
                            // The list size, not the repository total, decides whether a next
                            // topic exists, and it also guards the read and completed handlers.
                            size = jsonLoader.getTopicContents().size();

                            // check the size
                            if(completed>=size){
                                currentTopic = null;
                                title.setText("Congratulations!!! You have finished all the topics. Reset your progress to start again.");
                            }else {
                                // Topics are finished in list order, so the completed count is the
                                // index of the next one: with 3 done, index 3 is the fourth topic.
                                currentTopic = jsonLoader.getTopicContents().get(completed);
                                title.setText( currentTopic.getTitle());
                            }

                        } catch (JSONException e) {
                            // On a parse failure, size and currentTopic keep their previous
                            // values.
                            e.printStackTrace();
                        }

                    }
                });
            }
        });






    }

    public void reset (View view) {

        repository.resetAllTopic();

    }

    public void read (View view) {

        // Opens the detail screen only while an unfinished topic exists. Its index goes through
        // the shared ContentTrack position, not through the Intent.
        if(completed<size){

            ContentTrack.Singleton().setCurrentPosition(completed);
            Intent intent = new Intent(this, Content_Detail_Activity.class);
            startActivity(intent);
        }


    }

    public void practise (View view) {

        if (currentTopic!= null) {
            // The exercise is opened as a url in a web view, so it needs a connection; without
            // one, a long Snackbar is shown, anchored to the title view.
            if(ContentTrack.Singleton().hasConnection(this)){

                String exercise = currentTopic.getExercise();
                Intent intent = new Intent( this, DefaultWebViewActivity.class)
                        .putExtra("url", exercise);
                startActivity(intent);


            }else{

                Snackbar.make(findViewById(R.id.title), "No Internet Connection Found !!!", Snackbar.LENGTH_LONG).show();
            }
        }
        
    }

    public void completed (View view) {

        // Marks the topic at index completed, the one currently shown, as done; nothing happens
        // once every topic is finished.
        if(completed<size){

            repository.upDateCompletedTopic(completed);
        }

    }


}
