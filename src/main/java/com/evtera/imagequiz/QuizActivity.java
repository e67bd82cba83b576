/*
 * Steps through Constants.questionList from the "pos" intent extra in a layout built in code: an
 * image that takes the free height, the question text and four answer buttons. Each question's
 * image is downloaded in the background and set when it arrives. A tap compares the button label
 * with the answer and plays a tone unless sound is off. A right answer is recorded under the Level
 * passed as the "level" extra, and then the next question is shown, or the activity finishes after
 * the last.
 */
package com.evtera.imagequiz;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtera.model.Level;
import com.evtera.model.Question;
import com.evtera.utils.Constants;
import com.evtera.utils.NotificationExtenderExample;
import com.evtera.utils.PointsManager;
import com.learnyed.R;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index into Constants.questionList of the question on screen; it rises by one per right
     * answer, and AppTest reads it and the views below directly.
     */
    int pos;
    ImageView image;
    TextView text;
    Button[] options = new Button[4];
    ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pos = getIntent().getIntExtra("pos", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        // Height 0 with weight 1 gives the image whatever height the text and buttons leave.
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        text = new TextView(this);
        layout.addView(text);
        for (int i = 0; i < 4; i++) {
            options[i] = new Button(this);
            options[i].setOnClickListener(this);
            layout.addView(options[i]);
        }
        setContentView(layout);
        showQuestion();
    }

    private void showQuestion() {
        // pos must be a valid index here; the extra read in onCreate is not checked against the
        // list size.
        Question question = Constants.questionList.get(pos);
        text.setText(question.getText());
        for (int i = 0; i < 4; i++) {
            options[i].setText(question.getOptions()[i]);
        }
        // The download runs off the main thread in doInBackground, and onPostExecute sets the
        // result on the image back on the main thread.
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                return NotificationExtenderExample.downloadBitmap(params[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
            }
        }.execute(question.getImage());
    }

    @Override
    public void onClick(View view) {
        Question question = Constants.questionList.get(pos);
        // Matching is on exact button text, so an option must equal the answer string character
        // for character to count.
        boolean right = ((Button) view).getText().toString().equals(question.getAnswer());
        // A missing "MP3" key counts as ON, so sound plays until the preference is set to
        // something else.
        if (getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("MP3", "ON").equals("ON")) {
            tone.startTone(right ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, 200);
        }
        if (!right) {
            Toast.makeText(this, R.string.wrong_answer, Toast.LENGTH_SHORT).show();
        } else {
            // PointsManager ignores a question already marked, so answering a solved question
            // again adds no point.
            new PointsManager(this).setAnswered(question.getId(), (Level) getIntent().getSerializableExtra("level"));
            // Pre-increment: with three questions, a right answer at pos 2 makes pos 3, which is
            // not below 3, so the activity finishes.
            if (++pos < Constants.questionList.size()) {
                showQuestion();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the generator's audio resources; no tone can be played after this.
        tone.release();
        super.onDestroy();
    }
}
