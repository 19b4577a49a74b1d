/*
 * Stores teasers in Room. Stories are kept only as their IDs. The stripe teaser is a single row,
 * read into a ServerTeaser or written through an insert-or-update.
 */
package de.telrelin.mobile.data.repository.teaser.datasource

import de.telrelin.mobile.data.model.room.StoryEntity
import de.telrelin.mobile.data.model.room.StripeTeaserEntity
import de.telrelin.mobile.data.model.teasers.ServerTeaser
import de.telrelin.mobile.data.repository.teaser.datasource.persistence.AppDatabase
import de.telrelin.mobile.domain.model.teaser.Story
import javax.inject.Inject

class TeaserRoomDataSource @Inject constructor(
	private val appDatabase: AppDatabase,
) : TeaserDataSource {

	override fun clear() {
		appDatabase.storyDao().clear()
	}

	override fun getKeys(): List<String> {
		return appDatabase.storyDao().all.map { it.toStoryId() }
	}

	override fun getServerTeaser(): ServerTeaser? {
		// Returns null when no stripe teaser row exists.
		return (appDatabase.stripeTeaserDao().getStripeTeaser())?.let {
			val data = ServerTeaser()
			data.link = it.link
			data.text = it.text
			data
		}
	}

	override fun saveStories(vararg story: Story) {
		appDatabase.storyDao().insert(*story.map { it.toStoryEntity() }.toTypedArray())
	}

	override fun saveValue(link: String?, text: String?) {
		appDatabase.stripeTeaserDao().upsertStripeTeaser(
			(appDatabase.stripeTeaserDao().getStripeTeaser()?.let {
				it.copy(text = text, link = link)
			} ?: StripeTeaserEntity(text = text, link = link))
		)
	}

	fun Story.toStoryEntity(): StoryEntity {
		return StoryEntity(id)
	}

	fun StoryEntity.toStoryId(): String {
		return id
	}
}
