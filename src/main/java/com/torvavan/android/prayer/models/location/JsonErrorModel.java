/*
 * Error detail carried by the city and country list models: a numeric code plus a message.
 */
package com.torvavan.android.prayer.models.location;

public class JsonErrorModel {

    public int errorCode;
    public String errorMessage;

    public JsonErrorModel(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
