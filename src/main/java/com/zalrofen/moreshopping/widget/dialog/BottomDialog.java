/*
 * Shows a list of strings in a dialog pinned to the bottom of the screen, and passes a tapped
 * row's position and string to the caller's listener. The view is not built in the constructor:
 * setListBeans runs initPop, which inflates the layout, sizes the window, finds the views and
 * wires a new ButtomAdapter to the given list. tvTitle is only assigned inside initPop, so
 * setTitle needs setListBeans to have run first. The list passed in is the one the adapter shows
 * and the one click lookups read from.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ButtomAdapter;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.List;

public class BottomDialog extends Dialog {
    private ButtomAdapter adapter;
    private List<String> dataList;
    /**
     * Kept because initPop inflates the layout and builds the adapter later, outside the
     * constructor.
     */
    private Context context;
    private OnItemClickListener listener;
    private TextView tvTitle;
    private RecyclerView recyclerview;
    private Button btnClose;

    public void setListBeans(List<String> dataList) {
        this.dataList = dataList;
        // Each call inflates and sets a fresh content view and a fresh adapter, replacing whatever
        // an earlier call built.
        initPop();
    }

    private void initPop() {
        View popView = View.inflate(context, R.layout.diaglog_view_bottom, null);
        this.setContentView(popView);
        //得到当前dialog的Window
        Window dialogWindow = this.getWindow();
        //设置Window弹出窗体的显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //高度为屏幕高度的三分之二
        int height = context.getResources().getDisplayMetrics().heightPixels / 3 * 2;
        // The division happens before the multiplication, so a screen 1000 pixels tall gives 1000
        // / 3 = 333, then 333 * 2 = 666 pixels of height at full width.
        dialogWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, height);
        tvTitle = (TextView) findViewById(R.id.tv_bottom_title);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_bottom);
        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new ButtomAdapter(dataList, context);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A new divider decoration is added to the new RecyclerView that this initPop call
        // inflated.
        recyclerview.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL));
        adapter.setOnItemClickListener(new com.zalrofen.moreshopping.base.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The listener is optional, and with none set, taps are ignored. The string comes
                // from dataList at the adapter's position, so it is only correct while the adapter
                // shows this same list.
                if (listener != null)
                    listener.onItemClickListener(view, position, dataList.get(position));
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                // Long presses are not acted on here; false is returned.
                return false;
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position, String item);
    }

    public BottomDialog(@NonNull Context context) {
        super(context, R.style.skuDialogStyle);
        // The no-title feature is requested in the constructor, before initPop calls
        // setContentView.
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
