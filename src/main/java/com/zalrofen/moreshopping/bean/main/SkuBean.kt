/*
 * Bundles one ShopGoods with a mutable list of SkuTypeBean entries.
 */
package com.zalrofen.moreshopping.bean.main

import java.io.Serializable

data class SkuBean(
   var shopGoods:ShopGoods,
   var list: MutableList<SkuTypeBean>
): Serializable
