/*
 * Groups PayData entries together with a points-exchange flag and a buyer message, and appends
 * entries one at a time without duplicates. addPayData creates the list on first use, so getList
 * returns null until an entry is added or setList supplies one.
 */
package com.zalrofen.moreshopping.bean.shopcart;

import com.zalrofen.moreshopping.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PayDataList {
    private boolean integral;//是否是积分兑换
    private String buyerMessage;
    private List<PayData> list;

    public boolean isIntegral() {
        return integral;
    }

    public void setIntegral(boolean integral) {
        this.integral = integral;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public List<PayData> getList() {
        return list;
    }

    public void setList(List<PayData> list) {
        this.list = list;
    }

    /**
     * Synchronized so two callers cannot both see a null list or race between contains and add. A
     * null payData is ignored silently.
     */
    public synchronized void addPayData(PayData payData) {
        if (payData != null) {
            if (list == null) {
                list = new ArrayList<>(10);
                list.add(payData);
            } else {
                // Duplicates are judged by PayData.equals through contains. A rejected entry is
                // only logged, never thrown.
                if (payData!= null  && !list.contains(payData)) {
                    list.add(payData);
                    LogUtils.i("ygdl", "添加payData成功， 现在的长度是 " + list.size());
                } else {
                    LogUtils.i("ygdl", "添加payData失败");
                }
            }
        }
    }
}
