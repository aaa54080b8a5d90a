/*
 * Holds a city list result: a success flag kept as a String, an error model, the country ID and an
 * array of cities.
 */
package com.torvavan.android.prayer.models.location;

public class CityListJsonModel {

    public CityListJsonModel(String isSuccess, JsonErrorModel error, String countryID, CityJsonModel[] cities) {
        this.isSuccess = isSuccess;
        this.error = error;
        this.countryID = countryID;
        this.cities = cities;
    }

    public String isSuccess;
    public JsonErrorModel error;
    public String countryID;
    public CityJsonModel[] cities;
}
