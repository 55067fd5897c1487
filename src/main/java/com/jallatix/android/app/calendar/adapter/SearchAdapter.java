/*
 * Lists search keywords and their search dates from the shared static SearchDao.mKeywordList. The
 * constructor gives ArrayAdapter no data, and getCount, getItem and getView all read the shared
 * list instead. The adapter therefore shows whatever that list holds whenever it is redrawn.
 */
package com.jallatix.android.app.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.db.SearchDao;
import com.jallatix.android.app.calendar.vo.KeywordDataVo;

public class SearchAdapter extends ArrayAdapter<KeywordDataVo> {
	private Context mContext;
	private LayoutInflater mInflater;
	private int mResource;
	
	public SearchAdapter(Context context, int resource)
	{
		super(context, resource);
		
		mContext = context;
		mResource = resource;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		final KeywordDataVo vo = SearchDao.mKeywordList.get(position);
		TextView tv_keyword;
		TextView tv_date;
		
		if (convertView == null)
		{
			// With no holder cached, both text views are looked up again on every bind, whether
			// the row is new or recycled.
			convertView = mInflater.inflate(mResource, null);
		}
		
		if (vo != null)
		{
			tv_keyword = (TextView)convertView.findViewById(R.id.a_search_list_title);
			tv_date = (TextView)convertView.findViewById(R.id.a_search_list_date);
			
			tv_keyword.setText(vo.GetKeyWord());
			tv_date.setText(vo.GetSearchDt());
		}
		
		return convertView;
	}
	
	@Override
	public KeywordDataVo getItem(int position) 
	{ 
		return SearchDao.mKeywordList.get(position);
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public int getCount() 
	{
		return SearchDao.mKeywordList.size();
	}

}
