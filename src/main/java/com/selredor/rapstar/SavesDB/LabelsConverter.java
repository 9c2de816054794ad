/*
 * Turns a Labels list into JSON and back with Gson; the list type matches Save's labelsList field.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Labels;

import java.lang.reflect.Type;
import java.util.List;

public class LabelsConverter  {

    public List<Labels> toLabelList(String labels) {
        Gson gson = new Gson();
        // Capturing List<Labels> in a TypeToken lets Gson build Labels elements; a null or empty
        // input string yields null.
        Type listlabels = new TypeToken<List<Labels>>(){}.getType();
        return gson.fromJson(labels, listlabels);
    }

    public String fromLabelsList(List<Labels> labels) {
        Gson gson = new Gson();
        return gson.toJson(labels);
    }
}
