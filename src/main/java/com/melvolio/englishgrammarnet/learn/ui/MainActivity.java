/*
 * Launch screen. It parses topics.json into categories, lists them through TopicCategoryAdapter,
 * and passes the categories together with the contents.json entries to TopicRepository to fill the
 * topics table. The menu opens the progress and settings screens.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.adapter.TopicCategoryAdapter;
import com.melvolio.englishgrammarnet.learn.model.TopicCategory;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.utility.JsonLoader;

import org.json.JSONException;

import java.util.List;

/**
 * The launcher: lists the topic categories and fills the topics table.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        JsonLoader jsonLoader = new JsonLoader(this);
        try {
            // Parsing comes first; if it throws, both the list and the table fill are skipped and
            // only the stack trace is printed.
            List<TopicCategory> categories = jsonLoader.getJSONObject();

            RecyclerView categoryList = findViewById(R.id.categoryList);
            categoryList.setLayoutManager(new LinearLayoutManager(this));
            categoryList.setAdapter(new TopicCategoryAdapter(this, categories));

            // Runs on every creation. The insert ignores ids that already exist, so completed
            // marks survive restarts; the tests expect six rows after start.
            new TopicRepository(this).insertFromTopicsList(categories, jsonLoader.getTopicContents());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other id goes to the superclass.
        if (item.getItemId() == R.id.action_progress) {
            startActivity(new Intent(this, MyProgressActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
