/*
 * Shows each question as a centred text cell, 200 pixels high, in a RecyclerView and colours it by
 * progress read through PointsManager. A cell is answered if its question id is marked in storage,
 * open if answered, first, or at the index equal to the level's answered count, and locked
 * otherwise.
 */
package com.evtera.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtera.model.Question;
import com.evtera.utils.Constants;
import com.evtera.utils.PointsManager;
import com.learnyed.R;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Question> questions;
    private final PointsManager pointsManager;

    public QuestionAdapter(Context context, ArrayList<Question> questions) {
        this.questions = questions;
        pointsManager = new PointsManager(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Question question = questions.get(position);
        // StageActivity's rule for which questions open
        boolean answered = pointsManager.isAnswered(question.getId());
        // The count is keyed by level name, so Constants.currentLevel must be set before binding.
        // With two answered, position 2 is open and 3 stays locked.
        boolean open = answered || position == 0 || pointsManager.getAnsweredCount(Constants.currentLevel.getName()) == position;
        TextView cell = (TextView) holder.itemView;
        cell.setText(question.getQueNo());
        // Answered is checked first, so an answered cell 0 gets the answered colour rather than
        // open.
        cell.setBackgroundResource(answered ? R.color.answered : open ? R.color.open : R.color.locked);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
