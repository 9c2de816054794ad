/*
 * Room type converter that stores a List of Albums as JSON text through Gson and turns that text
 * back into a list when reading.
 */
package com.selredor.rapstar.SavesDB;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Albums;

import java.lang.reflect.Type;
import java.util.List;

public class AlbumsListConverter {
    @TypeConverter
    public List<Albums> toAlbumsList(String jsonList) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures List<Albums>, which erasure would otherwise
        // lose, so Gson builds Albums objects instead of generic maps.
        Type listType = new TypeToken<List<Albums>>(){}.getType();
        return gson.fromJson(jsonList, listType);
    }

    @TypeConverter
    public String fromAlbumList(List<Albums> list) {
        Gson gson = new Gson();
        // Gson writes a null list as the text "null".
        return gson.toJson(list);
    }
}
