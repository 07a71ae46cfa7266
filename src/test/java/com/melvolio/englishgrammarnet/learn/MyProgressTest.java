/*
 * Tests of the progress screen, starting from a repository with no completed topics. They cover
 * the counts, percentage, bar and next-topic title as topics are marked; the read and practise
 * buttons with and without a network; and reset. Each test starts from the state that
 * openWithNoMarks checks.
 */
package com.melvolio.englishgrammarnet.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.ui.Content_Detail_Activity;
import com.melvolio.englishgrammarnet.learn.ui.DefaultWebViewActivity;
import com.melvolio.englishgrammarnet.learn.ui.MyProgressActivity;
import com.melvolio.englishgrammarnet.learn.utility.ContentTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyProgressTest {

    private TopicRepository repository;
    private MyProgressActivity activity;

    @Before
    public void openWithNoMarks() throws Exception {
        // The fresh repository is set up before the activity is built, so the screen first reads
        // six topics with none completed.
        repository = TestSupport.freshRepository(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MyProgressActivity.class).setup().get();
        // The screen fills in from the database after setup, so the test waits for the first
        // topic's title before reading the counts.
        TestSupport.waitUntil(() -> "Noun".equals(text(R.id.title)));
        assertEquals("6", text(R.id.tTopic));
        assertEquals("0", text(R.id.cTopic));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void completedMovesCountsPercentageAndTitleOn() throws Exception {
        activity.findViewById(R.id.completed).performClick();
        TestSupport.flushTasks();
        TestSupport.waitUntil(() -> "1".equals(text(R.id.cTopic)));
        // One of six is 100/6 without its fraction, which gives 16 for both the text and the bar.
        assertEquals("16% completed", text(R.id.myProg));
        assertEquals(16, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
        // The title names the first topic not yet completed: with Noun at position 0 done, it
        // moves on to Pronoun.
        assertEquals("Pronoun", text(R.id.title));

        // Ids equal positions, so marking 1 to 5 after the click completes all six topics, and the
        // title changes to the finished message.
        for (int position = 1; position < 6; position++) {
            repository.upDateCompletedTopic(position);
        }
        TestSupport.flushTasks();
        TestSupport.waitUntil(() -> "6".equals(text(R.id.cTopic)));
        assertEquals("100% completed", text(R.id.myProg));
        assertEquals("Congratulations!!! You have finished all the topics. Reset your progress to start again.",
                text(R.id.title));
    }

    @Test
    public void readAndPractiseOpenTheNextTopic() {
        activity.findViewById(R.id.read).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(Content_Detail_Activity.class.getName(), read.getComponent().getClassName());
        // Read stores the next topic's position, 0 for Noun, before opening the detail screen.
        assertEquals(0, ContentTrack.Singleton().getCurrentPosition());

        activity.findViewById(R.id.practise).performClick();
        Intent practise = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultWebViewActivity.class.getName(), practise.getComponent().getClassName());
        assertEquals("https://en.wikibooks.org/wiki/English_in_Use/Nouns", practise.getStringExtra("url"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the practise button shows a snackbar and starts nothing, so the
        // next started activity is null.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.practise).performClick();
        // The snackbar is posted through the main looper, which must be idled before its text view
        // exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals("No Internet Connection Found !!!", snackbar.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetClearsTheCounts() throws Exception {
        // Marks a topic directly through the repository, so reset is tested on a count above zero.
        repository.upDateCompletedTopic(0);
        TestSupport.flushTasks();
        TestSupport.waitUntil(() -> "1".equals(text(R.id.cTopic)));

        activity.findViewById(R.id.reset).performClick();
        TestSupport.flushTasks();
        TestSupport.waitUntil(() -> "0".equals(text(R.id.cTopic)));
        assertEquals("0% completed", text(R.id.myProg));
        assertEquals("Noun", text(R.id.title));
        // Reset also brings the title back to the first topic and shows a toast.
        assertEquals("Reset Done", ShadowToast.getTextOfLatestToast());
    }
}
