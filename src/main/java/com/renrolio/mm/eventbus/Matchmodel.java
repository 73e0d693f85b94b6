/*
 * Carries one string in the public field is, taken from the constructor.
 */
package com.renrolio.mm.eventbus;

public class Matchmodel {
	public String is;

	public Matchmodel(String is) {
		this.is = is;
	}
}
