/*
 * Lets the user pick a payment method from three fixed rows (balance, WeChat, Alipay) and confirm
 * it. The constructor inflates the layout, then initView finds the views and wires the close and
 * confirm buttons, then initData fills the list. A row tap only stores its position in mPosition.
 * Confirm dismisses the dialog and hands that position to the PayDialog.OnClickListener set
 * through setOnOkClickListener.
 */
package com.zalrofen.moreshopping.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.adapter.PayDialogAdapter;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.IconTextLabel;
import com.zalrofen.moreshopping.util.DisplayUtils;
import com.zalrofen.moreshopping.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends Dialog {
    private Context mContext;
    private ImageView ivClose;
    private RecyclerView recyclerview;
    private Button btnConfirm;
    /**
     * This is the nested PayDialog.OnClickListener declared below, not
     * DialogInterface.OnClickListener.
     */
    private OnClickListener listener;
    private PayDialogAdapter adapter;
    /**
     * This is an index into datas: 0 is balance, 1 is WeChat, 2 is Alipay. Confirming without
     * tapping a row reports 0.
     */
    private int mPosition = 0;
    private List<IconTextLabel> datas = new ArrayList<>();

    public PayDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_pay);
        initView();
        // initData must follow initView because it uses the recyclerview that initView finds.
        initData();
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, pressing confirm does nothing at all, not even dismiss.
                if (listener != null) {
                    // The dialog is dismissed before the callback, so the callback runs with the
                    // dialog already closed.
                    dismiss();
                    listener.onOkClickListener(v, mPosition);
                }
            }
        });
    }

    private void initData() {
        IconTextLabel bean1 = new IconTextLabel(R.drawable.icon_balance_payment,
                mContext.getResources().getString(R.string.balance));
        IconTextLabel bean2 = new IconTextLabel(R.drawable.icon_weixing,
                mContext.getResources().getString(R.string.wechat));
        IconTextLabel bean3 = new IconTextLabel(R.drawable.icon_zhifubao,
                mContext.getResources().getString(R.string.alipay));

        // The insertion order fixes the meaning of each position reported to the listener.
        datas.add(bean1);
        datas.add(bean2);
        datas.add(bean3);
        adapter = new PayDialogAdapter(mContext, datas);
        recyclerview.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.
                addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL, DisplayUtils.dp2px(mContext, 1),
                        mContext.getResources().getColor(R.color.divider_color)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position is recorded silently; only the confirm button reports it.
                mPosition = position;
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                return false;
            }
        });
    }

    public void setOnOkClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onOkClickListener(View view, int position);
    }
}
