package com.dalmedor.lazycutout.android.ui.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page dots under the guide's ViewPager2: one dot per page, the current page's dot highlighted.
 * The dots are centred in the view and follow the pager once attachToViewPager2 is called.
 */
public class Vp2IndicatorView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 viewPager2;
    private int currentPosition = 0;

    public Vp2IndicatorView(Context context) {
        super(context);
    }

    public Vp2IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Vp2IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachToViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        this.currentPosition = viewPager2.getCurrentItem();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager2 == null || viewPager2.getAdapter() == null) {
            return;
        }
        int count = viewPager2.getAdapter().getItemCount();
        // The dot diameter follows the view height; dots are one diameter apart.
        float radius = getHeight() / 2f;
        float step = radius * 4;
        float startX = getWidth() / 2f - step * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPosition ? Color.parseColor("#E563D9") : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(startX + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
