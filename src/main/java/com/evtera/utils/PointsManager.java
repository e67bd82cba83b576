/*
 * Keeps quiz progress in the "POINTS" SharedPreferences file: a flag for each question answered,
 * an answered count per level name and a points total per level id. setAnswered is the only writer
 * and updates all three in one edit.
 */
package com.evtera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtera.model.Level;

public class PointsManager {

    private final Context context;
    private SharedPreferences prefs;

    public PointsManager(Context context) {
        this.context = context;
        reload();
    }

    /**
     * The constructor calls this, so prefs is set before any read.
     */
    public void reload() {
        prefs = context.getSharedPreferences("POINTS", Context.MODE_PRIVATE);
    }

    public boolean isAnswered(String questionId) {
        return prefs.getBoolean("answered_" + questionId, false);
    }

    public int getAnsweredCount(String levelName) {
        return prefs.getInt("count_" + levelName, 0);
    }

    public int getPoints(String levelId) {
        return prefs.getInt("points_" + levelId, 0);
    }

    // One point a question, once
    public void setAnswered(String questionId, Level level) {
        // The guard turns repeats into no-ops: answering question 7 twice leaves that level's
        // count and points at 1 each. apply writes to disk later, but reads through prefs see the
        // new values at once.
        if (!isAnswered(questionId)) {
            prefs.edit().putBoolean("answered_" + questionId, true)
                    .putInt("count_" + level.getName(), getAnsweredCount(level.getName()) + 1)
                    .putInt("points_" + level.getId(), getPoints(level.getId()) + 1)
                    .apply();
        }
    }
}
