/*
 * Turns an award list into a JSON string with Gson and back again; a null input string gives null.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AwardsConverter {

    public List<Awards> toAwardsList(String awards) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so entries come back as Awards objects.
        Type listType = new TypeToken<List<Awards>>(){}.getType();
        return gson.fromJson(awards, listType);
    }

    public String fromAwardsList(List<Awards> awards) {
        Gson gson = new Gson();
        return gson.toJson(awards);
    }
}
