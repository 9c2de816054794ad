/*
 * Models one track and computes what happens to it after release: review comments, fan change,
 * prestige and daily sales, all keyed off the overall rating in pointer. Several methods read the
 * shared actor through MainActivity.save (reputation, respect), and prestegeCount also writes to
 * it. ratingExpectations ties the steps together: anonsExpectations and promotionExpectations
 * raise it, influence and sellTrack scale their results by it, and sellTrack also moves it up or
 * down. Each sellTrack call appends to calendarSaleList, and the list's size decides whether
 * expectations grow or decay. Fans and sales build up inside the object across calls.
 */
package com.selredor.rapstar.Classes;

import android.content.Context;

import com.selredor.rapstar.Activity.MainActivity;
import com.selredor.rapstar.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Tracks {

    /**
     * Numeric topic identifiers in the range 1 to 13; the declaration order differs from the
     * numeric order, with DRUGS_ID first at 3.
     */
    public static int DRUGS_ID = 3, LIFE_ID = 1, LOVE_ID = 2, FRIENDS_ID = 4, HEALTHY_ID = 5,
            SEX_ID = 6, WAR_ID = 7, MOTHERLAND_ID = 8, CRIME_ID = 9, DISS_ID = 10, MONEY_ID = 11,
            SUCCESS_ID = 12, POLITICS_ID = 13;
    /**
     * albumID and player start as empty strings, not null, so string calls on them work on a new
     * track.
     */
    public String trackName, topic, albumID = "", player = "", featName, dissPlayerName,
            stringStyle;
    /**
     * The progress maxima start at 4, and every equipment level starts at 0; expectationsMinus
     * starts at 5 and is reset by sellTrack to 5 or 7 whenever expectations decay.
     */
    public int repeatCount, musicLVL, textLVL, flowLVL, compressorLVL = 0, expectationsMinus = 5,
            maxInstr = 0, topicID, soundproofingLVL = 0, preumpLVL = 0,
            instrumentalProgressMAX = 4, flowProgressMAX = 4, textProgressMAX = 4, headphonesLVL = 0,
            microLVL = 0, soundCardLVL = 0, monitorsLVL = 0, mixerLVL = 0, minInstr = 0;
    /**
     * salesCount counts every unit sold through sellTrack. featFans is the divisor in
     * featFansCalculate and is added to reputation in sellTrack's featured branch.
     */
    public long salesCount, featFans;
    /**
     * Holds the seeded 0 plus one unit count per sellTrack call, so its size is one more than the
     * number of sales days so far.
     */
    public ArrayList<Integer> calendarSaleList = new ArrayList<Integer>();
    /**
     * addComments fills this list until it holds three entries.
     */
    public ArrayList<String> comments = new ArrayList<String>();
    /**
     * saleON is written only in sellTrack's decay phase: true while expectations were still above
     * 0 before the cut, and false once they have reached 0.
     */
    public boolean anons = false, anonsStart = false,
            saleON, awardMonth = false, awardYear = false, dissReaction = false, reactionFeatFlag = false,
            writeBeatStart = false, repeat, saleConflict = false, diss = false, clip = false,
            startPromotion = false, instrumentalMix, startRelease = false;
    /**
     * ratingExpectations is a percentage that starts at 60; sellTrack and promotionExpectations
     * clamp it to at most 100, while anonsExpectations does not. prestegeCount keeps the last
     * value computed by prestegeCount().
     */
    public int promotionDays = 0, anonsDays = 0, ratingExpectations = 60, prestegeCount = 0, dayRelease,
            flowProgress = 0, instrumentalProgress = 0, textProgress = 0, actorLVL,
            masteringProgress1 = 0, masteringProgress2 = 0, masteringProgress1MAX = 4,
            masteringProgress2MAX = 4, mastering1LVL = 0, mastering2LVL = 0, releaseMonth,
            yearsRelease;
    /**
     * pointer is the overall rating read by nearly every method, and its bands assume a 0 to 10
     * scale. A featRating other than 0 marks the track as a feature, which changes influence and
     * sellTrack.
     */
    public double pointer, playerRating, featRating;
    /**
     * Revenue credited to this track; a featured track receives only half of each day's revenue.
     */
    private long sales;
    private int textPoint, flowPoint, musicPoint, style, itemsRecCount, itemMusicCount = 0,
            costsMoney = 0;
    private double textRating, musicRating, flowRating;
    private boolean inAlbum = false, isRelease = false;
    /**
     * Running total of the per-call fan change that influence adds.
     */
    private long fans;

    /**
     * The constructor seeds calendarSaleList with a 0, so the first sellTrack call sees a size of
     * 1 rather than 0; fields it does not take keep their declared defaults.
     */
    public Tracks(String trackName, int style, int flowPoint, int textPoint, int musicPoint,
                  String stringStyle, int actorLVL) {
        this.trackName = trackName;
        this.textPoint = textPoint;
        this.flowPoint = flowPoint;
        this.musicPoint = musicPoint;
        this.style = style;
        this.stringStyle = stringStyle;
        calendarSaleList.add(0);
        this.actorLVL = actorLVL;
    }

    /**
     * Static and shared by every track. sellTrack multiplies units by it, so at 1 a day's revenue
     * equals its unit count.
     */
    static int trackPrice = 1;

    /**
     * Formats pointer with at least one integer digit and exactly one decimal, so 0.46 gives "0.5"
     * and 7.26 gives "7.3"; the separator follows the default locale.
     */
    public String getStringRating() {
        DecimalFormat formatter = new DecimalFormat("##0.0");
        return formatter.format(pointer);
    }

    /**
     * Picks a tier of ten string resources by pointer: 9.5 and up, 7 to below 9.5, 5.5 to below 7,
     * 4 to below 5.5, and everything else, including NaN. It then adds distinct random picks until
     * comments holds three. If the list already holds three or more, nothing is added, and entries
     * left from an earlier call count toward the three.
     */
    public void addComments(Context context) {
        if (pointer >= 9.5) {
            ArrayList<String> commentsArray;
            commentsArray = new ArrayList<String>();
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
            // random() yields indexes 0 to 9. A duplicate is drawn again, so the loop ends
            // once three different strings are in the list.
            while (comments.size() < 3) {
                int index = random();
                if (!comments.contains(commentsArray.get(index))) {
                    comments.add(commentsArray.get(index));
                }
            }

        } else if (pointer >= 7.0 && pointer < 9.5) {
            ArrayList<String> commentsArray;
            commentsArray = new ArrayList<String>();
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

        } else if (pointer >= 5.5 && pointer < 7) {
            ArrayList<String> commentsArray;
            commentsArray = new ArrayList<String>();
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
        } else if (pointer >= 4.0 && pointer < 5.5) {
            ArrayList<String> commentsArray;
            commentsArray = new ArrayList<String>();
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
            ArrayList<String> commentsArray;
            commentsArray = new ArrayList<String>();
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
     * Adds 3 to expectations with no cap; the next sellTrack clamps the result to 100. anonsDays
     * is decremented without a floor, so a call at 0 makes it -1.
     */
    public void anonsExpectations() {
        ratingExpectations = ratingExpectations + 3;
        anonsDays = anonsDays - 1;
    }

    /**
     * Integer division drops the fraction of reputation / featFans, then maps it to a multiplier:
     * below 1 gives 1.35, 1 to 3 gives 1.25, and above 3 gives 1.15. For example, 100/400 = 0
     * gives 1.35, 500/200 = 2 gives 1.25, and 1000/200 = 5 gives 1.15. A featFans of 0 throws
     * ArithmeticException.
     */
    public Double featFansCalculate() {
        long ratio;
        ratio = MainActivity.save.getActor().getReputation() / featFans;

        if (ratio < 1) {
            ratio = 1;
        } else if (ratio <= 3) {
            ratio = 2;
        } else {
            ratio = 3;
        }

        if (ratio == 1) {
            return 1.35;
        } else if (ratio == 2) {
            return 1.25;
        } else {
            return 1.15;
        }
    }

    public int getCostsMoney() {
        return costsMoney;
    }

    public long getFans() {
        return fans;
    }

    public int getFlowPoint() {
        return flowPoint;
    }

    public int getFlowProgress() {
        return flowProgress;
    }

    public double getFlowRating() {
        return flowRating;
    }

    public int getInstrumentalProgress() {
        return instrumentalProgress;
    }

    public int getItemMusicCount() {
        return itemMusicCount;
    }

    public int getItemsRecCount() {
        return itemsRecCount;
    }

    public int getMasteringProgress1() {
        return masteringProgress1;
    }

    public int getMasteringProgress2() {
        return masteringProgress2;
    }

    public int getMusicPoint() {
        return musicPoint;
    }

    public double getMusicRating() {
        return musicRating;
    }

    public double getPointer() {
        return pointer;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public long getSales() {
        return sales;
    }

    public long getSalesCount() {
        return salesCount;
    }

    public int getStyle() {
        return style;
    }

    public int getTextPoint() {
        return textPoint;
    }

    public int getTextProgress() {
        return textProgress;
    }

    public double getTextRating() {
        return textRating;
    }

    public String getTrackname() {
        return trackName;
    }

    public boolean isInAlbum() {
        return inAlbum;
    }

    public boolean isRelease() {
        return isRelease;
    }

    // Fan change for this track by actor level; a fifteenth of it is added to the track's fans.
    public long influence() {
        // Each actor level has its own base and noise width, and any level outside 1 to 6 takes
        // the final branch. Math.round(Math.random() * w) yields 0 to w, with the two end values
        // half as likely as the others. Example at level 1 with pointer 8 and expectations 60:
        // (400 - 2*80) * 0.6 = 144, plus noise of -5 to +5, gives 139 to 149 and a fan change of
        // 9.
        long count, randomCount, influence = 0;

        if (actorLVL == 1) {
            if (pointer > 5) {
                // Above 5 the base grows linearly from 0 just past pointer 5 up to 400 at 10,
                // scaled by the expectations percentage.
                count = Math.round((400 - (10 - pointer) * 80) * ratingExpectations / 100.0);
                randomCount = Math.round(Math.random() * 10);
                influence = count - 5 + randomCount;
            } else {
                // At pointer 5 or below, the change is negative in proportion to reputation: the
                // factor is -0.1 at pointer 5 and -0.4 at pointer 2, so reputation 100 at pointer
                // 5 gives -10 + 5 - (0..10). Expectations do not apply here.
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 5;
                influence = Math.round(count - Math.random() * 10);
            }
        } else if (actorLVL == 2) {
            if (pointer > 5) {
                count = Math.round((1500 - (10 - pointer) * 300) * ratingExpectations / 100.0);
                randomCount = Math.round(Math.random() * 20);
                influence = count - 10 + randomCount;
            } else {
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 10;
                influence = Math.round(count - Math.random() * 20);
            }
        } else if (actorLVL == 3) {
            if (pointer > 5) {
                count = Math.round((5000 - (10 - pointer) * 1000) * ratingExpectations / 100.0);
                randomCount = Math.round(Math.random() * 80);
                influence = count - 40 + randomCount;
            } else {
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 40;
                influence = Math.round(count - Math.random() * 80);
            }
        } else if (actorLVL == 4) {
            if (pointer > 5) {
                count = Math.round((70000 - (10 - pointer) * 14000) * ratingExpectations / 100.0);
                randomCount = Math.round(Math.random() * 800);
                influence = count - 400 + randomCount;
            } else {
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 400;
                influence = Math.round(count - Math.random() * 800);
            }
        } else if (actorLVL == 5) {
            if (pointer > 5) {
                count = Math.round((250000 - (10 - pointer) * 50000) * ratingExpectations / 100.0);
                randomCount = Math.round(Math.random() * 4000);
                influence = count - 2000 + randomCount;
            } else {
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 2000;
                influence = Math.round(count - Math.random() * 4000);
            }
        } else if (actorLVL == 6) {
            if (pointer > 5) {
                count = Math.round((800000 - (10 - pointer) * 160000) * ratingExpectations / 100.0);
                randomCount = Math.round(Math.random() * 40000);
                influence = count - 20000 + randomCount;
            } else {
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 20000;
                influence = Math.round(count - Math.random() * 40000);
            }
        } else {
            if (pointer > 5) {
                // The top level ignores ratingExpectations. Its noise spans 100000 above pointer 5
                // and 200000 below it.
                count = Math.round(2000000 - (10 - pointer) * 400000);
                randomCount = Math.round(Math.random() * 100000);
                influence = count - 50000 + randomCount;
            } else {
                count = Math.round(MainActivity.save.getActor().getReputation() * -(0.1 + (5 - pointer) / 10)) + 100000;
                influence = Math.round(count - Math.random() * 200000);
            }
        }

        // A featured track scales the change by 1.15 to 1.35, and the cast truncates toward zero.
        if (featRating != 0) {
            influence = (long) (influence * featFansCalculate());
        }

        // Long division truncates toward zero, so any change from -14 to 14 adds nothing; the
        // field and the return value use the same fifteenth.
        fans = fans + influence / 15;
        return influence / 15;
    }

    /**
     * Chooses the prestige change from the actor's respect (1 to 7) and pointer bands one point
     * wide, from 9 and up down to below 2. Higher respect widens both gains and losses; for
     * example, respect 3 with pointer 8.4 gives 8. With respect outside 1 to 7, no branch matches
     * and the value from the previous call is used again.
     */
    public void prestegeCount() {
        if (MainActivity.save.getActor().getRespect() == 1) {
            if (pointer >= 9.0) {
                prestegeCount = 5;
            } else if (pointer >= 8.0) {
                prestegeCount = 4;
            } else if (pointer >= 7.0) {
                prestegeCount = 3;
            } else if (pointer >= 6.0) {
                prestegeCount = 2;
            } else if (pointer >= 5.0) {
                prestegeCount = 1;
            } else if (pointer >= 4.0) {
                prestegeCount = 0;
            } else if (pointer >= 3.0) {
                prestegeCount = -1;
            } else if (pointer >= 2.0) {
                prestegeCount = -2;
            } else {
                prestegeCount = -3;
            }
        }

        if (MainActivity.save.getActor().getRespect() == 2) {
            if (pointer >= 9.0) {
                prestegeCount = 6;
            } else if (pointer >= 8.0) {
                prestegeCount = 4;
            } else if (pointer >= 7.0) {
                prestegeCount = 3;
            } else if (pointer >= 6.0) {
                prestegeCount = 2;
            } else if (pointer >= 5.0) {
                prestegeCount = 1;
            } else if (pointer >= 4.0) {
                prestegeCount = -1;
            } else if (pointer >= 3.0) {
                prestegeCount = -2;
            } else if (pointer >= 2.0) {
                prestegeCount = -3;
            } else {
                prestegeCount = -4;
            }
        }

        if (MainActivity.save.getActor().getRespect() == 3) {
            if (pointer >= 9.0) {
                prestegeCount = 10;
            } else if (pointer >= 8.0) {
                prestegeCount = 8;
            } else if (pointer >= 7.0) {
                prestegeCount = 6;
            } else if (pointer >= 6.0) {
                prestegeCount = 4;
            } else if (pointer >= 5.0) {
                prestegeCount = 1;
            } else if (pointer >= 4.0) {
                prestegeCount = -1;
            } else if (pointer >= 3.0) {
                prestegeCount = -3;
            } else if (pointer >= 2.0) {
                prestegeCount = -5;
            } else {
                prestegeCount = -7;
            }
        }

        if (MainActivity.save.getActor().getRespect() == 4) {
            if (pointer >= 9.0) {
                prestegeCount = 20;
            } else if (pointer >= 8.0) {
                prestegeCount = 15;
            } else if (pointer >= 7.0) {
                prestegeCount = 10;
            } else if (pointer >= 6.0) {
                prestegeCount = 5;
            } else if (pointer >= 5.0) {
                prestegeCount = 1;
            } else if (pointer >= 4.0) {
                prestegeCount = -1;
            } else if (pointer >= 3.0) {
                prestegeCount = -3;
            } else if (pointer >= 2.0) {
                prestegeCount = -5;
            } else {
                prestegeCount = -7;
            }
        }

        if (MainActivity.save.getActor().getRespect() == 5) {
            if (pointer >= 9.0) {
                prestegeCount = 26;
            } else if (pointer >= 8.0) {
                prestegeCount = 20;
            } else if (pointer >= 7.0) {
                prestegeCount = 14;
            } else if (pointer >= 6.0) {
                prestegeCount = 8;
            } else if (pointer >= 5.0) {
                prestegeCount = 2;
            } else if (pointer >= 4.0) {
                prestegeCount = -3;
            } else if (pointer >= 3.0) {
                prestegeCount = -6;
            } else if (pointer >= 2.0) {
                prestegeCount = -9;
            } else {
                prestegeCount = -12;
            }
        }

        if (MainActivity.save.getActor().getRespect() == 6) {
            if (pointer >= 9.0) {
                prestegeCount = 35;
            } else if (pointer >= 8.0) {
                prestegeCount = 25;
            } else if (pointer >= 7.0) {
                prestegeCount = 15;
            } else if (pointer >= 6.0) {
                prestegeCount = 5;
            } else if (pointer >= 5.0) {
                prestegeCount = 2;
            } else if (pointer >= 4.0) {
                prestegeCount = -4;
            } else if (pointer >= 3.0) {
                prestegeCount = -8;
            } else if (pointer >= 2.0) {
                prestegeCount = -12;
            } else {
                prestegeCount = -16;
            }
        }

        if (MainActivity.save.getActor().getRespect() == 7) {
            if (pointer >= 9.0) {
                prestegeCount = 50;
            } else if (pointer >= 8.0) {
                prestegeCount = 35;
            } else if (pointer >= 7.0) {
                prestegeCount = 25;
            } else if (pointer >= 6.0) {
                prestegeCount = 15;
            } else if (pointer >= 5.0) {
                prestegeCount = 5;
            } else if (pointer >= 4.0) {
                prestegeCount = -5;
            } else if (pointer >= 3.0) {
                prestegeCount = -10;
            } else if (pointer >= 2.0) {
                prestegeCount = -15;
            } else {
                prestegeCount = -20;
            }
        }

        // Runs on every call, so calling twice for one track adds the prestige twice.
        MainActivity.save.getActor().addPrestege(prestegeCount);
    }

    /**
     * Adds 10 per promotion day and caps at 100, so 95 becomes 100; promotionDays has no floor.
     */
    public void promotionExpectations() {
        ratingExpectations = ratingExpectations + 10;
        if (ratingExpectations > 100) {
            ratingExpectations = 100;
        }
        promotionDays = promotionDays - 1;
    }

    /**
     * Returns 0 to 9 inclusive, because the cast truncates.
     */
    public int random() {
        double range = 10;
        return (int) (Math.random() * range + 0);
    }

    /**
     * Units are pointer/10 × (reputation, plus featFans if featured) × 0.1 × expectations%,
     * truncated, then divided by respect: respect 1 divides by 2, respect 2 by 5, and any other
     * value by 10. Example: pointer 8, reputation 10000, expectations 60, respect 1 gives 0.8 ×
     * 1000 × 0.6 = 480, halved to 240 units.
     */
    public int sellTrack() {
        int units = 0, revenue;

        if (featRating == 0) {
            units = (int) ((pointer / 10) * (MainActivity.save.getActor().getReputation() * 0.1 *
                    ((double) ratingExpectations / 100)));
        } else if (featRating != 0) {
            units = (int) ((pointer / 10) * ((MainActivity.save.getActor().getReputation() +
                    featFans) * 0.1 * ((double) ratingExpectations / 100)));
        }

        if (MainActivity.save.getActor().getRespect() == 1) {
            units = units / 2;
        } else if (MainActivity.save.getActor().getRespect() == 2) {
            units = units / 5;
        } else {
            units = units / 10;
        }

        // While the list size is below 6 (the first five calls, given the seeded 0), a pointer of
        // 7 or more raises expectations by 2 to 5. A pointer of exactly 8.0 or 9.0 matches the
        // earlier branch and gets the smaller step, and a pointer above 10 falls through to the
        // decay branch.
        if (pointer >= 7.0 && pointer <= 8.0 && calendarSaleList.size() < 6) {
            ratingExpectations = ratingExpectations + 2;
        } else if (pointer >= 8.0 && pointer <= 9.0 && calendarSaleList.size() < 6) {
            ratingExpectations = ratingExpectations + 3;
        } else if (pointer >= 9.0 && pointer < 10.0 && calendarSaleList.size() < 6) {
            ratingExpectations = ratingExpectations + 4;
        } else if (pointer == 10.0 && calendarSaleList.size() < 6) {
            ratingExpectations = ratingExpectations + 5;
        } else {
            // Decay starts once the size exceeds 3. That is from the fourth call for a track below
            // 7 and from the sixth for the rest, at 5 per call or 7 under saleConflict. From 60,
            // twelve cuts of 5 reach 0, and the next call sets saleON to false.
            if (calendarSaleList.size() > 3) {
                if (ratingExpectations > 0) {
                    if (saleConflict) {
                        expectationsMinus = 7;
                        ratingExpectations = ratingExpectations - expectationsMinus;
                    } else {
                        expectationsMinus = 5;
                        ratingExpectations = ratingExpectations - expectationsMinus;
                    }
                    saleON = true;
                } else {
                    saleON = false;
                }
            }
        }

        // The clamp applies after units were already computed from the old expectations, so each
        // change first affects the next call.
        if (ratingExpectations > 100) {
            ratingExpectations = 100;
        }

        if (ratingExpectations < 0) {
            ratingExpectations = 0;
        }

        // Units can come out negative when pointer or reputation is negative; the floor keeps the
        // totals from shrinking.
        if (units < 0) {
            units = 0;
        }

        // The entry is appended after the phase checks, so those checks saw the size before this
        // sale.
        calendarSaleList.add(units);

        revenue = units * trackPrice;
        salesCount = salesCount + units;

        // A featured track credits only half of the revenue to sales, using integer division so
        // 241 gives 120. The full revenue is still returned, and salesCount still counts every
        // unit.
        if (featRating == 0) {
            sales = sales + revenue;
        } else {
            sales = sales + (revenue / 2);
        }
        return revenue;
    }

    /**
     * Adds to the stored total instead of replacing it; calls with 100 and then 50 leave 150.
     */
    public void setCostsMoney(int costsMoney) {
        this.costsMoney = this.costsMoney + costsMoney;
    }

    public void setFlowRating(double flowRating) {
        this.flowRating = flowRating;
    }

    public void setInAlbum(boolean inAlbum) {
        this.inAlbum = inAlbum;
    }

    public void setItemMusicCount(int itemMusicCount) {
        this.itemMusicCount = itemMusicCount;
    }

    public void setItemsRecCount(int itemsRecCount) {
        this.itemsRecCount = itemsRecCount;
    }

    public void setMusicRating(double musicRating) {
        this.musicRating = musicRating;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setTextRating(double textRating) {
        this.textRating = textRating;
    }
}
