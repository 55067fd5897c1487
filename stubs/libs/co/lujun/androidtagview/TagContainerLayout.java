/*
 * Stand-in for AndroidTagView's TagContainerLayout (co.lujun:androidtagview, served by no registry): lays its tags
 * out in rows that wrap, with the colours the app sets, and hands a tap on a tag to the OnTagClickListener.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final GradientDrawable mBackground = new GradientDrawable();
    private final int mGap;
    private int mTagBackgroundColor = Color.WHITE;
    private int mTagBorderColor = Color.GRAY;
    private TagView.OnTagClickListener mOnTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (6 * context.getResources().getDisplayMetrics().density);
        setBackground(mBackground);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setBorderColor(int color) {
        mBackground.setStroke(1, color);
    }

    public void setTagBackgroundColor(int color) {
        mTagBackgroundColor = color;
    }

    public void setTagBorderColor(int color) {
        mTagBorderColor = color;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Shows these tags in place of the current ones. */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView tag = new TagView(getContext(), text, mTagBackgroundColor, mTagBorderColor);
            // Only a plain tap reaches the listener in this stub; long presses never call
            // onTagLongClick, unlike AndroidTagView, which reports them there.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(position, text);
                    }
                }
            });
            addView(tag);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    /** The number of tags shown. */
    public int size() {
        return getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() + getPaddingRight() > maxWidth) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + mGap;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() + getPaddingRight() > right - left) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mGap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
