/*
 * Holds one selectable calculation-method option: title, description, string id, a public
 * isSelected flag callers flip directly, and the CalculationMethod whose getParameters supplies
 * the numbers.
 */
package com.torvavan.android.prayer.models;

public class CalculationMethodModel {
    public String title;
    public String description;
    public boolean isSelected;
    public String id;
    public CalculationMethod calculationMethod;

    public CalculationMethodModel(String title, String description, boolean isSelected, String id, CalculationMethod calculationMethod) {
        this.title = title;
        this.description = description;
        this.isSelected = isSelected;
        this.id = id;
        this.calculationMethod = calculationMethod;
    }
}
