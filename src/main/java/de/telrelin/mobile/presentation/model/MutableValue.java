package de.telrelin.mobile.presentation.model;

// Mutable holder for a single value
public class MutableValue<T> {

	/**
	 * Starts as null until assigned; no synchronization, so share across threads only with outside
	 * locking.
	 */
	public T value;

}
