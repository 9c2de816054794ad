/*
 * Room type converter that stores a List of AlbumsOld as JSON text through Gson and rebuilds the
 * list from that text on read.
 */
package com.selredor.rapstar.SavesDB;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.AlbumsOld;

import java.lang.reflect.Type;
import java.util.List;

public class AlbumsOldConverter {

    @TypeConverter
    public List<AlbumsOld> toAlbumsOldList(String jsonList) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type AlbumsOld, so the parsed elements are
        // AlbumsOld objects rather than maps.
        Type listType = new TypeToken<List<AlbumsOld>>(){}.getType();
        // A null column value gives a null list, because Gson returns null for null input.
        return gson.fromJson(jsonList, listType);
    }

    @TypeConverter
    public String fromAlbumsOldList(List<AlbumsOld> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
