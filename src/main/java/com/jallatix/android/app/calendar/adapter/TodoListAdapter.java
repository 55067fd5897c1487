package com.jallatix.android.app.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.ArrayList;

public class TodoListAdapter extends ArrayAdapter<TodoDataVo> {
	/**
	 * Caches the child views of one inflated row, so findViewById runs only when a row is first
	 * inflated.
	 */
	static class ViewHolder { 
		TextView tv_Title;
		TextView tv_JobTitle;
		TextView tv_planDate;
		ImageView iv_cateTy;
		ImageView iv_infoGroup;
		RelativeLayout rl_header;
		TextView tv_todo_list_row_header_date;
		TextView tv_todo_list_row_header_count;
	}

	private Context mContext;
	private int mResource;
	private LayoutInflater mInflater;
	/**
	 * The same list handed to the superclass; getView, getItem and getCount all index it directly.
	 */
	private ArrayList<TodoDataVo> mList;
	
	public TodoListAdapter(Context context, int resource, ArrayList<TodoDataVo> items) { 
		super(context, resource, items); 
		this.mContext = context;
		mResource = resource;
		mList = items;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TodoDataVo vo = mList.get(position);
		ViewHolder viewHolder;
		if (convertView == null) { 
			// Passing parent with attachToRoot false applies the parent's layout params while
			// leaving it to the list to add the row.
			convertView = mInflater.inflate(mResource, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tv_Title = (TextView)convertView.findViewById(R.id.a_calendar_list_title_title);
			viewHolder.tv_JobTitle = (TextView)convertView.findViewById(R.id.a_calendar_list_job_title);
			viewHolder.iv_infoGroup = (ImageView)convertView.findViewById(R.id.a_calendar_list_info_group);
			viewHolder.iv_cateTy = (ImageView)convertView.findViewById(R.id.a_calendar_list_info);
			viewHolder.tv_planDate = (TextView)convertView.findViewById(R.id.a_calendar_list_title_date);
			
			viewHolder.rl_header = (RelativeLayout)convertView.findViewById(R.id.rl_header);
			viewHolder.tv_todo_list_row_header_date = (TextView)convertView.findViewById(R.id.tv_todo_list_row_header_date);
			viewHolder.tv_todo_list_row_header_count = (TextView)convertView.findViewById(R.id.tv_todo_list_row_header_count);
			// Storing the holder as the tag is what lets the else branch recover it from a
			// recycled convertView.
			convertView.setTag(viewHolder); 
		}else { viewHolder = (ViewHolder)convertView.getTag(); } 

		// Every branch below sets visibility explicitly, because a recycled row keeps the header
		// and icon state of whatever row it showed before.
		if(vo != null) {
			// The first row never gets a header.
			if(position == 0) {
				viewHolder.rl_header.setVisibility(View.GONE);
			}else{
				// The first 8 characters are the yyyyMMdd part of the previous row's end date. A
				// row whose end date starts with them is on the same day and hides its header.
				// This assumes end dates have at least 8 characters and that the list is sorted so
				// same-day rows sit next to each other.
				String startDt = mList.get(position - 1).getEndDt().substring(0, 8);
				if(vo.getEndDt().startsWith(startDt)) viewHolder.rl_header.setVisibility(View.GONE);
				else {
					viewHolder.rl_header.setVisibility(View.VISIBLE);
					viewHolder.tv_todo_list_row_header_date.setText(DateUtils.getFormatStringCalendar(vo.getEndDt(), "yyyyMMddHHmmss", "MM월 dd일 E요일"));
					// Runs a database count each time a header row is bound, including when a row
					// is rebound.
					int schCnt = TodoDao.getTodoCountByDay(DateUtils.getFormatStringCalendar(vo.getEndDt(), "yyyyMMddHHmmss", "yyyyMMdd"));
					viewHolder.tv_todo_list_row_header_count.setText(String.format("할일 : %d건", schCnt));
				}
			}
			String companyNm = vo.getCompany_Nm();
			viewHolder.tv_Title.setText(companyNm);
			viewHolder.tv_JobTitle.setText(vo.getJob_Title());
			viewHolder.tv_planDate.setText(vo.getPlan_Date());
			
			// Digits are matched by containment in a fixed order, so a code holding both "1" and
			// "3" shows the group_30 icon. A code with none of 3, 1, 4, 5 or 6 hides the icon.
			if(!StringUtils.isEmpty(vo.getGrouping_Cd())){
				viewHolder.iv_infoGroup.setVisibility(View.VISIBLE);
				if(vo.getGrouping_Cd().indexOf("3") >= 0){
					viewHolder.iv_infoGroup.setImageResource(R.drawable.list_info_group_30);
				}else if(vo.getGrouping_Cd().indexOf("1") >= 0){
					viewHolder.iv_infoGroup.setImageResource(R.drawable.list_info_group_1000);
				}else if(vo.getGrouping_Cd().indexOf("4") >= 0){
					viewHolder.iv_infoGroup.setImageResource(R.drawable.list_info_group_kospi);
				}else if(vo.getGrouping_Cd().indexOf("5") >= 0){
					viewHolder.iv_infoGroup.setImageResource(R.drawable.list_info_group_kosdaq);
				}else if(vo.getGrouping_Cd().indexOf("6") >= 0){
					viewHolder.iv_infoGroup.setImageResource(R.drawable.list_info_group_global);
				}else{
					viewHolder.iv_infoGroup.setVisibility(View.GONE);
				}				
			}else{
				viewHolder.iv_infoGroup.setVisibility(View.GONE);
			}
			
			// Only the four listed category codes get an icon; any other code, such as
			// CATE_OFFICIAL, hides it.
			if(!StringUtils.isEmpty(vo.getCate_Ty())) {
				viewHolder.iv_cateTy.setVisibility(View.VISIBLE);
				if(vo.getCate_Ty().equals(AppConstans.CATE_CAREER_BRIEFING)) {//채용설명회
					viewHolder.iv_cateTy.setImageResource(R.drawable.list_info_recruit);
				} else if(vo.getCate_Ty().equals(AppConstans.CATE_CERTIFICATE)) {//자격증
					viewHolder.iv_cateTy.setImageResource(R.drawable.list_info_license);
				} else if(vo.getCate_Ty().equals(AppConstans.CATE_FAIR)) {//박람회
					viewHolder.iv_cateTy.setImageResource(R.drawable.list_info_exposition);
				} else if(vo.getCate_Ty().equals(AppConstans.CATE_COMPETITION)){//공모전..
					viewHolder.iv_cateTy.setImageResource(R.drawable.list_info_contest);
				} else {
					viewHolder.iv_cateTy.setVisibility(View.GONE);
				}
			} else {
				viewHolder.iv_cateTy.setVisibility(View.GONE);
			}
		} 
		return convertView; 
	} 

	@Override
	public TodoDataVo getItem(int position) { 
		return mList.get(position); 
	} 

	@Override
	public int getCount() { 
		return mList.size(); 
	} 

	@Override
	public long getItemId(int position) { 
		// Uses the position as the id, so ids do not stay with an item if the list changes.
		return position; 
	} 
}
