package com.melvolio.englishgrammarnet.learn.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvolio.englishgrammarnet.R;
import com.melvolio.englishgrammarnet.learn.receiver.AlarmReceiver;
import com.melvolio.englishgrammarnet.learn.utility.MyPreferences;
import com.melvolio.englishgrammarnet.learn.utility.PrepareTwelveHourFormat;

import de.mrapp.android.dialog.MaterialDialog;

import java.util.Calendar;

/// prepareTwelveHourFormat : class use to convert 24 hour time to 12 hour time

    public class SettingsActivity extends AppCompatActivity {



        @BindView(R.id.timePicker)
        TextView timePicker;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.switch1)
        Switch aSwitch;

        @BindView(R.id.onOffstatus)
        TextView status;

        @BindView(R.id.remindtext)
        TextView remindtext;// used to show the day where the notification will be show
        // array of notification day
        private final String[] remindmeat =
         {"Everyday"," Every two days", " Every three days ", " Once in a week " };

        /**
         * This array keeps the same order as remindmeat. The stored preference is an index into
         * both arrays, not a day count, so index 3 means 7 days.
         */
        private final int [] remindmeatdays = {1, 2, 3, 7}; // number of days between notifications for each choice

        //converts 24 hour time format to 12 hour time format
        private PrepareTwelveHourFormat prepareTwelveHourFormat;


        // reference for the alarm.
        private AlarmManager alarmManager;

        private MyPreferences myPreferences;


        // HOUR hour  selected for the notificaiton
        private int hour;
        // Min minutes selected for the notificaiton
        private int min;


        // used to calender instanct
        private Calendar calendar = Calendar.getInstance();




        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_settings);

            prepareTwelveHourFormat = new PrepareTwelveHourFormat();
            myPreferences = MyPreferences.getInstance(this);
            // Binding must run before intializeTime and initializeStatus, because both write to
            // the bound views.
            ButterKnife.bind(this);
            intializeTime(); // initialize the time.
            intializeCal(); // initialize the calender

            // The state is restored before the listener is attached, so setting it does not cancel
            // or reschedule the alarm.
            initializeStatus(myPreferences.getIsNotify()); // initilize state of the switch

            initializeReminderDays();

            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    myPreferences.setIsNotify(isChecked); // save the state of the switch.
                    // Calling setChecked with the value the switch already has fires no second
                    // change event.
                    initializeStatus(isChecked);
                    if(isChecked){
                        updateAlarm();
                    }else{
                        switchOffAlarm();
                    }
                }
            });

        }








        public void pickTime(View view)
        {

            showTimePicker();
        }

        private void showTimePicker()
        {
            // The picker opens on the currently scheduled time. Passing false shows a 12-hour
            // clock.
            TimePickerDialog tpd = new TimePickerDialog(this, R.style.AppTheme, (view, pHour, pMin) -> {

                hour = pHour;
                min = pMin;
                showToast(pHour +" " + pMin);

                myPreferences.setNotificationTimeHour(String.valueOf(hour)); // save the alarm hour.
                myPreferences.setNotificationTimeMin(String.valueOf(min)); // save the alarm min

                // Cancel the old alarm, reread the saved time, rebuild the calendar from the new
                // hour and min, then schedule. saveAlarm reads the calendar, so it must come last.
                switchOffAlarm();
                intializeTime();
                intializeCal();
                saveAlarm();

            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
            tpd.show();
        }

        private void  intializeTime ()
        {
            // gets time from the shared preferece.
            this.hour = Integer.parseInt(myPreferences.getNotificationTimeHour()); // initialize hour from shared preferece
            // Hour and minute are stored as strings, and parseInt throws if a saved value is not a
            // whole number.
            this.min = Integer.parseInt(myPreferences.getNotificationTimeMin()); // initialize min from shared preferece

            // convert the time to 12 hour format
            String  hourF = prepareTwelveHourFormat.twelveHourformat(hour, min);
            timePicker.setText(hourF);
        }



        private void intializeCal (){

            // Builds today's date at the chosen hour and minute. Seconds and milliseconds keep
            // their current values.
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);

        }

        private void initializeStatus (Boolean ischecked)
        {
            if(ischecked){
                status.setText("On");
            }else{
                status.setText("Off");
            }
            aSwitch.setChecked(ischecked);
        }

        private void initializeReminderDays ()
        {
           // gets the day of the notification.
            remindtext.setText("Notification Interval:"+remindmeat[myPreferences.getNotificationDays()])  ;
        }





        private void switchOffAlarm ()
        {


            // cancel alarm
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(this, AlarmReceiver.class);
            // The extra is not used when matching PendingIntents. Cancel finds the alarm by
            // request code 123 and the AlarmReceiver target, so both must equal those used in
            // saveAlarm.
            intent.putExtra("alarmId", "123"); // add alarmid such that we can know which alarm to cancle.

            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 123, intent, PendingIntent.FLAG_UPDATE_CURRENT );


            alarmManager.cancel(pendingIntent);
        }

        private void saveAlarm ()
        {


            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // intent to be broadcasted once alarm time reaches.
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra("alarmId", "123"); // add alarmid such that we can know which alarm to cancle.
            intent.putExtra("alarmType", 1);

            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this request, so the new
            // extras are the ones delivered.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 123, intent, PendingIntent.FLAG_CANCEL_CURRENT );

            // difference is needed if the selected time is less than current time
            long difference = calendar.getTimeInMillis() - System.currentTimeMillis();

            Log.d(" TAG ", " Calender " + calendar.getTimeInMillis()/1000 + " System " + System.currentTimeMillis()/1000);

            // A time already past today moves to tomorrow: at 20:00, picking 08:00 first fires
            // tomorrow at 08:00. difference was taken before this step, so it stays negative in
            // that case.
            if(calendar.getTimeInMillis() < System.currentTimeMillis()){
                // add one day to the current date.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            showToast(prepareTwelveHourFormat.differerence(difference));

            // The alarm repeats every remindmeatdays days. For example, index 1 gives 2 *
            // INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
            calendar.getTimeInMillis(), (remindmeatdays[myPreferences.getNotificationDays()]*AlarmManager.INTERVAL_DAY), pendingIntent);
            // save the preferences
            myPreferences.setIsNotify(true);
            // Scheduling always turns the preference and the switch on, including when called from
            // the time picker or the interval dialog.
            initializeStatus(true);

        }

        private void showToast(String m)
        {
            Toast.makeText(this, "" + m , Toast.LENGTH_LONG).show();
            Log.d(" TAG ", m);

        }


        public void setNotificationDays(View view) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this, R.style.AppTheme_Dailog);
            builder.setSingleChoiceItems(remindmeat,myPreferences.getNotificationDays(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    myPreferences.setNotificationDays(which); // save changes to preference
                    dialog.dismiss();
                    // Choosing an interval reschedules the alarm, which turns notifications on
                    // even if they were off.
                    updateAlarm();
                }

            });

            builder.create().show();

        }

        private void updateAlarm ()
        {
            // if the switch is on now and try changing the time.
            // switch off,  make change, then switch on alarm
            switchOffAlarm();
            intializeTime();
            intializeCal();
            initializeReminderDays();
            saveAlarm();
        }
    }
