/*
 * Holds one player's game state: skills, money, reputation, respect, tracks, albums, clips, and
 * ownership levels for a home and six kinds of vehicle. calculatePrestigeMAX rebuilds the
 * influence cap from those levels using constants in HomesActivity and TransportMarketActivity.
 * addPrestege clamps influenceCount against that cap, so the cap must be recalculated after any
 * level change and before influence is added. The constructor sets energyCount from energyMax and
 * picks the portrait drawable with playerImage. resetFame needs a Context to turn respect into a
 * localized fame title.
 */
package com.selredor.rapstar.Classes;

import android.content.Context;

import com.selredor.rapstar.Activity.HomesActivity;
import com.selredor.rapstar.Activity.TransportMarketActivity;
import com.selredor.rapstar.R;

import java.util.ArrayList;
import java.util.List;

public class Player {

    public  List<TracksOld> tracksOld;
    public  List<AlbumsOld> albumsOld;
    public  List<ClipsOld> clipsOld;
    public  List<Messages> messagesList;
    /**
     * Kept newest first, because setAlbums inserts each new album at index 0.
     */
    private List<Albums> albumsList = new ArrayList<>();
    private String name;
    public boolean sex;
    /**
     * Copied into energyCount only by the constructor, so raising it later does not refill energy.
     */
    public int energyMax = 50;
    public int imagePers;
    public int imageID;
    private long money = 50;
    public int ratingPosition = 1;
    public Skills flow;
    public Skills text;
    public Skills music;
    public Skills mastering;
    public Skills mastering2;
    public Skills energy;
    public int energyCount;
    public int reclameToken = 0;
    public List<Tracks> releaseList = new ArrayList<>();
    public ArrayList<Clip> clipsList = new ArrayList<>();
    private long reputation = 0;
    /**
     * resetFame maps only the values 1 to 7 to a title; any other value leaves fameName as it was.
     */
    private int respect = 1;
    public String fameName;
    /**
     * Kept newest first, because setTracks inserts at index 0.
     */
    private List<Tracks> trackList = new ArrayList<>();
    //Rental pars
    public int homeLvl = 1;
    /**
     * A level of 0 means nothing of that kind is owned; calculatePrestigeMAX adds prestige only
     * for levels 1 to 5.
     */
    public int bikeLvl = 0;
    public int motobikeLvl = 0;
    public int autoLvl = 0;
    public int jeepLvl = 0;
    public int yachtLvl = 0;
    public int airplaneLvl = 0;
    /**
     * Held within 0 to influenceMax only when changed through addPrestege; direct writes to this
     * public field skip the clamp.
     */
    public int influenceCount = 0;
    public int influenceMax = 0;

    public Player(String name, boolean sex, Skills flow, Skills text, Skills music, Skills mastering, Skills mastering2, Skills energy, int imageID) {
        this.name = name;
        this.sex = sex;
        this.flow = flow;
        this.text = text;
        this.music = music;
        this.mastering = mastering;
        this.energy = energy;
        this.mastering2 = mastering2;
        this.imageID = imageID;
        // Field initializers run before the constructor body, so this starts energy at energyMax,
        // which is 50.
        this.energyCount = energyMax;
        // Runs last because the drawable choice depends on sex and imageID being assigned first.
        playerImage();
    }
    /**
     * Adds the amount, which may be negative, and clamps the result to 0 to influenceMax. For
     * example, with a cap of 30 and a count of 25, adding 10 gives 35, which is cut to 30; adding
     * -40 instead gives -15, which is raised to 0. While influenceMax is still 0, every result
     * ends at 0.
     */
    public void addPrestege(int prest){
        influenceCount += prest;
        if(influenceCount > influenceMax){
            influenceCount = influenceMax;
        }
        if(influenceCount < 0){
            influenceCount = 0;
        }
    }
    public void calculatePrestigeMAX(){
        // Reset first so that repeated calls recompute the sum instead of adding to the previous
        // total.
        influenceMax = 0;
        // The home contributes only for levels 1 to 7; any other level adds nothing.
        if(homeLvl == 1){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_1);
        }
        if(homeLvl == 2){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_2);
        }
        if(homeLvl == 3){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_3);
        }
        if(homeLvl == 4){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_4);
        }
        if(homeLvl == 5){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_5);
        }
        if(homeLvl == 6){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_6);
        }
        if(homeLvl == 7){
            influenceMax = (influenceMax + HomesActivity.PRESTIGE_COUNT_7);
        }
        //BIKE
        if(bikeLvl == 1){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_1);
        }
        if(bikeLvl == 2){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_2);
        }
        if(bikeLvl == 3){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_3);
        }
        if(bikeLvl == 4){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_4);
        }
        if(bikeLvl == 5){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_BIKE_PRESTIGE_5);
        }
        //MOTORBIKE
        if(motobikeLvl == 1){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_1);
        }
        if(motobikeLvl == 2){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_2);
        }
        if(motobikeLvl == 3){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_3);
        }
        if(motobikeLvl == 4){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_4);
        }
        if(motobikeLvl == 5){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_MOTORBIKE_PRESTIGE_5);
        }
        //AUTO
        if(autoLvl == 1){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_1);
        }
        if(autoLvl == 2){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_2);
        }
        if(autoLvl == 3){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_3);
        }
        if(autoLvl == 4){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_4);
        }
        if(autoLvl == 5){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AUTO_PRESTIGE_5);
        }
        //JEEP
        if(jeepLvl == 1){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_1);
        }
        if(jeepLvl == 2){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_2);
        }
        if(jeepLvl == 3){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_3);
        }
        if(jeepLvl == 4){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_4);
        }
        if(jeepLvl == 5){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_JEEP_PRESTIGE_5);
        }
        //YACHT
        if(yachtLvl == 1){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_1);
        }
        if(yachtLvl == 2){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_2);
        }
        if(yachtLvl == 3){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_3);
        }
        if(yachtLvl == 4){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_4);
        }
        if(yachtLvl == 5){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_YACHT_PRESTIGE_5);
        }
        //AIRPLANE
        if(airplaneLvl == 1){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_1);
        }
        if(airplaneLvl == 2){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_2);
        }
        if(airplaneLvl == 3){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_3);
        }
        if(airplaneLvl == 4){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_4);
        }
        if(airplaneLvl == 5){
            influenceMax = (influenceMax + TransportMarketActivity.TRANSPORT_AIRPLANE_PRESTIGE_5);
        }
    }

    /**
     * Returns the list this player holds, not a copy, so changes made by the caller change the
     * player.
     */
    public List<Albums> getAlbumsList() {
        return albumsList;
    }

    public Skills getFlow() {
        return flow;
    }

    public int getImagePers() {
        return imagePers;
    }

    /**
     * Scans the whole list and keeps the last index whose element equals the given track. If no
     * element matches, it returns 0, the same value as a match at the front.
     */
    public int getIndexTrackList(Tracks track) {
        int index = 0;
        for (int i = 0; i < trackList.size(); i++) {
            if (track.equals(trackList.get(i))) {
                index = i;
            }
        }
        return index;
    }

    public Skills getMastering() {
        return mastering;
    }

    public Skills getMastering2() {
        return mastering2;
    }

    public long getMoney() {
        return money;
    }

    public Skills getMusic() {
        return music;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new list on each call that holds the same Albums objects, in albumsList order,
     * filtered to those not yet released.
     */
    public ArrayList<Albums> getNoReleaseAlbums() {
        ArrayList<Albums> albums = new ArrayList<>();
        for (Albums album : albumsList) {
            if (!album.isRelease()) {
                albums.add(album);
            }
        }
        return albums;
    }

    public long getReputation() {
        return reputation;
    }

    public int getRespect() {
        return respect;
    }

    public boolean getSex() {
        return sex;
    }

    public Skills getText() {
        return text;
    }

    /**
     * Returns the list this player holds, not a copy.
     */
    public List<Tracks> getTrackList() {
        return trackList;
    }

    /**
     * Maps imageID 1 to 10 to a male or female portrait drawable, depending on sex. For example,
     * sex true and imageID 3 give man_icon3. Any other imageID leaves imagePers unchanged, which
     * is 0 on a new Player.
     */
    public void playerImage() {
        if (sex) {// Я мужчыНа
            if (imageID == 1) {
                imagePers = R.drawable.man_icon1;
            }
            if (imageID == 2) {
                imagePers = R.drawable.man_icon2;
            }
            if (imageID == 3) {
                imagePers = R.drawable.man_icon3;
            }
            if (imageID == 4) {
                imagePers = R.drawable.man_icon4;
            }
            if (imageID == 5) {
                imagePers = R.drawable.man_icon5;
            }
            if (imageID == 6) {
                imagePers = R.drawable.man_icon6;
            }
            if (imageID == 7) {
                imagePers = R.drawable.man_icon7;
            }
            if (imageID == 8) {
                imagePers = R.drawable.man_icon8;
            }
            if (imageID == 9) {
                imagePers = R.drawable.man_icon9;
            }
            if (imageID == 10) {
                imagePers = R.drawable.man_icon10;
            }
        } else {// Я женщина
            if (imageID == 1) {
                imagePers = R.drawable.woman_icon1;
            }
            if (imageID == 2) {
                imagePers = R.drawable.woman_icon2;
            }
            if (imageID == 3) {
                imagePers = R.drawable.woman_icon3;
            }
            if (imageID == 4) {
                imagePers = R.drawable.woman_icon4;
            }
            if (imageID == 5) {
                imagePers = R.drawable.woman_icon5;
            }
            if (imageID == 6) {
                imagePers = R.drawable.woman_icon6;
            }
            if (imageID == 7) {
                imagePers = R.drawable.woman_icon7;
            }
            if (imageID == 8) {
                imagePers = R.drawable.woman_icon8;
            }
            if (imageID == 9) {
                imagePers = R.drawable.woman_icon9;
            }
            if (imageID == 10) {
                imagePers = R.drawable.woman_icon10;
            }
        }
    }

    /**
     * Looks up the localized title for the current respect value. It must be called again after
     * setRespect, because fameName is not updated on its own.
     */
    public void resetFame(Context context) {
        if (respect == 1) {fameName = context.getString(R.string.fam_name1);}
        if (respect == 2) {fameName = context.getString(R.string.fam_name2);}
        if (respect == 3) {fameName = context.getString(R.string.fam_name3);}
        if (respect == 4) {fameName = context.getString(R.string.fam_name4);}
        if (respect == 5) {fameName = context.getString(R.string.fam_name5);}
        if (respect == 6) {fameName = context.getString(R.string.fam_name6);}
        if (respect == 7) {fameName = context.getString(R.string.fam_name7);}
    }

    /**
     * Adds a single album to the front of the list rather than replacing it, so index 0 is always
     * the most recently added.
     */
    public void setAlbums(Albums albums) {
        this.albumsList.add(0, albums);
    }

    /**
     * Replaces the reference with the given list, so later setAlbums calls insert into the
     * caller's list.
     */
    public void setAlbumsList(List<Albums> albumsList) {
        this.albumsList = albumsList;
    }

    public void setImagePers(int imagePers) {
        this.imagePers = imagePers;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReputation(long reputation) {
        this.reputation = reputation;
    }

    /**
     * Does not refresh fameName; call resetFame afterwards.
     */
    public void setRespect(int respect) {
        this.respect = respect;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public void setTrackList(List<Tracks> trackList) {
        this.trackList = trackList;
    }
    /**
     * Inserts at the front, which moves every index that getIndexTrackList reports for existing
     * tracks up by one.
     */
    public void setTracks(Tracks track) {
        this.trackList.add(0, track);
    }
}
