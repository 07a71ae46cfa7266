/*
 * Reads JSON files bundled in the app's assets and turns their arrays into model lists. Each
 * parser loads one fixed asset through loadJSONFromAsset, takes its top-level array and has Gson
 * map every element to a model object. The Context passed to the constructor supplies the asset
 * manager, and one Gson instance is reused across calls.
 */
package com.melvolio.englishgrammarnet.learn.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.melvolio.englishgrammarnet.learn.model.TopicCategory;
import com.melvolio.englishgrammarnet.learn.model.TopicContent;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLoader {
    private Gson gson;
    private Context activity;
    public JsonLoader(Context activity) {
        gson = new Gson();
        this.activity = activity;
    }

    //Get string from json file from /asset folder
    public String loadJSONFromAsset(String assetName) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(assetName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Bytes are decoded as UTF-8 whatever the platform's default charset is.
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null when the asset can't be opened or read, so callers get no text instead
            // of an exception.
            return null;
        }
        return json;
    }

    //parse json string to object topic
    public List<TopicCategory> getJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject(loadJSONFromAsset("topics.json"));
        JSONArray newArray = jsonObject.getJSONArray("topics");

        List<TopicCategory> topics = new ArrayList<>();
        for (int i = 0; i < newArray.length(); i++) {
            // Each element is turned back into JSON text and mapped by Gson onto TopicCategory;
            // inserting at index i appends, since the list already holds i items.
            topics.add(i, gson.fromJson(String.valueOf(newArray.getJSONObject(i)), TopicCategory.class));
        }

        return topics;
    }

    //parse json string to object content
    public List<TopicContent> getTopicContents() throws JSONException {
        JSONObject jsonObject = new JSONObject(loadJSONFromAsset("contents.json"));
        JSONArray newArray = jsonObject.getJSONArray("contents");

        List<TopicContent> contents = new ArrayList<>();
        for (int i = 0; i < newArray.length(); i++) {
            // Same element-by-element mapping as for topics, read from the contents array.
            contents.add(i, gson.fromJson(String.valueOf(newArray.getJSONObject(i)), TopicContent.class));
        }

        return contents;
    }
}
