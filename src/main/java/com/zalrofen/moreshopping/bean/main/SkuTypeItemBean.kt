/*
 * Holds one option inside a specification group, with a mutable selected flag and most other
 * fields typed as Any.
 */
package com.zalrofen.moreshopping.bean.main

import java.io.Serializable

/**
 * Java serialization writes every Any field too, so each must hold a serializable value or
 * serialization fails.
 */
data class SkuTypeItemBean(

    var id: Int,

    var specificationsId: Any,

    var name: String,

    var versionNo: Any,

    var createBy: Any,

    var createTime: Any,

    var updateBy: Any,

    var updateTime: Any,

    var deleteFlag: Any,

    var selected: Boolean
): Serializable
