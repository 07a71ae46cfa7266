/*
 * Opens the given link in a full-screen WebView that is built in code, with no layout file.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Loads the "url" extra in a web view.
 */
public class DefaultWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this view instead of passing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
