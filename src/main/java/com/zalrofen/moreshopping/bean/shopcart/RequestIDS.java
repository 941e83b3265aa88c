/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.zalrofen.moreshopping.bean.shopcart;

public class RequestIDS {
}
