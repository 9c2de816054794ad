/*
 * Serializes a list of Tracks to a JSON string with Gson and parses such a string back into a
 * Tracks list.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Tracks;

import java.lang.reflect.Type;
import java.util.List;

public class TrackListConverter {
    public List<Tracks> toTrackList(String trackList) {
        Gson gson = new Gson();
        // The TypeToken keeps List<Tracks>, so elements are built as Tracks; null or empty input
        // gives null.
        Type listTrackType = new TypeToken<List<Tracks>>(){}.getType();
        return gson.fromJson(trackList, listTrackType);
    }

    public String fromTrackList(List<Tracks> trackList) {
        Gson gson = new Gson();
        return gson.toJson(trackList);
    }
}
