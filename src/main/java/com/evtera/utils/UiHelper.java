/*
 * Applies the app's colours to a toolbar, the status bar and the window background, and reports
 * whether a network connection is up, using the Activity it was built with.
 */
package com.evtera.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.learnyed.R;

public class UiHelper {

    private final Activity activity;

    public UiHelper(Activity activity) {
        this.activity = activity;
    }

    public void applyToolbarTheme(Window window, Toolbar toolbar) {
        toolbar.setBackgroundResource(R.color.colorPrimary);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    public void applyWindowTheme(Window window) {
        window.setBackgroundDrawableResource(R.color.background);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo gives null when no network is active, and that counts as
        // unavailable, as does a network that is present but not connected.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
