/*
 * Maps a boolean to 1 or 0, and reads any nonzero int as true.
 */
package com.selredor.rapstar.SavesDB;

public class BooleanConverter {
    public boolean toFlags(int flag) {
        return flag != 0;
    }

    public int fromFlags(boolean flag) {
        return flag ? 1 : 0;
    }
}
