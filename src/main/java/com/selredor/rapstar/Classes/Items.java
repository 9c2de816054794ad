/*
 * Describes studio equipment with a type, a level, a quality grade, a sell value and durability
 * points. Durability starts at a maximum set by type and level and falls with each itemWear call
 * by an amount that depends on quality.
 */
package com.selredor.rapstar.Classes;

public class Items {
	/**
	 * Durability points, from maxHeals down to 0.
	 */
	private int heals;
	private boolean equip;
	public int maxHeals;
	
	//предметы
	public static int MICROPHONE = 1;
	public static int SOUND_CARD = 2;
	public static int HEADPHONES = 3;
	public static int MONITORS = 4;
	public static int PREAMP = 5;
	public static int MIXER = 6;
	public static int ISOLATION = 7;
	public static int COMPRESSOR = 8;
	public static int PADS = 9;
	public static int MIDI_KEYBOARD = 10;
	
	//качество
	
	private int quality;
	private int sell;

	int type; //тип вещи
	private int level; //уровень предмета
	
	/**
	 * Sound cards, monitors and headphones get 150, 200 or 250 points for levels below 5, 5 to 7,
	 * and 8 and up. All other types get 100, 150 or 200. Items always start unequipped and at full
	 * durability.
	 */
	public Items(int type, int level, int quality, int sell) {
		this.type = type;
		this.level = level;
		this.sell = sell;
		this.quality = quality; //1 - плохое качество
								//2 - среднее
								//3 - хорошее
		equip = false;
		if(this.type == SOUND_CARD || this.type == MONITORS || this.type == HEADPHONES) {
			if(this.level < 5) {
				maxHeals = 150;
			} else if (this.level < 8) {
				maxHeals = 200;
			} else {
				maxHeals = 250;
			}
		} else {
			if(this.level < 5) {
				maxHeals = 100;
			} else if (this.level < 8) {
				maxHeals = 150;
			} else {
				maxHeals = 200;
			}
		}
		heals = maxHeals; //очки здоровья вещи
		
	}
	/**
	 * Two items match when level, type and quality agree; durability, equip state and sell value
	 * are ignored.
	 */
	public boolean equals(Items item) {
		return item.level == level && item.type ==type && item.quality == quality;
	}
	/**
	 * возвращает очки здоровья вещи
	 */
	public int getHeals() {
		return heals;
	}
	
	/**
	 * возвращает уровень вещи
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * возвращает качество вещи
	 */
	public int getQuality() {
		return quality;
	}
	
	public int getSell() {
		return sell;
	}
	
	/**
	 * возвращает тип вещи
	 */
	public int getType() {
		return type;
	}

	/**
	 * возвращает STATUS - true - надета
	 */
	public boolean isEquip() {
		return equip;
	}

	/**
	 * Взаимодействие: менять свои здоровья
	 */
	public void itemWear() {
		// Quality 1, 2 and 3 lose 3, 2 and 1 points per call, and any other quality value loses
		// nothing.
		if (quality == 1) {heals = heals - 3;}
		if (quality == 2) {heals = heals - 2;}
		if (quality == 3) {heals = heals - 1;}
		if (heals < 0) {heals = 0;}
	}
	
	/**
	 * установить статус: true - надета
	 */
	
	public void setEquip(boolean equip) {
		this.equip = equip;
	}
	
	/**
	 * установить здоровья
	 */
	public void setHeals(int heals) {
		this.heals = heals;
	}
	
	/**
	 * сменить качество 
	 */
	public void setQuality(int quality) {
		this.quality = quality;
	}
}
