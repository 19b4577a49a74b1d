package de.telrelin.mobile.data.repository.teaser.datasource.persistence

import de.telrelin.mobile.data.model.room.StripeTeaserEntity

abstract class StripeTeaserDao {

	abstract fun getStripeTeaser(): StripeTeaserEntity?

	abstract fun insertStripeTeaser(stripeTeaserEntity: StripeTeaserEntity): Long

	abstract fun updateStripeTeaser(stripeTeaserEntity: StripeTeaserEntity)

	// an insert result of -1 means the row already exists, so it is updated instead
	fun upsertStripeTeaser(stripeTeaser: StripeTeaserEntity) {
		val id: Long = insertStripeTeaser(stripeTeaser)
		if (id == -1L) {
			// The update matches on the primary key, so the entity must carry the existing row's
			// key.
			updateStripeTeaser(stripeTeaser)
		}
	}
}
