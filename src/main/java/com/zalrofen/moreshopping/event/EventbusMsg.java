/*
 * Defines integer event codes and a message object that carries one code plus an optional string
 * or int payload. Each constructor sets the type and at most one payload. The unset payload keeps
 * its default, null for msg and 0 for index, so a receiver cannot tell index 0 apart from no
 * index.
 */
package com.zalrofen.moreshopping.event;

/**
 * Eventbus 传递消息的实体类
 */
public class EventbusMsg {
    public final static int UPDATE_MINE_INFO = 0x1001;// 更新个人中心
    public final static int VALUES = 0x1002;//个人中心币值增加
    public final static int UPDATE_BUSINESS = 0x1004;//更新首页商家列表
    public final static int UPDATE_SHOP_CART = 0x1005;//更新购物车
    public final static int UPDATE_WALLET = 0x1006;//更新我的钱包页面
    public final static int CLOSE_WALLET_CATEGORY = 0x1007;//关闭支付方式
    public final static int TAG_WXPAY_WALLET_CATEGORY = 0x1008;//微信支付标识 我的钱包
    public final static int TAG_WXPAY_BUSINESS_CATEGORY = 0x1009;//微信支付标识 首页
    /**
     * The codes are hex literals, so 0x1010 is 4112 while 0x1009 is 4105. The gap in between is
     * unused, and every code in the class is still distinct.
     */
    public final static int CLOSE_WXPAY_BUSINESS_CATEGORY = 0x1010;//关闭支付方式
    public final static int DELETE_APPLY_REFUND = 0x1011;//删除申请退款中记录
    public final static int DELETE_ORDER_DETAILS = 0x1012;//删除订单记录
    public final static int UPDATE_ORDER = 0x1013;//更新订单

    /**
     * These four cart and points-exchange codes sit below 0x1000, from 0x0095 to 0x0098, so they
     * cannot clash with the 0x1000 and 0x2000 ranges.
     */
    public final static int DEL_ACTION_CART = 0x0098;//删除购物车，立即购买的状态恢复
    public final static int FINISH_ACTION_CART = 0x0096;//销毁购物车，立即购买的状态恢复
    public final static int DEL_ACTION_COIN = 0x0097;//删除积分兑换的状态
    public final static int FINISH_ACTION_COIN = 0x0095;// 销毁积分兑换

    //-------------------------------订单业务--------------------
    public final static int UPDATE_ORDER_ITEM = 0x1003;// 更新我的订单列表
    /**
     * The order codes mix two ranges, 0x1003 and 0x2007 to 0x2011, and none of them repeats a
     * value used above.
     */
    public final static int UPDATE_ORDER_ITEM_PAY = 0x2008;// 更新tab支付
    public final static int UPDATE_ORDER_CONFIRM = 0x2009;//订单确认页面
    public final static int SEARCH = 0x2011;//搜索

    public final static int UPDATE_GOODS_DETAILS_GOODS_NUM = 0x2010;// 更新商品详情商品数量
    public final static int UPDATE_SHOP_COIN = 0x2007;// 更新积分商城

    /**
     * Set only by the constructors or setEventType. The setters let one instance be changed after
     * it is built.
     */
    private int eventType;
    private String msg;
    private int index;

    public EventbusMsg(int eventType) {
        this.eventType = eventType;
    }

    public EventbusMsg(int eventType, String msg) {
        this.eventType = eventType;
        this.msg = msg;
    }

    /**
     * Use this constructor when the event needs a position. For example, new
     * EventbusMsg(UPDATE_ORDER_ITEM_PAY, 2) leaves msg null and index 2.
     */
    public EventbusMsg(int eventType, int index) {
        this.eventType = eventType;
        this.index = index;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
