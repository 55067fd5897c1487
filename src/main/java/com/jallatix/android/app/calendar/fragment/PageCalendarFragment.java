package com.jallatix.android.app.calendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.adapter.CalendarAdapter;
import com.jallatix.android.app.calendar.adapter.TodoChoiceListAdapter;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.CalendarDayDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PageCalendarFragment extends Fragment {
	static int				SUNDAY						= Calendar.SUNDAY;
	static int				SATURDAY					= Calendar.SATURDAY;

	private TextView		tv_calendar_date, tv_calendar_count, tv_calendar_list_empty;
	private GridView		gv;

	private ArrayList<CalendarDayDataVo>	mDayList;
	// 이 달 페이지에서 고른 날짜의 할일 (페이지마다 따로)
	private ArrayList<TodoDataVo>	mChoiceTodoList = new ArrayList<TodoDataVo>();
	CalendarAdapter			mAdapter;
	TodoChoiceListAdapter	mListAdapter;

	int						nSelectPage, mCalendarGap;

	private View			view;
	private Context			_context;

	private ListView		lv_calendar_list_today;

	private LinearLayout	ll_calendar_list_empty;
	private LinearLayout	ll_calendar_list_btn_up;

	public interface OnChangeFragmentListener {
		public void OnChangeClicked(View view);
	}

	private OnChangeFragmentListener	onChangeFragmentListener;

	/**
	 * Stores the pager position in the arguments, from which init derives the displayed month.
	 */
	public static PageCalendarFragment create(int pageNumber) {
		PageCalendarFragment fragment = new PageCalendarFragment();
		Bundle args = new Bundle();
		args.putInt("position", pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		_context = context;
		// Throws ClassCastException unless the host implements OnChangeFragmentListener.
		onChangeFragmentListener = (OnChangeFragmentListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dlog.e("onCreate"+getArguments().getInt("position"));
		// Runs after onAttach, so _context is set when init builds the adapters.
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Dlog.e("onCreateView"+getArguments().getInt("position"));
		view = inflater.inflate(R.layout.fragment_page_calendar, container, false);
		tv_calendar_date = (TextView) view.findViewById(R.id.tv_calendar_date);
		tv_calendar_count = (TextView) view.findViewById(R.id.tv_calendar_count);
		tv_calendar_list_empty = (TextView) view.findViewById(R.id.tv_calendar_list_empty);
		ll_calendar_list_empty = (LinearLayout) view.findViewById(R.id.ll_calendar_list_empty);
		ll_calendar_list_btn_up = (LinearLayout) view.findViewById(R.id.ll_calendar_list_btn_up);
		ll_calendar_list_btn_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onChangeFragmentListener.OnChangeClicked(view);
			}
		});

		lv_calendar_list_today = (ListView) view.findViewById(R.id.lv_calendar_list_today);
		// mListAdapter was created in onCreate around mChoiceTodoList, so later updates must go
		// through that same list instance.
		lv_calendar_list_today.setAdapter(mListAdapter);
		lv_calendar_list_today.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				Intent intent = new Intent(_context, JobDetailActivity.class);
				intent.putExtra("cld_seq", mListAdapter.getItem(position).getCld_Seq());
				startActivityForResult(intent, AppConstans.ACTIVITY_FOR_RESULT_JOB_DETAIL);
			}

		});

		gv = (GridView) view.findViewById(R.id.v_calendar_grid);
		gv.setAdapter(mAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mDayList directly, so leading and trailing cells select
				// dates in the neighbouring months.
				String strDate = mDayList.get(position).getFullDate();
				setChoiceDate(strDate);
			}
		});

		setView();

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Dlog.e("setUserVisibleHint");
		if (isVisibleToUser) {
			Dlog.e("isVisibleToUser"+getArguments().getInt("position"));
		} else {
			Dlog.e("isVisibleToUser else "+getArguments().getInt("position"));
		}
	}

	private void init() {

		Calendar cal = Calendar.getInstance();
		// Without arguments the page falls back to position 0.
		nSelectPage = (getArguments() != null) ? getArguments().getInt("position") : 0;
		mCalendarGap = nSelectPage - AppConstans.CALENDAR_PAGER_CURRENT_MONTH;
		cal.add(Calendar.MONTH, mCalendarGap);

		mDayList = new ArrayList<CalendarDayDataVo>();
		// makeCalendar moves cal across months, but cal is a local only used here.
		makeCalendar(cal);

		mAdapter = new CalendarAdapter(_context, R.layout.fragment_page_calendar_cell, mDayList);

		mListAdapter = new TodoChoiceListAdapter(_context, R.layout.list_todo_row, mChoiceTodoList);
	}

	private void makeCalendar(Calendar cal) {

		String strFullDate, strStartDate, strPreDate, strNextDate;
		int nDay;
		TodoDataVo todoVo = new TodoDataVo();

		mDayList.clear();

		// The weekdays of the 1st and of the last day decide how many cells of the neighbouring
		// months are added.
		cal.set(Calendar.DATE, 1);
		int nStartDay = cal.get(Calendar.DAY_OF_WEEK);
		int nEndDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DATE, nEndDay);
		int nLastDay = cal.get(Calendar.DAY_OF_WEEK);

		// Steps back one month to get its length and yyyyMM prefix, then forward twice for this
		// month and the next; Calendar.add handles the year rollover.
		cal.add(Calendar.MONTH, -1);
		nDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		strPreDate = String.format(Locale.US, "%d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
		cal.add(Calendar.MONTH, +1);
		strStartDate = String.format(Locale.US, "%d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
		cal.add(Calendar.MONTH, +1);
		strNextDate = String.format(Locale.US, "%d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);

		// 이전 달의 마지막 날들로 첫 주 채우기
		if (nStartDay != SUNDAY) {
			// If the 1st is a Wednesday (DAY_OF_WEEK 4) and the previous month has 31 days,
			// nDayCount is 31 - 2 = 29, and three cells 29, 30 and 31 fill Sunday to Tuesday.
			int nDayCount = nDay - (nStartDay - 2);
			for (int i = 0; i < nStartDay - 1; i++) {
				int nCurDay = nDayCount + i;
				CalendarDayDataVo calendar = new CalendarDayDataVo();
				calendar.setDay(Integer.toString(nCurDay));
				calendar.setInMonth(false);
				calendar.setFullDate(String.format(Locale.US, "%s%02d", strPreDate, nCurDay));
				mDayList.add(calendar);
			}
		}

		int nTodoIndex = 0;
		for (int i = 1; i <= nEndDay; i++) {
			CalendarDayDataVo calendar = new CalendarDayDataVo();
			calendar.setDay(Integer.toString(i));
			calendar.setInMonth(true);
			strFullDate = String.format("%s%02d", strStartDate, i);
			calendar.setFullDate(strFullDate);

			// 날짜순 할일 목록에서 이 날짜의 할일 표시
			for (int idx = nTodoIndex; idx < TodoDao.mTodoList.size(); idx++) {
				todoVo = TodoDao.mTodoList.get(idx);
				// The first eight characters of the end date are its yyyyMMdd part. This matches
				// the cell's full date as text and compares as an int for ordering.
				strFullDate = todoVo.getEndDt().substring(0, 8);
				if (strFullDate.equals(calendar.getFullDate())) {
					calendar.setIsTodoData();
					calendar.setCld_seq(todoVo.getCld_Seq());
				} else {
					if (Integer.parseInt(strFullDate) > Integer.parseInt(calendar.getFullDate())) {
						nTodoIndex = idx;
						break;
					}
				}
			}

			mDayList.add(calendar);

		}

		// 다음 달의 첫 날들로 마지막 주 채우기
		if (nLastDay != SATURDAY) {
			// Fills up to Saturday: a month ending on a Thursday (5) gets 7 - 5 = 2 cells.
			// Leading, month and trailing cells always add up to whole weeks.
			int startDay = 7 - nLastDay;
			for (int i = 1; i <= startDay; i++) {
				CalendarDayDataVo calendar = new CalendarDayDataVo();
				calendar.setDay(Integer.toString(i));
				calendar.setInMonth(false);
				calendar.setFullDate(String.format("%s%02d", strNextDate, i));
				mDayList.add(calendar);
			}
		}
	}

	private void setChoiceDate(String strDate) {
		// This is a shared static value, written by every page that selects a date.
		AppConstans.MY_CAL_SELECTED_DATE = strDate;

		tv_calendar_date.setText(
				DateUtils.getFormatStringCalendar(AppConstans.MY_CAL_SELECTED_DATE, "yyyyMMdd", "MM월 dd일 E요일"));

		// Redraws the grid cells after the selected date changes.
		mAdapter.notifyDataSetChanged();

		getChoiceTodoData(strDate);

	}

	private void getChoiceTodoData(String strDate) {
		TodoDao mTodoDao = new TodoDao(_context);
		if (mTodoDao.loadTodoDayData(strDate)) {
			mChoiceTodoList.clear();
			mChoiceTodoList.addAll(TodoDao.mChoiceTodoList);
			mListAdapter.notifyDataSetChanged();
			int nCount = TodoDao.mChoiceTodoList.size();
			// An empty day hides the list and shows the empty message. On a failed load, the
			// previous list and labels stay as they were.
			if (nCount > 0) {
				tv_calendar_count.setText(String.format("(할일 : %d)", TodoDao.mChoiceTodoList.size()));
				tv_calendar_list_empty.setVisibility(View.GONE);
				ll_calendar_list_empty.setVisibility(View.GONE);
				lv_calendar_list_today.setVisibility(View.VISIBLE);
			} else {
				tv_calendar_count.setText("");
				tv_calendar_list_empty.setVisibility(View.VISIBLE);
				ll_calendar_list_empty.setVisibility(View.VISIBLE);
				lv_calendar_list_today.setVisibility(View.GONE);
			}
		} else {
			Dlog.e("loadTodoDayData fail");
		}
	}

	private void setView() {
		// Only the current-month page (gap 0) selects today; the other pages start with blank
		// labels.
		if (mCalendarGap == 0) {
			setChoiceDate(DateUtils.getTodayString());
		} else {
			tv_calendar_date.setText("");
			tv_calendar_count.setText("");
		}

		if (getArguments().getInt("position") != AppConstans.CALENDAR_PAGER_CURRENT_MONTH) {
			lv_calendar_list_today.setVisibility(View.GONE);
		}
	}

}
