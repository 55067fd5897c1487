package com.jallatix.android.app.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.fragment.JobCalendarFragment;
import com.jallatix.android.app.calendar.vo.JobDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.ArrayList;

public class JobListAdapter extends ArrayAdapter<JobDataVo> {
	private ArrayList<JobDataVo> mList = null;
	private Context mContext;
	private LayoutInflater mInflater;
	private int mResource;
	
	/**
	 * May be null, in which case taps on the check area do nothing.
	 */
	private JobCalendarFragment.ListClickListener mClickListener = null;
	
	static class ViewHolder 
	{
		TextView tv_planName;
		TextView tv_planDate;
	
		TextView tv_Title;
		TextView tv_JobTitle;
		
		ImageView iv_infoGroup;
		ImageView iv_cateTy;
		
		LinearLayout ll_check;
		ImageView iv_check;
	}
	
	/**
	 * The list is passed to ArrayAdapter and also kept by reference in mList. getView, getItem and
	 * getCount all read mList.
	 */
	public JobListAdapter(Context context, int resource, ArrayList<JobDataVo>list, JobCalendarFragment.ListClickListener listener)
	{
		super(context, resource, list);
		
		mContext = context;
		mResource = resource;
		mList = list;
		
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mClickListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		JobDataVo vo = null;
		
		ViewHolder holder;
		boolean isTodo = false;
		
		if (convertView == null)
		{
			convertView = mInflater.inflate(mResource, parent, false);
			
			holder = new ViewHolder();
			holder.tv_Title = (TextView) convertView.findViewById(R.id.a_calendar_list_title_title);
			holder.tv_JobTitle = (TextView)convertView.findViewById(R.id.a_calendar_list_job_title);
			holder.iv_infoGroup = (ImageView)convertView.findViewById(R.id.a_calendar_list_info_group);
			holder.iv_cateTy = (ImageView)convertView.findViewById(R.id.a_calendar_list_info);
			
			holder.tv_planName = (TextView)convertView.findViewById(R.id.a_calendar_list_title_plan_name);
			holder.tv_planDate = (TextView)convertView.findViewById(R.id.a_calendar_list_title_date);
			
			holder.ll_check = (LinearLayout) convertView.findViewById(R.id.a_calendar_list_title_todo_layout);			
			holder.iv_check = (ImageView) convertView.findViewById(R.id.a_calendar_list_title_check);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();			
		}
		
		// The item is looked up only when position lies inside the list. Otherwise vo stays null,
		// and the row's views are returned as they were, fresh or recycled.
		if (mList.size() > 0)
		{
			if (position < mList.size())
			{
				vo = mList.get(position);
			}
		}
		
		if (vo != null)
		{
			String coNm = vo.getCompany_Nm();
			
			holder.tv_Title.setText(coNm);
			holder.tv_JobTitle.setText(vo.getJob_Title());
			
			// GONE removes the plan-name slot when the name is empty. Setting visibility in both
			// branches resets recycled rows.
			if (vo.getPlan_Nm().length() > 0)
			{
				holder.tv_planName.setVisibility(View.VISIBLE);
				holder.tv_planName.setText("["+vo.getPlan_Nm()+"]");
				
				holder.tv_planName.setTextColor(Color.parseColor("#ff460a"));
			}
			else
			{
				holder.tv_planName.setVisibility(View.GONE);
			}
						
			holder.tv_planDate.setText(vo.getPlan_Date());			
			
			if (StringUtils.isEmpty(vo.getGrouping_Cd()))
			{	
				holder.iv_infoGroup.setVisibility(View.GONE);
			}
			else
			{
				holder.iv_infoGroup.setVisibility(View.VISIBLE);
				// Digits are checked in the fixed order 3, 1, 4, 5, 6, and the first one found
				// decides the image. A code "41" contains "1" before "4" is tested, so it shows
				// the group_1000 image. A code with none of these digits hides the icon.
				if (vo.getGrouping_Cd().indexOf("3") >= 0)
				{
					holder.iv_infoGroup.setImageResource(R.drawable.list_info_group_30);					
				}
				else if (vo.getGrouping_Cd().indexOf("1") >= 0)
				{
					holder.iv_infoGroup.setImageResource(R.drawable.list_info_group_1000);				
				}
				else if (vo.getGrouping_Cd().indexOf("4") >= 0)
				{
					holder.iv_infoGroup.setImageResource(R.drawable.list_info_group_kospi);					
				}
				else if (vo.getGrouping_Cd().indexOf("5") >= 0)
				{
					holder.iv_infoGroup.setImageResource(R.drawable.list_info_group_kosdaq);				
				}
				else if (vo.getGrouping_Cd().indexOf("6") >= 0)
				{
					holder.iv_infoGroup.setImageResource(R.drawable.list_info_group_global);				
				}
				else
				{
					holder.iv_infoGroup.setVisibility(View.GONE);
				}
			}
			
			if (!StringUtils.isEmpty(vo.getCate_Ty()))
			{	
				holder.iv_cateTy.setVisibility(View.VISIBLE);
				// The category must equal one of the four constants exactly. Otherwise the icon is
				// hidden.
				if (vo.getCate_Ty().equals(AppConstans.CATE_CAREER_BRIEFING))
				{
					holder.iv_cateTy.setImageResource(R.drawable.list_info_recruit);					
				}
				else if (vo.getCate_Ty().equals(AppConstans.CATE_CERTIFICATE))
				{
					holder.iv_cateTy.setImageResource(R.drawable.list_info_license);					
				}
				else if (vo.getCate_Ty().equals(AppConstans.CATE_FAIR))
				{
					holder.iv_cateTy.setImageResource(R.drawable.list_info_exposition);					
				}
				else if (vo.getCate_Ty().equals(AppConstans.CATE_COMPETITION))
				{
					holder.iv_cateTy.setImageResource(R.drawable.list_info_contest);					
				}
				else
				{
					holder.iv_cateTy.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.iv_cateTy.setVisibility(View.GONE);
			}
			
			for (int i=0; i<TodoDao.mTodoList.size();i++)
			{
				TodoDataVo item = TodoDao.mTodoList.get(i);
				
				if (vo.getCld_Seq().equals(item.getCld_Seq()))
				{
					isTodo = true;
					break;
				}
			}
			
			if (isTodo)
			{	
				holder.iv_check.setImageResource(R.drawable.list_check_on);				
			}
			else
			{
				holder.iv_check.setImageResource(R.drawable.list_check_off);
				
			}
			
			holder.ll_check.setTag(position);
			final boolean finalIsTodo = isTodo;
			holder.ll_check.setOnClickListener(new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v) 
				{
					if (mClickListener != null)
					{
						mClickListener.onListBtnClick((Integer)v.getTag(), finalIsTodo);
					}										
				}
			});			
		}
		
		return convertView;
	}
	
	@Override
	public JobDataVo getItem(int position) 
	{ 
		return mList.get(position);
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public int getCount() 
	{
		return mList.size();
	}

}
