/*
 * Search screen: a typed keyword is saved with today's month and day through SearchDao, then sent
 * to ConditionJobListActivity as a URL-encoded search. Saved keywords are listed below the field.
 * Tapping one searches again, and the footer deletes them after a confirmation dialog. After each
 * change, setView reloads the keywords from SearchDao and keeps the list, the footer's visibility
 * and the input field in step.
 */
package com.jallatix.android.app.calendar.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.activity.ConditionJobListActivity;
import com.jallatix.android.app.calendar.adapter.SearchAdapter;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.db.SearchDao;
import com.jallatix.android.app.calendar.vo.KeywordDataVo;

public class SearchJobFragment extends Fragment implements View.OnClickListener {

	private Context			_context;

	private EditText		et_search_text;
	private ListView		lv_search_list;
	private TextView		tv_search_footer;

	private SearchDao		searchDao;

	private String			mStrKeyword;

	private SearchAdapter	mAdapter;

	public interface OnChangeFragmentListener {
		public void OnChangeClicked(View view);
	}

	private OnChangeFragmentListener	onChangeFragmentListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after onAttach, so init has the context it needs for SearchDao and the adapter.
		init();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		_context = context;
		// Throws ClassCastException unless the host implements OnChangeFragmentListener.
		onChangeFragmentListener = (OnChangeFragmentListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_search, container, false);

		lv_search_list = (ListView) view.findViewById(R.id.lv_search_list);
		lv_search_list.setAdapter(mAdapter);
		lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the static SearchDao.mKeywordList by position, so the adapter's rows must
				// follow that list's order.
				KeywordDataVo keywordVo = SearchDao.mKeywordList.get(position);
				mStrKeyword = keywordVo.GetKeyWord();
				searchList(mStrKeyword);
			}
		});

		et_search_text = (EditText) view.findViewById(R.id.et_search_text);
		et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Dlog.e("");
					mStrKeyword = v.getText().toString();

					// 키워드 저장
					if (mStrKeyword.length() > 0) {
						// An empty query is ignored. The yyyyMMdd today string becomes MM.dd,
						// taken from characters 4 to 5 and 6 to 7.
						String mStrDate = DateUtils.getTodayString();
						mStrDate = mStrDate.substring(4, 6) + "." + mStrDate.substring(6, 8);
						searchDao.SaveKeywordData(mStrKeyword, mStrDate);
						// Reloads the keyword list with the new entry and clears the input before
						// the search starts.
						setView();

						searchList(mStrKeyword);
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});

		tv_search_footer = (TextView) view.findViewById(R.id.tv_search_footer);
		tv_search_footer.setOnClickListener(this);

		setView();

		return view;
	}

	private void init() {
		searchDao = new SearchDao(_context);
		searchDao.LoadKeywordData();

		mAdapter = new SearchAdapter(_context, R.layout.a_search_list_row);
	}

	private void setView() {
		// The null guards let setView be called before init or before the views exist.
		// LoadKeywordData refreshes the static list, and the footer hides when it is empty.
		if (searchDao != null) {
			searchDao.LoadKeywordData();
			int nCount = SearchDao.mKeywordList.size();
			if (nCount == 0) {
				tv_search_footer.setVisibility(View.INVISIBLE);
			} else {
				tv_search_footer.setVisibility(View.VISIBLE);
			}
		}

		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}

		if (et_search_text != null) {
			// Clearing here also empties the field after every save or delete.
			et_search_text.setText("");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_search_footer:
				confirmDelete();
				break;

			default:
				break;
		}
	}

	private void confirmDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
		builder.setMessage("검색기록을 삭제하시겠습니까?")
				.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the saved keywords, then setView reloads the list and updates
						// the footer.
						searchDao.DeleteKeywordData();
						setView();
					}
				})
				.setNegativeButton("취소", null)
				.show();
	}

	private void searchList(String strKeyword) {
		// 키워드 url인코딩 처리
		strKeyword = StringUtils.encodeURL(strKeyword);
		// The receiver gets the encoded keyword under KEYWORD, with JOB_LIST_TYPE set to SEARCH.
		Intent intent = new Intent(_context, ConditionJobListActivity.class);
		intent.putExtra("JOB_LIST_TYPE", "SEARCH");
		intent.putExtra("KEYWORD", strKeyword);
		startActivity(intent);

	}

}
