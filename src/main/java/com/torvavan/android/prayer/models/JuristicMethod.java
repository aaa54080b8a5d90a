/*
 * Describes one juristic-method option by display name, string id and selection flag, paired with
 * the Adhan Madhab value used for Asr timing.
 */
package com.torvavan.android.prayer.models;

import com.batoulapps.adhan.Madhab;

public class JuristicMethod {
    public String name;
    public boolean isSelected;
    public String id;
    public Madhab madhab;

    public JuristicMethod(String name, boolean isSelected, String id, Madhab madhab) {
        this.name = name;
        this.isSelected = isSelected;
        this.id = id;
        this.madhab = madhab;
    }
}
