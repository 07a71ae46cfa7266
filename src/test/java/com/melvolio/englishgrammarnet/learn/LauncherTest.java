/*
 * Robolectric tests of the launch path: the category list and its nested topic lists built from
 * the bundled JSON, the topics table it fills, the menu screens, a tap through to the detail
 * screen, and the web view screen. The expected values come from the JSON assets the tests run
 * with: three categories, Tenses second with two topics, and six topics in all.
 */
package com.melvolio.englishgrammarnet.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.ui.Content_Detail_Activity;
import com.melvolio.englishgrammarnet.learn.ui.DefaultWebViewActivity;
import com.melvolio.englishgrammarnet.learn.ui.MainActivity;
import com.melvolio.englishgrammarnet.learn.ui.MyProgressActivity;
import com.melvolio.englishgrammarnet.learn.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void listsCategoriesWithTheirTopicsFillsTheTableAndOpensTheMenuScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.flushTasks();

        RecyclerView categories = activity.findViewById(R.id.categoryList);
        assertEquals(3, categories.getAdapter().getItemCount());
        // The nested lists are real RecyclerViews, so their row holders exist after setup and can
        // be read by adapter position.
        RecyclerView.ViewHolder tenses = categories.findViewHolderForAdapterPosition(1);
        assertEquals("Tenses", ((TextView) tenses.itemView.findViewById(R.id.itemName)).getText().toString());
        RecyclerView topics = tenses.itemView.findViewById(R.id.topicList);
        assertEquals(2, topics.getAdapter().getItemCount());
        assertEquals("Past Simple", ((TextView) topics.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.topicTitle)).getText().toString());

        // Room's LiveData runs its query only while it is observed, so an empty observer is
        // attached before waiting for a value.
        LiveData<Integer> total = new TopicRepository(activity).getTotalTopicNum();
        total.observeForever(value -> { });
        TestSupport.waitUntil(() -> total.getValue() != null);
        // Six is the number of topics across all categories, one row per topic.
        assertEquals(6, (int) total.getValue());

        // Each menu click only records the intended start. getNextStartedActivity removes it, so
        // the second check sees only the settings start.
        shadowOf(activity).clickMenuItem(R.id.action_progress);
        assertEquals(MyProgressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingATopicShowsThatTopic() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.categoryList);
        RecyclerView topics = categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.topicList);

        // The tap stores the topic's position in ContentTrack; the detail activity is then built
        // from the recorded intent and reads that position.
        topics.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        Content_Detail_Activity detail = Robolectric.buildActivity(Content_Detail_Activity.class, started).setup().get();
        assertEquals("Past Simple", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("The past simple tells of finished actions in the past: He wrote a letter yesterday.",
                ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void webViewScreenLoadsItsUrl() {
        Intent intent = new Intent().putExtra("url", "https://example.org/exercise");
        DefaultWebViewActivity activity = Robolectric.buildActivity(DefaultWebViewActivity.class, intent).setup().get();
        // The web view is set as the whole content, so it is the first child of the content frame.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/exercise", shadowOf(webView).getLastLoadedUrl());
    }
}
