/*
 * Wraps the list of questions found under the JSON key "questions".
 */
package de.telrelin.mobile.data.model.questions

import com.fasterxml.jackson.annotation.JsonProperty

data class Questions(

	@JsonProperty("questions")
	val questions: List<QuestionsItem>
)
