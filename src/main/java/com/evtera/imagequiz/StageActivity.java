/*
 * Shows the questions of the level held in Constants.currentLevel as a three-column grid; that
 * level must be set before this activity starts, since onCreate reads it. onCreate starts
 * LoadStagesTask, whose worker thread calls loadQuestions to fetch and parse JSON into the
 * questions list, and whose completion calls handleResult on the UI thread to dismiss the progress
 * dialog and attach the adapter. Tapping an unlocked cell copies the list into
 * Constants.questionList and opens QuizActivity at that position.
 */
package com.evtera.imagequiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.learnyed.R;
import com.evtera.adapter.QuestionAdapter;
import com.evtera.model.Question;
import com.evtera.utils.Constants;
import com.evtera.utils.HttpUtils;
import com.evtera.utils.PointsManager;
import com.evtera.utils.RecyclerItemClickListener;
import com.evtera.utils.UiHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StageActivity extends AppCompatActivity {

    RecyclerView stageList;
    ProgressDialog progressDialog;
    UiHelper uiHelper;
    /**
     * Filled by loadQuestions on the worker thread, then read on the UI thread by the adapter and
     * the tap handler once handleResult has run.
     */
    ArrayList<Question> questions;
    QuestionAdapter adapter;
    TextView pointsText;
    PointsManager pointsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage);

        AdView mAdView = (AdView) findViewById(R.id.adView_stage);
        mAdView.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_stages);
        toolbar.setTitle(getString(R.string.questions));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Constants.currentLevel.getName());

        uiHelper = new UiHelper(this);
        uiHelper.applyToolbarTheme(getWindow(), toolbar);
        uiHelper.applyWindowTheme(getWindow());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it before handleResult closes it.
        progressDialog.setCancelable(false);
        questions = new ArrayList<>();
        pointsManager = new PointsManager(this);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        stageList = (RecyclerView) findViewById(R.id.rv_stages);
        stageList.setLayoutManager(mLayoutManager);
        stageList.setHasFixedSize(true);
        // Without a network only a toast appears: no task runs, the dialog is never shown and the
        // grid gets no adapter.
        if (uiHelper.isNetworkAvailable()) {
            new LoadStagesTask().execute(Constants.QUESTIONS_URL + Constants.currentLevel.getId());
        } else {
            Toast.makeText(this, getResources().getString(R.string.net_not_conn), Toast.LENGTH_SHORT).show();
        }

        stageList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Answered questions, the first one and the next one after the answered ones can be opened
                if (pointsManager.isAnswered(questions.get(position).getId()) || position == 0 || pointsManager.getAnsweredCount(Constants.currentLevel.getName()) == position) {
                    // The whole list goes through the shared Constants.questionList, while the
                    // tapped index travels as the "pos" extra and the level as "level".
                    Constants.questionList.clear();
                    Constants.questionList.addAll(questions);
                    Intent i = new Intent(StageActivity.this, QuizActivity.class);
                    i.putExtra("pos", position);
                    i.putExtra("level", Constants.currentLevel);
                    startActivity(i);
                }
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread, keeping the network call off the UI thread.
     */
    private class LoadStagesTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return loadQuestions(params);
        }

        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
            super.onPostExecute(s);
        }
    }

    // Returns "1" when the questions were loaded and "0" on failure
    protected String loadQuestions(String[] params) {
        String result = "";

        try {
            // params[0] is the full URL built in onCreate from QUESTIONS_URL and the level id.
            // Each element of the "QUIZ_APP" array must carry every listed key; a missing key
            // throws and turns the whole load into "0", though questions added before it remain in
            // the list.
            String stages = HttpUtils.getResponse(params[0]);
            JSONObject jsonObj = new JSONObject(stages);
            JSONArray jsonArray = jsonObj.getJSONArray("QUIZ_APP");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonQue = jsonArray.getJSONObject(i);
                String id = jsonQue.getString("id");
                String level_id = jsonQue.getString("level_id");
                String que_image = jsonQue.getString("question_image");
                String option1 = jsonQue.getString("option1");
                String option2 = jsonQue.getString("option2");
                String option3 = jsonQue.getString("option3");
                String option4 = jsonQue.getString("option4");
                String answer = jsonQue.getString("question_ans");
                String que_no = jsonQue.getString("question_order");
                String que_text = jsonQue.getString("question_txt");
                // The tag comes from Constants.currentLevel, not from the JSON, so every question
                // of one load shares it.
                Question question = new Question(id, level_id, que_image, option1, option2, option3, option4, answer, que_no, Constants.currentLevel.getTag(), que_text);
                questions.add(question);
            }
            result = "1";
        } catch (final JSONException e) {
            result = "0";
            e.printStackTrace();
        } catch (Exception e) {
            result = "0";
            e.printStackTrace();
        }

        return result;
    }

    protected void handleResult(String result) {
        // The dialog is dismissed on both outcomes; the adapter is created only on "1", so on
        // failure the grid stays blank and a toast reports the server problem.
        progressDialog.dismiss();
        if (result.equals("1")) {
            adapter = new QuestionAdapter(this, questions);
            stageList.setAdapter(adapter);
        } else {
            Toast.makeText(this, getResources().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // Points are reloaded from storage before display, and only when pointsText is set.
        if (pointsText != null) {
            pointsManager.reload();
            pointsText.setText(getResources().getString(R.string.points).toUpperCase() + " - " + pointsManager.getPoints(Constants.currentLevel.getId()));
        }
        // Rebinds the grid when returning here after a load, for example from QuizActivity;
        // skipped while adapter is still null before the load completes.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the analytics session, paired with activityStop in onStop.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
