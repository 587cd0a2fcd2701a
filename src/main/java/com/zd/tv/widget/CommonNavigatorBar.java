/*
 * Builds its children in code rather than from XML: a back icon followed by a 返回 label, centred
 * vertically in LinearLayout's default horizontal row.
 */
package com.zd.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zd.tv.R;

/**
 * A page's title bar: a back image on the left, labelled 返回.
 */
public class CommonNavigatorBar extends LinearLayout {

    private final ImageView leftImage;
    private final TextView leftText;

    public CommonNavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.ic_back);
        // Gives the icon a spoken label for accessibility services.
        leftImage.setContentDescription("返回");
        addView(leftImage);
        leftText = new TextView(context);
        leftText.setText("返回");
        addView(leftText);
    }

    /**
     * Puts the same listener on both the icon and the label, so a tap on either runs it. Passing
     * null clears both.
     */
    public void setLeftImageOnClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
        leftText.setOnClickListener(listener);
    }
}
