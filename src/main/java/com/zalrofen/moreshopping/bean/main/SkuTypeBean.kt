/*
 * Holds one named specification group for the item identified by goodsId, with its option entries
 * in list.
 */
package com.zalrofen.moreshopping.bean.main

import java.io.Serializable

/**
 * Java serialization also writes list and every Any field, so each must hold serializable values.
 */
data class SkuTypeBean(
    var id: Int,

    var goodsId: Long ,

    var name: String ,

    var versionNo: Any ,

    var createBy: Any,

    var createTime: Any ,

    var updateBy: Any ,

    var updateTime: Any,

    var list: List<SkuTypeItemBean>
): Serializable
