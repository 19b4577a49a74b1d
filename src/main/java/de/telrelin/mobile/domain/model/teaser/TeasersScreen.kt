package de.telrelin.mobile.domain.model.teaser

/**
 * Three fixed screen kinds; values() order follows this declaration.
 */
internal enum class TeasersScreen {
	WELCOME, POP, STORY
}
