/*
 * Mutable holder for two strings with public fields.
 */
package de.telrelin.mobile.presentation.model;

public class StringPair {

	public String first;
	public String second;

}
