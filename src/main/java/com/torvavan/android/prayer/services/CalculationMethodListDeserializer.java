/*
 * Gson deserializer that turns a JSON object, whose keys name calculation methods, into a
 * CalculationMethodListJsonModel. Each entry's value is handed back to Gson as a
 * CalculationMethodJsonModel and paired with its key. The list keeps the order in which the
 * object's entries are iterated.
 */
package com.torvavan.android.prayer.services;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvavan.android.prayer.models.CalculationMethodJsonModel;
import com.torvavan.android.prayer.models.CalculationMethodListJsonModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CalculationMethodListDeserializer implements JsonDeserializer<CalculationMethodListJsonModel> {
    @Override
    public final CalculationMethodListJsonModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the root is not a JSON object. An
        // empty object gives an empty list.
        JsonObject object = json.getAsJsonObject();
        ArrayList<CalculationMethodListJsonModel.CalculationMethodModel> calculationMethodModels = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement calculationMethodEntry = entry.getValue();
            CalculationMethodJsonModel calculationMethodJsonModel = context.deserialize(calculationMethodEntry, CalculationMethodJsonModel.class);
            // The key travels beside the parsed value, so every list element still carries the
            // JSON key it came from.
            CalculationMethodListJsonModel.CalculationMethodModel calculationMethodModel = new CalculationMethodListJsonModel.CalculationMethodModel(entry.getKey(), calculationMethodJsonModel);
            calculationMethodModels.add(calculationMethodModel);
        }

        return new CalculationMethodListJsonModel(calculationMethodModels);
    }
}
