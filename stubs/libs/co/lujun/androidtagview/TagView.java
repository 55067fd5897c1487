/*
 * Stand-in for AndroidTagView's TagView (co.lujun:androidtagview, served by no registry): one tag, a rounded
 * text with a border, that reports taps to the container's listener.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    /** Taps on the tags of a TagContainerLayout. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, String text, int backgroundColor, int borderColor) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding * 2);
        background.setColor(backgroundColor);
        background.setStroke(Math.max(1, padding / 8), borderColor);
        setBackground(background);
    }
}
