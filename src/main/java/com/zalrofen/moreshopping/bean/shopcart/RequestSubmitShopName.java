/*
 * Wraps one list of RequestSubmitGoods items. The list stays null until setList is called.
 */
package com.zalrofen.moreshopping.bean.shopcart;

import java.util.List;

public class RequestSubmitShopName {

    private List<RequestSubmitGoods> list;

    public List<RequestSubmitGoods> getList() {
        return list;
    }

    public void setList(List<RequestSubmitGoods> list) {
        this.list = list;
    }
}
