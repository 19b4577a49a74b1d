/*
 * Holds one answer to a question, read from JSON, with each property bound by @JsonProperty to the
 * key of the same name.
 */
package de.telrelin.mobile.data.model.questions

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The creation time comes twice, as a Date and as a string; only userName may be null.
 */
data class AnswersItem(

	@JsonProperty("questionId")
	val questionId: String,

	@JsonProperty("answerId")
	val answerId: String,

	@JsonProperty("answerText")
	val answerText: String,

	@JsonProperty("active")
	val active: Boolean,

	@JsonProperty("createdTimestamp")
	val createdTimestamp: Date,

	@JsonProperty("createdAt")
	val createdAt: String,

	@JsonProperty("updatedAt")
	val updatedAt: String,

	@JsonProperty("userName")
	val userName: String?,

	@JsonProperty("internal")
	val internal: Boolean
)
