/*
 * Room type converter that stores a String array as one JSON text column with Gson and parses it
 * back, building a new Gson on each call.
 */
package com.selredor.rapstar.SavesDB;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ArrayConverter {
    @TypeConverter
    public String fromArray(String[] names){
        Gson gson = new Gson();
        return gson.toJson(names);
    }
    @TypeConverter
    public String[] toArray(String names){
        Gson gson = new Gson();
        return gson.fromJson(names,new TypeToken<String[]>(){}.getType());
    }
}
