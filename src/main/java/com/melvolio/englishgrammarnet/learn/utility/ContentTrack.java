/*
 * Process-wide holder for the topic position that the next Content_Detail_Activity reads, plus a
 * network check.
 */
package com.melvolio.englishgrammarnet.learn.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Holds the position of the topic that Content_Detail_Activity shows next.
 */
public class ContentTrack {

    private static ContentTrack instance;

    /**
     * Starts at 0, so the detail screen shows the first topic if nothing was set. Held only in
     * memory, so it is lost when the process ends.
     */
    private int currentPosition;

    public static synchronized ContentTrack Singleton() {
        if (instance == null) {
            instance = new ContentTrack();
        }
        return instance;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as no connection.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
