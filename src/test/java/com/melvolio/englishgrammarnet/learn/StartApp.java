/*
 * Starts the launcher under Robolectric and prints its title and category list as plain text: each
 * category name on its own line, with its topics below it, indented with a dash.
 */
package com.melvolio.englishgrammarnet.learn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, kept out of the test suite: starts the launcher under Robolectric
 * as Android does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle());
        print(activity.findViewById(R.id.categoryList));
    }

    /**
     * Walks the view tree depth first. A view with either id is printed and not searched further,
     * and other views that are not groups are skipped, so only category names and topic titles
     * appear, in screen order.
     */
    private static void print(View view) {
        if (view.getId() == R.id.itemName) {
            System.out.println(((TextView) view).getText());
        } else if (view.getId() == R.id.topicTitle) {
            System.out.println("  - " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
