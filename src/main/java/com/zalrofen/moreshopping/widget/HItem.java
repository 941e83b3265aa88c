/*
 * Horizontal row widget: a title with an optional left icon, a content text or hint, a right icon
 * and optional top and bottom divider lines. The two attribute constructors inflate the row
 * layout, read the HItem styleable attributes into fields and then push them onto the views, in
 * that order because setData needs both the views and the values. Clicks on the row group are
 * forwarded to an ItemOnClickListener if one is set, and the public setters change text, hint,
 * right icon and divider visibility afterwards.
 */
package com.zalrofen.moreshopping.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;

/**
 * 水平按钮
 */
public class HItem extends LinearLayout {
    private View mView;
    private RelativeLayout rlHItem;
    private TextView tvTitle;
    private TextView tvCompont;
    private ImageView ivRight;

    private String strTitle;
    private String strCompont;
    private Drawable drawableLeft;
    private Drawable drawableright;

    private View line;
    private int lineHeight;
    private int lineColor;

    private String compontHint;
    private int compont_textColor;
    private int compont_textHintColor;

    private boolean isShowLineTop;
    private boolean isShowLine = true;
    private View lineTop;

    public HItem(Context context) {
        // Only the attribute-taking constructors call init.
        super(context);
    }

    public HItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        initView(context);
        initAttrs(context, attrs);
        setData();
    }

    /**
     * 初始布局属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // The values are read by raw index, so each index must match the position of its attribute
        // in R.styleable.HItem; reordering those attributes would shift every read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HItem);

        strTitle = typedArray.getString(10);
        strCompont = typedArray.getString(9);
        drawableLeft = typedArray.getDrawable(3);
        drawableright = typedArray.getDrawable(4);
        // Read as a plain integer and later used directly as the divider height in pixels, default
        // 1.
        lineHeight = typedArray.getInt(8, 1);
        lineColor = typedArray.getColor(7, 0xff999999);
        compontHint = typedArray.getString(0);
        compont_textColor = typedArray.getColor(1, 0xff999999);
        compont_textHintColor = typedArray.getColor(2, 0xff333333);
        isShowLineTop = typedArray.getBoolean(6, false);
        isShowLine = typedArray.getBoolean(5, true);

        typedArray.recycle();
    }

    /**
     * 初始化界面
     */
    private void initView(Context context) {
        // Inflated with a null root, so layout attributes on the inflated root are ignored and
        // addView gives it default params.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_hitem_view, null);
        rlHItem = mView.findViewById(R.id.rl_item_group);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvCompont = mView.findViewById(R.id.iv_account_avatar);
        ivRight = mView.findViewById(R.id.iv_right);

        line = mView.findViewById(R.id.line);
        lineTop = mView.findViewById(R.id.line_top);

        addView(mView);
        //监听点击事件
        rlHItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onHItemClick(v);
                }
            }
        });
    }

    /**
     * 设置右边的图标
     */
    public void setToRightIcon(int resId) {
        // Sets the background, not the image drawable set by setData, so both can show at once;
        // resId 0 clears the background.
        if (resId != 0) {
            ivRight.setBackgroundResource(resId);
        } else {
            ivRight.setBackground(null);
        }
    }

    /**
     * 设置item数据
     */
    private void setData() {
        //赋值
        tvTitle.setText(strTitle);
        //属性赋值
        tvCompont.setHintTextColor(compont_textHintColor);//提示颜色
        tvCompont.setTextColor(compont_textColor);//内容
        // The hint is used only when no content text is given and a hint exists; otherwise the
        // content text, possibly null, is set.
        if (TextUtils.isEmpty(strCompont) && !TextUtils.isEmpty(compontHint)) {
            setCompontHint(compontHint);//设置提示信息
        } else {
            //赋值
            tvCompont.setText(strCompont);
        }
        if (drawableLeft != null) {
            // Bounds are a fixed 52 by 52 pixel box, not scaled for screen density;
            // setCompoundDrawables needs bounds to draw.
            drawableLeft.setBounds(0, 0, 52, 52);
            tvTitle.setCompoundDrawables(drawableLeft, null, null, null);//标题左侧图标
        }
        if (drawableright != null) {
            ivRight.setImageDrawable(drawableright);
        }
        //分隔线
        line.setBackgroundColor(lineColor);
        // Replaces the divider's layout params with full width and lineHeight pixels, dropping any
        // margins from the layout.
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        rlHItem.setBackgroundResource(R.drawable.hitem_selector);
        if (isShowLineTop) {
            lineTop.setVisibility(View.VISIBLE);
        } else {
            lineTop.setVisibility(View.GONE);
        }

        if (isShowLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

    public void setCompontText(String text) {
        tvCompont.setText(text);
    }

    public String getCompontText() {
        // Returns the shown text only, so an empty string when just the hint is visible.
        return tvCompont.getText().toString();
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public String getTitleText() {
        return tvTitle.getText().toString();
    }

    public void setCompontHint(String compontHint) {
        tvCompont.setHint(compontHint);
    }


    /**
     * 点击事件接口
     */
    public interface ItemOnClickListener {
        void onHItemClick(View view);
    }

    ItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * 是否显示上分隔线
     */
    public void setVisiableLineTop(boolean isShowLineTop) {
        if (isShowLineTop) {
            lineTop.setVisibility(View.VISIBLE);
        } else {
            lineTop.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示底下分隔线
     */
    public void setVisiableLine(boolean isShowLine) {
        if (isShowLine) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }
}
