/*
 * Room type converter that stores a List of String as one JSON text column with Gson and parses it
 * back, using a TypeToken to keep the element type.
 */
package com.selredor.rapstar.SavesDB;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ArrayStringConverter {
    @TypeConverter
    public String fromNameList(List<String> names){
        Gson gson = new Gson();
        return gson.toJson(names);
    }
    @TypeConverter
    public List<String> toNameList(String names){
        Gson gson = new Gson();
        return gson.fromJson(names,new TypeToken<List<String>>(){}.getType());
    }
}
