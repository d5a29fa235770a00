/*
 * Fills list rows from the shared question list in AppState, one row per item. getView inflates
 * the row layout only when no recycled view is passed in, and keeps its child views in a holder
 * stored as the view's tag. The title is always bound. AppState.sectionName, checked without
 * regard to case, then decides the subtitle, the icon and the bookmark flag.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppState;
import app.core.PrefsHelper;

import java.util.ArrayList;

import privaza.computergkinhindi.R;
import privaza.computergkinhindi.QuizItem;

public class CategoryAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<QuizItem> items;
	QuizItem curQItem;

	public CategoryAdapter(Activity activity) {
		super();

		this.activity = activity;
		// Keeps the list reference that AppState.questionList holds at construction time. getCount
		// and getView then read that same list object.
		items = AppState.questionList;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {

		return items.get(position);
	}

	public long getItemId(int position) {

		// Every position reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		CategoryViewHolder viewHolder;

		// A recycled row already carries its holder from the first inflation, so findViewById runs
		// once per row view and not once per bind.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.view_for_note_category , null);

			viewHolder = new CategoryViewHolder();
			viewHolder.title = view
					.findViewById(R.id.category_lv_txt_title);
			viewHolder.subTitle = view
					.findViewById(R.id.category_lv_txt_sub_title);
			viewHolder.icon = view.findViewById(R.id.category_img_lv);
			viewHolder.bookFlag = view.findViewById(R.id.category_book_flg);
			view.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) view.getTag();
		}

		curQItem = items.get(position);

		viewHolder.title.setText(curQItem.getTitle());

		// For each of the four section names, one branch sets the subtitle and the icon.
		if (AppState.sectionName.equalsIgnoreCase("gyan")) {
			viewHolder.subTitle.setText(curQItem.getSubTitle());

			// The icon is looked up by name: the item's getImg string is resolved as a drawable in
			// this app's package.
			viewHolder.icon.setImageDrawable(activity.getResources().getDrawable(activity.getResources().getIdentifier(curQItem.getImg(),"drawable", activity.getPackageName()) ));

			//----- for Bookmark flag  ----
			int chapterId = curQItem.getId();
			// The flag shows only on the row whose id equals the stored "book_id". For example,
			// book_id 7 shows it on the chapter with id 7 and hides it elsewhere. The default of
			// -1 matches only an item whose id is -1.
			int bookID = PrefsHelper.getPreferenceInt(activity, "book_id", -1);
			if(chapterId == bookID) viewHolder.bookFlag.setVisibility(View.VISIBLE);
			else viewHolder.bookFlag.setVisibility(View.GONE);

		}else if (AppState.sectionName.equalsIgnoreCase("bank")) {

			viewHolder.subTitle.setVisibility(View.GONE);

			viewHolder.icon.setImageDrawable(activity.getResources().getDrawable(activity.getResources().getIdentifier(curQItem.getImg(), "drawable", activity.getPackageName())));

		}else if (AppState.sectionName.equalsIgnoreCase("abhyas")) {

			viewHolder.subTitle.setVisibility(View.GONE);

			viewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_abhyas));
		}else if (AppState.sectionName.equalsIgnoreCase("exam")) {

			viewHolder.subTitle.setVisibility(View.GONE);

			viewHolder.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_exam));}
		return view;
	}

	/**
	 * Holds the row's child views so a recycled row can be rebound without looking them up again.
	 */
	class CategoryViewHolder {
		TextView title, subTitle;
		ImageView icon, bookFlag;
	}

}
