/*
 * Reuses the whole HomeFragment screen for the coin mall by overriding its two hooks. saleArea
 * returns "1", which goes into the banner request and the search and category screens, and the
 * goods come from onMaingoodsCoinList.
 */
package com.zalrofen.moreshopping.view.coin;

import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestGoodsBean;
import com.zalrofen.moreshopping.net.Api;
import com.zalrofen.moreshopping.net.api.BaseResponse;
import com.zalrofen.moreshopping.view.home.HomeFragment;

import rx.Observable;

/**
 * 充值区，金币商城（saleArea "1"）：与首页相同的页面，商品取自金币商城。
 */
public class CoinFragment extends HomeFragment {

    @Override
    protected String saleArea() {
        return "1";
    }

    @Override
    protected Observable<BaseResponse<MainGoodsBean>> goodsList(RequestGoodsBean request) {
        return Api.getDefault().onMaingoodsCoinList(request);
    }
}
