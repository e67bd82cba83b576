/*
 * Robolectric tests that drive the app screen by screen against a local HTTP server started once
 * for the whole class. Before each test, AsyncTasks are made to run inline and the current level
 * is set to Colours. The tests cover the home screen and its sound toggle, navigation to the rules
 * and levels screens, error toasts when the server or network is missing, and the question grid:
 * which cells open, answering, colours after a resume, and the analytics start and stop logs.
 */
package com.evtera.imagequiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtera.model.Level;
import com.evtera.server.QuizServer;
import com.evtera.utils.Constants;
import com.learnyed.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        QuizServer.start();
    }

    @AfterClass
    public static void stopServer() {
        QuizServer.stop();
    }

    @Before
    public void setUp() {
        // Running each task on the calling thread makes background loads and downloads finish
        // before the next line, so assertions see their results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The field is static and would carry over between tests. The adapter looks up counts by
        // this level's name, and the grid title is expected to be that name.
        Constants.currentLevel = new Level("1", "Colours", "colours");
    }

    /**
     * Removes and returns the next intent the activity started, or null if there is none, so each
     * call consumes one.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sends a down and then an up just inside the cell, which RecyclerItemClickListener treats as
     * a tap on an idle list. Returns the intent that the tap started, if any.
     */
    static Intent tap(StageActivity grid, int position) {
        View cell = grid.stageList.getChildAt(position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Event times and meta state are 0; the +1 offsets keep the point inside the cell's
            // bounds.
            grid.stageList.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.getX() + 1, cell.getY() + 1, 0));
        }
        return started(grid);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The start: runs SplashActivity and prints what the home screen shows; then flips the sound label
    @Test
    public void start() {
        SplashActivity home = Robolectric.setupActivity(SplashActivity.class);
        String shown = text(home, R.id.button_start) + ", " + text(home, R.id.button_rules) + ", " + text(home, R.id.sound)
                + ", banner ad " + home.findViewById(R.id.adView_start).isShown();
        System.out.println(shown);
        assertEquals("Start, Rules, Sound : ON, banner ad true", shown);
        // The click flips the stored MP3 value; a new home screen reads it back as OFF, which
        // shows the setting is saved in preferences and not just in the view.
        home.findViewById(R.id.sound).performClick();
        home = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("Sound : OFF", text(home, R.id.sound));
        home.findViewById(R.id.sound).performClick();
        assertEquals("Sound : ON", text(home, R.id.sound));
        assertEquals("ON", home.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("MP3", null));
    }

    @Test
    public void homeOpensLevelsAndRulesAndPickedLevelOpensItsGrid() {
        SplashActivity home = Robolectric.setupActivity(SplashActivity.class);
        home.findViewById(R.id.button_rules).performClick();
        // Consuming the rules intent here makes the intent from the start click the next one
        // returned.
        Activity rules = Robolectric.buildActivity(RulesActivity.class, started(home)).setup().get();
        assertEquals(rules.getText(R.string.rules_text), ((TextView) shadowOf(rules).getContentView()).getText());
        home.findViewById(R.id.button_start).performClick();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class, started(home)).setup().get();
        // Position 1 is the second entry of the level arrays, expected to be Shapes.
        levels.getListView().performItemClick(null, 1, 1);
        assertEquals("Shapes", Constants.currentLevel.getName());
        assertEquals(StageActivity.class.getName(), started(levels).getComponent().getClassName());
    }

    @Test
    public void networkOrServerErrorsShowTheirMessage() throws Exception {
        StageActivity grid = Robolectric.setupActivity(StageActivity.class);
        // loadQuestions runs on the calling thread here and is given the image path in place of
        // the questions path; the expected result is "0".
        assertEquals("0", grid.loadQuestions(new String[]{Constants.QUESTIONS_URL.replace("questions/", "images/red.png")}));
        // The server is down only while the second grid starts. It is restarted at once, so later
        // tests and the class teardown find it running.
        QuizServer.stop();
        Robolectric.setupActivity(StageActivity.class);
        QuizServer.start();
        assertEquals(grid.getString(R.string.server_no_conn), ShadowToast.getTextOfLatestToast());
        // Clearing the active network makes the next grid see no connection. It is then expected
        // to have no adapter and to show the net_not_conn toast.
        shadowOf((ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(Robolectric.setupActivity(StageActivity.class).adapter);
        assertEquals(grid.getString(R.string.net_not_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridLoadsOpensAndAnswersQuestionsAndReportsStartAndStop() {
        // The controller is kept so this same grid can later be paused, resumed and stopped.
        ActivityController<StageActivity> controller = Robolectric.buildActivity(StageActivity.class).setup();
        StageActivity grid = controller.get();
        assertEquals("Colours", grid.getSupportActionBar().getTitle());
        assertEquals(3, grid.stageList.getChildCount());
        // Cell 1 is locked at the start, since it is not first, not answered and 1 is not the
        // count 0, so tapping it starts nothing.
        assertNull(tap(grid, 1));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, tap(grid, 0)).setup().get();
        assertNotNull(quiz.image.getDrawable());
        assertEquals(0, quiz.pos);
        assertEquals("What colour is it?", quiz.text.getText().toString());
        // A wrong answer only shows a toast; pos stays at 0 and nothing is recorded, so cell 1 is
        // still locked below.
        quiz.options[3].performClick();
        assertEquals(quiz.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        assertNull(tap(grid, 1));
        // Sound is turned off before the right answer, so the one tone counted is from the wrong
        // answer, played while the MP3 key was missing and so counted as ON.
        quiz.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("MP3", "OFF").apply();
        quiz.options[0].performClick();
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(1, quiz.pos);

        // Pausing and resuming is expected to make the grid rebind its cells; idling the main
        // looper runs the posted work before the colours are read.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After one right answer: cell 0 is answered, cell 1 is open because the count 1 equals
        // its index, and cell 2 is locked.
        int[] colours = {R.color.answered, R.color.open, R.color.locked};
        for (int i = 0; i < 3; i++) {
            assertEquals(grid.getColor(colours[i]), ((ColorDrawable) grid.stageList.getChildAt(i).getBackground()).getColor());
        }
        // These answer the last two questions; pos then reaches the list size, so QuizActivity
        // finishes.
        quiz.options[1].performClick();
        quiz.options[2].performClick();
        assertTrue(quiz.isFinishing());
        controller.stop();
        // The tracker logs under the Analytics tag; the start line comes from setup and the stop
        // line from controller.stop().
        assertEquals("start StageActivity", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals("stop StageActivity", ShadowLog.getLogsForTag("Analytics").get(1).msg);
    }
}
