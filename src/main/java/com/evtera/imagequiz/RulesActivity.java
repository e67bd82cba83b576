/*
 * Shows the rules string resource in a single TextView set directly as the content view, with no
 * layout file.
 */
package com.evtera.imagequiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.learnyed.R;

public class RulesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView rules = new TextView(this);
        rules.setText(R.string.rules_text);
        setContentView(rules);
    }
}
