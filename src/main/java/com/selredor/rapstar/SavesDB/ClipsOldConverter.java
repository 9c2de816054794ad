/*
 * Converts a list of ClipsOld to a JSON string and back, making a fresh Gson on each call and
 * keeping no state between calls.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.ClipsOld;

import java.lang.reflect.Type;
import java.util.List;

public class ClipsOldConverter {
    public List<ClipsOld> toClipsOldList(String clipsOld) {
        Gson gson = new Gson();
        // The TypeToken carries List<ClipsOld>, so Gson builds ClipsOld elements.
        Type listType = new TypeToken<List<ClipsOld>>(){}.getType();
        return gson.fromJson(clipsOld, listType);
    }

    public String fromClipsOldList(List<ClipsOld> clipsOld) {
        Gson gson = new Gson();
        return gson.toJson(clipsOld);
    }
}
