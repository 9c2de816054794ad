/*
 * Holds the name and rating of a clip from an older format.
 */
package com.selredor.rapstar.Classes;

public class ClipsOld {

	public String name;
	public double rating;
	
	public ClipsOld(String name, double rating) {
		this.name = name;
		this.rating = rating;
	}
	
}
