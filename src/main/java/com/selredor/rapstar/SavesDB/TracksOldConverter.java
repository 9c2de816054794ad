/*
 * Converts a list of TracksOld to JSON and back with Gson, creating a new Gson instance on each
 * call and keeping no state.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.TracksOld;

import java.lang.reflect.Type;
import java.util.List;

public class TracksOldConverter {

    public List<TracksOld> toTrackOldList(String trackListOld) {
        Gson gson = new Gson();
        // Capturing List<TracksOld> in the TypeToken makes Gson build TracksOld entries instead of
        // generic maps.
        Type listTrackType = new TypeToken<List<TracksOld>>(){}.getType();
        return gson.fromJson(trackListOld, listTrackType);
    }

    public String fromTrackOldList(List<TracksOld> trackListOld) {
        Gson gson = new Gson();
        return gson.toJson(trackListOld);
    }
}
