/*
 * Gson deserializer that accepts only a JSON array. It parses each element as a SoundItem through
 * the context, so the SerializedName keys apply, and wraps the resulting list in a SoundJsonModel.
 */
package com.torvavan.android.prayer.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvavan.android.prayer.models.alerts.SoundJsonModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SoundsJsonDeserializer implements JsonDeserializer<SoundJsonModel> {
    @Override
    public final SoundJsonModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getClass throws NullPointerException when json is null, so a null input fails here
        // before any parsing.
        json.getClass();
        ArrayList<SoundJsonModel.SoundItem> soundItems;
        if (json instanceof JsonArray) {
            JsonArray array = (JsonArray) json;
            soundItems = new ArrayList<>();

            for (JsonElement item : array) {
                // Each element must be an object; getAsJsonObject throws otherwise, and the whole
                // parse fails.
                JsonObject object = item.getAsJsonObject();
                SoundJsonModel.SoundItem soundItem = context.deserialize(object, SoundJsonModel.SoundItem.class);
                soundItems.add(soundItem);
            }
        } else {
            // Any root that is not an array, such as a single object, is rejected here rather than
            // treated as a one-item list.
            throw new IllegalStateException("Not a JSON Array: " + json);
        }
        return new SoundJsonModel(soundItems);
    }
}
