/*
 * Round-trips an ArrayList of Items through a JSON string using Gson; fromItemList writes and
 * toItemList reads.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Items;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ItemsConverter {
    public ArrayList<Items> toItemList(String items){
        Gson gson = new Gson();
        // The TypeToken subclass records ArrayList<Items>, so the parsed elements are Items
        // objects.
        Type listType = new TypeToken<ArrayList<Items>>(){}.getType();
        return gson.fromJson(items, listType);
    }

    public String fromItemList(ArrayList<Items> items){
        Gson gson = new Gson();
        return gson.toJson(items);    }
}
