/*
 * Represents a record label and the contract it currently offers: required albums and tracks,
 * minimum score, payout, fine, style and sale percentage. createNewContract builds a random offer
 * whose ranges grow with the player's respect. contractIsFalse and contractIsFinish settle a
 * contract against the shared MainActivity.save actor, clear both the save's and the label's
 * startContract flags, and then generate the next offer. albumsCount decides the payout
 * multiplier.
 */
package com.selredor.rapstar.Classes;

import com.selredor.rapstar.Activity.MainActivity;

public class Labels {
	public String name;
	private int lvl;
	public int contractDays;
	private int sales;
	private int money;
	public int contractAlbumCount;
	public int contractTracksCount;
	public double contractMinPoint;
	public long contractMoney;
	public int fineMoney;
	public int contractStyle;
	public int salePercent;
	public boolean startContract = false;
	private int albumsCount;
	
	public Labels(String name, int lvl, int sales, int money, int albums) {
		this.name = name;
		this.lvl = lvl;
		this.sales = sales;
		this.money = money;
		this.albumsCount = albums;
	}
	
	/**
	 * Событие провала контракта
	 */
	public void contractIsFalse() {
		// Takes the fine from the actor's money with no floor, so the balance can go negative.
		MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() - fineMoney);
		MainActivity.save.startContract = false;
		startContract = false;
		createNewContract(MainActivity.save.getActor().getRespect());
	}
	
	/**
	 * Событие завершения контракта
	 */
	public void contractIsFinish() {
		// contractMoney is cast to int before it is added.
		MainActivity.save.getActor().setMoney(MainActivity.save.getActor().getMoney() + (int)contractMoney);
		MainActivity.save.startContract = false;
		startContract = false;
		createNewContract(MainActivity.save.getActor().getRespect());
	}
	
	/**
	 * Создать новый контракт
	 */
	public void createNewContract(int respect) {
		if (respect<4) {
			// Math.round(Math.random()) is 0 or 1, so 1 or 2 albums. The track count that follows
			// spans 6 to 10.
			contractAlbumCount = (int)Math.round(Math.random())+1;
			contractTracksCount = (int)Math.round(Math.random()*4+6);
			contractMinPoint = 6+Math.random()*2.5;
			double alb = albumsCount>1 ? 2 : 1;
			// The payout rises with the minimum score. At 7.5 it is 10000 × (0.5 + 2.5/7) ≈ 8571,
			// doubled when the label has more than one album.
			contractMoney = (int) (10000*(0.5+(contractMinPoint-5)*(1.0/7))*alb);
		}
		if (respect == 4) {
			// 1 to 3 albums. The payout doubles or triples only when the label has exactly 2 or 3
			// albums.
			contractAlbumCount = (int)Math.round(Math.random()*2)+1;
			contractTracksCount = (int)Math.round(Math.random()*4+6);
			contractMinPoint = 6+Math.random()*2.5;
			double alb = 1;
			if (albumsCount == 2) {alb = 2;} else if (albumsCount == 3) {alb = 3;}
			contractMoney = (int) (60000*(0.5+(contractMinPoint-5)*(1.0/7))*alb);
		}
		if (respect == 5) {
			// 2 or 3 albums. The minimum score runs from 6.5 to 9, and the payout scale uses 1/8
			// per point above 5.
			contractAlbumCount = (int)Math.round(Math.random()*1)+2;
			contractTracksCount = (int)Math.round(Math.random()*4+6);
			contractMinPoint = 6.5+Math.random()*2.5;
			double alb = 1;
			if (albumsCount == 2) {alb = 2;} else if (albumsCount == 3) {alb = 3;}
			contractMoney = (int) (200000*(0.5+(contractMinPoint-5)*(1.0/8))*alb);	
		}
		if (respect == 6) {
			// 2 to 4 albums and a minimum score of 6.5 to 9.5. The multiplier matches the label's
			// album count from 2 to 4.
			contractAlbumCount = (int)Math.round(Math.random()*2)+2;
			contractTracksCount = (int)Math.round(Math.random()*4+6);
			contractMinPoint = 6.5+Math.random()*3;
			double alb = 1;
			if (albumsCount == 2) {alb = 2;} else if (albumsCount == 3) {alb = 3;} else if (albumsCount == 4) {alb = 4;}
			contractMoney = (int) (400000*(0.5+(contractMinPoint-5)*(1.0/8))*alb);	
		}
		if (respect == 7) {
			// 2 to 5 albums. A label with 2 albums gets a 1.7 multiplier, and 3 to 5 albums use
			// the count itself.
			contractAlbumCount = (int)Math.round(Math.random()*3)+2;
			contractTracksCount = (int)Math.round(Math.random()*4+6);
			contractMinPoint = 7+Math.random()*2.5;
			double alb = 1;
			if (albumsCount == 2) {alb = 1.7;} else if (albumsCount == 3) {alb = 3;} else if (albumsCount == 4) {alb = 4;} else if (albumsCount == 5) {alb = 5;}
			contractMoney = (int) (750000*(0.5+(contractMinPoint-5)*(1.0/8))*alb);	
		}
		
		// Five days per required track plus ten. For example, 8 tracks × 2 albums gives 90 days.
		contractDays = (5*contractTracksCount*contractAlbumCount+10);
		// Style index 0 to 11, and the sale percentage is 8 to 17.
		contractStyle = (int) (0+Math.random()*12);
		salePercent = (int) (8+Math.random()*10);
		// The fine is 20% of the payout, truncated to an int.
		fineMoney = (int) ((double)contractMoney*0.2);
	}	
	/**
	 * Возвращает количество альбомов лейбла
	 */
	public int getAlbumsCount() {return albumsCount;}
	
	/**
	 * Возвращает количество альбомов по контракту
	 */
	public int getContractAlbumCount() {
			return contractAlbumCount;
	}
	
	/**
	 * Возвращает количество дней контракта
	 */
	public int getContractDays() {
		return contractDays;
	}
	
	/**
	 * Возвращает минимальную оценку по контракту
	 */
	public double getContractMinPoint() {
		return contractMinPoint;
	}
	
	/**
	 * Возвращает уровень финансовых выплат по контракту
	 */
	public long getContractMoney() {
		return contractMoney;
	}
	public int getContractTracksCount() {
		return contractTracksCount;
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
	
	public int getSales() {
		return sales;
	}
	
	
	/**
	 * Установить новое количество альбомов
	 */
	public void setAlbumsCount(int albumsCount) {this.albumsCount = albumsCount;}	
	
	/**
	 * Задать количество альбомов по контракту
	 */
	public void setContractAlbumCount(int contractAlbumCount) {
		this.contractAlbumCount = contractAlbumCount;
	}
	/**
	 * задать количество дней по контракту
	 */
	public void setContractDays(int contractDays) {
		this.contractDays = contractDays;
	}
	/**
	 * задать оценку по контракту
	 */
	public void setContractMinPoint(double contractMinPoint) {
		this.contractMinPoint = contractMinPoint;
	}
	/**
	 * задать сумму по контракту 
	 */
	public void setContractMoney(long contractMoney) {
		this.contractMoney = contractMoney;
	}
	/**
	 * задать объем по контракту
	 */
	public void setContractTracksCount(int contractTracksCount) {
		this.contractTracksCount = contractTracksCount;
	}
	/**
	 * задать уровень лейбла
	 */
	public void setLvl(int lvl) {
		this.lvl = lvl;
	}
	/**
	 * задать бюджет лейбла
	 */
	public void setMoney(int money) {
		this.money = money;
	}
	/**
	 * задать имя лейбла
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * задать продажи лейбла
	 */
	public void setSales(int sales) {
		this.sales = sales;
	}
}
