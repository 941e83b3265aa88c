package com.zalrofen.moreshopping.adapter;

/**
 * Declared as a field type in MuiltTypeActivity and StoreActivity, which never create or use it.
 */
public class TypeSortSwitchAdapter {
}
