/*
 * An on/off switch drawn by hand. onMeasure asks for 48 by 28 dp, and setChecked redraws after
 * each state change. onDraw paints a pill-shaped track in the accent colour or light grey, with a
 * white knob at the right or left end.
 */
package com.zalrofen.moreshopping.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.zalrofen.moreshopping.R;

/**
 * 开关按钮：圆角轨道加白色圆形滑块，选中时轨道为主题色、滑块在右侧。点击切换选中状态。
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable lets CompoundButton's click handling toggle the state through
        // setChecked.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 48 by 28 dp unless the parent's spec is EXACTLY or a smaller AT_MOST;
        // at density 2 that is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // Half the height makes the track's ends semicircles and puts the knob's centre one radius
        // in from either end; the knob is 2 px smaller, which leaves a rim.
        float radius = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(isChecked() ? ContextCompat.getColor(getContext(), R.color.colorAccent) : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(isChecked() ? w - radius : radius, radius, radius - 2, mPaint);
    }
}
