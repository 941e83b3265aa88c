/*
 * Builds a payment request from a pay type, a pay password, an address id and a list of
 * PayDataList groups added one by one through addPayDataList. The list is created on the first
 * add, so it stays null until then unless setList supplied one.
 */
package com.zalrofen.moreshopping.bean.shopcart;

import com.zalrofen.moreshopping.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RequestPayData {
    private String payType;
    private String payPassword;
    /**
     * Defaults to 0 when never set.
     */
    private long addressId;
    private List<PayDataList> list;

    /**
     * Synchronized like PayDataList.addPayData. A null group is ignored without logging.
     */
    public synchronized void addPayDataList(PayDataList payDataList) {
        if (payDataList != null) {
            if (list == null) {
                list = new ArrayList<>(10);
                list.add(payDataList);
            } else {
                // Once the list exists, a group is kept only if equals finds no match and it holds
                // at least one PayData. For example, a group whose getList is null or empty is
                // logged as a failure and dropped.
                if (!list.contains(payDataList) && payDataList.getList() != null && payDataList.getList().size() > 0) {
                    list.add(payDataList);
                    LogUtils.i("ygdl", "添加payDataList成功， 现在的长度是: " + list.size());
                } else {
                    LogUtils.e("ygdl", "添加payDataList失败");
                }
            }
        }
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public List<PayDataList> getList() {
        return list;
    }

    public void setList(List<PayDataList> list) {
        this.list = list;
    }

}
