/*
 * Holds one question with its text, id and answers; answers may be null, which differs from an
 * empty list.
 */
package de.telrelin.mobile.data.model.questions

import com.fasterxml.jackson.annotation.JsonProperty

data class QuestionsItem(

	@JsonProperty("questionText")
	val questionText: String,

	@JsonProperty("questionId")
	val questionId: String,

	@JsonProperty("answers")
	val answers: List<AnswersItem>?
)
