/*
 * Holds one stock-keeping unit of a goods item: its ids, name, attribute values, prices, stock,
 * picture and creator and updater fields.
 */
package com.zalrofen.moreshopping.bean.main

import java.io.Serializable

/**
 * promotePrice is the only nullable field, so code that reads it must handle null.
 */
data class SkuGoodsDetailsBean(
    var skuId: Long,
    var goodsId: Long,
    var skuName: String,
    var attrValueItems: String,
    var attrValueItemsFormat: Any,
    var marketPrice: Double,
    var price: Double,
    var promotePrice: Double?,
    var costPrice: Any,
    var stock: Int,
    var picture: String,
    var code: Any,
    var qrcode: Any,
    var versionNo: Any,
    var createBy: Int,
    var createTime: Long,
    var updateBy: Int,
    var updateTime: Long,
    var deleteFlag: String
):Serializable
