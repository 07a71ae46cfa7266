/*
 * Handles alarm broadcasts for topic reminders, choosing the action by the integer extra
 * alarmType. Type 1 counts completed topics on a background thread, then posts one reminder naming
 * the next topic, with actions to mark it read or open its exercise. Once the count reaches the
 * number of topics, it posts a congratulation instead. Type 2 comes from the reminder's finish
 * action and marks that topic completed, which raises the count the next reminder uses.
 */
package com.melvolio.englishgrammarnet.learn.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.repository.TopicRepository;
import com.melvolio.englishgrammarnet.learn.ui.MyProgressActivity;
import com.melvolio.englishgrammarnet.learn.ui.DefaultWebViewActivity;
import com.melvolio.englishgrammarnet.learn.utility.JsonLoader;

import java.util.Date;

import org.json.JSONException;

public class AlarmReceiver extends BroadcastReceiver {
    Context context;
    TopicRepository topicRepository;
    JsonLoader jsonLoader;
    @Override
    public void onReceive(Context context, Intent intent) {

        // These fields are replaced on every broadcast, so they only hold objects for the current
        // one.
        this.context = context;
        topicRepository = new TopicRepository(context);
        jsonLoader = new JsonLoader(context);

        String notice = "Alarm Notice " + new Date().toString();

        Log.d("Alarm Notice", notice + " for " + intent.getStringExtra("alarmId") );

        // Any other alarmType, including a missing one read as 0, does nothing beyond the log
        // line.
        if(intent.getIntExtra("alarmType",0) == 1){
            new ReminderAsyncTask(topicRepository,jsonLoader,context).execute("");

        }else if(intent.getIntExtra("alarmType",0) == 2){
            Toast.makeText(context, "Finished Reading ", Toast.LENGTH_SHORT).show();

            // A missing position extra defaults to 1.
            topicRepository.upDateCompletedTopic(intent.getIntExtra("position",1));
        }

    }


    private class ReminderAsyncTask extends AsyncTask<String, String, Integer> {

        private TopicRepository repository;

        Context ctx;

        ReminderAsyncTask(TopicRepository d, JsonLoader loader, Context context) {
            repository = d;
            jsonLoader = loader;
            ctx = context;
        }
        /**
         * This field shadows the receiver's field of the same name, so the constructor above
         * assigns this one.
         */
        JsonLoader jsonLoader;
        @Override
        protected void onPreExecute(){
            Log.d(" Alarm Notice ", "On Pre");
        }

        @Override
        protected Integer doInBackground(final String... params) {

            Log.d(" Alarm Notice ", "On Back");
            // The count is read directly from the DAO rather than observed, so it is done in this
            // background step. onPostExecute then receives the number on the main thread.
            return repository.getAllCompletedTopicNumAsync();
        }

        @Override
        protected void onPostExecute(Integer re) {
            super.onPostExecute(re);
            Log.d(" Alarm Notice ", "On Post");

            int completedTopic = re;

            try {

                NotificationManager mNotiManager = (NotificationManager)
                        ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelId = "grammer_noti_channel";

                // Notification id 1 is removed and then reposted below, so at most one reminder is
                // shown at a time.
                mNotiManager.cancel(1);

                Intent notificationIntent = new Intent(ctx, MyProgressActivity.class);

                // The completed count doubles as the request code, which makes each topic's
                // PendingIntents distinct. With flags 0, an existing PendingIntent with the same
                // code and an equal intent would be returned with its old extras.
                PendingIntent contentIntent = PendingIntent.getActivity(ctx.getApplicationContext(),
                        completedTopic, notificationIntent, 0);

                NotificationCompat.Builder bBuilder = new NotificationCompat.Builder(
                        ctx, channelId);

                bBuilder.setSmallIcon(R.drawable.gicon);
                bBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher));

                // The number of completed topics is the position of the next topic to read
                if(completedTopic <  jsonLoader.getTopicContents().size() ){


                    // Example: with 10 topics loaded and 3 completed, the reminder names the topic
                    // at index 3, and its finish action sends position 3 back here as alarmType 2.
                    // With 10 completed, the else branch shows the congratulation instead.
                    Intent readTIntent = new Intent(ctx, AlarmReceiver.class);
                    readTIntent.putExtra("alarmType",2);
                    readTIntent.putExtra("position",completedTopic);
                    readTIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    final PendingIntent readContntReceive =
                            PendingIntent.getBroadcast(ctx.getApplicationContext(),
                                    completedTopic, readTIntent,
                                    0);

                    Intent webViewIntent = new Intent(ctx, DefaultWebViewActivity.class);
                    webViewIntent.putExtra("url",jsonLoader.getTopicContents().get(completedTopic).getExercise());

                    final PendingIntent webViewOpen =
                            PendingIntent.getActivity(ctx.getApplicationContext(),
                                    completedTopic, webViewIntent,0);

                    bBuilder.setContentTitle("Your Today's Topic is "+jsonLoader.getTopicContents().get(completedTopic).getTitle());


                    bBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(" Read the topic and mark it as completed to get another topic reminder."));

                    bBuilder.addAction(R.drawable.ic_check,
                            "I have finished ", readContntReceive);

                    bBuilder.addAction(R.drawable.ic_test,
                            "Practice", webViewOpen);

                }else{

                    bBuilder.setContentTitle("Congratulation");
                    bBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(" You have finished all the topics."));

                }

                bBuilder.setAutoCancel(false);
                // Tapping the reminder body opens the progress screen but does not dismiss it.
                bBuilder.setContentIntent(contentIntent);
                bBuilder.setWhen(0);
                bBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                bBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                bBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

                // Notification channels exist only from Android O. Creating an existing channel
                // again has no effect, so this runs safely on every reminder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notiChannel = new NotificationChannel(
                            channelId, "Learn English Grammer", NotificationManager.IMPORTANCE_HIGH);

                    mNotiManager.createNotificationChannel(notiChannel);
                }

                mNotiManager.notify(1, bBuilder.build());


            } catch (JSONException e) {
                // A JSONException from loading topic contents ends the task with no reminder
                // shown, since the old one was already cancelled.
                e.printStackTrace();
            }

        }
    }

}
