/*
 * Holds one NPC single or album track with its rating, sales, artist, release month and diss
 * marks, and sorts by sales.
 */
package com.selredor.rapstar.Classes;

import java.text.DecimalFormat;

public class NpcTracks implements Comparable<NpcTracks>
{
	String name;
	public String playerName, albumName;
	public int countSales, monthRelease;
	public double rating;
	private boolean diss=false, dissReaction=false;
	
	public NpcTracks(String name, double rating, int countSales, String playerName, int month)
	{
		this.name=name;
		this.rating=rating;
		this.countSales=countSales;
		this.playerName=playerName;
		monthRelease=month;
	}
	
	public String getName()
	{
		return name;
	}
	
	public double getRating()
	{
		return rating;
	}
	
	public String getStringRating()
	{
		// One decimal place with at least one leading digit, e.g. 7.46 becomes "7.5" and 0.5 stays
		// "0.5".
		DecimalFormat df=new DecimalFormat("##0.0");
		return df.format(rating);
	}
	
	public int compareTo(NpcTracks track)
	{
		// Other track's sales minus this one's, so sorting orders tracks from highest to lowest
		// sales.
		return track.countSales-this.countSales;
	}
	
	public boolean isDiss()
	{
		return diss;
	}
	
	public boolean isDissReaction()
	{
		return dissReaction;
	}
	
	public void setDiss(boolean flag)
	{
		diss=flag;
	}
	
	public void setDissReaction(boolean flag)
	{
		dissReaction=flag;
	}

}
