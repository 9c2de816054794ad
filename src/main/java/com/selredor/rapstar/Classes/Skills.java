/*
 * A named skill with a level, current experience, and a threshold (endEXP). levelUP adds lvlPoint
 * times the training-day points from the global save in MainActivity. When experience reaches the
 * threshold, the level rises by one, experience resets to 0, and the threshold doubles.
 */
package com.selredor.rapstar.Classes;

import com.selredor.rapstar.Activity.MainActivity;

public class Skills {

    String name;
    private int level;
    private long exp;
    private long endEXP;
    public int lvlPoint = 0;
    /**
     * These static ids are not final, so assigning one anywhere changes it for every user.
     */
    public static int FLOW_ID = 1;
    public static int TEXT_ID = 2;
    public static int MUSIC_ID = 3;
    public static int MASTERING_ID = 4;
    public static int INSTRUMENTAL_ID = 5;
    public static int ENERGY_ID = 6;
    int id;

    public Skills(String name, int level, long exp, long endEXP, int id) {
        this.name = name;
        this.level = level;
        this.exp = exp;
        this.endEXP = endEXP;
        this.id = id;
    }

    public long getEndEXP() {
        return endEXP;
    }

    public long getExp() {
        return exp;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getLvlPoint() {
        return lvlPoint;
    }

    public String getName() {
        return name;
    }

    public void levelUP() {
        // Example: with lvlPoint 2 and 5 training points, exp gains 10. From exp 95 and endEXP
        // 100, this reaches 105, so level rises by one, exp becomes 0 (the extra 5 is lost), and
        // endEXP becomes 200. A call can raise the level by one at most.
        exp = exp + (long) (lvlPoint * MainActivity.save.getTrainingDaysPoints());
        if (exp >= endEXP) {
            level++;
            exp = 0;
            endEXP = endEXP * 2;
        }
    }

    public void setEndEXP(long endEXP) {
        this.endEXP = endEXP;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLvlPoint(int lvlPoint) {
        this.lvlPoint = lvlPoint;
    }

    public void setName(String name) {
        this.name = name;
    }
}
