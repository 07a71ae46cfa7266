/*
 * Shows one topic's title and content, chosen by the position that another screen stored in
 * ContentTrack before starting this one.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.model.TopicContent;
import com.melvolio.englishgrammarnet.learn.utility.ContentTrack;
import com.melvolio.englishgrammarnet.learn.utility.JsonLoader;

import org.json.JSONException;

/**
 * Shows the topic at ContentTrack's position.
 */
public class Content_Detail_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);

        try {
            // Parses contents.json on every creation and indexes the list with the shared
            // position; after the Past Simple row is tapped, the title reads Past Simple. On a
            // JSON error the stack trace is printed and both views keep their layout text.
            TopicContent topic = new JsonLoader(this).getTopicContents()
                    .get(ContentTrack.Singleton().getCurrentPosition());
            ((TextView) findViewById(R.id.title)).setText(topic.getTitle());
            ((TextView) findViewById(R.id.content)).setText(topic.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
