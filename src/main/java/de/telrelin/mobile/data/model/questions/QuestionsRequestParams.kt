/*
 * Holds the values for a questions request; page defaults to 1 and order to ascending.
 */
package de.telrelin.mobile.data.model.questions

data class QuestionsRequestParams @JvmOverloads constructor(val baseUrl: String,
                                  val identifier: String,
                                  val shopName:String,
                                  val pageSize: Int,
                                  val page: Int = 1,
                                  val orderAscending:Boolean= true)
