/*
 * Declares an empty data class with no fields or methods.
 */
package com.zalrofen.moreshopping.bean;

public class BusinessUpgradeResultBean {
}
