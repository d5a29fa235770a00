/*
 * Binds each item of AppState.questionSubset to a result row showing the numbered question and its
 * four options. Rows are inflated only when no recycled view is given, and their text views are
 * cached in a holder kept in the view's tag. On every bind, all four options are reset to the
 * normal text color. The user's chosen letter is then colored red and the correct letter green.
 * Both letters are compared without regard to case.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.core.AppState;

import java.util.ArrayList;

import privaza.computergkinhindi.R;
import privaza.computergkinhindi.QuizItem;

public class ResultAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<QuizItem> items;
	QuizItem curQItem;

	public ResultAdapter(Activity activity) {
		super();

		this.activity = activity;
		// The list reference is taken once, here, and every later count and lookup uses it.
		items = AppState.questionSubset;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ResultViewHolder viewHolder;

		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.view_result_lv,
					null);

			viewHolder = new ResultViewHolder();
			viewHolder.question = view
					.findViewById(R.id.lv_txt_que);
			viewHolder.optionA = view.findViewById(R.id.lv_txt_a);
			viewHolder.optionB = view.findViewById(R.id.lv_txt_b);
			viewHolder.optionC = view.findViewById(R.id.lv_txt_c);
			viewHolder.optionD = view.findViewById(R.id.lv_txt_d);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ResultViewHolder) view.getTag();
		}

		curQItem = items.get(position);

		// Numbering is one-based, so position 0 shows as "1: " followed by the question.
		viewHolder.question.setText((position + 1) + ": " + curQItem.getQuestion());
		viewHolder.optionA.setText(curQItem.getOptionA());
		viewHolder.optionB.setText(curQItem.getOptionB());
		viewHolder.optionC.setText(curQItem.getOptionC());
		viewHolder.optionD.setText(curQItem.getOptionD());

		// The reset is needed because a recycled row still carries the red and green from whatever
		// item it showed before.
		viewHolder.optionA.setTextColor(activity.getResources().getColor(R.color.colorText));
		viewHolder.optionB.setTextColor(activity.getResources().getColor(R.color.colorText));
		viewHolder.optionC.setTextColor(activity.getResources().getColor(R.color.colorText));
		viewHolder.optionD.setTextColor(activity.getResources().getColor(R.color.colorText));
		

		// A user answer other than a to d leaves all four options in the normal color at this
		// step.
		if (curQItem.getUserAnswer().equalsIgnoreCase("a")) {
			viewHolder.optionA.setTextColor(activity.getResources().getColor(R.color.colorRed));
		} else if (curQItem.getUserAnswer().equalsIgnoreCase("b")) {
			viewHolder.optionB.setTextColor(activity.getResources().getColor(R.color.colorRed));
		} else if (curQItem.getUserAnswer().equalsIgnoreCase("c")) {
			viewHolder.optionC.setTextColor(activity.getResources().getColor(R.color.colorRed));
		} else if (curQItem.getUserAnswer().equalsIgnoreCase("d")) {
			viewHolder.optionD.setTextColor(activity.getResources().getColor(R.color.colorRed));
		}

		// This runs after the red step, so a right answer ends up green. For example, user "b"
		// with answer "b" turns B red and then green. User "a" with answer "c" leaves A red and
		// turns C green.
		if (curQItem.getAnswer().equalsIgnoreCase("a")) {
			viewHolder.optionA.setTextColor(activity.getResources().getColor(R.color.colorGreen));
		} else if (curQItem.getAnswer().equalsIgnoreCase("b")) {
			viewHolder.optionB.setTextColor(activity.getResources().getColor(R.color.colorGreen));
		} else if (curQItem.getAnswer().equalsIgnoreCase("c")) {
			viewHolder.optionC.setTextColor(activity.getResources().getColor(R.color.colorGreen));
		} else if (curQItem.getAnswer().equalsIgnoreCase("d")) {
			viewHolder.optionD.setTextColor(activity.getResources().getColor(R.color.colorGreen));
		}

		return view;
	}

	/**
	 * Caches the question view and the four option views for reuse when rows are recycled.
	 */
	class ResultViewHolder {
		TextView question, optionA, optionB, optionC, optionD;

	}

}
