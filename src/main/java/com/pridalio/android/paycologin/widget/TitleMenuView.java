/*
 * A title bar view that inflates its own layout into itself, offers left, center and right areas,
 * and reports taps on them to one registered listener as LEFT, CENTER or RIGHT. Icons, title text
 * and visibility come from XML attributes read once during construction and from setter methods
 * called later. The bar starts with a default background color until it is changed. initView must
 * finish before any setter is called, because the setters work on the child views it looks up.
 */
package com.pridalio.android.paycologin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.auth.PaycoLoginConstants;
import com.pridalio.android.paycologin.log.Logger;

public class TitleMenuView extends RelativeLayout {
    /**
     * Log tag for failures while reading XML attributes.
     */
    private static final String TAG = TitleMenuView.class.getSimpleName();
    private RelativeLayout leftIconLayout;
    private ImageView leftIcon;
    private ImageView centerIcon;
    private TextView centerTitleView;
    private RelativeLayout rightIconLayout;
    private ImageView rightIcon;
    private RelativeLayout titleBarLayout;
    /**
     * Each click handler reads this at tap time, so a listener set after construction, replaced or
     * cleared to null takes effect on the next tap.
     */
    private TitleClickListener listener;

    /**
     * Class constructor specifying a Context
     * @param context the Context
     */
    public TitleMenuView(Context context) {
        super(context);
        // Passing null makes applyAttributeSet return at once; unlike the other two constructors,
        // this one also inflates in edit mode.
        this.initView(null);
    }

    /**
     * Class constructor specifying a Context and attributes.
     * @param context the Context
     * @param attrs the AttributeSet
     */
    public TitleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In a layout editor preview nothing is inflated and every child field stays null; of the
        // setters, only setLeftIcon, setRightIcon, setCenterTitle and setCenterIcon check for
        // null.
        if (isInEditMode()) return;
        this.initView(attrs);
    }

    /**
     * Class constructor a Context attributes and a default style
     * @param context the Context
     * @param attrs the AttributeSet
     * @param defStyle the style definition to apply to this widget
     */
    public TitleMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) return;
        this.initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so the lookups below search its own children.
        View view = inflate(getContext(), R.layout.com_pridalio_android_paycologin_title_menu_view, this);

        leftIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_left_icon);
        leftIconLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_titlebar_left_button_layout);
        rightIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_right_icon);
        rightIconLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_main_right_icon_layout);
        centerTitleView = (TextView) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_title);
        centerIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_icon);
        // Needed only for its click handler, so it stays a local variable rather than a field.
        LinearLayout centerTitleLayout = (LinearLayout) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_layout);

        titleBarLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_titlebar_layout);
        // Starts from the default color constant; setBackgroundColor(String) later recolors this
        // same layout.
        titleBarLayout.setBackgroundColor(Color.parseColor(PaycoLoginConstants.DEFAULT_UI_COLOR));

        // The left and right handlers sit on the surrounding layouts rather than on the icons, so
        // a tap anywhere in those areas counts; each handler does nothing while no listener is
        // set.
        leftIconLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClicked(TitleEventType.LEFT);
                }
			}
		});
        
        // Taps anywhere on the center layout as a whole report CENTER.
        centerTitleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClicked(TitleEventType.CENTER);
                }
			}
		});

        rightIconLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleClicked(TitleEventType.RIGHT);
                }
			}
		});

        // Runs last so that icons and title chosen in XML are applied after every child view has
        // been found.
        this.applyAttributeSet(attrs);
    }

    private void applyAttributeSet(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        try {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.com_pridalio_android_paycologin_title_menu_view_style);

            // getIndexCount covers only the attributes actually given in XML, so an area with no
            // attribute keeps the visibility its layout file gives it.
            int count = typedArray.getIndexCount();
            int id = 0;

            for (int i = 0; i < count; i++) {
                id = typedArray.getIndex(i);

                if (id == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_left_menu_icon) {
                    // A missing or non-resource value yields 0, which setBackgroundResource treats
                    // as removing the background.
                    int leftResourceId = typedArray.getResourceId(id, 0);

                    // Both the area layout and the icon are made visible, since each has its own
                    // visibility.
                    leftIconLayout.setVisibility(View.VISIBLE);
                    leftIcon.setVisibility(View.VISIBLE);

                    leftIcon.setBackgroundResource(leftResourceId);

                } else if (id == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_right_menu_icon) {
                    int rightResourceId = typedArray.getResourceId(id, 0);

                    rightIconLayout.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);

                    rightIcon.setBackgroundResource(rightResourceId);

                } else if (id == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_title) {
                    // getString can return null, and setText shows that as empty text.
                    String title = typedArray.getString(id);

                    centerTitleView.setVisibility(View.VISIBLE);
                    centerTitleView.setText(title);

                } else if (id == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_icon) {
                    int centerIconId = typedArray.getResourceId(id, 0);

                    centerIcon.setVisibility(View.VISIBLE);
                    centerIcon.setBackgroundResource(centerIconId);
                }
            }
            // Recycling returns the TypedArray to the shared pool; any exception in the loop is
            // logged and construction carries on with the attributes applied so far.
            typedArray.recycle();

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 타이틀메뉴 버튼의 이벤트 발생시 콜백을 등록한다.
     * @param listener 리스너
     */
    public void setTitleClickListener(TitleClickListener listener) {
        // Replaces any earlier listener; passing null turns tap reporting off.
        this.listener = listener;
    }

    /**
     * 좌측 버튼 이미지를 변경한다.
     * @param resId 이미지 resource id
     */
    public void setLeftIcon(int resId) {
        // Sets the icon and then reveals both the icon and its area, so an area hidden in XML or
        // by an earlier call becomes visible.
        if (leftIcon != null) {
            leftIcon.setBackgroundResource(resId);
            leftIcon.setVisibility(View.VISIBLE);
            leftIconLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 우측 버튼을 보이지 않도록 한다.
     */
    public void invisibleRightIconButton() {
        // Hides the whole area with GONE, which frees its space and stops its taps; the icon's own
        // visibility is left alone, so visibleRightIconButton brings back the icon state that was
        // there before.
        rightIconLayout.setVisibility(View.GONE);
    }

    /**
     * 우측 버튼을 보이도록 한다.
     */
    public void visibleRightIconButton() {
        rightIconLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 우측 버튼을 블록처리한다.
     */
    public void blockEventRightButton() {
        // Clears clickability on the right area while its click listener stays attached;
        // visibleRightIconButton does not make it clickable again.
        rightIconLayout.setClickable(false);
    }

    /**
     * 우측 버튼 이미지를 변경한다.
     * @param resId 이미지 resource id
     */
    public void setRightIcon(int resId) {
        if (rightIcon != null) {
            rightIcon.setBackgroundResource(resId);
            rightIconLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 타이틀메뉴의 타이틀을 보이지 않도록 한다.
     */
    public void invisibleCenterTitle() {
        // GONE rather than INVISIBLE, so the title frees its space; setCenterTitle with non-null
        // text shows it again.
        centerTitleView.setVisibility(View.GONE);
    }

    /**
     * 타이틀메뉴의 타이틀을 변경한다.
     * @param title 타이틀 이름
     */
    public void setCenterTitle(String title) {
        // A null title is ignored, leaving the current text and visibility unchanged.
        if (centerTitleView != null && title != null) {
            centerTitleView.setText(title);
            centerTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 센터 아이콘 이미지를 변경한다.
     * @param resId 이미지 resource id
     */
    public void setCenterIcon(int resId){
        if (centerIcon != null) {
            centerIcon.setBackgroundResource(resId);
            centerIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 타이틀메뉴의 배경색을 변경한다.
     * @param colorString color string
     */
    public void setBackgroundColor(String colorString) {
        // Colors the inner title bar layout, not this view; Color.parseColor accepts forms such as
        // "#RRGGBB", "#AARRGGBB" or a color name, and throws IllegalArgumentException for anything
        // else, which is not caught here.
        titleBarLayout.setBackgroundColor(Color.parseColor(colorString));
    }

    /**
     * 타이틀메뉴 버튼의 이벤트 발생시 콜백을 수신받기 위한 리스너
     */
    public interface TitleClickListener {
        /**
         * 버튼이 클릭되면 호출된다.
         * @param eventType 버튼의 종류
         */
        void onTitleClicked(TitleEventType eventType);
    }


    /**
     * 각 버튼의 종류를 구분하기 위한 Enum
     */
    public enum TitleEventType {
        /**
         * 좌측 버튼
         */
        LEFT,
        /**
         * 우측 버튼
         */
        RIGHT,
        /**
         * 가운데 버튼
         */
        CENTER
    }

}
