/*
 * Screen for a single topic opened from a notification. onCreate reads the topic's url, position
 * and title from the launching Intent, stores the position in the shared ContentTrack and shows
 * the title. The buttons then open the reading screen, which relies on that stored position, open
 * the exercise url in a web view, or mark that position completed.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.utility.ContentTrack;

    /**
     *          NotificationReceiver
     *
     *
     * this activity is called when user click on the notification.
     */
public class NotificationReceiver extends AppCompatActivity {
    String url;
    int pos;
    @BindView(R.id.title)
    TextView textView;
    private TopicRepository topicRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_receiver);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");

        // set the track position
        pos = getIntent().getIntExtra("position", 0);

        ContentTrack.Singleton().setCurrentPosition(pos);

         topicRepository = new TopicRepository(this);

        textView.setText(getIntent().getStringExtra("title"));
    }

    public void read (View view) {

        Intent intent =new Intent(this, Content_Detail_Activity.class);
        startActivity(intent);
    }

    public void practise (View view) {


        Intent intent =new Intent(this, DefaultWebViewActivity.class)
                .putExtra("url", url);
        startActivity(intent);
    }


    public void completed (View view) {

        Toast.makeText(this, " Finished Reading ", Toast.LENGTH_SHORT).show();
        // Marks the position taken from the Intent, not a count read from the repository.
        topicRepository.upDateCompletedTopic(pos);

    }
}
