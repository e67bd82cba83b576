/*
 * Lists level names from a string-array resource. On a tap it builds the chosen Level from the id,
 * name and tag arrays, stores it in Constants.currentLevel and starts StageActivity.
 */
package com.evtera.imagequiz;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evtera.model.Level;
import com.evtera.utils.Constants;
import com.learnyed.R;

public class LevelActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.level_names)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // The three arrays share one index, so they must have the same length and order, or the
        // Level mixes entries or the lookup throws.
        Constants.currentLevel = new Level(getResources().getStringArray(R.array.level_ids)[position],
                getResources().getStringArray(R.array.level_names)[position], getResources().getStringArray(R.array.level_tags)[position]);
        startActivity(new Intent(this, StageActivity.class));
    }
}
