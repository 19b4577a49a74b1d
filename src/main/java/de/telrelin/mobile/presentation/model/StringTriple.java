/*
 * Immutable holder for three strings, each set once in the constructor.
 */
package de.telrelin.mobile.presentation.model;

public class StringTriple {
	public final String first;
	public final String second;
	public final String third;

	public StringTriple(String first, String second, String third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
