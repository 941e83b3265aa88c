/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which Api.getDefault turns into a
 * working client. Each method names a path relative to the base URL and returns an RxJava 1
 * Observable of BaseResponse wrapping the decoded payload, so no request goes out until a caller
 * subscribes. Most requests carry a caller-built okhttp RequestBody, a bean that the Gson
 * converter serializes to JSON, or path and query values; one method uploads an image as
 * multipart. The endpoints cover login and passwords, addresses, goods, stores and cart, orders
 * and after-sales, seller upgrades and wallet accounts.
 */
package com.zalrofen.moreshopping.net;

import com.zalrofen.moreshopping.bean.AddressBean;
import com.zalrofen.moreshopping.bean.ApplyNoBean;
import com.zalrofen.moreshopping.bean.BalanceListBean;
import com.zalrofen.moreshopping.bean.BannerAdvinceBean;
import com.zalrofen.moreshopping.bean.BindModifyWechatAlipayBean;
import com.zalrofen.moreshopping.bean.BusinessDetailsResultBean;
import com.zalrofen.moreshopping.bean.BusinessRankListBean;
import com.zalrofen.moreshopping.bean.BusinessUpgradeBean;
import com.zalrofen.moreshopping.bean.BuyerUserListBean;
import com.zalrofen.moreshopping.bean.CashDetailsBean;
import com.zalrofen.moreshopping.bean.CompanyListBean;
import com.zalrofen.moreshopping.bean.ConsultHistoryResultBean;
import com.zalrofen.moreshopping.bean.DepositMoneyBean;
import com.zalrofen.moreshopping.bean.DetailsAfterSaleBean;
import com.zalrofen.moreshopping.bean.ExamineBean;
import com.zalrofen.moreshopping.bean.FindPayPasswordBean;
import com.zalrofen.moreshopping.bean.GoodsProperBean;
import com.zalrofen.moreshopping.bean.HistoryProtocolVersionBean;
import com.zalrofen.moreshopping.bean.LoginBean;
import com.zalrofen.moreshopping.bean.LogisticsDetailsBean;
import com.zalrofen.moreshopping.bean.MainGoodsBean;
import com.zalrofen.moreshopping.bean.MainGoodsTypeListBean;
import com.zalrofen.moreshopping.bean.MyBusinessBean;
import com.zalrofen.moreshopping.bean.MyOrderBean;
import com.zalrofen.moreshopping.bean.MyOrderDetailsBean;
import com.zalrofen.moreshopping.bean.MyPerformanceBean;
import com.zalrofen.moreshopping.bean.ProfitDetailsBean;
import com.zalrofen.moreshopping.bean.QueryGoodsAndSkuBean;
import com.zalrofen.moreshopping.bean.RequestAddAddressBean;
import com.zalrofen.moreshopping.bean.RequestDafaultAddressBean;
import com.zalrofen.moreshopping.bean.RequestLoginBean;
import com.zalrofen.moreshopping.bean.SeeCommentBean;
import com.zalrofen.moreshopping.bean.SellerDataBean;
import com.zalrofen.moreshopping.bean.SupplyMoneyBean;
import com.zalrofen.moreshopping.bean.UpdatePayPasswordBean;
import com.zalrofen.moreshopping.bean.UploadImgBean;
import com.zalrofen.moreshopping.bean.UserInformationBean;
import com.zalrofen.moreshopping.bean.VersionBean;
import com.zalrofen.moreshopping.bean.WalletBean;
import com.zalrofen.moreshopping.bean.WithdrawalsNumberBean;
import com.zalrofen.moreshopping.bean.main.AdvinceBean;
import com.zalrofen.moreshopping.bean.main.GoodsIdBean;
import com.zalrofen.moreshopping.bean.main.PidBean;
import com.zalrofen.moreshopping.bean.main.RequestBannerId;
import com.zalrofen.moreshopping.bean.main.RequestGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestSearchGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestSearchStoreBean;
import com.zalrofen.moreshopping.bean.main.RequestSecondGoodsBean;
import com.zalrofen.moreshopping.bean.main.RequestSysmsg;
import com.zalrofen.moreshopping.bean.main.SecondTypeBean;
import com.zalrofen.moreshopping.bean.main.SkuBean;
import com.zalrofen.moreshopping.bean.main.SkuGoodsDetailsBean;
import com.zalrofen.moreshopping.bean.main.StorBannerBean;
import com.zalrofen.moreshopping.bean.main.StoreBean;
import com.zalrofen.moreshopping.bean.main.StoreServiceInfoBean;
import com.zalrofen.moreshopping.bean.main.SysmsgBean;
import com.zalrofen.moreshopping.bean.shopcart.CartDataBean;
import com.zalrofen.moreshopping.bean.shopcart.OrderPriceBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestAddCartBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestIDS;
import com.zalrofen.moreshopping.bean.shopcart.RequestPayData;
import com.zalrofen.moreshopping.bean.shopcart.RequestShopCartType;
import com.zalrofen.moreshopping.bean.shopcart.RequestShopGoodsByNavidBean;
import com.zalrofen.moreshopping.bean.shopcart.RequestSubmitShopName;
import com.zalrofen.moreshopping.bean.shopcart.RequestUpdateCartNum;
import com.zalrofen.moreshopping.bean.shopcart.ShopTypeBean;
import com.zalrofen.moreshopping.net.api.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds an implementation of this interface at runtime and parses a method's annotations
 * when that method is first invoked, so an inconsistent annotation shows up as an exception at the
 * first call rather than when Api creates the service.
 */
public interface APIService {


    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/insertAgreeement")
    Observable<BaseResponse<String>> onInsertAgreeement(@Body RequestBody requestBody);

    /**
     * Password change under the shopbuyeruser path. It is distinct from updatePassword below,
     * which lives under app/api, though both take an opaque JSON body and answer with a String
     * payload.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopbuyeruser/modifypwd")
    Observable<BaseResponse<String>> onModifyPwd(@Body RequestBody requestBody);

    /**
     * As with the other password calls here, the JSON keys are decided entirely by the caller that
     * builds the RequestBody; this interface fixes only the path and the header.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/updatePassword")
    Observable<BaseResponse<String>> onUpdatePassword(@Body RequestBody requestBody);


    /**
     * Raw JSON POST to passwordMsg. As with checkPasswordMobile below, this interface enforces no
     * order between the forgot-password calls, so any sequencing lives in callers.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/passwordMsg")
    Observable<BaseResponse<String>> onForgetPwdMsg(@Body RequestBody requestBody);



    //比价购试用期开始时间计算接口
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopseller/findPerformance")
    Observable<BaseResponse<MyPerformanceBean>> onFindPerformance(@Body RequestBody requestBody);

    //忘记密码（验证用户名和手机号）
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/checkPasswordMobile")
    Observable<BaseResponse<String>> onForgetCheckPwdMobile(@Body RequestBody requestBody);


    //查询历史协议版本信息
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/fandVersionNo")
    Observable<BaseResponse<List<HistoryProtocolVersionBean>>> onHistoryProtocolVersion(@Body RequestBody requestBody);

    /**
     * The paged goods queries further down wrap their results in MainGoodsBean. This call instead
     * returns a bare list of the nested ListBean items, with no enclosing MainGoodsBean object.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/goodsrecommend")
    Observable<BaseResponse<List<MainGoodsBean.ListBean>>> onGoodsRecommend(@Body RequestBody requestBody);


    //查询奖励积分账户流水
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/wallet/queryPointAccount")
    Observable<BaseResponse<BalanceListBean>> onIntegralList();

    //查询流通账户流水
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/wallet/queryIconAccount")
    Observable<BaseResponse<BalanceListBean>> onGoldList();

    //余额流水
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/wallet/balanceWaterAccount")
    Observable<BaseResponse<BalanceListBean>> onBalanceList();

    //查询提现记录接口
    @GET("app/wallet/queryBalanceWithdraw")
    Observable<BaseResponse<List<CashDetailsBean>>> onCashDetails();

    //获取提现现金额数
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/wallet/getWithdrawalsNum")
    Observable<BaseResponse<WithdrawalsNumberBean>> onWithdrawalsNum(@Body RequestBody requestBody);

    //查询商家邀请的商家记录
    @GET("app/shopseller/myseller/{buyerId}")
    Observable<BaseResponse<List<MyBusinessBean.DataBean>>> onMysellerList(@Path("buyerId") String buyerId);


//查询商家推广界面需要的参数
    @GET("app/shopseller/getsellerdata")
    Observable<BaseResponse<SellerDataBean.DataBean>> onGetSellerData();













    @POST("app/shopseller/improve")
    Observable<BaseResponse<String>> onBusinessUpgradeThree(@Body BusinessUpgradeBean business);


    //跳过提交数据
    @GET("app/shopseller/performanceSubmit")
    Observable<BaseResponse<String>> onSubmitPerformance();


    /**
     * Takes the same body type as improve and applyfirst. Fields a stage does not need are still
     * serialized if they are set, but Gson's default settings leave out null fields.
     */
    @POST("app/shopseller/apply")
    Observable<BaseResponse<String>> onBusinessUpgradeTow(@Body BusinessUpgradeBean business);


    //商家升级第二阶段。单独商铺提交
    @POST("app/shopseller/applyfirst")
    Observable<BaseResponse<String>> onBusinessUpgradeFirst(@Body BusinessUpgradeBean business);

    //是否同意协议
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopseller/examine")
    Observable<BaseResponse<List<ExamineBean>>> onExamine(@Body RequestBody requestBody);


    //商家收益详情查询
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopseller/details")
    Observable<BaseResponse<ProfitDetailsBean>> onMyBusinessDetails(@Body RequestBody requestBody);

    /**
     * A GET with no path, query or body; it sends nothing but the URL and the headers the shared
     * OkHttp client adds.
     */
    @GET("app/shopseller/closeSellerOrder")
    Observable<BaseResponse<String>> onCloseSellerOrder();

//七折金额查询
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopseller/sellerPay")
    Observable<BaseResponse<String>> onSellerPay(@Body RequestBody requestBody);




//商家推荐列表
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/shoprecommend")
    Observable<BaseResponse<List<StoreBean.ListBeanX>>> onStoreRecommend(@Body RequestBody requestBody);


    /**
     * Store banner lookup. The caller's JSON body selects which banners come back, as a list of
     * StorBannerBean. This is separate from the home-page advert calls further down, which take
     * typed beans.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/banner")
    Observable<BaseResponse<List<StorBannerBean>>> onStorBanner(@Body RequestBody requestBody);


    //提交服务评论内容
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/evaluate")
    Observable<BaseResponse<Object>> onSubmissionComments(@Body RequestBody requestBody);


    /**
     * Parameterless GET returning a single ApplyNoBean; like the other parameterless calls, it
     * sends only the URL and client headers.
     */
    @GET("app/shopseller/getapply")
    Observable<BaseResponse<ApplyNoBean>> onApplyNo();

    /**
     * Returns the whole ranking as one list, with no paging parameters.
     */
    @GET("app/shopseller/sellerrank")
    Observable<BaseResponse<List<BusinessRankListBean>>> onBusinessRankList();

    /**
     * Retrofit URL-encodes the String before substituting it for {buyerId}. A null value makes the
     * call throw IllegalArgumentException instead of sending a request.
     */
    @GET("app/shopseller/info/{buyerId}")
    Observable<BaseResponse<BusinessDetailsResultBean>> onBusinessDetails(@Path("buyerId") String buyerId);

    /**
     * Shares BusinessDetailsResultBean with the buyerId lookup above but keys on a Long. Retrofit
     * inserts its toString form, so shopId 42 requests app/shopseller/picInfo/42.
     */
    @GET("app/shopseller/picInfo/{shopId}")
    Observable<BaseResponse<BusinessDetailsResultBean>> onShopDetails(@Path("shopId") Long shopId);

    // 升级为商家
    @POST("app/shopseller/upgrade")
    Observable<BaseResponse<String>> onUpgrade(@Body BusinessUpgradeBean business);


    //绑定微信/支付宝
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopbuyeruser/bind")
    Observable<BaseResponse<String>> onBindModifyWechatAlipay(@Body RequestBody requestBody);

    @POST("app/shopbuyeruser/logout")
    Observable<BaseResponse<String>> onLogout();

    /**
     * Returns the binding data as BindModifyWechatAlipayBean, while the bind call above sends a
     * raw RequestBody and gets only a String back.
     */
    @GET("app/shopbuyeruser/getbind")
    Observable<BaseResponse<BindModifyWechatAlipayBean>> onQueryBindWechatAlipay();

    /**
     * Follows the same buyerId path rules as onBusinessDetails: the value is encoded on
     * substitution, and null is rejected before sending.
     */
    @GET("app/shopbuyeruser/info/{buyerId}")
    Observable<BaseResponse<UserInformationBean>> onMineInfo(@Path("buyerId") String buyerId);

    /**
     * Credentials go out as a JSON body that Gson builds from RequestLoginBean.
     */
    @POST("app/api/login")
    Observable<BaseResponse<LoginBean>> onLogin(@Body RequestLoginBean requestLoginBean);

    /**
     * Overload that hits the same path with phone and password as URL query parameters and an
     * empty body. Retrofit drops a query parameter whose value is null, so onLogin(null, "x")
     * sends only password=x.
     */
    @POST("app/api/login")
    Observable<BaseResponse<LoginBean>> onLogin(@Query("phone") String phone, @Query("password") String password);

    /**
     * This path starts with api/ instead of app/, so it resolves to a different prefix under the
     * same base URL.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("api/shopbuyeruser/queryBuyerUserList")
    Observable<BaseResponse<List<BuyerUserListBean>>> onQueryBuyerUserList(@Body RequestBody requestBody);

    @Multipart
    @POST("api/appUploadImg")
    Observable<BaseResponse<UploadImgBean>> onUploadImg(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    //回去app版本号
    @GET("app/api/appVersionNo")
    Observable<BaseResponse<VersionBean>> onUpdateVersion();

    /**
     * Complaint submission: raw JSON body and String result, with the same header override as
     * above.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/complain")
    Observable<BaseResponse<String>> onComplain(@Body RequestBody requestBody);

    //快递公司
    @GET("app/shoporder/companyList")
    Observable<BaseResponse<List<CompanyListBean>>> onCompanyList();

    //查看评价
    @GET("app/shoporder/lookevaluate/{orderId}")
    Observable<BaseResponse<SeeCommentBean.DataBean>> onSeeComment(@Path("orderId") String orderId);

    //查看物流
    @GET("app/shoporder/express/{orderId}")
    Observable<BaseResponse<LogisticsDetailsBean.DataBean>> onLogisticsDetails(@Path("orderId") String orderId);

    //提示发货
    @GET("app/shoporder/remindsend/{orderId}")
    Observable<BaseResponse<String>> onRemindSend(@Path("orderId") String orderId);

    //修改退款状态
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/refundupdate")
    Observable<BaseResponse<String>> onRefundUpdate(@Body RequestBody requestBody);

    //订单申请售后
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/getinfobyordergoodsid")
    Observable<BaseResponse<DetailsAfterSaleBean>> onOrderAfterSale(@Body RequestBody requestBody);

    //我的订单
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/myorder")
    Observable<BaseResponse<MyOrderBean>> onMyOrder(@Body RequestBody requestBody);

    //我的订单详情
    @GET("app/shoporder/info/{orderId}")
    Observable<BaseResponse<MyOrderDetailsBean.DataBean>> onOrderDetails(@Path("orderId") String orderId);


    //支付
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/payOrder")
    Observable<BaseResponse<String>> onPayOrder(@Body RequestBody requestBody);

    //申请售后
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/refund")
    Observable<BaseResponse<String>> onRefund(@Body RequestBody requestBody);

    //申请售后我的订单申请售后
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/refundMoney")
    Observable<BaseResponse<String>> onRefundMoney(@Body RequestBody requestBody);

    //申请售后平台介入
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/customerservice")
    Observable<BaseResponse<MyOrderBean>> onAftermarket(@Body RequestBody requestBody);

    //确定收货
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shoporder/confirmrece")
    Observable<BaseResponse<String>> onConfirmrece(@Body RequestBody requestBody);

    ////订单取消
    @GET("app/shoporder/cancel/{orderId}")
    Observable<BaseResponse<String>> onCancelOrder( @Path("orderId") String orderId);

    // 获取支付宝支付信息
    @GET("app/api/getAppId")
    Observable<BaseResponse<String>> onAppId();

    /**
     * Raw JSON in, String out; whatever the server returns is handed over as a plain String for
     * callers to interpret.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopseller/appPayCode")
    Observable<BaseResponse<String>> onAppPayCode(@Body RequestBody requestBody);


    //修改实名认证信息
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopbuyeruser/update")
    Observable<BaseResponse<String>> onMyInfoUpdate(@Body RequestBody requestBody);
//通知接口
@POST("app/api/querySysMessage")
Observable<BaseResponse<SysmsgBean>> getSysMsgList(@Body RequestSysmsg map);
////初始化支付统一下单提交数据接口
@POST("app/shoporder/unifiedOrder")
Observable<BaseResponse<String>> responsePayData(@Body RequestPayData map);
    // 获取分类信息
    @GET("app/api/querygoodscategorylist")
    Observable<BaseResponse<List<MainGoodsTypeListBean>>> getMainGoodsCategoryList(  );
    /**
     * This method and onMaingoodsCoinList share the body type and differ only in the trailing path
     * segment, 0 here and 1 there. The segment alone therefore selects which goods list the server
     * returns.
     */
    @POST("app/api/queryShopGoodsList/0")
    Observable<BaseResponse<MainGoodsBean>> onMaingoodsList(@Body RequestGoodsBean map);
    //根据商品分类id获取商品
    @POST("app/api/queryShopGoodsList/1")
    Observable<BaseResponse<MainGoodsBean>> onMaingoodsCoinList(@Body RequestGoodsBean map);

    /**
     * Returns goods filtered by navigation id, in the same MainGoodsBean wrapper as the category
     * lists, so both feed the same result type.
     */
    @POST("app/api/queryShopGoodsByNavigationId")
    Observable<BaseResponse<MainGoodsBean>> queryShopGoodsList(@Body RequestShopGoodsByNavidBean requestSCGBean);
     //请求商铺的分类
    @POST("app/api/queryShopCategory")
    Observable<BaseResponse<List<ShopTypeBean>>> requestStoreType(@Query("shopId") long shopId);

    //根据商家编号查询商家在线咨询
    @GET("app/api/queryImUserInfo")
    Observable<BaseResponse<StoreServiceInfoBean>> responseStoreServiceInfo(@Query("shopId") Long shopId);
    // 添加收货地址
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/shopaddr/add")
    Observable<BaseResponse<AddressBean.DataBean>> onAddress(@Body RequestBody map);
    // 添加收货地址
    @POST("app/shopaddr/add/")
    Observable<BaseResponse<String>> onAddress(@Query("buyerId") String buyerId, @Query("trueName") String trueName, @Query("province") String province,
                                                  @Query("city") String city, @Query("area") String area, @Query("agentAddr") String agentAddr,
                                               @Query("mobPhone") String mobPhone, @Query("isDefault") String isDefault);
    //修改地址
    @POST("app/shopaddr/edit/")
    Observable<BaseResponse<String>> onModifyAddress(@Body RequestAddAddressBean requestAddAddressBean);

    //设置默认地址/shopaddr/setdefault
    @POST("app/shopaddr/setdefault")
    Observable<BaseResponse<String>> onDefaultAddress(@Body RequestDafaultAddressBean requestDafaultAddressBean);

//客户服务历史记录

    @GET("app/shoporder/consulthistory/{orderGoodsId}")
    Observable<BaseResponse<List<ConsultHistoryResultBean.DataBean>>> onConsultHistory(
            @Path("orderGoodsId") String orderGoodsId);
    //获取地址列表
    @GET("app/shopaddr/myaddr/{buyerId}")
    Observable<BaseResponse<List<AddressBean.DataBean>>> getAddressList(@Path("buyerId") String buyerId);
    // 获取首页头部
    @GET("app/api/querySysResource")
    Observable<BaseResponse<List<AdvinceBean>>> getAdvinceImages();
    //获取头部广告
    @POST("app/api/queryPlatformAdvByApId")
    Observable<BaseResponse<List<BannerAdvinceBean>>> getBannerAdvinceImages(@Body RequestBannerId requestBanner);


    //获取闪送的二级类目
    @POST("app/api/queryGoodsSecondCategory")
    Observable<BaseResponse<List<SecondTypeBean>>> getSecondTypeList(@Body PidBean pid);

    //获取二级分类的商品列表
    @POST("app/api/queryGoodsByCategoryId")
    Observable<BaseResponse<MainGoodsBean>> getSecondsGoodsList(@Body RequestSecondGoodsBean requestBody);
    // 获取商品属性列表
    @POST("app/api/querySkuAttribute/")
    Observable<BaseResponse<List<GoodsProperBean>>> getGoodsProperList(@Body GoodsIdBean requestBody);

    //商家搜索
    @POST("app/api/queryShopName")
    Observable<BaseResponse<StoreBean>> onSearchStore(@Body RequestSearchStoreBean requestSSC);

    //商家中的某一家商铺的搜索
    @POST("app/shopgoods/chackGoods")
    Observable<BaseResponse<MainGoodsBean>> onStoreGoodsSearch(@Body Map requestBody);

    /**
     * Searches by goods name and returns the MainGoodsBean wrapper. The store search above returns
     * StoreBean instead, and the in-store search sends an untyped Map that Gson writes as a JSON
     * object.
     */
    @POST("app/api/queryGoodsName")
    Observable<BaseResponse<MainGoodsBean>> onSearchGoods(@Body RequestSearchGoodsBean requestSGC);



    /**
     * Adds to the cart and returns only a String; the refreshed cart has to be fetched separately
     * with getResponseShopCartList.
     */
    @POST("app/shopcart/addCart")
    Observable<BaseResponse<String>> requestAddCart(@Body RequestAddCartBean requestAddCartBean);
    /**
     * The RequestShopCartType body decides which cart contents the server returns as a
     * CartDataBean.
     */
    @POST("app/shopcart/findCardGoodsVO")
    Observable<BaseResponse<CartDataBean>> getResponseShopCartList(@Body RequestShopCartType shopCartTypeBean);
    /**
     * Deletes cart entries by sending a RequestIDS object, whose fields Gson writes as a JSON
     * object.
     */
    @POST("app/shopcart/deleteCart")
    Observable<BaseResponse<String>> deleteIds(@Body RequestIDS shopCartIDs);
    /**
     * Uses the same endpoint, but the body is a bare array: Gson writes new Long[]{12L, 34L} as
     * [12,34], not wrapped in an object. The server therefore sees a different JSON shape than
     * deleteIds sends.
     */
    @POST("app/shopcart/deleteCart")
    Observable<BaseResponse<String>> delShoppingCarts(@Body Long[] skuIds);

    //删除地址
    @POST("app/shopaddr/delete/{id}")
    Observable<BaseResponse<String>> deleteItemAddres(@Path("id") String addsId);

    /**
     * Sends a single RequestUpdateCartNum; any quantity rules are applied by the server, and the
     * reply is only a String.
     */
    @POST("app/shopcart/updateCart")
    Observable<BaseResponse<String>> updateCartNum(@Body RequestUpdateCartNum requestUpdateCartNum);

    //提交订单获取商家名称和商家总价
    @POST("app/shoporder/orderPrice")
    Observable<BaseResponse<OrderPriceBean>>  submitOrderList(@Body RequestSubmitShopName addsId);


    /**
     * goodsId is sent as a query parameter. If it is null, Retrofit omits it and requests
     * app/api/getSku with no query.
     */
    @GET("app/api/getSku")
    Observable<BaseResponse<SkuBean>>  onSku(@Query("goodsId")Long goodsId);


    //设置修改支付密码
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/wallet/setPayPassword")
    Observable<BaseResponse<String>>  onSetPayPassword(@Body RequestBody requestBody);

    /**
     * Fetches goods and SKU data in one call, with a raw JSON body chosen by the caller.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("app/api/querygoodsandsku")
    Observable<BaseResponse<QueryGoodsAndSkuBean>>  onQueryGoodsAndSku(@Body RequestBody requestBody);

    //更新Support更新支付密码
    @POST("app/wallet/updatePayPassword")
    Observable<BaseResponse<String>>  onUpdatePayPassword(@Body UpdatePayPasswordBean updatePayPasswordBean);


    /**
     * Both values become query parameters that Retrofit percent-encodes, so a skuName containing
     * spaces or non-ASCII characters arrives intact. A null value leaves that parameter out.
     */
    @GET("app/api/findSkuBySkuName")
    Observable<BaseResponse<SkuGoodsDetailsBean>>  onSkuGoodsDetails(@Query("skuName")String skuName,
                                                                       @Query("goodsId") Long goodsId);

    //发送钱包获取验证码
    @POST("app/wallet/sendPayPasswordMsg")
    Observable<BaseResponse<String>>  onSendPayPasswordMsg(@Body FindPayPasswordBean findPayPasswordBean);
    //查询首页钱包列表列表
    @POST("app/wallet/queryWalletIndex")
 Observable<BaseResponse<WalletBean>>  onWallet( );

    //入账接口
    @POST("app/wallet/depositMoney")
    Observable<BaseResponse<String>>  onDepositMoney(@Body DepositMoneyBean findPayPasswordBean);


    //出账接口
    @POST("app/wallet/supplyMoney")
    Observable<BaseResponse<String>>  onSupplyMoney(@Body SupplyMoneyBean findPayPasswordBean);


    /**
     * Takes the same FindPayPasswordBean type as onSendPayPasswordMsg, so one populated bean can
     * be passed to both requests.
     */
    @POST("app/wallet/findPayPassword")
    Observable<BaseResponse<String>>  onFindPayPassword(@Body FindPayPasswordBean findPayPasswordBean);
}
