/*
 * Holds a country list result: a success flag stored as a String, an error model and an array of
 * countries.
 */
package com.torvavan.android.prayer.models.location;

public class CountryListJsonModel {

    public CountryListJsonModel(String isSuccess, JsonErrorModel error, CountryJsonModel[] countries) {
        this.isSuccess = isSuccess;
        this.error = error;
        this.countries = countries;
    }

    public String isSuccess;
    public JsonErrorModel error;
    public CountryJsonModel[] countries;
}
