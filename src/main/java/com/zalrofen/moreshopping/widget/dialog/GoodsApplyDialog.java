/*
 * Shows a list of ExamineBean rows in a RecyclerView inside a titleless dialog with a transparent
 * window background. The constructor builds the view and hands the adapter an empty list.
 * setDataList fills that same list and refreshes the adapter, returning the dialog so calls can be
 * chained.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.ExamineAdapter;
import com.zalrofen.moreshopping.bean.ExamineBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsApplyDialog extends Dialog {
    private Context mContext;
    private TextView vTitle;
    private RecyclerView vRecyclerView;
    /**
     * The adapter is given this exact list instance, so updates must change its contents and not
     * assign a new list.
     */
    private List<ExamineBean> dataList = new ArrayList<>();
    private ExamineAdapter mExamineAdapter;

    public GoodsApplyDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mContext = context;
        setContentView(R.layout.view_dialog_examine);
        setCancelable(true);
        initView();
    }

    private void initView() {
        vTitle = (TextView) findViewById(R.id.tv_view_title);
        vRecyclerView = (RecyclerView) findViewById(R.id.view_recyclerview);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mExamineAdapter = new ExamineAdapter(mContext, dataList);
        vRecyclerView.setAdapter(mExamineAdapter);
    }

    public GoodsApplyDialog setDataList(List<ExamineBean> list) {
        // Clearing and refilling in place keeps the adapter pointed at current data. A null list
        // fails in addAll, and an empty one leaves no rows.
        dataList.clear();
        dataList.addAll(list);
        mExamineAdapter.notifyDataSetChanged();
        return this;
    }
}
