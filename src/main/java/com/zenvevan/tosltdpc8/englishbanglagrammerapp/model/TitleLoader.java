/*
 * Reads the bundled asset contents.json and turns its "topics" array into ContentModel objects.
 * getJSONObject takes the text from loadJSONFromAsset, parses it with org.json, then passes each
 * array element to Gson as a string.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp.model;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleLoader {
    Activity activity;
    Gson gson;

    public TitleLoader(Activity activity) {
        this.activity = activity;
        this.gson = new Gson();
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. On
     * IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("contents.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public List<ContentModel> getJSONObject() throws JSONException {

        JSONObject obj = new JSONObject(loadJSONFromAsset());
        JSONArray m_jArry = obj.getJSONArray("topics");
        ArrayList<ContentModel> formList = new ArrayList<ContentModel>();

        for (int i = 0; i < m_jArry.length(); i++) {
            // Each element is turned back into a string so that Gson can map it onto ContentModel.
            String jsonString = String.valueOf(m_jArry.getJSONObject(i));
            ContentModel contentModel = gson.fromJson(jsonString, ContentModel.class);
            // Inserting at index i appends, since the list holds exactly i items at that point.
            formList.add(i, contentModel);
        }
        return formList;
    }
}
