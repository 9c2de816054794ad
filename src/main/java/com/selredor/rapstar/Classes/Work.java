/*
 * Holds one job's fixed values (money, point, level and energy), set once by the constructor, plus
 * a per-player playerPoint counter that starts at 0 and is the only value with a setter.
 */
package com.selredor.rapstar.Classes;

public class Work {
    int id;
    String name;
    int money;
    int point;
    int lvl;
    int energy;
    int playerPoint=0;

    public Work(int id, String name, int money, int point, int lvl, int energy) {
        this.name = name;
        this.money = money;
        this.point = point;
        this.lvl=lvl;
        this.id = id;
        this.energy = energy;
    }

    /**
     * Equality rests on id alone, which matches hashCode, so two instances with the same id count
     * as one entry in sets and maps even if their other values differ.
     */
    @Override
    public boolean equals(Object obj) {
        Work work=(Work) obj;
        return this.id==work.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public int getEnergy() {
        return energy;
    }

    public int getLvl() {
        return lvl;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getPlayerPoint() {
        return playerPoint;
    }

    public int getPoint() {
        return point;
    }

    public void setPlayerPoint(int playerPoint) {
        this.playerPoint = playerPoint;
    }
}
