/*
 * Tests of the daily reminder. They cover the settings screen's switch, time picker and interval
 * dialog scheduling a repeating alarm; AlarmReceiver posting the next-topic notification and
 * marking a topic done from its action; and the screen opened from a notification. Alarms are read
 * from Robolectric's shadow AlarmManager, which records what is scheduled instead of firing it.
 */
package com.melvolio.englishgrammarnet.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.receiver.AlarmReceiver;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.ui.Content_Detail_Activity;
import com.melvolio.englishgrammarnet.learn.ui.DefaultWebViewActivity;
import com.melvolio.englishgrammarnet.learn.ui.MyProgressActivity;
import com.melvolio.englishgrammarnet.learn.ui.NotificationReceiver;
import com.melvolio.englishgrammarnet.learn.ui.SettingsActivity;
import com.melvolio.englishgrammarnet.learn.utility.ContentTrack;
import com.melvolio.englishgrammarnet.learn.utility.MyPreferences;

import de.mrapp.android.dialog.MaterialDialog;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The application context, so the preferences, alarms and notifications seen here are the same
     * ones the screens and the receiver use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the trigger time in local clock fields and the repeat period: for days 7, the
     * interval must be 7 × 86,400,000 ms.
     */
    private static void assertFiresAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int min, int days) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(min, at.get(Calendar.MINUTE));
        assertEquals(days * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void switchSchedulesTheSavedTimeAndOffCancels() {
        // The preferences are written before the activity is built, because the screen reads them
        // when it opens.
        MyPreferences preferences = MyPreferences.getInstance(context);
        preferences.setNotificationTimeHour("21");
        preferences.setNotificationTimeMin("7");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // 21:07 in 24-hour form is shown as 9:07 PM, and interval index 0 is shown as Everyday.
        assertEquals("9:07 PM", text(activity, R.id.timePicker));
        assertEquals("Off", text(activity, R.id.onOffstatus));
        assertEquals("Notification Interval:Everyday", text(activity, R.id.remindtext));

        ((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
        assertEquals("On", text(activity, R.id.onOffstatus));
        // Turning the switch on schedules the alarm and shows a toast whose text matches what
        // differerence builds.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Reminder set for "));
        // The alarm fires at the saved time and repeats every day.
        assertFiresAt(alarms().getNextScheduledAlarm(), 21, 7, 1);

        ((Switch) activity.findViewById(R.id.switch1)).setChecked(false);
        assertEquals("Off", text(activity, R.id.onOffstatus));
        // Turning the switch off cancels the alarm and leaves none scheduled.
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void pickingATimeOrAnIntervalReschedules() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.timePicker).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the dialog's hour and minute as if the user had picked them; the
        // positive button then confirms them.
        picker.updateTime(6, 45);
        // Confirming a time turns reminders on and schedules the new time at once.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("6:45 AM", text(activity, R.id.timePicker));
        assertEquals("On", text(activity, R.id.onOffstatus));
        assertFiresAt(alarms().getNextScheduledAlarm(), 6, 45, 1);

        activity.findViewById(R.id.remindtext).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The interval dialog lays out its list on the main looper, so the looper is idled before
        // the rows exist and again after the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.getListView().findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Row 3 is stored as its index; the alarm keeps 6:45 and now repeats every seven days.
        assertEquals(3, MyPreferences.getInstance(context).getNotificationDays());
        assertEquals("Notification Interval: Once in a week ", text(activity, R.id.remindtext));
        assertFiresAt(alarms().getNextScheduledAlarm(), 6, 45, 7);
    }

    @Test
    public void dailyReminderPostsTheNextTopicAndFinishedMarksIt() throws Exception {
        TopicRepository repository = TestSupport.freshRepository(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // An intent with alarmType 1 makes the receiver post notification id 1, titled with the
        // first topic not yet completed.
        new AlarmReceiver().onReceive(context, new Intent().putExtra("alarmType", 1));
        TestSupport.flushTasks();
        Notification reminder = shadowOf(manager).getNotification(1);
        assertEquals("Your Today's Topic is Noun", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, reminder.actions.length);
        assertEquals("I have finished ", reminder.actions[0].title.toString());
        assertEquals("Practice", reminder.actions[1].title.toString());
        // Unwraps the pending intents to the intents they hold: the first is later passed straight
        // to AlarmReceiver.onReceive, and the second opens the practice page.
        Intent finished = shadowOf(reminder.actions[0].actionIntent).getSavedIntent();
        Intent practice = shadowOf(reminder.actions[1].actionIntent).getSavedIntent();
        assertEquals("https://en.wikibooks.org/wiki/English_in_Use/Nouns", practice.getStringExtra("url"));
        assertEquals(DefaultWebViewActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(MyProgressActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        // Delivering the finished action's intent marks the notified topic completed, so the count
        // becomes 1.
        new AlarmReceiver().onReceive(context, finished);
        TestSupport.flushTasks();
        assertEquals(1, TestSupport.completedCount(repository));

        // Once positions 1 to 5 are also marked, all six topics are done and the next reminder
        // reads Congratulation instead of a topic.
        for (int position = 1; position < 6; position++) {
            repository.upDateCompletedTopic(position);
        }
        TestSupport.flushTasks();
        new AlarmReceiver().onReceive(context, new Intent().putExtra("alarmType", 1));
        TestSupport.flushTasks();
        assertEquals("Congratulation", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void notificationScreenShowsItsTopicAndActsOnIt() throws Exception {
        TopicRepository repository = TestSupport.freshRepository(context);
        // The screen takes its topic from the extras, not the database: a title, position 2 and
        // the practice link.
        Intent intent = new Intent().putExtra("title", "Verb").putExtra("position", 2)
                .putExtra("url", "https://en.wikibooks.org/wiki/English_in_Use/Verbs");
        NotificationReceiver activity = Robolectric.buildActivity(NotificationReceiver.class, intent).setup().get();
        assertEquals("Verb", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.read).performClick();
        assertEquals(Content_Detail_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Read stores the extra's position, 2, in ContentTrack before opening the detail screen.
        assertEquals(2, ContentTrack.Singleton().getCurrentPosition());
        activity.findViewById(R.id.practise).performClick();
        assertEquals("https://en.wikibooks.org/wiki/English_in_Use/Verbs",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        activity.findViewById(R.id.completed).performClick();
        TestSupport.flushTasks();
        assertEquals(1, TestSupport.completedCount(repository));
        // Marking position 2 again leaves the count at 1, which shows that the completed button
        // marked that same topic and not a different one.
        repository.upDateCompletedTopic(2);
        TestSupport.flushTasks();
        assertEquals(1, TestSupport.completedCount(repository));
    }
}
