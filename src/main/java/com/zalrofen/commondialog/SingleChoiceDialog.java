/*
 * Shows a title over a RecyclerView of strings. Tapping a row checks it, waits 500 ms, then
 * dismisses the dialog and passes the row's position and string to the OnChoiceCallback. Callers
 * chain the setters before showing the dialog, and setOnChoiceCallback must be called before any
 * tap. setDatas refills the list the adapter already holds, so the adapter is created only once.
 * When the list is empty, the adapter shows the empty view layout instead.
 */
package com.zalrofen.commondialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceDialog extends Dialog {

    /**
     * The adapter was given this exact list instance, so the list must be changed in place and
     * never reassigned.
     */
    List<String> items = new ArrayList<>();
    OnChoiceCallback callback;
    TextView tvTitle;
    RecyclerView recyclerView;
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Shared by all rows. It is true from a tap until the delayed runnable finishes.
     */
    boolean choosing;

    public SingleChoiceDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single_choice);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_dialog_single_choice, items) {

            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                final CheckedTextView ctv = helper.getView(R.id.ctv);
                ctv.setText(item);
                // Rows are recycled, so each bind clears the check; otherwise a reused row could
                // show an old tick.
                ctv.setChecked(false);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps during the 500 ms delay, so a double tap, or a tap on a
                        // second row, cannot report twice.
                        if (choosing) {
                            return;
                        }
                        choosing = true;
                        ctv.setChecked(true);
                        // let the check mark show briefly before closing
                        helper.getView(R.id.ctv).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SingleChoiceDialog.this.dismiss();
                                // Clears the tick and the flag so the same dialog can be shown
                                // again and used.
                                ctv.setChecked(false);
                                choosing = false;
                                // The position is read when the runnable fires, not at the moment
                                // of the tap.
                                callback.onChoice(SingleChoiceDialog.this, helper.getAdapterPosition(), item);
                            }
                        },500);
                    }
                });

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Binding gives the adapter the RecyclerView it needs to inflate the empty view by layout
        // id on the next line.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_view_recycler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public SingleChoiceDialog setTitle(String title){
        tvTitle.setText(title);
        return this;
    }

    public SingleChoiceDialog setEmptyText(String emptyStr){
        // This works only because the constructor already set the empty view, and that layout must
        // contain tv_empty.
        TextView tvEmpty = (TextView) adapter.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText(emptyStr);
        return this;
    }
    public SingleChoiceDialog setDatas(List<String> items){
        this.items.clear();
        this.items.addAll(items);
        // Rebinds every row, which also clears any tick through convert.
        adapter.notifyDataSetChanged();
        return this;
    }
    public SingleChoiceDialog setOnChoiceCallback(OnChoiceCallback callback){
        this.callback = callback;
        return this;
    }

    public interface OnChoiceCallback{
        void onChoice(SingleChoiceDialog dialog, int position, String item);
    }
}
