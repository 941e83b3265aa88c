/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.zalrofen.moreshopping.bean.main;

public class AdvinceBean {
}
