/*
 * A serializable studio with a level, a general item list, and a list of equipment slots. A new
 * studio holds three starting items and one empty slot, and each addStudioItem call adds another
 * empty slot.
 */
package com.selredor.rapstar.Classes;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordingStudio implements Serializable {

    private int studioLvl = 1;
    private ArrayList<Items> itemsList = new ArrayList<>();
    private ArrayList<Items> studioItem = new ArrayList<>();

    public RecordingStudio() {
        studioItem.add(new Items(Items.MICROPHONE,1,1,50));
        studioItem.add(new Items(Items.SOUND_CARD,1,1, 30));
        studioItem.add(new Items(Items.MONITORS,1,1, 20));
        // A null entry marks an empty slot, so code reading studioItem must handle null elements.
        studioItem.add(null);
    }

    /**
     * Appends one more empty (null) slot.
     */
    public void addStudioItem(){
        studioItem.add(null);
    }

    public ArrayList<Items> getItemsList() {
        return itemsList;
    }

    public ArrayList<Items> getStudioItem() {
        return studioItem;
    }

    public int getStudioLvl() {
        return studioLvl;
    }

    public void setItemsList(ArrayList<Items> itemsList) {
        this.itemsList = itemsList;
    }

    public void setStudioItem(ArrayList<Items> studioItem) {
        this.studioItem = studioItem;
    }

    public void setStudioLvl(int studioLvl) {
        this.studioLvl = studioLvl;
    }


}
