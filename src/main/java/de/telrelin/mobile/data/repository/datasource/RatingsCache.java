/*
 * Keeps Ratings in memory per topic key, with one age limit in minutes shared by all entries.
 */
package de.telrelin.mobile.data.repository.datasource;

import de.telrelin.mobile.data.model.product.Ratings;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RatingsCache
{
	public Map<String, Ratings> ratingsByProduct;
	public int maxAge = 0;

	@Inject
	public RatingsCache() {
		ratingsByProduct = new HashMap<>();
	}

	public void setMaxAge(int minutes) { maxAge = minutes; }

	public Ratings getRatings(String topic)	{ return ratingsByProduct.get(topic); }

	public void clear() {
		ratingsByProduct.clear();
		// After clear, only an age of 0 counts as fresh until setMaxAge is called again.
		maxAge = 0;
	}

	public void putRatings(String topic, Ratings ratings)	{ ratingsByProduct.put(topic, ratings); }

	/**
	 * True only when a non-null entry exists and the age is within maxAge. Example: after
	 * setMaxAge(10), age 10 is fresh and 11 is not; with the default 0, only age 0 is.
	 */
	public boolean isFresh(String topic, int createdAgeMinutes) {
		return ratingsByProduct != null && ratingsByProduct.get(topic)!=null && createdAgeMinutes<=maxAge;
	}
}
