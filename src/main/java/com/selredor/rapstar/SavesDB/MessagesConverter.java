/*
 * Writes a Messages list as JSON with Gson and parses it back, making a new Gson instance on every
 * call.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Messages;

import java.lang.reflect.Type;
import java.util.List;

public class MessagesConverter {
    public List<Messages> toMessagesList(String messages){
        Gson gson = new Gson();
        // The TypeToken subclass keeps List<Messages>, so parsed entries are Messages objects.
        Type listMesType = new TypeToken<List<Messages>>(){}.getType();
        return gson.fromJson(messages, listMesType);
    }

    public String fromMessagesList(List<Messages> messages){
        Gson gson = new Gson();
        return gson.toJson(messages);
    }
}
