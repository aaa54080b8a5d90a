package com.torvavan.android.prayer.models.alerts;

import java.util.List;

import serialization.JsonKey;

/**
 * Holds the sound list that SoundsJsonDeserializer builds from a JSON array.
 */
public class SoundJsonModel {

    public List<SoundItem> soundJsonList;

    public SoundJsonModel(List<SoundItem> soundJsonList) {
        this.soundJsonList = soundJsonList;
    }

    public static class SoundItem {

        @JsonKey("FileName")
        private String fileName;

        @JsonKey("ID")
        private String id;

        @JsonKey("NameEn")
        private String name;

        @JsonKey("NameAr")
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
