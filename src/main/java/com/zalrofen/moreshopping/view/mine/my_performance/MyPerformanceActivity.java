/*
 * Lets the user pick a start and an end date with two date-picker dialogs, which write unpadded
 * "year-month-day" text into two labels. The title bar's right button reads those labels, checks
 * that both are filled and that the end is not earlier than the start, then posts them as a JSON
 * body to the performance query. It shows the returned left and right values in two text views. A
 * separate submit button, gated by ClickUtils and a reachability check, calls the submit endpoint
 * and toasts the outcome. Both requests go through HttpUtil with ActivityLifeCycleEvent.DESTROY
 * and the shared lifecycleSubject.
 */
package com.zalrofen.moreshopping.view.mine.my_performance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.ActivityLifeCycleEvent;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.base.ParentTitleBarActivity;
import com.zalrofen.moreshopping.bean.MyPerformanceBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.subscriber.ProgressSubscriber;
import com.zalrofen.moreshopping.util.ClickUtils;
import com.zalrofen.moreshopping.util.HttpUtil;
import com.zalrofen.moreshopping.util.LogUtils;
import com.zalrofen.moreshopping.util.NetUtils;
import com.zalrofen.moreshopping.util.StringUtils;
import com.zalrofen.moreshopping.util.TimeUtil;
import com.zalrofen.moreshopping.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @Description: 我的业绩
 */
public class MyPerformanceActivity extends ParentTitleBarActivity {
    private static final String TAG = MyPerformanceActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llayout_title_bar)
    RelativeLayout llayoutTitleBar;
    @BindView(R.id.tv_left_performance)
    TextView tvLeftPerformance;
    @BindView(R.id.tv_right_performance)
    TextView tvRightPerformance;
    @BindView(R.id.btn_submit_performance)
    Button btnSubmitPerformance;
    @BindView(R.id.ll_left_performance)
    LinearLayout llLeftPerformance;
    @BindView(R.id.ll_right_performance)
    LinearLayout llRightPerformance;
    @BindView(R.id.tv_my_perfor_start)
    TextView tvStart;
    @BindView(R.id.tv_my_perfor_end)
    TextView tvEnd;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * These two hold the trimmed label text read on the last confirm tap; findPerformance receives
     * them as arguments, and its parameters shadow these fields.
     */
    private String startDate;
    private String endDate;


    @Override
    protected String title() {
        return getResources().getString(R.string.my_performance);
    }

    @Override
    protected void initBundle(Bundle bundle) {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_performance;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNaviView();
        // The right title-bar slot is reused as the confirm button, so queries run only from here,
        // never automatically when a date is picked.
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.text_red));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so whatever text the pickers last wrote into the labels is
                // what gets validated and sent.
                startDate = tvStart.getText().toString().trim();
                endDate = tvEnd.getText().toString().trim();
                if (StringUtils.isEmpty(startDate)) {
                    showToast("开始日期不能为空");
                } else if (StringUtils.isEmpty(endDate)) {
                    showToast("结束日期不能为空");
                } else {
                    // A true result blocks the query with the "end earlier than start" message;
                    // only a false result reaches findPerformance.
                    boolean isDataBigger = TimeUtil.isDateOneBigger(startDate, endDate);
                    LogUtils.d(TAG, "isDataBigger:" + isDataBigger);
                    //判断结束时间是否大于――等于开始时间
                    if (isDataBigger) {
                        showToast("结束日期不能早于开始日期");
                    } else {
                        findPerformance(startDate, endDate);
                    }
                }
            }
        });
    }

    @Override
    protected void getDatas() {

    }

    /**
     * One handler serves both labels; each opens a holo-light picker preset to today and writes
     * its choice only into its own label.
     */
    @OnClick({R.id.tv_my_perfor_start, R.id.tv_my_perfor_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_perfor_start:
                //用当前日期初始化DatePickerDialog
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        LogUtils.d(TAG, "year:" + year + ", month:" + monthOfYear + ", day:" + dayOfMonth);
                        // DatePicker months are zero-based, so one is added: monthOfYear 0 becomes
                        // 1 and the label reads "year-1-day". Nothing is zero-padded, so month 3
                        // day 5 gives "-3-5". This local shadows the mMonth field.
                        int mMonth = monthOfYear + 1;
                        tvStart.setText(year + "-" + mMonth + "-" + dayOfMonth);
                    }
                };
                // Calendar.getInstance() is called once per field, each time returning the current
                // moment, so the picker opens on today's year, month and day.
                DatePickerDialog dialog = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        listener,
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            // Same flow as the start picker, but the result goes to the end label, which the
            // confirm button compares against the start.
            case R.id.tv_my_perfor_end:
                //用当前日期初始化DatePickerDialog
                DatePickerDialog.OnDateSetListener listenerEnd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        LogUtils.d(TAG, "year:" + year + ", month:" + monthOfYear + ", day:" + dayOfMonth);
                        int mMonth = monthOfYear + 1;
                        tvEnd.setText(year + "-" + mMonth + "-" + dayOfMonth);
                    }
                };
                DatePickerDialog dialogEnd = new DatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        listenerEnd,
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                dialogEnd.show();
                break;
        }
    }

    /**
     * 查询业绩
     *
     * @param startDate
     * @param endDate
     */
    private void findPerformance(String startDate, String endDate) {
        // The reachability check comes first, so when offline no request body is built and only a
        // toast appears.
        if (!NetUtils.isNetworkReachable()) {
            this.showToast("无网络，请检查网络连接");
        } else {
            // Gson serializes this map into a flat JSON object with keys startDate and endDate,
            // carrying the label strings exactly as shown.
            Map<String, Object> map = new HashMap<>();
            map.put("startDate", startDate);
            map.put("endDate", endDate);
            RequestBody requestBodyMap = RequestBody.create(Constans.MEDIA_TYPE_JSON, new Gson().toJson(map));
            HttpUtil.getInstance().toSubscribe(Api.getDefault().onFindPerformance(requestBodyMap), new ProgressSubscriber<MyPerformanceBean>(this, true) {
                @Override
                protected void _onNext(MyPerformanceBean performanceBean) {
                    // A null bean leaves both labels with their previous values rather than
                    // clearing them.
                    if (performanceBean != null) {
                        // Concatenating with "" turns the getter's result into text for setText.
                        tvLeftPerformance.setText("" + performanceBean.getLeft());
                        tvRightPerformance.setText("" + performanceBean.getRight());
                    }
                }

                @Override
                protected void _onError(final String message) {
                    showToast(message);
                }
            }, "MyPerformanceActivity", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
        }
    }


    /**
     * This no-argument overload is separate from the date-label handler above. The submit runs
     * only when ClickUtils.isFastClick returns true.
     */
    @OnClick(R.id.btn_submit_performance)
    public void onViewClicked() {
        if (ClickUtils.isFastClick()) {
            if (!NetUtils.isNetworkReachable()) {
                this.showToast("无网络，请检查网络连接");
            } else {
                // onSubmitPerformance takes no arguments, so the chosen dates are not sent. The
                // success payload is ignored apart from a fixed toast. The tag differs from the
                // query's tag.
                HttpUtil.getInstance().toSubscribe(Api.getDefault().onSubmitPerformance(), new ProgressSubscriber<String>(this, true) {
                    @Override
                    protected void _onNext(String o) {
                        ToastUtil.showText("提交成功");
                    }

                    @Override
                    protected void _onError(final String message) {
                        ToastUtil.showText(message);
                    }
                }, "MyPerformanceActivity_B", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false);
            }
        }
    }


}
