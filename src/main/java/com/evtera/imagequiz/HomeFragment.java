/*
 * Builds the app's start screen: it inflates the home layout, loads a banner ad, and wires two
 * buttons that launch the level list and the rules screen. A sound label reads and flips a string
 * stored under key "MP3" in the private preferences file "MY_PREFS_NAME", where a missing key
 * counts as "ON". Both menu callbacks empty the options menu they are given.
 */
package com.evtera.imagequiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.learnyed.R;

public class HomeFragment extends Fragment {

    Button startButton, rulesButton;
    private TextView soundText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        AdView mAdView = (AdView) view.findViewById(R.id.adView_start);
        mAdView.loadAd(new AdRequest.Builder().build());

        soundText = (TextView) view.findViewById(R.id.sound);
        startButton = (Button) view.findViewById(R.id.button_start);
        rulesButton = (Button) view.findViewById(R.id.button_rules);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new LevelActivity from the hosting activity; the intent
                // carries no extras.
                Intent i = new Intent(HomeFragment.this.getActivity(), LevelActivity.class);
                startActivity(i);
            }
        });

        rulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeFragment.this.getActivity(), RulesActivity.class);
                startActivity(i);
            }
        });

        // Only the exact string "ON", or no stored value at all, shows ON; any other stored value
        // shows OFF, the same rule the toggle below uses.
        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("MP3", "ON");
        if (restoredText.equals("ON")) {
            soundText.setText("Sound : ON");
        } else {
            soundText.setText("Sound : OFF");
        }

        // Toggles the sound setting
        soundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is re-read on each click rather than cached, so the toggle flips
                // whatever is stored at that moment.
                SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                String restoredText = prefs.getString("MP3", "ON");
                if (restoredText.equals("ON")) {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("MP3", "OFF");
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the label change does not wait for the write.
                    editor.apply();
                    soundText.setText("Sound : OFF");
                } else {
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                    editor.putString("MP3", "ON");
                    editor.apply();
                    soundText.setText("Sound : ON");
                }
            }
        });
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Emptying the menu drops any items placed there before this callback runs.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
