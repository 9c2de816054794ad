/*
 * Models a music video made for a track and simulates how it is received in the game. The
 * constructor copies the track's name, score and topic, picks a per-view income rate from the ad
 * level, loads respect-based audience caps and recording cost, and seeds the daily view history.
 * calculateRating grades the four spending budgets against a respect-scaled target split by topic
 * and averages them. It then cuts the caps, first by ad level and then by rating, derives like and
 * dislike caps, and grants prestige. dayViews is called once per in-game day to add views, fans,
 * reactions and income and to decay popularity, while daysRecording advances recording and spends
 * actor energy.
 */
package com.selredor.rapstar.Classes;

import android.util.Log;

import com.selredor.rapstar.Activity.MainActivity;

import java.util.ArrayList;

public class Clip {
    public String clipName;
    public int locationRating;
    public int scenaryRating;
    public int decorationRating;
    public int extrasRating;
    /**
     * Average of the four part ratings, from 1 to 10, set by calculateRating; the like, cap,
     * prestige and popularity tables all branch on it.
     */
    public double rating;
    public double trackRating;
    public int progress = 0;
    /**
     * Income per view gained, used by dayViews; the constructor sets it to 0, 0.1, 0.2 or 0.3 from
     * the ad level.
     */
    public double reclameMoney;
    /**
     * Running total of ad income over all days; monthMoney holds the part not yet paid to the
     * actor.
     */
    public long salesMoney = 0;
    public long fans = 0;
    public long views = 0;
    /**
     * Reaction caps set by calculateLikes; dayViews grows likes and dislikes by a daily share of
     * these.
     */
    public long likesMax = 0;
    public long dislikesMax = 0;
    public long likes = 0;
    public long dislikes = 0;
    public int monthRelease = 0;
    public long costs = 0;
    public long promotionCosts = 0;
    /**
     * Days left on which dayViews may raise popularity by 5, used only while promotionFlag is set.
     */
    public int promotionDays = 0;
    /**
     * Energy taken from the actor per recording day and the number of recording days, both set
     * from respect by energeDayRecording.
     */
    public int energyRecording = 0;
    public int dayRecording = 0;
    /**
     * Recording days done so far; daysRecording counts it up to dayRecording and progressProcent
     * turns it into a percent.
     */
    public int dayRecordingCount = 0;
    public int prestegeCount = 0;
    /**
     * Starts with a single 0 entry; dayViews then appends the views gained on each simulated day.
     */
    public ArrayList<Integer> calendarViews = new ArrayList<Integer>();

    public boolean release = false;
    public boolean promotionFlag = false;
    public boolean anonseFlag = false;
    public boolean saleON = false;
    public boolean finishMessage = false;
    public boolean releaseMessage = false;
    /**
     * Audience caps loaded by maxPoints from respect, then scaled by calculateReclame and
     * calculateMAX; dayViews hands out one fortieth of each per day. minViews is the floor for the
     * view cap.
     */
    int maxFans =0;
    int maxViews =0;
    int minViews =0;
    // The track's 0-based topic plus one, to match Tracks.LIFE_ID ... Tracks.POLITICS_ID.
    public int topicID;
    /**
     * Part IDs passed to calculatePoints to pick which budget and rating field are graded; any
     * other ID falls into the extras branch.
     */
    static int LOCATIONS_ID = 1;
    static int SCENARY_ID = 2;
    static int DECORATIONS_ID = 3;
    static int EXTRAS_ID = 4;

    /**
     * Money spent on each of the four parts, graded against the topic-weighted target in
     * calculatePoints.
     */
    long locationMoney;
    long decorationMoney;
    long sceneryMoney;
    long extrasMoney;

    /**
     * Percent applied to each day's share in dayViews; starts at 60, is reset from rating by
     * calculateRating, drops by 2 per day and rises by 5 per promotion day.
     */
    public int popularityRating = 60;
    /**
     * Income gathered since the last payout, which dayViews hands to the actor on day 31.
     */
    private int monthMoney;
    long reclameLVL;
    public Tracks track;

    public Clip(long locationMoney, long decorationMoney, long sceneryMoney,
                long extrasMoney, int reclameLVL, Tracks track, int costs){
        this.locationMoney = locationMoney;
        this.decorationMoney = decorationMoney;
        this.sceneryMoney = sceneryMoney;
        this.extrasMoney = extrasMoney;
        this.reclameLVL = reclameLVL;
        this.clipName = track.trackName;
        this.trackRating = track.pointer;
        this.topicID = track.topicID + 1;
        this.costs = costs;
        // Ad level 0 gives no income per view, 1 gives 0.1, 2 gives 0.2, and any other value,
        // including negatives or levels above 3, gives 0.3.
        if(reclameLVL == 0){
            this.reclameMoney = 0;
        }else if(reclameLVL == 1){
            this.reclameMoney = 0.1;
        }else if(reclameLVL == 2){
            this.reclameMoney = 0.2;
        }else{
            this.reclameMoney = 0.3;
        }

        // Caps and recording cost come from the actor's current respect in the global save, so the
        // save and its actor must exist before a Clip is built.
        maxPoints();
        energeDayRecording();

        calendarViews.add(0);

        Log.i("LocationMoney", this.locationMoney + "");
        Log.i("ScenaryMoney", this.sceneryMoney + "");
        Log.i("decorationMoney", this.decorationMoney + "");
        Log.i("extrasMoney", this.extrasMoney + "");
    }


    /**
     * Sets likesMax and dislikesMax from 35% of the view cap, split by rating band and ad level,
     * with higher ad levels shifting each band toward dislikes. Example: respect 1, rating 8 and
     * ad level 0 leave maxViews at 4500 after calculateMAX, so reactions are 1575, likesMax is
     * 1338 and dislikesMax is 393.
     */
    private void calculateLikes() {
        /*Расчет потепциальных лайков*/
        if(maxViews < minViews){
            maxViews = minViews;
        }
        // Truncated to a whole count before the splits, which are truncated again.
        int reactions = (int) (maxViews*0.35);


        // Ad levels outside 0 to 3 match no branch and leave both caps at their previous values,
        // which are 0 on a new Clip.
        if(reclameLVL == 0){

            // Because rating is a floored whole number, every band below 9 holds exactly one
            // value, e.g. the >= 8 band catches only 8, while 9 and 10 share the top band.
            if(rating >= 9){
                likesMax = (int) (reactions*0.95);
                dislikesMax = (int) (reactions * 0.05);
            }else if(rating >= 8){
                likesMax = (int) (reactions*0.85);
                dislikesMax = (int) (reactions * 0.25);
            }else if(rating >= 7){
                likesMax = (int) (reactions*0.8);
                dislikesMax = (int) (reactions * 0.2);
            }else if(rating >= 6){
                likesMax = (int) (reactions*0.7);
                dislikesMax = (int) (reactions * 0.3);
            }else if(rating >= 5){
                likesMax = (int) (reactions*0.6);
                dislikesMax = (int) (reactions * 0.4);
            }else if(rating >= 4){
                likesMax = (int) (reactions*0.45);
                dislikesMax = (int) (reactions * 0.55);
            }else if(rating >= 3){
                likesMax = (int) (reactions*0.3);
                dislikesMax = (int) (reactions * 0.7);
            }else{
                likesMax = (int) (reactions*0.2);
                dislikesMax = (int) (reactions * 0.8);
            }

        }else if(reclameLVL == 1){

            if(rating >= 9){
                likesMax = (int) (reactions*0.9);
                dislikesMax = (int) (reactions * 0.1);
            }else if(rating >= 8){
                likesMax = (int) (reactions*0.8);
                dislikesMax = (int) (reactions * 0.2);
            }else if(rating >= 7){
                likesMax = (int) (reactions*0.75);
                dislikesMax = (int) (reactions * 0.25);
            }else if(rating >= 6){
                likesMax = (int) (reactions*0.65);
                dislikesMax = (int) (reactions * 0.45);
            }else if(rating >= 5){
                likesMax = (int) (reactions*0.55);
                dislikesMax = (int) (reactions * 0.45);
            }else if(rating >= 4){
                likesMax = (int) (reactions*0.3);
                dislikesMax = (int) (reactions * 0.7);
            }else if(rating >= 3){
                likesMax = (int) (reactions*0.2);
                dislikesMax = (int) (reactions * 0.8);
            }else{
                likesMax = (int) (reactions*0.1);
                dislikesMax = (int) (reactions * 0.9);
            }

        }else if(reclameLVL == 2){

            if(rating >= 9){
                likesMax = (int) (reactions*0.85);
                dislikesMax = (int) (reactions * 0.15);
            }else if(rating >= 8){
                likesMax = (int) (reactions*0.75);
                dislikesMax = (int) (reactions * 0.25);
            }else if(rating >= 7){
                likesMax = (int) (reactions*0.65);
                dislikesMax = (int) (reactions * 0.35);
            }else if(rating >= 6){
                likesMax = (int) (reactions*0.6);
                dislikesMax = (int) (reactions * 0.4);
            }else if(rating >= 5){
                likesMax = (int) (reactions*0.55);
                dislikesMax = (int) (reactions * 0.45);
            }else if(rating >= 4){
                likesMax = (int) (reactions*0.35);
                dislikesMax = (int) (reactions * 0.65);
            }else if(rating >= 3){
                likesMax = (int) (reactions*0.25);
                dislikesMax = (int) (reactions * 0.9);
            }else{
                likesMax = (int) (reactions*0.05);
                dislikesMax = (int) (reactions * 0.95);
            }

        }else if(reclameLVL == 3){

            if(rating >= 9){
                likesMax = (int) (reactions*0.8);
                dislikesMax = (int) (reactions * 0.2);
            }else if(rating >= 8){
                likesMax = (int) (reactions*0.7);
                dislikesMax = (int) (reactions * 0.3);
            }else if(rating >= 7){
                likesMax = (int) (reactions*0.6);
                dislikesMax = (int) (reactions * 0.4);
            }else if(rating >= 6){
                likesMax = (int) (reactions*0.4);
                dislikesMax = (int) (reactions * 0.6);
            }else if(rating >= 5){
                likesMax = (int) (reactions*0.3);
                dislikesMax = (int) (reactions * 0.7);
            }else if(rating >= 4){
                likesMax = (int) (reactions*0.2);
                dislikesMax = (int) (reactions * 0.8);
            }else if(rating >= 3){
                likesMax = (int) (reactions*0.05);
                dislikesMax = (int) (reactions * 0.95);
            }else{
                likesMax = (int) (reactions*0.01);
                dislikesMax = (int) (reactions * 0.99);
            }
        }
    }

    /**
     * Scales both caps by rating band. Below rating 5 the fan factor is negative, so maxFans turns
     * negative and dayViews then takes fans and reputation away; e.g. 400 fans at rating 4 becomes
     * -80, and with popularity 60 a day gives -80 / 40 * 60 / 100 = -1.
     */
    private void calculateMAX() {
        if(rating >= 9){
            maxFans = (int) (maxFans*1);
            maxViews = (int) (maxViews * 1);
        }else if(rating >= 8){
            maxFans = (int) (maxFans*0.9);
            maxViews = (int) (maxViews * 0.9);
        }else if(rating >= 7){
            maxFans = (int) (maxFans*0.8);
            maxViews = (int) (maxViews * 0.8);
        }else if(rating >= 6){
            maxFans = (int) (maxFans*0.6);
            maxViews = (int) (maxViews * 0.7);
        }else if(rating >= 5){
            maxFans = (int) (maxFans*0.4);
            maxViews = (int) (maxViews * 0.6);
        }else if(rating >= 4){
            maxFans = (int) (maxFans*-0.2);
            maxViews = (int) (maxViews * 0.55);
        }else if(rating >= 3){
            maxFans = (int) (maxFans*-0.4);
            maxViews = (int) (maxViews * 0.5);
        }else{
            maxFans = (int) (maxFans*-0.6);
            maxViews = (int) (maxViews * 0.45);
        }

    }


    /**
     * Looks up energy per recording day and the number of recording days for respect 1 to 7; any
     * other respect leaves both at 0.
     */
    private void energeDayRecording() {
        /*Количество энергии и дней для записи*/
        if(MainActivity.save.getActor().getRespect() == 1){
            energyRecording = 15;
            dayRecording = 4;
        }
        if(MainActivity.save.getActor().getRespect() == 2){
            energyRecording = 20;
            dayRecording = 5;
        }
        if(MainActivity.save.getActor().getRespect() == 3){
            energyRecording = 30;
            dayRecording = 6;
        }
        if(MainActivity.save.getActor().getRespect() == 4){
            energyRecording = 40;
            dayRecording = 7;
        }
        if(MainActivity.save.getActor().getRespect() == 5){
            energyRecording = 50;
            dayRecording = 8;
        }
        if(MainActivity.save.getActor().getRespect() == 6){
            energyRecording = 60;
            dayRecording = 9;
        }
        if(MainActivity.save.getActor().getRespect() == 7){
            energyRecording = 50;
            dayRecording = 10;
        }
    }

    /**
     * Grades one budget from 1 to 10 against a target of percantage percent of points, each grade
     * needing one tenth of that target less than the one above. Example: 20% of 800 points gives
     * target 160 and step 16, so a budget of 130 fails 160 and 144, passes 128 and gets 8.
     */
    public void calculatePoints( int percantage, int points, int ID){
        // The cast comes before the division so 25 becomes 0.25 rather than 0.
        double RatingPecent = (double) percantage/100;
        double RatingStep = RatingPecent / 10;

        if (ID == LOCATIONS_ID) {
            // The thresholds step down from the full target to two tenths of it; any budget below
            // two tenths of the target gets 1.
            if (locationMoney >= RatingPecent * points)
                locationRating = 10;
            else if (locationMoney >= (RatingPecent - RatingStep) * points)
                locationRating = 9;
            else if (locationMoney >= (RatingPecent - RatingStep * 2) * points)
                locationRating = 8;
            else if (locationMoney >= (RatingPecent - RatingStep * 3) * points)
                locationRating = 7;
            else if (locationMoney >= (RatingPecent - RatingStep * 4) * points)
                locationRating = 6;
            else if (locationMoney >= (RatingPecent - RatingStep * 5) * points)
                locationRating = 5;
            else if (locationMoney >= (RatingPecent - RatingStep * 6) * points)
                locationRating = 4;
            else if (locationMoney >= (RatingPecent - RatingStep * 7) * points)
                locationRating = 3;
            else if (locationMoney >= (RatingPecent - RatingStep * 8) * points)
                locationRating = 2;
            else
                locationRating = 1;
        } else if (ID == SCENARY_ID) {
            if (sceneryMoney >= RatingPecent * points)
                scenaryRating = 10;
            else if (sceneryMoney >= (RatingPecent - RatingStep) * points)
                scenaryRating = 9;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 2) * points)
                scenaryRating = 8;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 3) * points)
                scenaryRating = 7;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 4) * points)
                scenaryRating = 6;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 5) * points)
                scenaryRating = 5;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 6) * points)
                scenaryRating = 4;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 7) * points)
                scenaryRating = 3;
            else if (sceneryMoney >= (RatingPecent - RatingStep * 8) * points)
                scenaryRating = 2;
            else
                scenaryRating = 1;
        } else if (ID == DECORATIONS_ID) {
            if (decorationMoney >= RatingPecent * points)
                decorationRating = 10;
            else if (decorationMoney >= (RatingPecent - RatingStep) * points)
                decorationRating = 9;
            else if (decorationMoney >= (RatingPecent - RatingStep * 2) * points)
                decorationRating = 8;
            else if (decorationMoney >= (RatingPecent - RatingStep * 3) * points)
                decorationRating = 7;
            else if (decorationMoney >= (RatingPecent - RatingStep * 4) * points)
                decorationRating = 6;
            else if (decorationMoney >= (RatingPecent - RatingStep * 5) * points)
                decorationRating = 5;
            else if (decorationMoney >= (RatingPecent - RatingStep * 6) * points)
                decorationRating = 4;
            else if (decorationMoney >= (RatingPecent - RatingStep * 7) * points)
                decorationRating = 3;
            else if (decorationMoney >= (RatingPecent - RatingStep * 8) * points)
                decorationRating = 2;
            else
                decorationRating = 1;
        } else {
            // Any ID other than 1, 2 or 3 grades the extras budget.
            if (extrasMoney >= RatingPecent * points)
                extrasRating = 10;
            else if (extrasMoney >= (RatingPecent - RatingStep) * points)
                extrasRating = 9;
            else if (extrasMoney >= (RatingPecent - RatingStep * 2) * points)
                extrasRating = 8;
            else if (extrasMoney >= (RatingPecent - RatingStep * 3) * points)
                extrasRating = 7;
            else if (extrasMoney >= (RatingPecent - RatingStep * 4) * points)
                extrasRating = 6;
            else if (extrasMoney >= (RatingPecent - RatingStep * 5) * points)
                extrasRating = 5;
            else if (extrasMoney >= (RatingPecent - RatingStep * 6) * points)
                extrasRating = 4;
            else if (extrasMoney >= (RatingPecent - RatingStep * 7) * points)
                extrasRating = 3;
            else if (extrasMoney >= (RatingPecent - RatingStep * 8) * points)
                extrasRating = 2;
            else
                extrasRating = 1;
        }
    }
    /**
     * Computes rating, then the derived caps, reactions, prestige and popularity in a fixed order.
     * calculateReclame and calculateMAX multiply the caps already stored, so a second call on the
     * same Clip shrinks them again unless maxPoints reloads them first, and prestige is added
     * again.
     */
    public void calculateRating(){
        /*Расчет Рейтинга песни
        Идет от 1 до 10*/
        int points = 0;
        // The target spend per part grows with respect; any respect value other than 1 to 6 uses
        // the top target.
        if(MainActivity.save.getActor().getRespect() == 1){
            points = 200;
        }else if(MainActivity.save.getActor().getRespect() == 2){
            points = 800;
        }else if(MainActivity.save.getActor().getRespect() == 3){
            points = 2500;
        }else if(MainActivity.save.getActor().getRespect() == 4){
            points = 10000;
        }else if(MainActivity.save.getActor().getRespect() == 5){
            points = 50000;
        }else if(MainActivity.save.getActor().getRespect() == 6){
            points = 150000;
        }else{
            points = 2500000;
        }

        // Each topic splits the target among the four parts, and every row adds up to 100 percent;
        // a topic matching none of the listed IDs uses the last split.
        if(topicID == Tracks.LIFE_ID){
            calculatePoints(25,points,LOCATIONS_ID);
            calculatePoints(30,points,SCENARY_ID);
            calculatePoints(20,points,DECORATIONS_ID);
            calculatePoints(25,points,EXTRAS_ID);
        }else if(topicID == Tracks.CRIME_ID){
            calculatePoints(20,points,LOCATIONS_ID);
            calculatePoints(20,points,SCENARY_ID);
            calculatePoints(20,points,DECORATIONS_ID);
            calculatePoints(40,points,EXTRAS_ID);
        }else if(topicID == Tracks.LOVE_ID){
            calculatePoints(15,points,LOCATIONS_ID);
            calculatePoints(30,points,SCENARY_ID);
            calculatePoints(15,points,DECORATIONS_ID);
            calculatePoints(40,points,EXTRAS_ID);
        }else if(topicID == Tracks.SEX_ID){
            calculatePoints(20,points,LOCATIONS_ID);
            calculatePoints(10,points,SCENARY_ID);
            calculatePoints(20,points,DECORATIONS_ID);
            calculatePoints(50,points,EXTRAS_ID);
        }else if(topicID == Tracks.MONEY_ID){
            calculatePoints(35,points,LOCATIONS_ID);
            calculatePoints(15,points,SCENARY_ID);
            calculatePoints(40,points,DECORATIONS_ID);
            calculatePoints(10,points,EXTRAS_ID);
        }else if(topicID == Tracks.SUCCESS_ID){
            calculatePoints(30,points,LOCATIONS_ID);
            calculatePoints(20,points,SCENARY_ID);
            calculatePoints(30,points,DECORATIONS_ID);
            calculatePoints(20,points,EXTRAS_ID);
        }else if(topicID == Tracks.FRIENDS_ID){
            calculatePoints(15,points,LOCATIONS_ID);
            calculatePoints(35,points,SCENARY_ID);
            calculatePoints(15,points,DECORATIONS_ID);
            calculatePoints(35,points,EXTRAS_ID);
        }else if(topicID == Tracks.HEALTHY_ID){
            calculatePoints(30,points,LOCATIONS_ID);
            calculatePoints(25,points,SCENARY_ID);
            calculatePoints(15,points,DECORATIONS_ID);
            calculatePoints(30,points,EXTRAS_ID);
        }else if(topicID == Tracks.DISS_ID){
            calculatePoints(20,points,LOCATIONS_ID);
            calculatePoints(15,points,SCENARY_ID);
            calculatePoints(30,points,DECORATIONS_ID);
            calculatePoints(35,points,EXTRAS_ID);
        }else if(topicID == Tracks.POLITICS_ID){
            calculatePoints(20,points,LOCATIONS_ID);
            calculatePoints(15,points,SCENARY_ID);
            calculatePoints(35,points,DECORATIONS_ID);
            calculatePoints(30,points,EXTRAS_ID);
        }else if(topicID == Tracks.MOTHERLAND_ID){
            calculatePoints(40,points,LOCATIONS_ID);
            calculatePoints(30,points,SCENARY_ID);
            calculatePoints(10,points,DECORATIONS_ID);
            calculatePoints(20,points,EXTRAS_ID);
        }else if(topicID == Tracks.DRUGS_ID){
            calculatePoints(25,points,LOCATIONS_ID);
            calculatePoints(25,points,SCENARY_ID);
            calculatePoints(25,points,DECORATIONS_ID);
            calculatePoints(25,points,EXTRAS_ID);
        }else{
            calculatePoints(20,points,LOCATIONS_ID);
            calculatePoints(20,points,SCENARY_ID);
            calculatePoints(30,points,DECORATIONS_ID);
            calculatePoints(30,points,EXTRAS_ID);
        }
        // The sum and 4 are both ints, so the average is floored before it is stored: 9, 8, 8 and
        // 6 give 31 / 4 = 7, not 7.75.
        this.rating = (locationRating + scenaryRating + decorationRating + extrasRating) / 4;

        Log.i("LocationRating", locationRating + "");
        Log.i("ScenaryRating", scenaryRating + "");
        Log.i("decorationRating", decorationRating + "");
        Log.i("extrasRating", extrasRating + "");
        Log.i("Rating", rating + "");
        // Order matters: the caps are cut by ad level, then by rating, and only then are reactions
        // taken from the final view cap; prestige also reads the rating set above.
        calculateReclame();
        calculateMAX();
        calculateLikes();
        prestegeCount();

        // The tests are strict, so rating 7 still gives 60 and only 8 or more gives 70.
        if(rating > 7){
            popularityRating = 70;
        }else if(rating > 5){
            popularityRating = 60;
        }else if(rating > 3){
            popularityRating = 50;
        }else{
            popularityRating = 40;
        }
    }

    /**
     * Higher ad levels cut the view and fan caps; any level other than 0, 1 or 2 uses the 0.7 and
     * 0.6 factors. The income per view is set separately in the constructor.
     */
    public void calculateReclame() {
        if(reclameLVL == 0){
            maxViews = (int) (maxViews*1);
            maxFans = (int) (maxFans * 1);
        }else if(reclameLVL == 1){
            maxViews = (int) (maxViews*0.9);
            maxFans = (int) (maxFans * 0.8);
        }else if(reclameLVL == 2){
            maxViews = (int) (maxViews*0.8);
            maxFans = (int) (maxFans * 0.7);
        }else{
            maxViews = (int) (maxViews*0.7);
            maxFans = (int) (maxFans * 0.6);
        }
    }


    public void dayViews(){
        // Integer arithmetic runs left to right, so the fortieth is floored before the percent:
        // maxViews 4500 and popularity 60 give 112 * 60 / 100 = 67 views.
        int viewsPlus = maxViews/40*popularityRating/100;
        views += viewsPlus;
        calendarViews.add(viewsPlus);
        int fansPlus = maxFans/40*popularityRating/100;
        fans += fansPlus;

        // When the scaled daily fan share comes out below 1, one fan is added while still under
        // the cap so small caps keep growing; this extra fan is not added to reputation.
        if(fansPlus < 1 && fans < maxFans){
            fans = fans + 1;
        }
        // Reputation changes by the scaled fan share, including negative shares from a negative
        // fan cap.
        MainActivity.save.getActor().setReputation(MainActivity.save.getActor().getReputation() + fansPlus);
        // Small like caps also trickle in one per day; otherwise the day's scaled share of
        // likesMax is added.
        if(likesMax/40 < 1 && likes < likesMax){
            likes = likes + 1;
        }else {
            this.likes = this.likes + likesMax/40*popularityRating/100;
        }


        if(dislikesMax/40 < 1 && dislikes < dislikesMax){
            dislikes = dislikes + 1;
        }else{
            this.dislikes = this.dislikes + dislikesMax/40*popularityRating/100;
        }

        Log.i("Views:",maxViews + "");
        Log.i("Fans:",this.maxFans + "");
        Log.i("Likes:",this.likesMax + "");
        Log.i("Dislikes:",this.dislikesMax + "");

        // Income is the views gained times the per-view rate, truncated to whole money each day;
        // e.g. 67 views at 0.3 give 20.
        double PlusCash = viewsPlus * reclameMoney;
        salesMoney = salesMoney + (int) PlusCash;
        monthMoney += (int) PlusCash;
        // Pending income is paid to the actor only when the save's day is 31; on other days it
        // keeps piling up in monthMoney.
        if (MainActivity.save.day == 31) {
            MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() + monthMoney);
            monthMoney = 0;
        }

        // A promotion day is used only while the flag is set and popularity is under 100; the
        // raise is then capped at 100. Once no days remain the flag is cleared.
        if(promotionDays > 0){
            if(popularityRating < 100 && promotionFlag == true){
                popularityRating += 5;
                promotionDays--;
            }
            if(popularityRating > 100){
                popularityRating = 100;
            }
        }else{
            promotionFlag = false;
        }
        // The daily drop of 2 runs after any promotion raise, so an active promotion nets +3;
        // popularity is held at 0 or more, e.g. 1 drops to -1 and is set back to 0.
        if(popularityRating > 0){
            popularityRating = popularityRating-2;
        }
        if(popularityRating < 0){
            popularityRating = 0;
        }
    }

    /**
     * Advances recording by one day and takes energyRecording from the actor's energy until
     * dayRecordingCount reaches dayRecording; calls after that change nothing.
     */
    public void daysRecording(){
        if(dayRecordingCount < dayRecording){
            dayRecordingCount++;
            MainActivity.save.getActor().energyCount -= energyRecording;
        }
    }

    /**
     * Loads the base caps for the actor's respect; values outside 1 to 7 leave the previous caps,
     * which are 0 on a new Clip. calculateRating scales these values, so they must be loaded
     * before it runs, as the constructor does.
     */
    public void maxPoints(){
        if(MainActivity.save.getActor().getRespect() == 1){
            maxFans = 400;
            maxViews = 5000;
            minViews = 150;
        }if(MainActivity.save.getActor().getRespect() == 2){
            maxFans = 2000;
            maxViews = 10000;
            minViews = 500;
        }if(MainActivity.save.getActor().getRespect() == 3){
            maxFans = 15000;
            maxViews = 35000;
            minViews = 1000;
        }if(MainActivity.save.getActor().getRespect() == 4){
            maxFans = 30000;
            maxViews = 120000;
            minViews = 5000;
        }if(MainActivity.save.getActor().getRespect() == 5){
            maxFans = 70000;
            maxViews = 650000;
            minViews = 10000;
        }if(MainActivity.save.getActor().getRespect() == 6){
            maxFans = 150000;
            maxViews = 2000000;
            minViews = 35000;
        }if(MainActivity.save.getActor().getRespect() == 7){
            maxFans = 800000;
            maxViews = 50000000;
            minViews = 100000;
        }
    }

    /**
     * Picks a prestige change from respect and rating and adds it to the actor; in every respect
     * table ratings below 5 give a loss, and both gains and losses grow with respect. Example:
     * respect 3 and rating 6 add 5. With respect outside 1 to 7 the previous prestegeCount, 0 at
     * first, is added.
     */
    public void prestegeCount(){
        if(MainActivity.save.getActor().getRespect() == 1){
            if(rating >= 9){
                prestegeCount = 7;
            }else if(rating >= 8){
                prestegeCount = 6;
            }else if(rating >= 7){
                prestegeCount = 5;
            }else if(rating >= 6){
                prestegeCount = 4;
            }else if(rating >= 5){
                prestegeCount = 2;
            }else if(rating >= 4){
                prestegeCount = -1;
            }else if(rating >= 3){
                prestegeCount = -2;
            }else  if(rating >= 2){
                prestegeCount = -3;
            }else {
                prestegeCount = -4;
            }
        }
        if(MainActivity.save.getActor().getRespect() == 2){
            if(rating >= 9){
                prestegeCount = 10;
            }else if(rating >= 8){
                prestegeCount = 8;
            }else if(rating >= 7){
                prestegeCount = 6;
            }else if(rating >= 6){
                prestegeCount = 4;
            }else if(rating >= 5){
                prestegeCount = 2;
            }else if(rating >= 4){
                prestegeCount = -2;
            }else if(rating >= 3){
                prestegeCount = -4;
            }else  if(rating >= 2){
                prestegeCount = -6;
            }else {
                prestegeCount = -8;
            }
        }
        if(MainActivity.save.getActor().getRespect() == 3){
            if(rating >= 9){
                prestegeCount = 20;
            }else if(rating >= 8){
                prestegeCount = 15;
            }else if(rating >= 7){
                prestegeCount = 10;
            }else if(rating >= 6){
                prestegeCount = 5;
            }else if(rating >= 5){
                prestegeCount = 3;
            }else if(rating >= 4){
                prestegeCount = -3;
            }else if(rating >= 3){
                prestegeCount = -6;
            }else  if(rating >= 2){
                prestegeCount = -9;
            }else {
                prestegeCount = -12;
            }
        }
        if(MainActivity.save.getActor().getRespect() == 4){
            if(rating >= 9){
                prestegeCount = 35;
            }else if(rating >= 8){
                prestegeCount = 25;
            }else if(rating >= 7){
                prestegeCount = 15;
            }else if(rating >= 6){
                prestegeCount = 7;
            }else if(rating >= 5){
                prestegeCount = 3;
            }else if(rating >= 4){
                prestegeCount = -5;
            }else if(rating >= 3){
                prestegeCount = -10;
            }else  if(rating >= 2){
                prestegeCount = -15;
            }else {
                prestegeCount = -20;
            }
        }
        if(MainActivity.save.getActor().getRespect() == 5){
            if(rating >= 9){
                prestegeCount = 60;
            }else if(rating >= 8){
                prestegeCount = 40;
            }else if(rating >= 7){
                prestegeCount = 25;
            }else if(rating >= 6){
                prestegeCount = 12;
            }else if(rating >= 5){
                prestegeCount = 5;
            }else if(rating >= 4){
                prestegeCount = -10;
            }else if(rating >= 3){
                prestegeCount = -20;
            }else  if(rating >= 2){
                prestegeCount = -30;
            }else {
                prestegeCount = -40;
            }
        }
        if(MainActivity.save.getActor().getRespect() == 6){
            if(rating >= 9){
                prestegeCount = 85;
            }else if(rating >= 8){
                prestegeCount = 60;
            }else if(rating >= 7){
                prestegeCount = 35;
            }else if(rating >= 6){
                prestegeCount = 15;
            }else if(rating >= 5){
                prestegeCount = 8;
            }else if(rating >= 4){
                prestegeCount = -12;
            }else if(rating >= 3){
                prestegeCount = -20;
            }else  if(rating >= 2){
                prestegeCount = -35;
            }else {
                prestegeCount = -50;
            }
        }
        if(MainActivity.save.getActor().getRespect() == 7){
            if(rating >= 9){
                prestegeCount = 120;
            }else if(rating >= 8){
                prestegeCount = 85;
            }else if(rating >= 7){
                prestegeCount = 50;
            }else if(rating >= 6){
                prestegeCount = 30;
            }else if(rating >= 5){
                prestegeCount = 10;
            }else if(rating >= 4){
                prestegeCount = -15;
            }else if(rating >= 3){
                prestegeCount = -30;
            }else  if(rating >= 2){
                prestegeCount = -45;
            }else {
                prestegeCount = -60;
            }
        }
        MainActivity.save.getActor().addPrestege(prestegeCount);
    }

    /**
     * Integer percent of recording days done, also stored in progress; e.g. 3 of 8 days gives 300
     * / 8 = 37. dayRecording must be non-zero, which energeDayRecording sets for respect 1 to 7.
     */
    public Integer progressProcent() {
        progress = (dayRecordingCount * 100) / dayRecording;

        return progress;
    }

    /**
     * Re-reads the name, score and topic from the track field, with the same +1 topic shift as the
     * constructor; when track is null nothing changes.
     */
    public void resetClips() {
        if(track != null) {
            this.clipName = track.getTrackname();
            this.topicID = track.topicID + 1;
            this.trackRating = track.pointer;
        }
    }
}
