/*
 * Wraps a list pairing country codes with CalculationMethodJsonModel setting ids; the constructor
 * keeps the caller's list reference, not a copy.
 */
package com.torvavan.android.prayer.models;

import java.util.List;

public class CalculationMethodListJsonModel {
    /**
     * In this file the simple name CalculationMethodModel means the nested class below, not the
     * top-level class of that name in this package.
     */
    public List<CalculationMethodModel> calculationMethodJsonModelList;

    public CalculationMethodListJsonModel(List<CalculationMethodModel> calculationMethodJsonModelList) {
        this.calculationMethodJsonModelList = calculationMethodJsonModelList;
    }

    public static class CalculationMethodModel {
        public String countryCode;
        public CalculationMethodJsonModel calculationMethodJsonModel;

        public CalculationMethodModel(String countryCode, CalculationMethodJsonModel calculationMethodJsonModel) {
            this.countryCode = countryCode;
            this.calculationMethodJsonModel = calculationMethodJsonModel;
        }
    }
}
