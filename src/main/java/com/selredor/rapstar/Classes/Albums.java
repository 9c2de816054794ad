/*
 * Tracks one record's release economy: ratings, fan growth, sales, income and the critic comments
 * shown for it. The album is created empty and gets its tracks through setTracks or
 * resetTrackList, which collects every track in the save whose albumID matches this album's random
 * id. Day by day, the anons and promotion methods raise ratingExpectations, and that value feeds
 * both influenceAlbum and sellAlbum. sellAlbum reads reputation and respect from the shared
 * MainActivity.save actor. It then writes each sale back to the album and to every matching track.
 */
package com.selredor.rapstar.Classes;

import android.content.Context;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

public class Albums {
	
	/**
	 * Sum of the tracks' prestige counts, rebuilt from zero by prestegeCount().
	 */
	public int prestegeCount = 0;
	public boolean anons = false;
	public boolean anonsStart = false;
	public int anonsDays = 0;
	public boolean startPromotion = false;
	public boolean awardYear = false;
	/**
	 * One entry per sellAlbum call, plus the 0 placed by the constructor, so its size also counts
	 * the sale days that have passed.
	 */
	public ArrayList<Integer> calendarSaleList = new ArrayList<Integer>();
	public int releaseMonth;
	
	public ArrayList<String> comments = new ArrayList<String>();
	
	/**
	 * Multiplies every track's influence in influenceAlbum; 1 leaves fan gains unchanged.
	 */
	private double contractFansBonus = 1;
	/**
	 * Multiplies units sold in sellAlbum.
	 */
	public double contractSellsCount = 1;
	/**
	 * Multiplies revenue in sellAlbum; 1 keeps the full unit price.
	 */
	private double contractSellsPercent = 1;
	
	private long costsMoney = 0;
	
	public boolean diamond = false;
	
	private int flowRating;
	
	public boolean gold = false;
	private long fans = 0;
	
	public boolean isContract = false;
	private boolean isRelease = false;
	public long money = 0;
	
	private int musicRating;
	
	public boolean platinum = false;
	public int promotionDays = 0;
	
	/**
	 * Expected-rating percentage that scales sales; it is capped at 100 by promotion and floored
	 * at 0 by late sales.
	 */
	public int ratingExpectations = 60;
	
	public int repeatCount = 0;
	public boolean repeatFlag = false;
	private double rating;
	public boolean saleON = false;
	
	private long sellAlbums = 0;
	public int albumPrice;
	
	/**
	 * Base share of reputation turned into units per sale call, before every other factor.
	 */
	private double sellCoefficient = 0.07;
	
	public boolean startRelease = false;
	
	private int textRating;
	private ArrayList<Tracks> tracks = new ArrayList<Tracks>();
	
	public static final int TYPE_MIXTAPE = 1;
	public static final int TYPE_EP = 2;
	public static final int TYPE_ALBUM = 3;
	public static final int TYPE_BIG_ALBUM = 4;
	private int type = TYPE_EP;
	public String player;
	public int playerPryce;
	public int minCountTracks;
	public boolean mixtape = false;
	public int itemsRecCount;
	public int itemMusicCount;
	public String id;
	
	private int daysRelease;
	
	private String albumName;
	private int influenceDays;
	
	/**
	 * influenceDays is 15 below respect 3 and 30 from respect 3 up, and daysRelease starts equal
	 * to it. The random id is the key that tracks point to through albumID.
	 */
	public Albums(String name) {
		this.albumName = name;
		if (MainActivity.save.getActor().getRespect() < 3) {influenceDays = 15;}
		if (MainActivity.save.getActor().getRespect() >= 3) {influenceDays = 30;}
		daysRelease = influenceDays;
		id = UUID.randomUUID().toString();
		calendarSaleList.add(0);
	}
	
	/**
	 * Picks from the tier matching the rating: 9.5+, 7+, 5.5+, 4+, or below 4. It draws random
	 * indices and skips strings already present until the list holds three. Entries already in
	 * comments count toward the three, so a list that already holds three or more is left as it
	 * is.
	 */
	public void addComments(Context context) {
		if (rating >= 9.5) {
			ArrayList<String> commentsArray = new ArrayList<String>();
			commentsArray.add(context.getString(R.string.very_good_comment1));
			commentsArray.add(context.getString(R.string.very_good_comment2));
			commentsArray.add(context.getString(R.string.very_good_comment3));
			commentsArray.add(context.getString(R.string.very_good_comment4));
			commentsArray.add(context.getString(R.string.very_good_comment5));
			commentsArray.add(context.getString(R.string.very_good_comment6));
			commentsArray.add(context.getString(R.string.very_good_comment7));
			commentsArray.add(context.getString(R.string.very_good_comment8));
			commentsArray.add(context.getString(R.string.very_good_comment9));
			commentsArray.add(context.getString(R.string.very_good_comment10));
			while (comments.size() < 3) {
				int index = random();
				if (!comments.contains(commentsArray.get(index))) {
					comments.add(commentsArray.get(index));
				}
			}
		} else if (rating >= 7 ) {
			ArrayList<String> commentsArray = new ArrayList<String>();
			commentsArray.add(context.getString(R.string.good_comment1));
			commentsArray.add(context.getString(R.string.good_comment2));
			commentsArray.add(context.getString(R.string.good_comment3));
			commentsArray.add(context.getString(R.string.good_comment4));
			commentsArray.add(context.getString(R.string.good_comment5));
			commentsArray.add(context.getString(R.string.good_comment6));
			commentsArray.add(context.getString(R.string.good_comment7));
			commentsArray.add(context.getString(R.string.good_comment8));
			commentsArray.add(context.getString(R.string.good_comment9));
			commentsArray.add(context.getString(R.string.good_comment10));
			while (comments.size() < 3) {
				int index = random();
				if (!comments.contains(commentsArray.get(index))) {
					comments.add(commentsArray.get(index));
				}
			}
		} else if (rating >= 5.5 ) {
			ArrayList<String> commentsArray = new ArrayList<String>();
			commentsArray.add(context.getString(R.string.normal_comment1));
			commentsArray.add(context.getString(R.string.normal_comment2));
			commentsArray.add(context.getString(R.string.normal_comment3));
			commentsArray.add(context.getString(R.string.normal_comment4));
			commentsArray.add(context.getString(R.string.normal_comment5));
			commentsArray.add(context.getString(R.string.normal_comment6));
			commentsArray.add(context.getString(R.string.normal_comment7));
			commentsArray.add(context.getString(R.string.normal_comment8));
			commentsArray.add(context.getString(R.string.normal_comment9));
			commentsArray.add(context.getString(R.string.normal_comment10));
			while (comments.size() < 3) {
				int index = random();
				if (!comments.contains(commentsArray.get(index))) {
					comments.add(commentsArray.get(index));
				}
			}
		} else if (rating >= 4 ) {
			ArrayList<String> commentsArray = new ArrayList<String>();
			commentsArray.add(context.getString(R.string.bad_comment1));
			commentsArray.add(context.getString(R.string.bad_comment2));
			commentsArray.add(context.getString(R.string.bad_comment3));
			commentsArray.add(context.getString(R.string.bad_comment4));
			commentsArray.add(context.getString(R.string.bad_comment5));
			commentsArray.add(context.getString(R.string.bad_comment6));
			commentsArray.add(context.getString(R.string.bad_comment7));
			commentsArray.add(context.getString(R.string.bad_comment8));
			commentsArray.add(context.getString(R.string.bad_comment9));
			commentsArray.add(context.getString(R.string.bad_comment10));
			while (comments.size() < 3) {
				int index = random();
				if (!comments.contains(commentsArray.get(index))) {
					comments.add(commentsArray.get(index));
				}
			}
		} else {
			ArrayList<String> commentsArray = new ArrayList<String>();
			commentsArray.add(context.getString(R.string.vary_bad_comment1));
			commentsArray.add(context.getString(R.string.vary_bad_comment2));
			commentsArray.add(context.getString(R.string.vary_bad_comment3));
			commentsArray.add(context.getString(R.string.vary_bad_comment4));
			commentsArray.add(context.getString(R.string.vary_bad_comment5));
			commentsArray.add(context.getString(R.string.vary_bad_comment6));
			commentsArray.add(context.getString(R.string.vary_bad_comment7));
			commentsArray.add(context.getString(R.string.vary_bad_comment8));
			commentsArray.add(context.getString(R.string.vary_bad_comment9));
			commentsArray.add(context.getString(R.string.vary_bad_comment10));
			while (comments.size() < 3) {
				int index = random();
				if (!comments.contains(commentsArray.get(index))) {
					comments.add(commentsArray.get(index));
				}
			}
		}
	}
	
	/**
	 * Adds 3 with no upper cap, unlike promotionExpectations, and uses up one anons day.
	 */
	public void anonsExpectations() {
		ratingExpectations += 3;
		anonsDays = anonsDays - 1;
	}
	
	public String getAlbumName() {
		return albumName;
	}

	public long getCostsMoney() {
		return costsMoney;
	}
	public long getFans() {
		return fans;
	}

	public int getFlowRating() {
		return flowRating;
	}

	public int getMusicRating() {
		return musicRating;
	}

	public double getRating() {
		return rating;
	}
	
	public long getSellAlbums() {
		return sellAlbums;
	}
	
	/**
	 * Gives one decimal with DecimalFormat's default half-even rounding, so 7.25 shows as "7.2"
	 * and 10 as "10.0".
	 */
	public String getStringRating() {
		DecimalFormat decimal = new DecimalFormat("##0.0");
		return decimal.format(rating);
	}

	public int getTextRating() {
		return textRating;
	}
	public ArrayList<Tracks> getTracks() {
		return tracks;
	}
	
	public int getType() {
		return type;
	}
	
	/**
	 * Passes the current expectations to each track before calling influence(). Because of the
	 * compound +=, each track's gain times the bonus is cut to a whole long before it is summed.
	 * The total is added to the album's lifetime fans and also returned.
	 */
	public long influenceAlbum() {
		long fans = 0;
		for (int i=0; i<tracks.size(); i++) {
			tracks.get(i).ratingExpectations = ratingExpectations;
			fans += tracks.get(i).influence() * contractFansBonus;
		}
		this.fans += fans;
		return fans;
	}
	
	public boolean isAnons() {
		return anons;
	}
	
	public boolean isRelease() {
		return isRelease;
	}
	
	/**
	 * Each track recomputes its own count before it is summed, so the total reflects the current
	 * track state.
	 */
	public void prestegeCount() {
		prestegeCount = 0;
		for (Tracks track : tracks) {
			track.prestegeCount();
			prestegeCount += track.prestegeCount;
		}
	}
	
	/**
	 * Each promotion day adds 10, clamped at 100, so starting from the default 60 the cap is
	 * reached after four days.
	 */
	public void promotionExpectations() {
		ratingExpectations += 10;
		if (ratingExpectations > 100) {ratingExpectations = 100;}
		promotionDays = promotionDays - 1;		
	}

	/**
	 * (int)(Math.random()*10) yields 0 to 9, one index for each of a tier's ten comments.
	 */
	public int random() {
		return (int) (0 + Math.random() * 10);
	}
	
	/**
	 * Replaces the list with a fresh one, so callers holding the old list no longer see changes to
	 * this album.
	 */
	public void resetTrackList() {
		tracks = new ArrayList<Tracks>();
		for (Tracks track : MainActivity.save.getActor().getTrackList()) {
			if (track.albumID.equals(id)) {
				tracks.add(track);
			}
		}
	}
	
	
	/**
	 * Units sold = rating/10 × expectations/100 × sellCoefficient × price factor ×
	 * contractSellsCount × reputation, then divided by 2, 5 or 10 for respect 1, 2 or anything
	 * else.
	 */
	public int sellAlbum() {
		// Price factor = 1 + (albumPrice − playerPryce) × 0.5 / albumPrice. With albumPrice 100
		// and a player price of 120, that is 1 − 20 × 0.005 = 0.9.
		double priceK = 0.5/(double)albumPrice;
		double price = ((double)albumPrice-(double)playerPryce);
		// With no player price set, the factor stays exactly 1.
		if (playerPryce == 0) {price = 0;}
		price = 1 + price*priceK;
		// The factor drops below 0 only once the player price is over three times albumPrice, and
		// it is held at 0 there.
		if (price < 0) {price = 0;}
		double expectations = (rating/10) * ((double)ratingExpectations/100);
		// Example: rating 8 and expectations 60 give 0.48. With reputation 10000 and the default
		// multipliers, that is 0.48 × 0.07 × 10000 = 336 units, then 168 at respect 1.
		int sale = (int) (expectations * sellCoefficient * price * contractSellsCount * (double)MainActivity.save.getActor().getReputation());
		if (MainActivity.save.getActor().getRespect() == 1) {sale = sale/2;}
		else if (MainActivity.save.getActor().getRespect() == 2) {sale = sale/5;}
		else {sale = sale/10;}
		// Revenue uses the player's price when one is set, otherwise albumPrice.
		int unitPrice = playerPryce > 0 ? playerPryce : albumPrice;
		sellAlbums += sale;
		int money = (int) (sale * unitPrice * contractSellsPercent);
		this.money += money;
		// Copies the same sale figure into every track of the album, found by id in the actor's
		// full track list.
		for (int i=0; i<MainActivity.save.getActor().getTrackList().size(); i++) {
			if (MainActivity.save.getActor().getTrackList().get(i).albumID.equals(id)) {
				MainActivity.save.getActor().getTrackList().get(i).salesCount += sale;
				MainActivity.save.getActor().getTrackList().get(i).calendarSaleList.add(sale);
			}
		}
		// The list starts with one entry, so the first five calls see sizes 1 to 5 and get a bonus
		// by rating band. A rating of exactly 8 or 9 falls into the lower band because the earlier
		// check wins. The sixth call sees size 6 and leaves expectations as they are. From the
		// seventh call on, expectations fall by 5 per call down to 0.
		if (rating >=7 && rating <=8 && calendarSaleList.size()<6) {
        	ratingExpectations += 2;
		} else if (rating >=8 && rating <=9 && calendarSaleList.size()<6) {
        	ratingExpectations += 3;
		} else if (rating >=9 && rating <10 && calendarSaleList.size()<6) {
        	ratingExpectations += 4;
		} else if (rating == 10 && calendarSaleList.size()<6) {
        	ratingExpectations += 5;
		} else if (calendarSaleList.size()>6) {
            if (ratingExpectations > 0) {ratingExpectations -= 5;}
            if (ratingExpectations < 0) {ratingExpectations = 0;}
		}
		// Appended after the expectation check, so the next call sees one more entry.
		calendarSaleList.add(sale);
		return money;
	}
	/**
	 * Price is trackPrice times the number of unreleased tracks. With 8 tracks of which 2 are
	 * released, that is 6 × trackPrice; with none unreleased it is 0.
	 */
	public void sellMoney() {
		int unreleasedTracks = 0;
		for (Tracks track : tracks) {
			if (!track.isRelease()) {unreleasedTracks += 1;}
		}
		albumPrice = Tracks.trackPrice * unreleasedTracks;
	}

	/**
	 * Adds to the running total rather than replacing it.
	 */
	public void setCostsMoney(int costsMoney) {
		this.costsMoney += costsMoney;
	}

	public void setFlowRating(int flowRating) {
		this.flowRating = flowRating;
	}

	public void setMusicRating(int musicRating) {
		this.musicRating = musicRating;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public void setRelease(boolean isRelease) {
		this.isRelease = isRelease;
	}


	public void setTextRating(int textRating) {
		this.textRating = textRating;
	}

	public void setTracks(ArrayList<Tracks> tracks) {
		this.tracks = tracks;
	}
	
	public void setType(int type) {
		this.type = type;
	}

}
