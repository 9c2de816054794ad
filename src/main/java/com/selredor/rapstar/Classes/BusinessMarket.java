/*
 * Models a clothing brand whose level sets its caps on quality, volume and fame. total() turns the
 * actor's reputation into one day's sales and profit.
 */
package com.selredor.rapstar.Classes;

import com.selredor.rapstar.Activity.MainActivity;

public class BusinessMarket {
	
	public String brandName; //имя марки одежды
	public double famePoint = 0.1; //фактор раскрученности бренда
	public double famePointMax = 0.25;
	public int lvl = 1;
	public int price = 15; //цена за единицу продукция
	public int productionVolume = 500; //объем производства
	public int qualityLVL = 0; //уровень качества
	public int qualityMAX = 2;
	public int costPrice = 8; //себестоимость производства единицы
	public boolean changePrice = false;
	public int totalMoney = 0; //общая прибыль
	public int volumeMAX = 500;
	public int salesVolume;
	
	public BusinessMarket(String name) {
		brandName = name;
		resetMAX();
	}
	
	/**
	 * Levels 1 to 5 each set all three caps. Any other level keeps the previous caps, and the
	 * constructor's call replaces the field default volumeMAX of 500 with 3000.
	 */
	public void resetMAX() {		
		if (lvl==1) {
			qualityMAX = 2;
			volumeMAX = 3000;
			famePointMax = 0.25;
		}
		if (lvl==2) {
			qualityMAX = 4;
			volumeMAX = 8000;
			famePointMax = 0.45;
		}
		if (lvl==3) {
			qualityMAX = 6;
			volumeMAX = 38000;
			famePointMax = 0.65;
		}
		if (lvl==4) {
			qualityMAX = 8;
			volumeMAX = 108000;
			famePointMax = 0.85;
		}
		if (lvl==5) {
			qualityMAX = 10;
			volumeMAX = 1008000;
			famePointMax = 1.0;
		}
	}
	
	/**
	 * Demand = reputation × qualityLVL × 0.1 × famePoint, with quality and fame read from
	 * MainActivity.save.business1. With reputation 10000, quality 2 and fame 0.1, that gives 200
	 * units, and quality 0 gives no sales. Profit = units × (price − costPrice) / 30 in integer
	 * division, so 200 × 7 / 30 = 46.
	 */
	public void total() {
		BusinessMarket market = MainActivity.save.business1;
		double demand = MainActivity.save.getActor().getReputation() * (market.qualityLVL * 0.1) * market.famePoint;
		salesVolume = (int) demand;
		if (salesVolume > market.productionVolume) {salesVolume = productionVolume;}
		totalMoney = salesVolume * (price-costPrice) / 30;		
	}
}
