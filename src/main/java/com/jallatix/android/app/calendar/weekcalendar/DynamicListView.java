/*
 * ListView that, after each draw, compares its visible rect with its measured height and logs
 * "end" when scrolling brings the bottom edge into view.
 */
package com.jallatix.android.app.calendar.weekcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jallatix.android.app.calendar.common.util.Dlog;

/**
 * 주간 일정 스크롤뷰의 footer 위치 확인
 *
 */
public class DynamicListView extends ListView {
	private static final String TAG = "DynamicListView";
	/**
	 * Static, so shared by every instance; only the one-argument constructor sets it, and until
	 * then it is 0.
	 */
	private static int nScreenHeight;
	private Rect rect = new Rect();
	
    public DynamicListView(Context context) {
		super(context);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		nScreenHeight = display.getHeight();
    }
    
    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		Log.i(TAG, "setAdapter");
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		checkIsLocatedAtFooter();
	}
	
	/**
	 * footer 위치 확인 
	 */
	private void checkIsLocatedAtFooter(){
		// Saved before getLocalVisibleRect overwrites rect, giving the previous draw's bottom for
		// the change check.
		int oldrectBottom = rect.bottom;
		getLocalVisibleRect(rect);
		int nHeight = getMeasuredHeight();
		
		if(nHeight < nScreenHeight){
			return;
		}
		
		// The first draw is skipped because bottom starts at 0. For example, with height 2000 and
		// bottom moving from 1800 to 2000, "end" is logged once; later redraws at 2000 log nothing
		// more.
		if(oldrectBottom > 0 && nHeight > 0 && oldrectBottom != rect.bottom){
			if(rect.bottom == nHeight){
				Dlog.e("end");
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	

	
}
