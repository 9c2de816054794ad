/*
 * Holds one in-game inbox message: an integer kind from the MESSAGE_ constants plus whichever
 * payload its constructor takes (album, clip, label, NPC, track, or an NPC name with a reaction
 * flag). Every constructor shows a short new-message toast on the given Context, and the creation
 * day is stamped from the shared save when the object is built. Callers read the kind with getID,
 * read the payload through the getters or public fields, and set opened once the message has been
 * viewed.
 */
package com.selredor.rapstar.Classes;

import android.content.Context;
import android.widget.Toast;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.R;

public class Messages{
	int ID;
	public boolean opened=false;
    Albums album;
    NPC npc;
	Tracks track;
	Labels label;
	public Clip clip;
	/**
	 * Payload flags set only by the label and NPC constructors; every other constructor leaves
	 * them false.
	 */
	public boolean dissReaction, contractComleated;
	public String npcName;
	public boolean featReaction;
	/**
	 * Day count using 30-day months and 360-day years, read from MainActivity.save when the field
	 * initializer runs, before any constructor body; e.g. day 5, month 2, year 1 gives
	 * 5+60+360=425.
	 */
	int date=MainActivity.save.day+(MainActivity.save.month*30)+(MainActivity.save.year*12*30);
	
	/**
	 * Kinds stored in ID; the constructors accept any int and do not check it against these
	 * values.
	 */
	public static int MESSAGE_INTERVIEW=1, MESSAGE_DISS=2, MESSAGE_FEAT=3, MESSAGE_SALES_TRACk=4, MESSAGE_OTHER=5, 
			MESSAGE_RELEASE_TRACK=6, MESSAGE_RELEASE_ALBUM=7, MESSAGE_DISS_RESULT=8, MESSAGE_DISS_REACTION=9,
			MESSAGE_SALES_ALBUM=10, MESSAGE_NO_RELEASE=11, ANONS_TRACK_END=12, ANONS_ALBUM_END=13, RECLAME_TRACK_END=14,
			RECLAME_ALBUM_END=15, CONTRACT_END=16, CLIP_FINISHED=17, CLIP_RELESED=18, CLIP_SALES=19;
			
	public static boolean releaseFlag=false;
	
	public Messages(int id, Context context)
	{
		ID=id;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, Albums album, Context context)
	{
		ID=id;
		this.album=album;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, Clip clip, Context context) 
	{
		ID=id;
		this.clip=clip;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, Labels label, boolean contractComleated, Context context) 
	{
		ID=id;
		// Builds a new Labels from the passed one's values so later changes to the caller's label
		// do not alter this message. fineMoney and contractMoney are not constructor arguments, so
		// they are copied separately.
		this.label=new Labels(label.getName(), label.getLvl(), label.getSales(), label.getMoney(), label.getAlbumsCount());
		this.label.fineMoney=label.fineMoney;
		this.label.contractMoney=label.contractMoney;
		this.contractComleated=contractComleated;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, NPC npc, Context context)
	{
		ID=id;
		this.npc=npc;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, NPC npc, boolean dissReaction, Context context)
	{
		ID=id;
		this.npc=npc;
		this.dissReaction=dissReaction;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, Tracks track, Context context)
	{
	    ID=id;
		this.track=track;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id, Tracks track, NPC npc, Context context) 
	{
	    ID=id;
		this.npc=npc;
		this.track=track;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	public Messages(int id,  String npcName, boolean featReaction, Context context) 
	{
	    ID=id;
		this.npcName=npcName;
		this.featReaction=featReaction;
		Toast.makeText(context, R.string.new_message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Starts false; only setOpened changes it within this class.
	 */
	public boolean isOpened()
	{
		return opened;
	}
	
	public void setOpened(boolean open)
	{
		opened=open;
	}
	
	public int getDate()
	{
		return date;
	}
	
	public int getID()
	{
		return ID;
	}

	public NPC getNpc() {
		return npc;
	}

	public Tracks getTrack() {
		return track;
	}

	public Albums getAlbum() {
		return album;
	}

	public Labels getLabel() {
		return label;
	}

}
