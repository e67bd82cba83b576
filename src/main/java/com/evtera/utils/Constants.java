/*
 * Holds app-wide state shared across activities: the level picked in LevelActivity, the loaded
 * question list and the questions address.
 */
package com.evtera.utils;

import com.evtera.model.Level;
import com.evtera.model.Question;

import java.util.ArrayList;

public class Constants {

    // The server stand-in on this machine
    public static final String QUESTIONS_URL = "http://127.0.0.1:8088/questions/";

    public static Level currentLevel;

    /**
     * Only the reference is fixed; the contents can change, and QuizActivity indexes into them by
     * pos.
     */
    public static final ArrayList<Question> questionList = new ArrayList<>();
}
