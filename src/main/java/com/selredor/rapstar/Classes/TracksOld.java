/*
 * Holds a track's name and rating, plus two flags that both start false.
 */
package com.selredor.rapstar.Classes;

public class TracksOld{

    public String name;
    public double rating;
    public boolean monthTrack = false, yearTrack = false;

    public TracksOld(String name, double rating){
        this.name = name;
        this.rating = rating;
    }
}
