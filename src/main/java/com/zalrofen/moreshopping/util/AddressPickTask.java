/*
 * doInBackground parses the region list off the main thread. onPostExecute then chains up to three
 * single-choice dialogs (province, city, county), each built by choose and linked through OnChosen
 * lambdas. Names passed to execute are stored and pre-check the matching entry in each dialog. The
 * callback must be set before execute, because both the failure path and the end of the chain call
 * it.
 */
package com.zalrofen.moreshopping.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Loads the regions from assets/city.json in the background, then asks for province, city and
 * county in turn. execute(province, city, county) names the entries checked at first.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * These start as "", so unless execute supplies names, indexOf finds no match and no entry is
     * pre-checked.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Skips the province step and uses the preselected (or first) province.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * Skips the county step; the county picked is then null.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Missing arguments keep the defaults, so execute may be given zero to three names. These
        // writes happen in the background; AsyncTask runs onPostExecute after doInBackground
        // returns, where they are read.
        if (params.length > 0) {
            selectedProvince = params[0];
        }
        if (params.length > 1) {
            selectedCity = params[1];
        }
        if (params.length > 2) {
            selectedCounty = params[2];
        }
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8")) {
            // TypeToken keeps the generic type, so Gson yields a list of Province rather than
            // untyped maps.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (IOException | JsonParseException e) {
            LogUtils.e("AddressPickTask", "city.json: " + e);
            // Null tells onPostExecute the load failed, and it then calls onAddressInitFailed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // An empty list also counts as a failure, since there is no province to offer.
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
        } else if (hideProvince) {
            int index = indexOf(provinces, selectedProvince);
            // indexOf gives -1 when the preselected name is absent, and Math.max turns that into
            // the first province; e.g. with selectedProvince "" the index -1 becomes 0.
            pickCity(provinces.get(Math.max(index, 0)));
        } else {
            choose("选择省份", provinces, selectedProvince, which -> pickCity(provinces.get(which)));
        }
    }

    private void pickCity(Province province) {
        List<City> cities = province.getCities();
        // which indexes the same cities list the dialog was built from, so dialog positions and
        // list positions match.
        choose("选择城市", cities, selectedCity, which -> pickCounty(province, cities.get(which)));
    }

    private void pickCounty(Province province, City city) {
        List<County> counties = city.getCounties();
        // hideCounty and a null or empty county list all end the pick here, with county null.
        if (hideCounty || counties == null || counties.isEmpty()) {
            callback.onAddressPicked(province, city, null);
        } else {
            choose("选择区县", counties, selectedCounty,
                    which -> callback.onAddressPicked(province, city, counties.get(which)));
        }
    }

    /**
     * A single-choice list dialog; tapping an entry closes it and passes the entry's index on.
     */
    private void choose(String title, List<? extends Area> areas, String selected, OnChosen onChosen) {
        // Names keep list order, so the index the dialog reports maps straight back into areas.
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, indexOf(areas, selected), (dialog, which) -> {
                    // Closing this dialog first leaves only the next step's dialog open.
                    dialog.dismiss();
                    onChosen.onChosen(which);
                })
                .show();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            // An exact, case-sensitive comparison; the first matching area wins.
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Carries the tapped index from choose to the next step of the chain.
     */
    private interface OnChosen {
        void onChosen(int which);
    }

    /**
     * Both methods are called on the main thread, from onPostExecute or a dialog click.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
