package com.jallatix.android.app.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.ArrayList;

/**
 * Has no plan-name, check or click handling, unlike the job list adapters that use the same row
 * view ids.
 */
public class TodoChoiceListAdapter extends ArrayAdapter<TodoDataVo> {
	/**
	 * Held by reference after also being passed to ArrayAdapter, and read directly by getView,
	 * getItem and getCount.
	 */
	private ArrayList<TodoDataVo> mList = null;
	private Context mContext;
	private LayoutInflater mInflater;
	private int mResource;

	/**
	 * Holds the five views found once per inflated row, so rebinding a recycled row skips
	 * findViewById.
	 */
	static class ViewHolder 
	{
		TextView tv_planDate;
	
		TextView tv_Title;
		TextView tv_JobTitle;
		
		ImageView iv_infoGroup;
		ImageView iv_cateTy;
	}
	
	public TodoChoiceListAdapter(Context context, int resource, ArrayList<TodoDataVo>list)
	{
		super(context, resource, list);
		
		mContext = context;
		mResource = resource;
		mList = list;
		
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{	
		// Read before the view is prepared. The position must be inside mList, since it is looked
		// up without a range check.
		final TodoDataVo vo = mList.get(position);
		
		ViewHolder holder;
		
		if (convertView == null)
		{
			convertView = mInflater.inflate(mResource, parent, false);
			
			holder = new ViewHolder();
			holder.tv_Title = (TextView) convertView.findViewById(R.id.a_calendar_list_title_title);
			holder.tv_JobTitle = (TextView)convertView.findViewById(R.id.a_calendar_list_job_title);
			holder.iv_infoGroup = (ImageView)convertView.findViewById(R.id.a_calendar_list_info_group);
			holder.iv_cateTy = (ImageView)convertView.findViewById(R.id.a_calendar_list_info);			
			holder.tv_planDate = (TextView)convertView.findViewById(R.id.a_calendar_list_title_date);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();			
		}
		
		if (vo != null)
		{
			String coNm = vo.getCompany_Nm();
			
			holder.tv_Title.setText(coNm);
			holder.tv_JobTitle.setText(vo.getJob_Title());
			holder.tv_planDate.setText(vo.getPlan_Date());			
						
			// An empty grouping code hides the group icon at once. A non-empty one is made visible
			// and then matched by digit.
			if (StringUtils.isEmpty(vo.getGrouping_Cd()))
			{	
				holder.iv_infoGroup.setVisibility(View.GONE);
			}
			else
			{
				holder.iv_infoGroup.setVisibility(View.VISIBLE);
				// Digits are tested as substrings in the order 3, 1, 4, 5, 6, and the first match
				// picks the image. A code "56" contains "5" first and gets the kosdaq image. A
				// code with none of these digits hides the icon again.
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
			
			// The category must equal one of the four constants exactly to show an icon. An
			// unknown or empty value hides it.
			if (!StringUtils.isEmpty(vo.getCate_Ty()))
			{	
				holder.iv_cateTy.setVisibility(View.VISIBLE);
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
		}
		
		return convertView;
	}
	
	@Override
	public TodoDataVo getItem(int position) 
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
