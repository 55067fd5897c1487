package com.jallatix.android.app.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.vo.CalendarDayDataVo;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {
	private LayoutInflater mLiInflater;
	private int mResource;
	
	private int nWidth;
	private int nHeight;
	
	private Context mContext;
	private ArrayList<CalendarDayDataVo> mDayList;

	public CalendarAdapter(Context context, int resource, ArrayList<CalendarDayDataVo> dayList)
	{
		mContext = context;
		mDayList = dayList;
		mResource = resource;
		mLiInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	
	@Override
	public int getCount() {
		return mDayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

    /**
     * Holds the four child views, found once per inflated cell, so rebinding a recycled cell skips
     * findViewById.
     */
    static class DayViewHolder
    {
        public LinearLayout llBackground;
        public TextView tvDay;
        public ImageView img_todo;
        public ImageView img_week_point;
    }
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CalendarDayDataVo dayInfo = mDayList.get(position);       

        DayViewHolder viewHolder = null;

        // column 0 is Sunday, column 6 is Saturday
        int nCol = position%7;
        // A null convertView means there is no cell to recycle, so one is inflated and its holder
        // attached with setTag. Otherwise the holder saved at that earlier inflate is read back.
        if (view == null) {
            view = mLiInflater.inflate(mResource, null);
            viewHolder = new DayViewHolder();

            viewHolder.llBackground = (LinearLayout)view.findViewById(R.id.day_cell_ll_background);
            viewHolder.tvDay = (TextView)view.findViewById(R.id.v_calendar_cell_txtDay);
            viewHolder.img_todo = (ImageView)view.findViewById(R.id.v_calendar_cell_icon_todo);
            viewHolder.img_week_point = (ImageView)view.findViewById(R.id.v_calendar_week_point);

            view.setTag(viewHolder);
        }
        else {
            viewHolder = (DayViewHolder) view.getTag();
        }
               
       if (dayInfo != null) {
            viewHolder.tvDay.setText(dayInfo.getDay());          

            // Both icons are hidden first because a recycled cell may still show them from the day
            // it displayed before. Only the checks below turn them back on.
            viewHolder.img_todo.setVisibility(View.INVISIBLE);
            viewHolder.img_week_point.setVisibility(View.INVISIBLE);

            if (dayInfo.getIsTodoData()) {
                viewHolder.img_todo.setVisibility(View.VISIBLE);
            }


            // An in-month day gets its base color from its column: position 13 gives column 6 and
            // light gray, while a midweek column gives black. The today and selected checks below
            // may override that color.
            if (dayInfo.isInMonth()) {
                if (nCol == 0)
                        viewHolder.tvDay.setTextColor(Color.LTGRAY);
                else if (nCol == 6)
                        viewHolder.tvDay.setTextColor(Color.LTGRAY);
                else
                        viewHolder.tvDay.setTextColor(Color.BLACK);

             // Today that is also selected gets the today circle and white text. Today alone gets
             // only the accent color, and another selected day gets the weekday circle. This
             // branch must come first because both later tests also match that day.
             if (dayInfo.getFullDate().equals(DateUtils.getTodayString())
                     && AppConstans.MY_CAL_SELECTED_DATE.equals(dayInfo.getFullDate()))
             {
                viewHolder.img_week_point.setVisibility(View.VISIBLE);
                viewHolder.img_week_point.setBackgroundResource(R.drawable.circle_shape_today);

                viewHolder.tvDay.setTextColor(Color.WHITE);
             }
             else if (dayInfo.getFullDate().equals(DateUtils.getTodayString()))
             {
                viewHolder.tvDay.setTextColor(Color.parseColor("#ff460a"));
             }
             else if (AppConstans.MY_CAL_SELECTED_DATE.equals(dayInfo.getFullDate()))
             {
                 viewHolder.img_week_point.setVisibility(View.VISIBLE);
                 viewHolder.img_week_point.setBackgroundResource(R.drawable.circle_shape_weekday);
                 viewHolder.tvDay.setTextColor(Color.WHITE);
             }

           } else {
                viewHolder.tvDay.setTextColor(Color.LTGRAY);
            }
       }

       return view;
    } 
	
}
