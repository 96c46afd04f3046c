/*
 * Toolbar view built from one inflated layout that holds a back icon, a title and a clickable menu
 * text. Every constructor calls initView, so the child views exist before any setter runs. The two
 * click handlers read the listener fields at click time, so listeners can be set or replaced at
 * any point, and clicks are ignored while none is set.
 */
package com.quavivex.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.app.common.R;

public class HeadBar extends FrameLayout {
    private  TextView menuTitleView;
    private  ImageView backIcon;
    private TextView titleView;

    private MenuClickListener menuClickListener;
    private BackClickListener backListener;

    public HeadBar(Context context) {
        super(context);
        initView();
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.color.color_toolbar);
        // Inflating with this as root attaches the layout's views as children, which lets
        // findViewById on this find them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_headbar, this);
        titleView = findViewById(R.id.txt_toolbar_title);
        menuTitleView = findViewById(R.id.txt_menu_title);
        backIcon = rootView.findViewById(R.id.img_toolbar_back);
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    // Passes the stored icon view, which is the same view as the click argument.
                    backListener.onBackClick(backIcon);
                }
            }
        });

        menuTitleView.setOnClickListener(v -> {
            if (menuClickListener != null) {
                menuClickListener.onMenuClick(menuTitleView);
            }
        });
    }

    public void hideBackIcon() {
        backIcon.setVisibility(View.GONE);
    }

    public void setBackListener(BackClickListener backClickListener) {
        this.backListener = backClickListener;
    }

    /**
     * Takes a drawable resource id and replaces the icon's image.
     */
    public void setBackNavIcon(int imgRes) {
        backIcon.setImageResource(imgRes);
    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }


    /**
     * The int overloads take string resource ids; the String overloads set the text directly.
     */
    public void setMenuTitle(int textRes) {
        menuTitleView.setText(textRes);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }


    public void setMenuTitle(String text) {
        menuTitleView.setText(text);
    }

    public void setTitle(int textRes) {
        titleView.setText(textRes);
    }

    public interface MenuClickListener{
        void onMenuClick(TextView menuView);
    }

    public interface BackClickListener{
        void onBackClick(ImageView backIcon);
    }
}
