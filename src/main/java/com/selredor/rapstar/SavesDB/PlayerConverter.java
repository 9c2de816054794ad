/*
 * Serializes a single Player to JSON with Gson and reads one back; the type matches Save's actor
 * field.
 */
package com.selredor.rapstar.SavesDB;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selredor.rapstar.Classes.Player;

import java.lang.reflect.Type;

public class PlayerConverter {
    public Player toPlayer(String player) {
        Gson gson = new Gson();
        // For this non-generic class, the TypeToken has the same effect as passing Player.class.
        Type playerType = new TypeToken<Player>(){}.getType();
        return gson.fromJson(player,playerType);
    }

    public String fromPlayer(Player player) {
        Gson gson = new Gson();
        return gson.toJson(player);
    }
}
