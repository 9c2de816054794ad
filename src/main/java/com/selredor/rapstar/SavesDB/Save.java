/*
 * Holds one saved game's whole state: calendar counters, money and fan totals, styles and topics,
 * staff flags and their costs, training and level values, and lists of awards, labels, news, rival
 * players, works and track names. Most fields are public and set directly, while the private ones
 * go through accessors. Several no-argument setters advance a level together with a linked value
 * instead of assigning. Only id comes from the constructor; every other field starts at the
 * default declared here.
 */
package com.selredor.rapstar.SavesDB;

import com.selredor.rapstar.Classes.BusinessMarket;
import com.selredor.rapstar.Classes.Labels;
import com.selredor.rapstar.Classes.NPC;
import com.selredor.rapstar.Classes.News;
import com.selredor.rapstar.Classes.Player;
import com.selredor.rapstar.Classes.RecordingStudio;
import com.selredor.rapstar.Classes.Work;

import java.util.ArrayList;
import java.util.List;

public class Save {
    /**
     * Identifier passed in by the constructor and returned by getId.
     */
    public int id;

    public String[] arrayStyles;

    public List<String> stylesNames;

    public List<String> topicNames;

    public int actualStyle = 0;

    public int actualTopic = 0;

    /**
     * Source list that resetTrackNames copies into trackNames.
     */
    public List<String> allTrackNames = new ArrayList<>();

    public List<Awards> awardsList = new ArrayList<>();

    public int beatmakerMoney = 500;

    public int beatmakerWorkDays = 30;

    private boolean betmaker = false;

    public BusinessMarket business1;

    public int day = 1;

    public int daysNoRelease = 0;

    private int dissDayRelease = 0;

    /**
     * Set to 30 by setDissStatus and lowered by one with each call to setDissReactDays.
     */
    public int dissReactDays = 0;

    private boolean dissStatus = false;

    private int expLVL = 0;

    public boolean flowUpFlag = false;

    public boolean gameOverFlag = false;

    List<Labels> labelsList = new ArrayList<>();

    public long lastDayFans = 0;

    public long lastDayMoney = 50;

    public int month = 0;

    public List<News> newsList = new ArrayList<>();

    public List<NPC> playerList = new ArrayList<>();

    /**
     * Starts at 4 and rises by one with each call to setPointsLimitLVL().
     */
    private int pointMax = 4;

    private int pointsLimitLVL = 0;

    private boolean soundEngineer = false;

    public int soundEngineerMoney = 1000;

    public int soundEngineerWorkDays = 30;

    public boolean startContract = false;

    private RecordingStudio studio = new RecordingStudio();

    public boolean textUpFlag = false;

    public List<String> trackNames = new ArrayList<>();

    /**
     * Starts at 4 and rises by one with each call to setTrainingPointsLVL().
     */
    private int trainingCount = 4;

    /**
     * Grows by half, truncated, with each call to setExpLVL().
     */
    private int trainingDaysPoints = 10;

    private int trainingPointsLVL = 0;

    public int trainingPower = 5;

    public int dissPlayerPosition;

    public long dayMoneyDelete;

    public String[] AllTopicTracks;

    public ArrayList<Work> workList = new ArrayList<>();

    public int year = 0;


    private Player actor;

    public Save(int id) {
        this.id = id;
    }

    public Player getActor() {
        return actor;
    }

    public int getDissDayRelease() {
        return dissDayRelease;
    }

    public int getDissReactDays() {
        return dissReactDays;
    }

    public int getExpLVL() {
        return expLVL;
    }

    public int getId() {
        return id;
    }

    public List<Labels> getLabelsList() {
        return labelsList;
    }

    public int getPointMax() {
        return pointMax;
    }

    public int getPointsLimitLVL() {
        return pointsLimitLVL;
    }

    public RecordingStudio getStudio() {
        return studio;
    }

    public List<String> getTrackNames() {
        return trackNames;
    }

    public int getTrainingCount() {
        return trainingCount;
    }

    public int getTrainingDaysPoints() {
        return trainingDaysPoints;
    }

    public int getTrainingPointsLVL() {
        return trainingPointsLVL;
    }

    public boolean isBetmaker() {
        return betmaker;
    }

    public boolean isDissStatus() {
        return dissStatus;
    }

    public boolean isSoundEngineer() {
        return soundEngineer;
    }

    /**
     * Appends allTrackNames to trackNames without clearing it first, so names already present
     * stay, and each call adds the full set again.
     */
    public void resetTrackNames(){
        trackNames.addAll(allTrackNames);
    }

    public void setActor(Player actor) {
        this.actor = actor;
    }

    public void setBetmaker(boolean betmaker) {
        this.betmaker = betmaker;
    }

    public void setDissDayRelease(int dissDayRelease) {
        this.dissDayRelease = dissDayRelease;
    }

    /**
     * Lowers dissReactDays by one per call, with no lower bound, so repeated calls can take it
     * below zero.
     */
    public void setDissReactDays() {
        this.dissReactDays--;
    }

    /**
     * Passing either true or false also restarts dissReactDays at 30.
     */
    public void setDissStatus(boolean dissStatus) {
        this.dissStatus = dissStatus;
        dissReactDays = 30;
    }

    /**
     * Raises expLVL by one and scales trainingDaysPoints by 1.5, truncating the result: from the
     * default 10 it goes to 15, then 22, then 33.
     */
    public void setExpLVL() {
        this.expLVL++;
        trainingDaysPoints = (int) (1.5*trainingDaysPoints);
    }

    /**
     * Plain assignment; unlike the no-argument form, it leaves trainingDaysPoints unchanged.
     */
    public void setExpLVL(int expLVL) {
        this.expLVL = expLVL;
    }

    public void setLabelsList(List<Labels> labelsList) {
        this.labelsList = labelsList;
    }

    public void setPointMax(int pointMax) {
        this.pointMax = pointMax;
    }

    /**
     * Raises pointsLimitLVL and pointMax together, so from the defaults 0 and 4, one call gives 1
     * and 5.
     */
    public void setPointsLimitLVL() {
        this.pointsLimitLVL++;
        pointMax++;
    }

    /**
     * Assigns only the level and does not adjust pointMax, so restoring a state needs setPointMax
     * as well.
     */
    public void setPointsLimitLVL(int pointsLimitLVL) {
        this.pointsLimitLVL = pointsLimitLVL;
    }

    public void setSoundEngineer(boolean soundEngineer) {
        this.soundEngineer = soundEngineer;
    }

    public void setStudio(RecordingStudio studio) {
        this.studio = studio;
    }

    /**
     * Replaces the list reference, so later resetTrackNames calls append into the list passed
     * here.
     */
    public void setTrackNames(List<String> trackNames) {
        this.trackNames = trackNames;
    }

    public void setTrainingCount(int trainingCount) {
        this.trainingCount = trainingCount;
    }

    public void setTrainingDaysPoints(int trainingDaysPoints) {
        this.trainingDaysPoints = trainingDaysPoints;
    }

    /**
     * Raises trainingPointsLVL and trainingCount together: the defaults 0 and 4 become 1 and 5.
     */
    public void setTrainingPointsLVL() {
        this.trainingPointsLVL++;
        this.trainingCount++;
    }

    /**
     * Assigns the level only; trainingCount stays as it is.
     */
    public void setTrainingPointsLVL(int trainingPointsLVL) {
        this.trainingPointsLVL = trainingPointsLVL;
    }
}
