/*
 * Holds the name, rating and award flags of an album from an older format.
 */
package com.selredor.rapstar.Classes;

public class AlbumsOld {

	public boolean briliant;
	public boolean golden;
	public boolean platinum;
	public String name;
	public double rating;
	public boolean yearAlbum;
	
	public AlbumsOld(String name, double rating) {
		this.name = name;
		this.rating = rating;
	}
}
