/*
 * Serializes an ArrayList of Clip to JSON with Gson and parses it back into an ArrayList of Clip.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Clip;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ClipsConverter {

    public ArrayList<Clip> toClipsList(String clips) {
        Gson gson = new Gson();
        // Without this TypeToken subclass, Gson would not know the element type of the list.
        Type listType = new TypeToken<ArrayList<Clip>>(){}.getType();
        return gson.fromJson(clips, listType);
    }

    public String fromClipsList(ArrayList<Clip> clips) {
        Gson gson = new Gson();
        return gson.toJson(clips);
    }
}
