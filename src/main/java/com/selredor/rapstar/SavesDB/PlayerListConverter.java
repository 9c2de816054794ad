/*
 * Converts a list of NPC, the same type as Save.playerList, to a JSON string with Gson and back
 * again.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.NPC;

import java.lang.reflect.Type;
import java.util.List;

public class PlayerListConverter {
    public List<NPC> toPlayerList(String playerList){
        Gson gson = new Gson();
        // The TypeToken keeps List<NPC>, so each parsed entry is built as an NPC object.
        Type listNPCType = new TypeToken<List<NPC>>(){}.getType();
        return gson.fromJson(playerList,listNPCType);
    }

    public String fromPlayerList(List<NPC> playerList) {
        Gson gson = new Gson();
        return gson.toJson(playerList);
    }
}
