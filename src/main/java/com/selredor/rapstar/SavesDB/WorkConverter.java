/*
 * Round-trips an ArrayList of Work, the same type as Save.workList, through a JSON string using
 * Gson.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Work;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WorkConverter {
    public ArrayList<Work> toWorkList(String workList){
        Gson gson = new Gson();
        // The TypeToken subclass records ArrayList<Work>, so each parsed element is a Work object.
        Type listWorkType = new TypeToken<ArrayList<Work>>(){}.getType();
        return gson.fromJson(workList,listWorkType);
    }

    public String fromWorkList(ArrayList<Work> workList){
        Gson gson = new Gson();
        return gson.toJson(workList);
    }
}
