/*
 * Holds one award entry: a display name, an image resource id and a type code from the constants
 * below, plus a counter, an item count and a level that all start at zero. setCount() with no
 * argument adds one to count, while setCount(int) overwrites it.
 */
package com.selredor.rapstar.SavesDB;

public class Awards {

    /**
     * Type codes passed as the constructor's third argument; being static, Gson leaves them out of
     * the JSON.
     */
    public static int TRACKS_COUNT = 1;
    public static int ALBUMS_COUNT = 2;
    public static int MONEY_COUNT = 3;
    public static int TRACK_MONTH = 4;
    public static int TRACK_YEAR = 5;
    public static int ALBUM_YEAR = 6;
    public static int ALBUM_GOLD = 7;
    public static int ALBUM_PLATINUM = 8;
    public static int ALBUM_ALMAZ = 9;
    int count;
    String name;
    int itemsCount;
    int lvl;
    int type;
    int imageResource;

    public Awards(String name, int imageResource, int type) {
        this.name = name;
        this.imageResource = imageResource;
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public int getLvl() {
        return lvl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCount() {
        this.count++;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }
}
