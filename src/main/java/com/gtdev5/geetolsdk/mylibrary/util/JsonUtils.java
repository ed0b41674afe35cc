/*
 * Turns JSON text into objects or lists through Gson, printing any parse error and returning null
 * instead of throwing.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Only syntax errors are caught here, so other Gson exceptions reach the caller; null
            // input yields null.
            return new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null when the text is no array or an element cannot be read, as fromJson does.
     */
    public static <T> List<T> fromJsonArray(String str, Class<T> cls) {
        ArrayList arrayList = new ArrayList();
        try {
            Gson gson = new Gson();
            // Each element is converted on its own with the same Gson, so the list keeps the
            // array's order; a single bad element discards the whole list.
            JsonArray asJsonArray = new JsonParser().parse(str).getAsJsonArray();
            for (int i = 0; i < asJsonArray.size(); i++) {
                arrayList.add(gson.fromJson(asJsonArray.get(i), cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return arrayList;
    }
}
