/*
 * getAll parses the JSON array stored under CART_JSON into ShoppingCart objects; this class only
 * reads that key.
 */
package com.zalrofen.moreshopping.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrofen.moreshopping.base.Constans;
import com.zalrofen.moreshopping.bean.ShoppingCart;

import java.util.List;

/**
 * The cart kept on the device, as JSON in the Constans.SHP preferences.
 */
public class CartProvider {

    private static final String CART_JSON = "cart_json";

    private final SharedPreferences preferences;

    public CartProvider(Context context) {
        preferences = context.getSharedPreferences(Constans.SHP, Context.MODE_PRIVATE);
    }

    public List<ShoppingCart> getAll() {
        // A missing key falls back to "[]", so an empty list comes back instead of null; each call
        // parses a new list.
        return new Gson().fromJson(preferences.getString(CART_JSON, "[]"), new TypeToken<List<ShoppingCart>>() {
        }.getType());
    }
}
