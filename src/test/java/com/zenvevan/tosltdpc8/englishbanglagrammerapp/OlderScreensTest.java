/*
 * Robolectric tests of DetailActivity: how it shows a topic, next/prev navigation across groups,
 * sharing, the "more" link with its offline check and night-mode restyling. A last test covers
 * MoreActivity's store link. The activity loads its topics in an AsyncTask, so open builds it and
 * flushes before any assertion; one test instead holds that task back to see the screen before
 * loading. The expected titles and texts come from the asset topic data.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvolio.englishgrammarnet.learn.TestSupport;
import com.melvolio.englishgrammarnet.learn.ui.DefaultWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * setup() drives create, start and resume. flushTasks then lets the topic load finish and
     * deliver its result, so the views hold the topic.
     */
    private static DetailActivity open(Intent intent) throws Exception {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TestSupport.flushTasks();
        return activity;
    }

    /**
     * Both extras are strings. The tests treat position as an index within the parentTopic group:
     * 0, 1 and 2 in "Parts of Speech" are Noun, Pronoun and Verb.
     */
    private static DetailActivity open(String position, String parentTopic) throws Exception {
        return open(new Intent().putExtra("position", position).putExtra("parentTopic", parentTopic));
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTopicAndLabelsNextAndPrev() throws Exception {
        DetailActivity activity = open("1", "Parts of Speech");
        assertEquals("Pronoun", text(activity, R.id.itemName));
        // The next label carries a trailing space and the prev label a leading one.
        assertEquals("Verb ", text(activity, R.id.next));
        assertEquals(" Noun", text(activity, R.id.prev));
        String page = shadowOf((WebView) activity.findViewById(R.id.itemContent)).getLastLoadData().data;
        assertTrue(page.contains("<h1>Pronoun</h1>"));
    }

    @Test
    public void nextAndPrevWalkAcrossGroupsWithWrapAround() throws Exception {
        // Verb is the last topic of Parts of Speech, so next moves to the first topic of the
        // following group, Present Simple in Tenses.
        DetailActivity activity = open("2", "Parts of Speech");
        activity.findViewById(R.id.next).performClick();
        assertEquals("Present Simple", text(activity, R.id.itemName));
        assertEquals(" Verb", text(activity, R.id.prev));

        // The next label of Sentences topic 0 is Noun, the very first topic, so that topic is last
        // and next wraps around. Prev from Noun wraps back, and its label keeps the first 17
        // characters, "Active and Passiv", and adds "...".
        activity = open("0", "Sentences");
        assertEquals("Noun ", text(activity, R.id.next));
        activity.findViewById(R.id.next).performClick();
        assertEquals("Noun", text(activity, R.id.itemName));
        assertEquals(" Active and Passiv...", text(activity, R.id.prev));
        activity.findViewById(R.id.prev).performClick();
        assertEquals("Active and Passive Voice", text(activity, R.id.itemName));
    }

    @Test
    public void theButtonsThatReadTheTopicsWaitForTheLoad() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // Queued tasks are collected instead of run, so the screen can be checked before its data
        // arrives; the test takes the first one captured as the topic load.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("position", "0").putExtra("parentTopic", "Tenses")).setup().get();
        int[] buttons = {R.id.next, R.id.prev, R.id.moreWeb, R.id.shareTopic};
        for (int id : buttons) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        // Running the captured task does the background work, and idling then delivers its result,
        // which enables the four buttons and fills in the title.
        loads.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : buttons) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
        assertEquals("Present Simple", text(activity, R.id.itemName));
    }

    @Test
    public void shareSendsTheSummaryText() throws Exception {
        DetailActivity activity = open("0", "Tenses");
        activity.findViewById(R.id.shareTopic).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent. Its text is
        // "Topic: " plus the title, a blank line, then a summary that ends in dots; startsWith
        // allows any text after that.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Present Simple", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Topic: Present Simple\n\nPresent Simple The present simple tells of habits and facts: She reads every day. "
                        + "Water boils at 100 degrees...."));
    }

    @Test
    public void moreOpensTheLinkOrWarnsOfflineAndAReopenWithoutExtrasReturnsThere() throws Exception {
        DetailActivity activity = open("2", "Parts of Speech");
        // Next from Verb reaches Present Simple, so the link sent in the "url" extra is that
        // topic's page.
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.moreWeb).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(DefaultWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://en.wikipedia.org/wiki/Simple_present", web.getStringExtra("url"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks and no active network info, the activity sees no connection, shows an
        // AlertDialog and starts nothing.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.moreWeb).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A bare intent with no extras reopens Present Simple, the topic viewed last, so the
        // position outlives the activity instance.
        assertEquals("Present Simple", text(open(new Intent()), R.id.itemName));
    }

    @Test
    public void nightModeViewRestylesThePage() throws Exception {
        DetailActivity activity = open("0", "Parts of Speech");
        // The settings item opens a dialog with view-mode radio buttons. Choosing night and
        // pressing the positive button reloads the page, and idling lets that reload run.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radioNight)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String page = shadowOf((WebView) activity.findViewById(R.id.itemContent)).getLastLoadData().data;
        // Only the style changes: a dark background and white text, while the page still shows the
        // same topic, Noun.
        assertTrue(page.contains("body {background-color: #3d636c;color: white;"));
        assertTrue(page.contains("<h1>Noun</h1>"));
    }

    @Test
    public void moreActivityButtonOpensItsStorePage() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Clicking myapp3 fires an ACTION_VIEW intent whose data is that app's store page URI.
        activity.findViewById(R.id.myapp3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.dictionary"), intent.getData());
    }
}
