/*
 * Fixed set of teaser screen kinds: welcome, pop and story.
 */
package de.telrelin.mobile.domain.model.teaser

enum class TeasersScreen {
	WELCOME, POP, STORY
}
