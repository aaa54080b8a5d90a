/*
 * Carries the string ids of four saved settings (calculation method, daylight saving,
 * high-latitude rule, juristic method) as a plain mutable bean.
 */
package com.torvavan.android.prayer.models;

public class CalculationMethodJsonModel {
    /**
     * Each id stays null until set, and the setters store any string, null included, without
     * checking it against the option models' ids.
     */
    private String calculationMethodId;
    private String daylightId;
    private String higherLatitudeId;
    private String juristicMethodId;

    public String getCalculationMethodId() {
        return calculationMethodId;
    }

    public String getDaylightId() {
        return daylightId;
    }

    public String getHigherLatitudeId() {
        return higherLatitudeId;
    }

    public String getJuristicMethodId() {
        return juristicMethodId;
    }

    public void setCalculationMethodId(String calculationMethodId) {
        this.calculationMethodId = calculationMethodId;
    }

    public void setDaylightId(String daylightId) {
        this.daylightId = daylightId;
    }

    public void setHigherLatitudeId(String higherLatitudeId) {
        this.higherLatitudeId = higherLatitudeId;
    }

    public void setJuristicMethodId(String juristicMethodId) {
        this.juristicMethodId = juristicMethodId;
    }
}
