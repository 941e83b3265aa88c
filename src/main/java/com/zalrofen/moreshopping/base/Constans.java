/*
 * Holds app-wide constants: a server base address and a page built from it, a JSON media type,
 * string keys, relative API paths, rank, type and request codes. It also holds a cache directory
 * that is only known at runtime.
 */
package com.zalrofen.moreshopping.base;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import okhttp3.MediaType;

public class Constans {

    /**
     * Not final, so it can be reassigned at runtime, but REGISTER_URL is built once at class load
     * and keeps the old base.
     */
    public static String BASE_IP =  "https://api.mall.example/good-shop/";

    /**
     * 注册提示界面
     */
    public static  String REGISTER_URL =Constans.BASE_IP+"app/register.html";

    /**
     * mediaType
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String LOG_TAG = "ygdl";

    public static final String WX_APPID = "YOUR_WX_APPID";

    public static final String LOGIN_USERNAME = "loginname";

    public static final String LOGIN_PASSWORD = "password";

    public static final String LOGIN_TAG = "login_tag";

    public static final String SHP = "moreshopping";

    public static final String IS_LOGIN = "is_login";

    public static final String RONGYUN_TOKEN = "login_rongyun_token";

    public static final String IS_SHOW_NOVICE_GUIDE = "is_show_novice_guide";

    public static final String HAS_SHOW_GUIDE = "has_show_guide";

    /**
     * These paths carry no host, unlike REGISTER_URL, so they need a base address in front before
     * use.
     */
    public static final String IS_AUDIT_BUSINESS = "app/shopseller/isaudit";

    public static final String QUERY_BUYER_USER_LIST = "api/shopbuyeruser/queryBuyerUserList";

    /**
     * Ends with "id=", so the caller appends the id value; GOODS_DETAIL_URL works the same way.
     */
    public static final String QUERY_BUYER_USER_LIST_ID = "api/shopbuyeruser/queryShopByBuyerId?id=";

    public static final String GOODS_DETAIL_URL = "app/products_detail.html?id=";

    //照相机路径
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "moreshopping";

    public static File cacheFile;//缓存路径

    /**
     * Rank codes are strings, so compare them with equals rather than as numbers.
     */
    public static final String RANK_GOLD = "1";
    public static final String RANK_SILVER = "2";
    public static final String RANK_PERSONAL = "3";

    //类型参数:1:分红积分
    public static final String TYPE_COIN = "1";
    //类型参数：popping积分
    public static final String TYPE_POP = "0";

    /**
     * Request codes 1 and 0 must stay distinct so the two picture results can be told apart.
     */
    public static final int TAKE_PICTURE = 1;// 跳转到相机
    public static final int CHOOSE_PICTURE = 0;// 跳转到相册

    //账单
    public static final String BILL_OF_CHARGE = "bill_of_charge";
    //黄金币抵扣
    public static final String GOLD_COIN_DISCOUNT = "gold_coin_discount";

    //现金支付
    public static final String CASH = "CASH";

    public static final String AFTER_SALE_ORDER = "order_type";
    //根据商品
    public static final String AFTER_SALE_GOODS = "goods_type";

    /**
     * Until this runs, cacheFile stays null, so call it before anything reads cacheFile.
     */
    public static void initCacheDir(Context context) {
        cacheFile = context.getCacheDir();
    }
}
