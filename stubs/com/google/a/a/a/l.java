// Stand-in for the analytics library's activity tracker, which no registry serves: it logs what it is told.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class l {

    private static final l tracker = new l();

    public static l a(Context context) {
        return tracker;
    }

    public void a(Activity activity) {
        Log.i("Analytics", "start " + activity.getClass().getSimpleName());
    }

    public void b(Activity activity) {
        Log.i("Analytics", "stop " + activity.getClass().getSimpleName());
    }
}
