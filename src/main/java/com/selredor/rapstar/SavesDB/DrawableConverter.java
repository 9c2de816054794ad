/*
 * Passes a Drawable to Gson for JSON output, and asks Gson to read a Drawable back from a JSON
 * string.
 */
package com.selredor.rapstar.SavesDB;

import android.graphics.drawable.Drawable;

import com.google.gson.Gson;

public class DrawableConverter {
    public Drawable toDrawable(String drawable) {
        Gson gson = new Gson();
       return gson.fromJson(drawable,Drawable.class);
    }

    public String fromDrawable(Drawable drawable){
        Gson gson = new Gson();
        return gson.toJson(drawable);
    }
}
