/*
 * Opens store listing pages for other apps through whichever app handles ACTION_VIEW for the URL.
 * Each handler takes a View so it can serve as a button click callback.
 */
package com.zenvevan.tosltdpc8.englishbanglagrammerapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

public class MoreActivity extends AppCompatActivity {
  String url = "";
  /**
   * One Intent is shared; each handler overwrites its data before starting it, so nothing carries
   * over between clicks.
   */
  Intent i = new Intent(Intent.ACTION_VIEW);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more);
  }

  public void myappone(View view) {
    url = "https://play.google.com/store/apps/details?id=com.example.englishproverbs_banglaprobad";
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  public void myapptwo(View view) {
    url = "https://play.google.com/store/apps/details?id=com.example.translation";
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  public void myapp3(View view) {
    url = "https://play.google.com/store/apps/details?id=com.example.dictionary";
    i.setData(Uri.parse(url));
    startActivity(i);
  }

  public void myapp4(View view) {
    url = "https://play.google.com/store/apps/details?id=com.example.express&hl=en";
    i.setData(Uri.parse(url));
    startActivity(i);
  }
}
