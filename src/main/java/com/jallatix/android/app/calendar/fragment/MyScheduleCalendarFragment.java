package com.jallatix.android.app.calendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.adapter.CalendarPagerAdapter;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.db.TodoDao;

import java.util.Calendar;

public class MyScheduleCalendarFragment extends Fragment implements View.OnClickListener {

	private Context			_context;

	private View			view;
	Button					btn_jobCalendar;
	private TextView		tv_date;

	private ViewPager		vp_calendar_pager;
	CalendarPagerAdapter	calendarPagerAdapter;

	private TodoDao			mTodoDao;

	public interface OnChangeFragmentListener {
		public void OnChangeClicked(View view);
	}

	private OnChangeFragmentListener	onChangeFragmentListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		_context = context;
		// The cast throws ClassCastException unless the host implements OnChangeFragmentListener,
		// and onClick relies on this reference being set.
		onChangeFragmentListener = (OnChangeFragmentListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init must run before initView because the pager adapter it creates is attached during
		// view setup.
		init();
		initView(inflater, container);
		return view;
	}

	private void init() {
		mTodoDao = new TodoDao(_context);
		// A failed load only shows a toast, and the pager is still built.
		if (!mTodoDao.loadTodoData()) {
			Toast.makeText(_context, "할일 정보 로드에 실패하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
		}
		calendarPagerAdapter = new CalendarPagerAdapter(getChildFragmentManager(), _context);

	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_my_schedule_calendar, container, false);
		btn_jobCalendar = (Button) view.findViewById(R.id.btn_jobCalendar);
		btn_jobCalendar.setOnClickListener(this);

		vp_calendar_pager = (ViewPager) view.findViewById(R.id.vp_calendar_pager);
		// Keeps up to eight pages on each side of the current one alive, so nearby month fragments
		// keep their state while swiping.
		vp_calendar_pager.setOffscreenPageLimit(8);
		vp_calendar_pager.setAdapter(calendarPagerAdapter);
		// The page change listener is added after this call, so the initial selection does not
		// update the title; the explicit setViewTitleCal call after tv_date is found covers that.
		vp_calendar_pager.setCurrentItem(AppConstans.CALENDAR_PAGER_CURRENT_MONTH);
		vp_calendar_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				setViewTitleCal();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		tv_date = (TextView) view.findViewById(R.id.tv_date);
		setViewTitleCal();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_jobCalendar:
				onChangeFragmentListener.OnChangeClicked(view);
				break;
			default:
				break;
		}
	}

	private void setViewTitleCal() {
		int curPage = vp_calendar_pager.getCurrentItem();

		// 가운데 페이지(2)가 이번 달
		int nCalendarGap = curPage - AppConstans.CALENDAR_PAGER_CURRENT_MONTH;

		// The page offset from the current-month page is applied to today as a month shift. For
		// example, one page to the right, starting from a December, rolls to January of the next
		// year. Calendar.MONTH is zero-based, so 1 is added for display.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, nCalendarGap);
		String strTitle = String.format("%d년 %d월", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
		tv_date.setText(strTitle);

	}

}
