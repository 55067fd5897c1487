/*
 * Supplies the pages of a calendar pager. Each position gets a new PageCalendarFragment built from
 * that position, and the page count is the fixed AppConstans.CALENDAR_PAGER_COUNT, so positions
 * run from zero up to that count minus one.
 */
package com.jallatix.android.app.calendar.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.fragment.PageCalendarFragment;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    private Context _context;

    public CalendarPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this._context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return PageCalendarFragment.create(position);
    }

    @Override
    public int getCount() {
    	return AppConstans.CALENDAR_PAGER_COUNT;
    }
    
}
