/*
 * Models a computer-controlled rival artist whose tier (playerType 1 to 5, where 1 has the largest
 * fan band) sets its fan range, its track ratings and the influence a feat with it costs. Each
 * call to releaseTracks or releaseAlbum counts down a private day counter. At zero, the call
 * generates NpcTracks or an NpcAlbums with random ratings, removes names from the save's shared
 * trackNames pool, raises or lowers fans, and puts a News item at the front of the save's news
 * list. playerType must be set before randomFans, featRating or any release, because each of them
 * branches on it.
 */
package com.selredor.rapstar.Classes;

import android.util.Log;

import com.selredor.rapstar.Activity.MainActivity;

import java.util.ArrayList;

public class NPC implements Comparable<NPC>
{
	String name;
	boolean sex;
	public int fans;
	public ArrayList<NpcTracks> trackList=new ArrayList<>();
	public ArrayList<NpcAlbums> albumList=new ArrayList<>();
	
	public boolean featFlag=false, dissReactionFlag=false;
	public int playerType, dissDays;
	/**
	 * Days left until the next single or album; the constructor seeds them at 5–79 and 10–309, and
	 * each release resets them to 40–99 and 200–399.
	 */
	int daysToReleaseTracks, daysToReleaseAlbum;
	
	public NPC(String name, boolean sex)
	{
		this.name=name;
		this.sex=sex;
		daysToReleaseAlbum=(int) ((Math.random()*300)+10);
		daysToReleaseTracks=(int) ((Math.random()*75)+5);
	}
	
	public int compareTo(NPC player) //Для сортировки по количеству фанатов
	{
		// Other minus this gives a descending order, so the largest fan count sorts first.
		return player.fans-this.fans;
	}
	
	/**
	 * Scales fans by the rating and truncates to int: above 5, fans grow by 0.3% per rating point
	 * (1,000,000 at 8 becomes 1,024,000); at 5 or below they shrink by 0.03*(0.5-rating/10), so 5
	 * changes nothing and 3 takes 1,000,000 to 994,000.
	 */
	void fansUP(double trackRating)
	{
		if(trackRating>5)
			fans=(int) (fans+fans*0.03*(trackRating/10));
		if(trackRating<=5)
			fans=(int) (fans+fans*-0.03*(0.5-(trackRating/10)));
	}
	
	public Double featRating() //Функция, определяющая рейтинг для фита
	{
		// Tier 1 draws from 7–10 and tier 2 from 6–10, and either redraws once from 6–10 when the
		// draw is above 9.7, so a result above 9.7 can still occur; tier 3 gives 6–9, tier 4 gives
		// 4–8, and any other type gives 2–7.
		double rating;
		if(playerType==1)
		{
			rating=(Math.random()*3+7);
			if(rating>9.7)
			rating=6+Math.random()*4;
		}
		else if(playerType==2)
		{
			rating=(Math.random()*4+6);
			if(rating>9.7)
			rating=6+Math.random()*4;
		}
		else if(playerType==3)
		{
			rating=(Math.random()*3+6);
		}
		else if(playerType==4)
		{
			rating=(Math.random()*4+4);
		}
		else
		{
			rating=(Math.random()*5+2);
		}
		return rating;
	}

	public NPC getCopyNpc() //Функция для создания копии НПС
	{
		// The copy gets new lists holding the same track and album objects and fresh random
		// countdowns from the constructor; playerType and featFlag keep their defaults.
		NPC copyNpc=new NPC(name, sex);
		copyNpc.trackList=new ArrayList<>();
		copyNpc.trackList.addAll(trackList);
		copyNpc.dissReactionFlag=dissReactionFlag;
		copyNpc.albumList=new ArrayList<>();
		copyNpc.albumList.addAll(albumList);
		copyNpc.fans=fans;
		return copyNpc;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void randomFans() //функция рандомного определения фанатов
	{
		// Each tier draws fans uniformly from its own band, e.g. tier 3 gives 100,000 up to
		// 600,000; a playerType outside 1–5 leaves fans unchanged.
		if(playerType==1)
		{
			fans=(int) (4000000+(Math.random()*3000000));
		}
		if(playerType==2)
		{
			fans=(int) (800000+(Math.random()*2000000));
		}
		if(playerType==3)
		{
			fans=(int) (100000+(Math.random()*500000));
		}
		if(playerType==4)
		{
			fans=(int) (10000+(Math.random()*50000));
		}
		if(playerType==5)
		{
			fans=(int) (1000+(Math.random()*5000));
		}
	}
	
	/**
	 * The tier sets an influence price of 10, 40, 150, 350 or 700 for types 5 down to 1. With
	 * enough influence the price is subtracted and featFlag becomes true; otherwise the actor's
	 * influence is halved and featFlag becomes false, e.g. type 3 with 100 influence leaves 50.
	 * Any other type sets featFlag false and spends nothing.
	 */
	public void reactionsFeat()
	{
		boolean reaction=false;
		int influence=MainActivity.save.getActor().influenceCount;
		if(playerType==5)
		{
			if(influence>=10)
			{
				MainActivity.save.getActor().influenceCount-=10;
				reaction=true;
			}
			else
			{
				MainActivity.save.getActor().influenceCount=influence/2;
				reaction=false;
			}
		}
		if(playerType==4)
		{
			if(influence>=40)
			{
				MainActivity.save.getActor().influenceCount-=40;
				reaction=true;
			}
			else
			{
				MainActivity.save.getActor().influenceCount=influence/2;
				reaction=false;
			}
			
		}
		if(playerType==3)
		{
			if(influence>=150)
			{
				MainActivity.save.getActor().influenceCount-=150;
				reaction=true;
			}
			else
			{
				MainActivity.save.getActor().influenceCount=influence/2;
				reaction=false;
			}
		}
		if(playerType==2)
		{
			if(influence>=350)
			{
				MainActivity.save.getActor().influenceCount-=350;
				reaction=true;
			}
			else
			{
				MainActivity.save.getActor().influenceCount=influence/2;
				reaction=false;
			}
		}
		if(playerType==1)
		{
			if(influence>=700)
			{
				MainActivity.save.getActor().influenceCount-=700;
				reaction=true;
			}
			else
			{
				MainActivity.save.getActor().influenceCount=influence/2;
				reaction=false;
			}
		}
		featFlag=reaction;
	}
	
	public void releaseAlbum()
	{
		// Builds an album only when the countdown is at zero; any other call just lowers the
		// counter by one.
		if(daysToReleaseAlbum==0)
		{
			int month=MainActivity.save.month+(MainActivity.save.year*12);
			NpcAlbums npcAlbum=new NpcAlbums(month);
			// Truncation gives 4 to 13 tracks, and each track moves fans through fansUP before the
			// album rating is known.
			int numberTracks=(int)(4+Math.random()*10);
			if(playerType==1)
			{
				double trackRating;
				while(numberTracks>0)
				{
					// Refills the shared pool when it is empty, then removes the drawn name so
					// that no NPC reuses it until the next refill.
					if(MainActivity.save.trackNames.size()==0)MainActivity.save.resetTrackNames();
					trackRating=(Math.random()*3+7);
					if(trackRating>9.7)
					trackRating=6+Math.random()*4;
					double nameNumber=(Math.random()*(MainActivity.save.trackNames.size()-1)+0);
					int trackNumber=(int) nameNumber;
					String trackName=MainActivity.save.trackNames.get(trackNumber);
					MainActivity.save.trackNames.remove(trackNumber);
					NpcTracks track=new NpcTracks(trackName, trackRating, salesTrack(trackRating), name, month);
					npcAlbum.addTracks(track);
					numberTracks--;
					fansUP(trackRating);
					
				}
			}
			if(playerType==2)
			{
				double trackRating;
				while(numberTracks>0)
				{
					if(MainActivity.save.trackNames.size()==0)MainActivity.save.resetTrackNames();
					trackRating=(Math.random()*4+6);
					if(trackRating>9.7)
					trackRating=6+Math.random()*4;
					double nameNumber=(Math.random()*(MainActivity.save.trackNames.size()-1)+0);
					int trackNumber=(int) nameNumber;
					String trackName=MainActivity.save.trackNames.get(trackNumber);
					MainActivity.save.trackNames.remove(trackNumber);
					NpcTracks track=new NpcTracks(trackName, trackRating, salesTrack(trackRating), name, month);
					npcAlbum.addTracks(track);
					numberTracks--;
					fansUP(trackRating);
				}
			}
			if(playerType==3)
			{
				double trackRating;
				while(numberTracks>0)
				{
					if(MainActivity.save.trackNames.size()==0)MainActivity.save.resetTrackNames();
					trackRating=(Math.random()*3+6);
					
					double nameNumber=(Math.random()*(MainActivity.save.trackNames.size()-1)+0);
					int trackNumber=(int) nameNumber;
					String trackName=MainActivity.save.trackNames.get(trackNumber);
					MainActivity.save.trackNames.remove(trackNumber);
					NpcTracks track=new NpcTracks(trackName, trackRating, salesTrack(trackRating), name, month);
					npcAlbum.addTracks(track);
					numberTracks--;
					fansUP(trackRating);
				}
			}
			if(playerType==4)
			{
				double trackRating;
				while(numberTracks>0)
				{
					if(MainActivity.save.trackNames.size()==0)MainActivity.save.resetTrackNames();
					trackRating=(Math.random()*4+4);
					
					double nameNumber=(Math.random()*(MainActivity.save.trackNames.size()-1)+0);
					int trackNumber=(int) nameNumber;
					String trackName=MainActivity.save.trackNames.get(trackNumber);
					MainActivity.save.trackNames.remove(trackNumber);
					NpcTracks track=new NpcTracks(trackName, trackRating, salesTrack(trackRating), name, month);
					npcAlbum.addTracks(track);
					numberTracks--;
					fansUP(trackRating);
				}
			}
			if(playerType==5)
			{
					double trackRating;
					while(numberTracks>0)
					{
						if(MainActivity.save.trackNames.size()==0)MainActivity.save.resetTrackNames();
						trackRating=(Math.random()*5+2);
						
						double nameNumber=(Math.random()*(MainActivity.save.trackNames.size()-1)+0);
						int trackNumber=(int) nameNumber;
						String trackName=MainActivity.save.trackNames.get(trackNumber);
						MainActivity.save.trackNames.remove(trackNumber);
						NpcTracks track=new NpcTracks(trackName, trackRating, salesTrack(trackRating), name, month);
						npcAlbum.addTracks(track);
						numberTracks--;
						fansUP(trackRating);
					}
			}

			// Album rating is the mean of the track ratings, e.g. 7, 8 and 9 give 8.0; album sales
			// use fans as already changed by the per-track fansUP calls.
			double albumRating=0;
			for(NpcTracks track:npcAlbum.trackList)
			{
				albumRating+=track.getRating();
			}
			albumRating/=npcAlbum.trackList.size();
			npcAlbum.setRating(albumRating);
			npcAlbum.setCountSales(salesTrack(albumRating));
			npcAlbum.setPlayerName(name);
			// The album takes its first track's name, and every track then records that album
			// name.
			npcAlbum.setName(npcAlbum.trackList.get(0).name);
			News news=new News(MainActivity.save.day, MainActivity.save.month, npcAlbum.getPlayerName(),  npcAlbum.getName(), npcAlbum.getRating(), false, sex);
			MainActivity.save.newsList.add(0, news);
			for(int i=0;i<npcAlbum.trackList.size();i++)
				npcAlbum.trackList.get(i).albumName=npcAlbum.getName();
			this.trackList.addAll(npcAlbum.trackList);
			albumList.add(npcAlbum);
			fansUP(albumRating);
			Log.i("Release", name+" выпустил альбом: "+npcAlbum.getName());
			daysToReleaseAlbum=(int) ((Math.random()*200)+200);
		}
		else daysToReleaseAlbum--;
	}
	
	public void releaseTracks(boolean diss, boolean dissReaction)
	{
		int month=MainActivity.save.month+(MainActivity.save.year*12);
		double trackRating;
		NpcTracks track;
		// A name is drawn on every call, but leaves the pool only on a call that releases a single.
		if(MainActivity.save.trackNames.size()==0)MainActivity.save.resetTrackNames();
		double nameNumber=(Math.random()*(MainActivity.save.trackNames.size()-1)+0);
		int trackNumber=(int) nameNumber;
		String trackName=MainActivity.save.trackNames.get(trackNumber);
		// diss or dissReaction forces a release now, whatever the countdown, and the countdown is
		// then reset just as after a scheduled release.
		if(daysToReleaseTracks==0||diss||dissReaction)MainActivity.save.trackNames.remove(trackNumber);
		if(daysToReleaseTracks==0||diss||dissReaction)
		{
		if(playerType==1)
		{
			trackRating=(Math.random()*3+7);
			if(trackRating>9.7)
			trackRating=6+Math.random()*4;
		}
		else if(playerType==2)
		{
			trackRating=(Math.random()*4+6);
			if(trackRating>9.7)
			trackRating=6+Math.random()*4;
		}
		else if(playerType==3)
		{
			trackRating=(Math.random()*3+6);
		}
		else if(playerType==4)
		{
			trackRating=(Math.random()*4+4);
		}
		else
		{
			trackRating=(Math.random()*5+2);
		}
			track=new NpcTracks(trackName, trackRating, salesTrack(trackRating), name, month);
			// Diss and diss-answer tracks are renamed to the player actor's name plus " diss"; if
			// both flags are given, both marks are stored.
			if(diss)
			{
				track.setDiss(true);
				track.name=MainActivity.save.getActor().getName()+" diss";
			}
			if(dissReaction)
			{
				track.setDissReaction(true);
				track.name=MainActivity.save.getActor().getName()+" diss";
			}
		
		// Singles are inserted at the front of trackList, while album tracks are appended at the
		// end.
		trackList.add(0, track);
		Log.i("Трек добавлен", "Size:"+trackList.size()+" Player: "+name+" TrackName:"+trackList.get(0).name);
		News news=new News(MainActivity.save.day, MainActivity.save.month, track.playerName, track.getName(), track.getRating(), true, sex);
		MainActivity.save.newsList.add(0, news);
		daysToReleaseTracks=(int) ((Math.random()*60)+40);
		}
		else daysToReleaseTracks--;
	}
	
	
	
	/**
	 * Sales are a quarter of fans, times a random factor from 0.9 to 1.2, times rating/10,
	 * truncated; e.g. 100,000 fans, rating 8 and factor 1.0 give 20,000.
	 */
	int salesTrack(double rating)
	{
		return(int) (fans*0.25*(0.9+(Math.random()*0.3))*(rating/10));
	}
}
