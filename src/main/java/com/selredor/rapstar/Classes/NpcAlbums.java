/*
 * Holds an NPC album: its release month, mean rating, sales and the NpcTracks inside it. Tracks
 * are added one by one, and the remaining fields are set through the setters once the album is
 * complete.
 */
package com.selredor.rapstar.Classes;

import java.util.ArrayList;

public class NpcAlbums implements Comparable<NpcAlbums>
{
	String name, playerName;
	int countSales;
	public int monthRelease;
	public double rating;
	public ArrayList<NpcTracks> trackList;
	
	public NpcAlbums(int month)
	{
		monthRelease=month;
		trackList=new ArrayList<NpcTracks>();
	}
	
	public void addTracks(NpcTracks track)
	{
		trackList.add(track);
	}
	
	/**
	 * Other album's sales minus this one's, so sorting puts the best sellers first.
	 */
	public int compareTo(NpcAlbums npcAlbum)
	{
		return npcAlbum.countSales-this.countSales;
	}
	
	public int getCountSales()
	{
		return countSales;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getPlayerName()
	{
		return playerName;
	}
	
	public double getRating()
	{
		return rating;
	}
	
	public void setCountSales(int countSales)
	{
		this.countSales=countSales;
	}
	
	public void setName(String name)
	{
		this.name=name;
	}
	
	public void setPlayerName(String pName)
	{
		playerName=pName;
	}
	
	public void setRating(double rating)
	{
		this.rating=rating;
	}

}
