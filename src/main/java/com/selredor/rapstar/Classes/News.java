/*
 * Builds a news-feed entry about an NPC's new single or album, storing its date, artist, title,
 * rating and kind. The constructor immediately picks reactionResource, a string resource id for a
 * fan reaction, from the band the rating falls in. getReaction hands that id to whatever displays
 * the entry.
 */
package com.selredor.rapstar.Classes;

import com.selredor.rapstar.R;

public class News {
	
	/**
	 * NPC passes the save's day and month here, without the year.
	 */
	int days, month, reactionResource;
	String playerName, trackAlbumName;
	double trackAlbumRating;
	boolean isTrack, playerSex;
	
	public News(int days, int month, String playerName, String trackAlbumName, double trackAlbumRating, boolean isTrack, boolean playerSex)
	{
		this.days=days;
		this.month=month;
		this.playerName=playerName;
		this.trackAlbumName=trackAlbumName;
		this.trackAlbumRating=trackAlbumRating;
		this.isTrack=isTrack;
		this.playerSex=playerSex;
		fansReaction();
	}
	
	void fansReaction()
	{
		// random pick among the three reaction variants (1..3)
		int reaction=(int)(1+(Math.random()*3));
		// Bands are checked from the top, so a rating lands in the first threshold it meets: 9.8,
		// 8.8, 7.9, 7.0, 6.0, 5.0, 3.0, then 1.0. For example, 8.5 fails 8.8 but passes 7.9 and
		// gets a very_good text. A rating under 1.0 matches no band and leaves reactionResource at
		// 0.
		if(trackAlbumRating>=9.8)
		{
			if(reaction==1)
				reactionResource=R.string.great_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.great_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.great_reaction_news3;
		}
		else if(trackAlbumRating>=8.8)
		{
			if(reaction==1)
				reactionResource=R.string.wonderful_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.wonderful_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.wonderful_reaction_news3;
		}
		else if(trackAlbumRating>=7.9)
		{
			if(reaction==1)
				reactionResource=R.string.very_good_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.very_good_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.very_good_reaction_news3;
		}
		else if(trackAlbumRating>=7.0)
		{
			if(reaction==1)
				reactionResource=R.string.good_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.good_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.good_reaction_news3;
		}
		else if(trackAlbumRating>=6.0)
		{
			if(reaction==1)
				reactionResource=R.string.middle_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.middle_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.middle_reaction_news3;
		}
		else if(trackAlbumRating>=5.0)
		{
			if(reaction==1)
				reactionResource=R.string.low_middle_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.low_middle_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.low_middle_reaction_news3;
		}
		else if(trackAlbumRating>=3.0)
		{
			if(reaction==1)
				reactionResource=R.string.bad_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.bad_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.bad_reaction_news3;
		}
		else if(trackAlbumRating>=1.0)
		{
			if(reaction==1)
				reactionResource=R.string.very_bad_reaction_news1;
			if(reaction==2)
				reactionResource=R.string.very_bad_reaction_news2;
			if(reaction==3)
				reactionResource=R.string.very_bad_reaction_news3;
		}
	}
	
	public int getDays()
	{
		return days;
	}
	
	public int getMonth()
	{
		return month;
	}
	
	public String getPlayerName()
	{
		return playerName;
	}
	
	public String getTrackAlbumName()
	{
		return trackAlbumName;
	}
	
	/**
	 * Returns a string resource id, not text, and returns 0 when no band matched.
	 */
	public int getReaction()
	{
		return reactionResource;
	}
	
	public boolean isTrack()
	{
		return isTrack;
	}

	public boolean isPlayerSex() {
		return playerSex;
	}

}
