/*
 * Builds one statistics row per record type in a container view, with min, max and mean from
 * StatsCalculator, or dashes when the type has no value style or no records. refresh drives it:
 * with fewer than three records overall it only shows the empty view, and otherwise it rebuilds
 * every row. setPager, setContainer and setEmptyView must be called before refresh, which
 * dereferences those fields. saveState stores the pager's current page in a bundle when a pager is
 * set.
 */
package com.ralbelix.workoutlog.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.extras.ui.picker.ValueInputStyle;
import com.ralbelix.workoutlog.R;
import com.ralbelix.workoutlog.data.DataManager;
import com.ralbelix.workoutlog.data.model.ExerciseSet;
import com.ralbelix.workoutlog.stats.StatsCalculator;
import com.ralbelix.workoutlog.stats.StatsResult;

import java.text.NumberFormat;
import java.util.List;

public class StatisticsPager {
	
	Integer savedPage = null;

	private ViewGroup container;
	private ViewPager pager;
	private View emptyView;
	private Activity activity;
	
	public StatisticsPager(Activity activity, Bundle bundle) {
		this.activity = activity;
	}

	public void setPager(View pager) {
		this.pager = (ViewPager) pager;
	}
	
	public void refresh(Bundle bundle) {
		List recordSet = DataManager.getInstance().getAllRecords();
		if (recordSet == null || recordSet.size() < 3) {
			// fewer than three records: show the empty view
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the empty view's space in the layout, unlike GONE.
			emptyView.setVisibility(View.INVISIBLE);
			populate(recordSet);
		}
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	public void saveState(Bundle bundle) {
		if (pager != null) {
			// Stored under key_currentPagerItem; without a pager nothing is written.
			bundle.putInt("key_currentPagerItem", pager.getCurrentItem());
		}
	}

	public void setContainer(View container) {
		this.container = (ViewGroup) container;
	}

	/**
	 * The pager is hidden and the container's rows are rebuilt. The passed list itself is not
	 * read.
	 */
	private void populate(List records) {
		pager.setVisibility(View.GONE);
		container.removeAllViews();
		// Every record type gets a row, including types with no records, which then show dashes.
		final DataManager manager = DataManager.getInstance();
		List<ExerciseSet> recordTypes = manager.getRecordTypes();
		for (ExerciseSet recordType : recordTypes) {
			container.addView(createStatisticsView(container,
					activity.getLayoutInflater(), recordType));
		}
	}

	private View createStatisticsView(ViewGroup container, LayoutInflater inflater,
			ExerciseSet record) {
		// Inflated with attachToRoot false, so populate adds the view itself.
		View view = inflater.inflate(R.layout.statistics_data, container,
				false);

		final DataManager manager = DataManager.getInstance();
		List rangeList = manager.getRecordsOfType(record);

		TextView minView = (TextView) view.findViewById(R.id.statistics_min);
		TextView maxView = (TextView) view.findViewById(R.id.statistics_max);
		TextView avgView = (TextView) view.findViewById(R.id.statistics_mean);
		TextView typeView = (TextView) view.findViewById(R.id.statistics_name);

		// Statistics need a value style and at least one record of that type; otherwise every
		// value shows a dash.
		if (!record.getType().equals(ValueInputStyle.NONE) && rangeList.size() > 0) {
			StatsResult result = StatsCalculator.summarize(rangeList);
			NumberFormat format = NumberFormat.getInstance();
			// The type's fraction digits set the shown decimals. With 1, an average of 12.345 displays
			// as "12.3", with the separator of the default locale.
			format.setMaximumFractionDigits(record.getFractionDigits());
			minView.setText(format.format(result.min));
			maxView.setText(format.format(result.max));
			avgView.setText(format.format(result.average));
		} else {
			minView.setText("-");
			maxView.setText("-");
			avgView.setText("-");
		}

		typeView.setText(record.getName());
        typeView.setTextColor(record.getColor());
		return view;
	}

}
