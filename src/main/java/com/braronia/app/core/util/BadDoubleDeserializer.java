/*
 * Gson deserializer that reads a JSON number or numeric string as a Double, so "12.5" becomes
 * 12.5. Unparsable text such as "n/a" is logged with its element and becomes 0.0 instead of
 * failing the whole parse.
 */
package com.braronia.app.core.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

public final class BadDoubleDeserializer implements JsonDeserializer {

    public Object deserialize(JsonElement data, @NotNull Type type, @NotNull JsonDeserializationContext context) {
        if (data != null) {
            try {
                String value = data.getAsString();
                if (value != null) {
                    return Double.parseDouble(value);
                }
            } catch (NumberFormatException e) {
                Logger.log("data " + data);
                Logger.logException(e);
                return 0.0;
            }
        }
        // Reached when the element is null or its string form is null, so the target receives null
        // rather than 0.0.
        return null;
    }
}
