/*
 * Base activity that drives a three-part title bar found by the ids tv_left, tv_title and
 * tv_right. Subclasses supply the title, may return text or a drawable id for each side, and may
 * provide a ToolBarListener. initNaviView looks up the views, installs the listener and one shared
 * click handler, then refreshTop paints all three parts. It must run after a layout containing
 * those ids is set, or the lookups return null.
 */
package com.zalrofen.moreshopping.base;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;

public abstract class ParentTitleBarActivity extends BaseActivity {
    /**
     * When null, the left button finishes the activity and the right button does nothing.
     */
    public ToolBarListener listener;
    private TextView tv_title;
    private TextView iv_left;
    private TextView tv_right;

    protected abstract String title();

    /**
     * Return a String or an Integer drawable id; null falls back to the black back icon, and an
     * empty string hides the button.
     */
    public Object left() {
        return null;
    }

    /**
     * Return a String for text or an Integer drawable id; null or an empty string leaves the right
     * side blank.
     */
    public Object right() {
        return null;
    }

    /**
     * initNaviView installs whatever this returns, so the default null keeps finish-on-back.
     */
    public ToolBarListener setToolBarListener() {
        return null;
    }

    public void initNaviView() {
        tv_title = getView(R.id.tv_title);
        tv_right = getView(R.id.tv_right);
        iv_left = getView(R.id.tv_left);
        setNaviListener(setToolBarListener());
        iv_left.setOnClickListener(clickListener);
        tv_right.setOnClickListener(clickListener);
        tv_title.setText(title());
        refreshTop();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left:
                    if (listener == null) {
                        finish();
                    } else {
                        listener.clickLeft();
                    }
                    break;
                case R.id.tv_right:
                    if (listener != null) {
                        listener.clickRight();
                    }
                    break;
            }
        }
    };

    /**
     * Re-reads left(), right() and title(), so call it after they change; with right() null it
     * also clears any image set by setRightImg.
     */
    protected void refreshTop() {
        setLeftView(left() == null ? R.drawable.icon_black_back : left());
        setValue(R.id.tv_right, right());
        tv_title.setText(title());
    }

    /**
     * A non-empty value that is not an Integer, such as text, shows the default back icon instead
     * of the text.
     */
    private void setLeftView(Object left) {
        if (left == null || left.equals("")) {
            iv_left.setVisibility(View.INVISIBLE);
        } else {
            iv_left.setVisibility(View.VISIBLE);
            if (left instanceof Integer) {
                Drawable drawable = getResources().getDrawable(Integer.parseInt(left.toString()));
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    iv_left.setCompoundDrawables(drawable, null, null, null);
                }
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_black_back);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                iv_left.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    public void setRightImg(int res) {
        Drawable drawable = getResources().getDrawable(res);
        if (drawable != null) {
            // The empty BitmapDrawable replaces the view's background, so only the compound image
            // shows.
            tv_right.setBackgroundDrawable(new BitmapDrawable());

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_right.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Text is cleared first; a String becomes the text, an Integer becomes a right-side drawable,
     * and any other type leaves the view blank.
     */
    protected void setValue(int layoutResID, Object value) {
        if (value == null || value.equals("")) {
            ((TextView) getView(layoutResID)).setText("");
            ((TextView) getView(layoutResID)).setCompoundDrawables(null, null, null, null);
        } else {
            ((TextView) getView(layoutResID)).setText("");
            getView(layoutResID).setBackgroundDrawable(new BitmapDrawable());
            if (value instanceof String) {
                ((TextView) getView(layoutResID)).setText(value.toString());
            } else if (value instanceof Integer) {
                Drawable drawable = getResources().getDrawable(Integer.parseInt(value.toString()));
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) getView(layoutResID)).setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
    }

    protected void setNaviListener(ToolBarListener listener) {
        this.listener = listener;
    }


    /**
     * The cast is unchecked: the caller's declared type decides T, and a mismatch throws
     * ClassCastException at the assignment.
     */
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public interface ToolBarListener {
        void clickLeft();

        void clickRight();
    }


    public Drawable getDrawableResourceId(int val) {
        return getResources().getDrawable(val);
    }
}
