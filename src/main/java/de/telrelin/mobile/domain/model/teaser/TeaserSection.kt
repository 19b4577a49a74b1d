/*
 * Groups teasers, stories or a video into a section; group is the only non-nullable field, and
 * dates stay raw strings.
 */
package de.telrelin.mobile.domain.model.teaser

data class TeaserSection(

    val group: Group,
    val title: String?,
    val teasers: List<Teaser>?,
    val type: TeaserType?,
    val skus: List<String>? = null,
    val showDate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val stories: List<Story>? = null,
    val video: Video? = null

) {

    enum class Group {

        PROMOTED, DEFAULT;

        companion object {

            /**
             * Matches constant names exactly and case-sensitively, so null or "promoted" both
             * yield DEFAULT.
             */
            fun getEnum(value: String?) =
                    values().find { it.toString() == value } ?: DEFAULT
        }
    }
}
