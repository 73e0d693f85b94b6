/*
 * Holds a point as two ints, latitude and longitude each scaled by one million. Equality compares
 * both ints, and the hash comes from toString, so equal points hash alike.
 */
package com.baidu.mapapi;

public class d {
	private int a;
	private int b;

	d(double latitude, double longitude) {
		// Scaling truncates toward zero, so latitude 39.5 becomes 39500000.
		this((int) (latitude * 1000000D), (int) (longitude * 1000000D));
	}

	public d(int latitudeE6, int longitudeE6) {
		this.a = latitudeE6;
		this.b = longitudeE6;
	}

	public int a() {
		return a;
	}

	public void a(int latitudeE6) {
		this.a = latitudeE6;
	}

	public int b() {
		return b;
	}

	public void b(int longitudeE6) {
		this.b = longitudeE6;
	}

	/**
	 * super.getClass() gives the runtime class, so only instances of exactly the same class can be
	 * equal.
	 */
	public boolean equals(Object o) {
		if (o == null || o.getClass() != super.getClass())
			return false;
		else
			return a == ((d) o).a
					&& b == ((d) o).b;
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		return (new StringBuilder()).append("GeoPoint: Latitude: ")
				.append(a).append(", Longitude: ")
				.append(b).toString();
	}
}
