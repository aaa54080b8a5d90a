package com.torvavan.android.prayer.models;

import q1.d_2;

/**
 * One selectable option row. Nothing checks id and madhab against each other.
 */
public class JuristicMethod {
    public String name;
    public boolean isSelected;
    public String id;
    public d_2 madhab;

    public JuristicMethod(String name, boolean isSelected, String id, d_2 madhab) {
        this.name = name;
        this.isSelected = isSelected;
        this.id = id;
        this.madhab = madhab;
    }
}
