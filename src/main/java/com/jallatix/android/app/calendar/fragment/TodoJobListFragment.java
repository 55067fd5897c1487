package com.jallatix.android.app.calendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.adapter.TodoListAdapter;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

public class TodoJobListFragment extends Fragment implements View.OnClickListener {

	private Context			_context;

	private View			view;
	private ListView		lv_todo;
	private TodoListAdapter	mAdapter;

	private TextView		tv_todo_list_date, tv_todo_list_count, tv_todo_list_empty;
	private LinearLayout	ll_calendar_list_btn_down;

	private boolean			isScrolling	= false;
	private int				nOldFirstItem	= 0;

	public interface OnChangeFragmentListener {
		public void OnChangeClicked(View view);
	}

	private OnChangeFragmentListener	onChangeFragmentListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		_context = context;
		onChangeFragmentListener = (OnChangeFragmentListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after onAttach, so the adapter gets a set context.
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		initView(inflater, container);
		setTitleView(0);

		return view;
	}

	private void init() {
		mAdapter = new TodoListAdapter(_context, R.layout.date_todo_list_row, TodoDao.mTodoList);
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_todo_job, container, false);
		ll_calendar_list_btn_down = (LinearLayout) view.findViewById(R.id.ll_calendar_list_btn_down);
		ll_calendar_list_btn_down.setOnClickListener(this);
		tv_todo_list_empty = (TextView) view.findViewById(R.id.tv_todo_list_empty);
		tv_todo_list_date = (TextView) view.findViewById(R.id.tv_todo_list_date);
		tv_todo_list_count = (TextView) view.findViewById(R.id.tv_todo_list_count);

		lv_todo = (ListView) view.findViewById(R.id.lv_todo);
		// The empty text is shown in place of the list while the adapter has no rows.
		lv_todo.setEmptyView(tv_todo_list_empty);
		lv_todo.setAdapter(mAdapter);
		lv_todo.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						// Only touch scrolling and flinging enable header updates, so onScroll
						// calls at other times leave the header alone.
						isScrolling = true;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						isScrolling = false;
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 스크롤 중 첫 항목이 바뀌면 제목 갱신
				if (isScrolling) {
					// nOldFirstItem stops repeated updates while the same row stays on top.
					if (nOldFirstItem != firstVisibleItem) {
						setTitleView(firstVisibleItem);
						nOldFirstItem = firstVisibleItem;
					}
				}
			}
		});

		lv_todo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				Intent intent = new Intent(_context, JobDetailActivity.class);
				intent.putExtra("cld_seq", mAdapter.getItem(position).getCld_Seq());
				startActivityForResult(intent, AppConstans.ACTIVITY_FOR_RESULT_JOB_DETAIL);
			}

		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_calendar_list_btn_down:
				Dlog.e("click");
				// Both steps use the activity's fragment manager, so this needs the fragment to be
				// attached.
				getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
				getActivity().getSupportFragmentManager().popBackStack();
				break;
			default:
				break;
		}
	}

	private void setTitleView(int nIndex) {
		if (TodoDao.mTodoList.size() > 0) {
			TodoDataVo todoVo = TodoDao.mTodoList.get(nIndex);

			tv_todo_list_date.setText(
					DateUtils.getFormatStringCalendar(todoVo.getEndDt(), "yyyyMMddHHmmss", "MM월 dd일 E요일"));
			// End dates are yyyyMMddHHmmss, and the day count is looked up by their yyyyMMdd part.
			int nCount = TodoDao.getTodoCountByDay(
					DateUtils.getFormatStringCalendar(todoVo.getEndDt(), "yyyyMMddHHmmss", "yyyyMMdd"));
			tv_todo_list_count.setText(String.format("할일 : %d건", nCount));

		}
	}

}
