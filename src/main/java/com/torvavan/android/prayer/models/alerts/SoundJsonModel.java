/*
 * Gson target for a list of sounds. Each SoundItem maps the JSON keys FileName, ID, NameEn and
 * NameAr to private fields, and SoundsJsonDeserializer builds the outer list from a JSON array.
 */
package com.torvavan.android.prayer.models.alerts;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SoundJsonModel {

    public List<SoundItem> soundJsonList;

    public SoundJsonModel(List<SoundItem> soundJsonList) {
        this.soundJsonList = soundJsonList;
    }

    public static class SoundItem {

        @SerializedName("FileName")
        private String fileName;

        @SerializedName("ID")
        private String id;

        /**
         * getName returns the value read from the NameEn key, while nameAr holds the value from
         * NameAr.
         */
        @SerializedName("NameEn")
        private String name;

        @SerializedName("NameAr")
        private String nameAr;

        public String getFileName() {
            return fileName;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameAr() {
            return nameAr;
        }
    }
}
