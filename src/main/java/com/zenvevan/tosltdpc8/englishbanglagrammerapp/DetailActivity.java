/*
 * Shows one lesson item at a time from a two-level list of topics, each holding child items, which
 * Loaddata reads through TitleLoader off the main thread before anything is rendered. Next and
 * previous walk through a topic's children and wrap across topics, from the last topic back to the
 * first and the other way round. Each item is wrapped in an HTML page whose CSS comes from the
 * current font size and colour scheme, then loaded into a WebView. Every navigation step counts
 * toward an interstitial ad shown once a threshold is reached. Position, ad counters and display
 * settings live in this activity's private SharedPreferences.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvolio.englishgrammarnet.learn.ui.DefaultWebViewActivity;
import com.zenvevan.tosltdpc8.englishbanglagrammerapp.model.ContentModel;
import com.zenvevan.tosltdpc8.englishbanglagrammerapp.model.TitleLoader;
import com.zenvevan.tosltdpc8.englishbanglagrammerapp.model.child;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DetailActivity extends AppCompatActivity {

  TextView tv;
  Button nextButton;
  Button prevButton;
  WebView cont;
  ImageButton shareButton;
  String parentTopic;
  /**
   * Children of the topic at currentParentsPosition; swapped whenever navigation crosses into
   * another topic.
   */
  List<child> currentchildlist;
  List<ContentModel> parentsList;
  int currentParentsPosition;
  /**
   * Index into currentchildlist of the item on screen; setContent and the share and more buttons
   * all read it.
   */
  int currentChildPoition;
  /**
   * Neighbours computed by setOrevNextchild and used only to label the next and previous buttons.
   */
  child nextchild;
  child previouschild;
  ScrollView scrollView;
  AlertDialog.Builder preferencesDialog;
  SeekBar setSizeSeekBar;
  RadioGroup viewModeGroup;
  /**
   * Spliced unitless into the CSS font-size and also used as the SeekBar progress in the
   * preferences dialog.
   */
  int fontSize = 20;
  Button more;
  SharedPreferences sharedPref;
  SharedPreferences.Editor editor;
  private InterstitialAd mInterstitialAd;
  /**
   * Navigation steps needed before an interstitial is tried; onResume replaces it with a random 6
   * to 8 or the stored "th" value.
   */
  int threshold = 4;
  int position;
  /**
   * Steps since the last interstitial, persisted under "add" so the count survives leaving the
   * screen.
   */
  int adStepCount = 0;
  String color = "black";
  String background = "white";
  StringBuilder sb = new StringBuilder();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_detail);

    tv = findViewById(R.id.itemName);
    nextButton = findViewById(R.id.next);
    prevButton = findViewById(R.id.prev);
    cont = findViewById(R.id.itemContent);
    scrollView = findViewById(R.id.scrollView);
    more = findViewById(R.id.moreWeb);
    shareButton = findViewById(R.id.shareTopic);
    WebSettings webSettings = cont.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // set position
    sharedPref = getPreferences(MODE_PRIVATE);
    editor = sharedPref.edit();

    // An explicit "position" extra wins; otherwise the values the more button saved before leaving
    // are reused. The extra must parse as an int.
    if (getIntent().getStringExtra("position") != null) {
      position = Integer.parseInt(getIntent().getStringExtra("position"));
      parentTopic = getIntent().getStringExtra("parentTopic");
    } else {
      position = sharedPref.getInt("position", 0);
      parentTopic = sharedPref.getString("parentTopic", "");
    }

    // Empty lists keep the fields non-null until Loaddata replaces them.
    parentsList = new ArrayList<>();
    currentchildlist = new ArrayList<>();
    // Content is loaded off the main thread, and nothing that reads the lists may run before
    // onPostExecute, so the buttons that read them stay off until then.
    nextButton.setEnabled(false);
    prevButton.setEnabled(false);
    more.setEnabled(false);
    shareButton.setEnabled(false);
    // The string argument is ignored by doInBackground.
    Loaddata loaddata = new Loaddata();
    loaddata.execute("");

    //ad
    AdView mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        // If the step count already reached the threshold while no ad was ready, the ad is shown
        // as soon as one arrives, and the reset counter is persisted.
        if (adStepCount >= threshold) {
          if (mInterstitialAd.isLoaded()) {
            adStepCount = 0;
            editor.putInt("add", adStepCount);
            editor.apply();
            mInterstitialAd.show();
          } else {
            adStepCount = threshold;
          }
        }
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // Requests a fresh ad right away so one may be ready when the threshold is next reached.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }

      // A shown interstitial cannot be shown again, so a new one is requested after each close.
      @Override public void onAdClosed() {
        // Load the next interstitial.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
      }
    });
    mInterstitialAd.loadAd(new AdRequest.Builder().build());
    //end ad

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        gotoNextContent();
      }
    });

    prevButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        gotoPrevContent();
      }
    });

    more.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (hasConnection()) {

          // Saved so that a later launch without a "position" extra reopens on this item and
          // topic.
          editor.putInt("position", currentChildPoition);
          editor.putString("parentTopic", parentsList.get(currentParentsPosition).getTitle());
          editor.apply();
          Intent intent = new Intent(DetailActivity.this, DefaultWebViewActivity.class);
          String url = currentchildlist.get(currentChildPoition).getLink();
          intent.putExtra("url", url);
          startActivity(intent);
        } else {
          // The dialog only informs; its button just dismisses it.
          AlertDialog.Builder myDialog = new AlertDialog.Builder(DetailActivity.this);
          myDialog.setTitle("No Internet");
          myDialog.setPositiveButton("cancel", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
            }
          });
          myDialog.show();
        }
      }
    });

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Strips the HTML to plain text and shares the first 120 characters plus "...". A
        // 300-character text gives 120 characters; a 50-character text is sent whole.
        Document doc = Jsoup.parse(currentchildlist.get(currentChildPoition).getContent());
        String html = doc.text();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
            "" + currentchildlist.get(currentChildPoition).getTitle());
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Topic: " + currentchildlist.get(currentChildPoition).
            getTitle() + "\n\n" + html.substring(0, Math.min(120, html.length())) + "..." + "\n\n source : "
            + "https://play.google.com/store/apps/details?id=com.example.englishgrammar"
            + "\n\n shared by : " + "grammarsite.example");
        startActivity(Intent.createChooser(shareIntent, "Share Using"));
      }
    });

  }

  /**
   * Counts a step, then moves within the topic or, from its last child, into the next topic. With
   * 5 children at index 4, 5 <= 4 fails and resetChild is called.
   */
  private void gotoNextContent() {
    adStepCount++;
    if ((currentChildPoition + 1) <= currentchildlist.size() - 1) {
      currentChildPoition++;
      setContent();
    } else {
      resetChild(currentParentsPosition, "next");
    }
  }

  /**
   * From index 0 the previous topic is opened at its last child.
   */
  private void gotoPrevContent() {
    adStepCount++;
    if ((currentChildPoition - 1) >= 0) {
      currentChildPoition--;
      setContent();
    } else {
      resetChild(currentParentsPosition, "prev");
    }
  }

  /**
   * Runs the ad check first, then updates the title, the neighbour labels and the WebView, so
   * every navigation path goes through one place.
   */
  private void setContent() {
    if (adStepCount >= threshold) {
      if (mInterstitialAd.isLoaded()) {
        adStepCount = 0;
        editor.putInt("add", adStepCount);
        editor.apply();
        mInterstitialAd.show();
      } else {
        adStepCount = threshold;
      }
    }
    tv.setText(currentchildlist.get(currentChildPoition).getTitle());
    setOrevNextchild();
    //===================
    if (nextchild.getTitle().length() > 20) {
      String s = nextchild.getTitle().substring(0, 17) + "... ";
      nextButton.setText(s);
    } else {
      String s = nextchild.getTitle() + " ";
      nextButton.setText(s);
    }
    //==
    if (previouschild.getTitle().length() > 20) {
      String s = " " + previouschild.getTitle().substring(0, 17) + "...";
      prevButton.setText(s);
    } else {
      String s = " " + previouschild.getTitle();
      prevButton.setText(s);
    }
    // The CSS template is repeated in the preferences dialog; all copies must change together or
    // the styling differs depending on which path last rendered.
    sb = new StringBuilder();
    sb.append("<HTML><HEAD><style>\n"
        + "  body {background-color: "
        + background
        + ";color: "
        + color
        + ";font-size: "
        + fontSize
        + ";}\n"
        + "  h1 {color: "
        + color
        + ";}\n"
        + "  p {color: "
        + color
        + ";}\n"
        + "  ul{padding-left: 25px;} li{padding-top:3px; padding-bottom:2px} blockquote{margin-left: 10px;margin-right: 10px;} table{ border-collapse: collapse;} td {border-width:1px; border-style:solid; border-color:"
        + color
        + ";padding-left:5px; padding-right:5px; }</style></HEAD>");
    sb.append("<body>");
    sb.append(currentchildlist.get(currentChildPoition).getContent());
    sb.append("</body></HTML>");
    // Raw item HTML goes straight into the body, and the charset is given in the MIME type so
    // non-ASCII text decodes as UTF-8.
    cont.loadData(sb.toString(), "text/html; charset=utf-8", "utf-8");
    // Each new item starts at the top instead of keeping the previous scroll offset.
    scrollView.scrollTo(0, 0);
  }

  /**
   * Moves to the neighbouring topic, wrapping at both ends, and picks its last child for "prev" or
   * its first for "next". With 3 topics, "next" from topic 2 goes to topic 0, child 0. Callers
   * pass currentParentsPosition as parentPos.
   */
  private void resetChild(int parentPos, String status) {
    if (status.equals("prev")) {
      if (parentPos > 0) {
        currentParentsPosition -= 1;
        currentchildlist = parentsList.get(currentParentsPosition).getChild();
      } else {
        currentParentsPosition = parentsList.size() - 1;
        currentchildlist = parentsList.get(currentParentsPosition).getChild();
      }
      currentChildPoition = currentchildlist.size() - 1;
    } else if (status.equals("next")) {
      if (parentPos < (parentsList.size() - 1)) {
        currentParentsPosition += 1;
        currentchildlist = parentsList.get(currentParentsPosition).getChild();
      } else {
        currentParentsPosition = 0;
        currentchildlist = parentsList.get(currentParentsPosition).getChild();
      }
      currentChildPoition = 0;
    }
    setContent();
  }

  /**
   * Uses the same wrapping as resetChild so the labels name the item the buttons will actually
   * open. It needs every topic to have at least one child, since it reads get(0) and size - 1.
   */
  public void setOrevNextchild() {
    if ((currentChildPoition + 1) <= currentchildlist.size() - 1) {
      nextchild = currentchildlist.get(currentChildPoition + 1);
    } else {
      if (currentParentsPosition < parentsList.size() - 1) {
        nextchild = parentsList.get(currentParentsPosition + 1).getChild().get(0);
      } else {
        nextchild = parentsList.get(0).getChild().get(0);
      }
    }

    if ((currentChildPoition - 1) >= 0) {
      previouschild = currentchildlist.get(currentChildPoition - 1);
    } else {
      if (currentParentsPosition > 0) {
        int size = parentsList.get(currentParentsPosition - 1).getChild().size();
        previouschild = parentsList.get(currentParentsPosition - 1).getChild().get(size - 1);
      } else {
        int size = parentsList.get(parentsList.size() - 1).getChild().size();
        previouschild = parentsList.get(parentsList.size() - 1).getChild().get(size - 1);
      }
    }
  }

  /**
   * Linear search by title; the loop does not stop, so with duplicate titles the last match wins.
   * If none matches, the list and topic index keep their previous values.
   */
  private void setCurrentContendtails(int childposition, String currentparent) {
    currentChildPoition = childposition;
    for (int i = 0; i < parentsList.size(); i++) {
      if (parentsList.get(i).getTitle().equals(currentparent)) {
        currentchildlist = parentsList.get(i).getChild();
        currentParentsPosition = i;
      }
    }
  }

  /**
   * Loads the topic list on the calling thread; on JSONException parentsList keeps its previous
   * value.
   */
  private void getAllContent() {
    TitleLoader titleLoader = new TitleLoader(this);
    try {
      parentsList = titleLoader.getJSONObject();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main2, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here. The action bar will
    // automatically handle clicks on the Home/Up button, so long
    // as you specify a parent activity in AndroidManifest.xml.
    switch (item.getItemId()) {
      // Opens the preferences dialog, then still passes the item on to the superclass.
      case R.id.action_settings:
        change();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * The SeekBar re-renders on every change, while the colour scheme applies only on Save. The
   * checked radio id is stored under "checked", where 0 means nothing was saved.
   */
  private void change() {
    preferencesDialog = new AlertDialog.Builder(this);
    preferencesDialog.setTitle("Preferences...");
    LayoutInflater inflater =
        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.seekbarlayout, findViewById(
        R.id.your_dialog_root_element));
    preferencesDialog.setView(layout);
    setSizeSeekBar = layout.findViewById(R.id.seekBar1);
    setSizeSeekBar.setProgress(fontSize);
    viewModeGroup = layout.findViewById(R.id.radioSex);
    if (sharedPref.getInt("checked", 0) != 0) {
      viewModeGroup.check(sharedPref.getInt("checked", 0));
    }

    preferencesDialog.setPositiveButton("Save", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {

        // get selected radio button from radioGroup
        int selectedId = viewModeGroup.getCheckedRadioButtonId();

        // save the selection
        editor.putInt("checked", selectedId);
        editor.apply();

        // find the radiobutton by returned id
        RadioButton viewModeButton = viewModeGroup.findViewById(selectedId);

        // The choice is matched by the radio button's label text; any other label selects black on
        // white.
        if (viewModeButton.getText().toString().equals("Night Mode View")) {
          background = "#3d636c";
          color = "white";
          sb = new StringBuilder();
          sb.append("<HTML><HEAD><style>\n"
              + "  body {background-color: "
              + background
              + ";color: "
              + color
              + ";font-size: "
              + fontSize
              + ";}\n"
              + "  h1 {color: "
              + color
              + ";}\n"
              + "  p {color: "
              + color
              + ";}\n"
              + "  ul{padding-left: 25px;} li{padding-top:3px; padding-bottom:2px} blockquote{margin-left: 10px;margin-right: 10px;} table{ border-collapse: collapse;} td {border-width:1px; border-style:solid; border-color:"
              + color
              + ";padding-left:5px; padding-right:5px; }</style></HEAD>");
          sb.append("<body>");
          sb.append(currentchildlist.get(currentChildPoition).getContent());
          sb.append("</body></HTML>");
          cont.loadData(sb.toString(), "text/html; charset=utf-8", "utf-8");
        } else {
          color = "black";
          background = "white";
          sb = new StringBuilder();
          sb.append("<HTML><HEAD><style>\n"
              + "  body {background-color: "
              + background
              + ";color: "
              + color
              + ";font-size: "
              + fontSize
              + ";}\n"
              + "  h1 {color: "
              + color
              + ";}\n"
              + "  p {color: "
              + color
              + ";}\n"
              + "  ul{padding-left: 25px;} li{padding-top:3px; padding-bottom:2px} blockquote{margin-left: 10px;margin-right: 10px;} table{ border-collapse: collapse;} td {border-width:1px; border-style:solid; border-color:"
              + color
              + ";padding-left:5px; padding-right:5px; }</style></HEAD>");
          sb.append("<body>");
          sb.append(currentchildlist.get(currentChildPoition).getContent());
          sb.append("</body></HTML>");
          cont.loadData(sb.toString(), "text/html; charset=utf-8", "utf-8");
        }
      }
    });
    setSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs when the drag ends.
        seekBar.setProgress(fontSize);
      }

      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      // Each progress change becomes the new font size and re-renders the current item at once.
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fontSize = progress;
        sb = new StringBuilder();
        sb.append("<HTML><HEAD><style>\n"
            + "  body {background-color: "
            + background
            + ";color: "
            + color
            + ";font-size: "
            + fontSize
            + ";}\n"
            + "  h1 {color: "
            + color
            + ";}\n"
            + "  p {color: "
            + color
            + ";}\n"
            + "  ul{padding-left: 25px;} li{padding-top:3px; padding-bottom:2px} blockquote{margin-left: 10px;margin-right: 10px;} table{ border-collapse: collapse;} td {border-width:1px; border-style:solid; border-color:"
            + color
            + ";padding-left:5px; padding-right:5px; }</style></HEAD>");
        sb.append("<body>");
        sb.append(currentchildlist.get(currentChildPoition).getContent());
        sb.append("</body></HTML>");
        cont.loadData(sb.toString(), "text/html; charset=utf-8", "utf-8");
      }
    });
    preferencesDialog.show();
  }

  /**
   * Saves the same values as onPause.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    editor.putInt("add", adStepCount);// save number of click
    editor.putInt("th", threshold);
    editor.putInt("fontsize", fontSize);
    editor.putString("background", background);
    editor.putString("color", color);
    editor.apply();
  }

  /**
   * Saving here, before the screen is left, is what lets onResume restore the counters and display
   * settings.
   */
  @Override protected void onPause() {
    super.onPause();
    editor.putInt("add", adStepCount);// save number of click
    editor.putInt("th", threshold);
    editor.putInt("fontsize", fontSize);
    editor.putString("background", background);
    editor.putString("color", color);
    editor.apply();
  }

  /**
   * Falls back to a font size of 16 when none was saved, even though the field starts at 20.
   */
  @Override protected void onResume() {
    super.onResume();
    adStepCount = sharedPref.getInt("add", 0);
    background = sharedPref.getString("background", background);
    color = sharedPref.getString("color", color);
    fontSize = sharedPref.getInt("fontsize", 16);

    // A zero count, on first run or after an ad, picks a new threshold: nextInt(3) gives 0 to 2,
    // so 6 to 8. Returning to the screen counts as one step.
    if (adStepCount == 0) {
      threshold = new Random().nextInt(3) + 6;
      adStepCount++;
    } else {
      threshold = sharedPref.getInt("th", 6);
      adStepCount++;
      // With stored add=5 and th=6, the count becomes 6 and a loaded ad is shown at once. The
      // reset counter is persisted by the next onPause.
      if (adStepCount >= threshold && mInterstitialAd.isLoaded()) {
        adStepCount = 0;
        mInterstitialAd.show();
      }
    }
  }

  /**
   * Loads and locates the item on a worker thread. onPostExecute runs on the main thread only
   * after that, so rendering and enabling the buttons cannot see a half-loaded list.
   */
  public class Loaddata extends AsyncTask<String, String, String> {

    @Override protected String doInBackground(String... params) {
      TitleLoader titleLoader = new TitleLoader(DetailActivity.this);
      try {
        parentsList = titleLoader.getJSONObject();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      setCurrentContendtails(position, parentTopic);
      // The result is ignored; onPostExecute reads the fields set above.
      return null;
    }

    @Override protected void onPostExecute(String s) {
      setContent();
      nextButton.setEnabled(true);
      prevButton.setEnabled(true);
      more.setEnabled(true);
      shareButton.setEnabled(true);
    }
  }

  public class Loadadd extends AsyncTask<String, String, String> {

    @Override protected String doInBackground(String... params) {
      return null;
    }

    @Override protected void onPostExecute(String s) {
    }
  }

  // check network connection
  public boolean hasConnection() {
    // Reports a connection if Wi-Fi, mobile or the active network says it is connected, checked in
    // that order.
    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

    NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if (wifiNetwork != null && wifiNetwork.isConnected()) {
      return true;
    }

    NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    if (mobileNetwork != null && mobileNetwork.isConnected()) {
      return true;
    }

    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    if (activeNetwork != null && activeNetwork.isConnected()) {
      return true;
    }

    return false;
  }
}
