/*
 * Pages question items for the Paging library from a REST endpoint, with page numbers as keys.
 * loadInitial fetches the page named in the request params, and loadAfter fetches the page named
 * in the key. Both build the same headers and run the call synchronously. Items go to the paging
 * callback, while the whole response or an AppException is posted to the shared LiveData passed
 * in. Error paths never call the callback, so paging receives no result for that load. Each HTTP
 * reply is logged as an event carrying its status code.
 */
package de.telrelin.mobile.data.repository.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import de.telrelin.mobile.data.model.questions.Questions
import de.telrelin.mobile.data.model.questions.QuestionsItem
import de.telrelin.mobile.data.model.questions.QuestionsRequestParams
import de.telrelin.mobile.data.repository.datasource.tracking.FirebaseTracker
import de.telrelin.mobile.data.restclient.RestApiFactory
import de.telrelin.mobile.domain.exceptions.AppException
import de.telrelin.mobile.domain.model.BackendEnv
import okhttp3.OkHttpClient
import java.io.IOException

class QuestionsDataSource(private val eventReporter: FirebaseTracker,
                          private val client: OkHttpClient,
                          private val requestParams: QuestionsRequestParams,
                          private val errorLD: MutableLiveData<AppException>,
                          private val questionsResponseLD : MutableLiveData<Questions>): PageKeyedDataSource<Int, QuestionsItem>() {

  override fun loadInitial(params: LoadInitialParams<Int>,
                           callback: LoadInitialCallback<Int, QuestionsItem>) {
    // Clears the results of any earlier load so observers don't show stale data for the new one.
    errorLD.postValue(null)
    questionsResponseLD.postValue(null)

    // Only an IllegalArgumentException raised while building the request is caught here; it is
    // reported and logged as PARSE.
    val request = try {
      val restApi = RestApiFactory.getQuestionsApi(requestParams.baseUrl, client)

      val headers: MutableMap<String, String> = hashMapOf()
      headers["shopName"] = requestParams.shopName
      val env = BackendEnv.getEnvAuthKey()
      // Authorization is sent only when an env key exists.
      if (env != null) {
        headers["Authorization"] = env
      }

      restApi.getQuestions(
              headers,
              requestParams.identifier,
              page= requestParams.page,
              pageSize= requestParams.pageSize,
              orderAscending= requestParams.orderAscending
      )
    } catch (e: IllegalArgumentException) {
      errorLD.postValue(AppException(e))
      eventReporter.logEvent("QUESTIONS", "GET", "PARSE")
      return
    }

    try {
      val response = request.execute()
      if (response != null) {
        val code = response.code()
        eventReporter.logEvent("QUESTIONS", "GET", code.toString())
        val answers = response.body()
        // Success needs status 200 and a non-empty list; a 200 with no questions is reported as
        // "HTTP CODE:200". The next key is page + 1 and the previous key is null, because pages
        // only load forward.
        if (code == 200 && answers != null && answers.questions.isNotEmpty()) {
          callback.onResult(answers.questions, null, requestParams.page + 1)
          questionsResponseLD.postValue(answers)
        } else {
          // 204 maps to NO_SEARCH_RESULTS, and any other code maps to its number; for example, 500
          // gives "HTTP CODE:500".
          val exception = if (code == 204) AppException(AppException.Type.NO_SEARCH_RESULTS) else AppException("HTTP CODE:$code")
          errorLD.postValue(exception)
        }

      } else {
        errorLD.postValue(AppException("Empty Response"))
        eventReporter.logEvent("QUESTIONS", "GET", "EMPTY")
      }
    } catch (e: IOException) {
      // Network failures are reported without a tracking event.
      errorLD.postValue(AppException(e))
    }
  }

  override fun loadBefore(params: LoadParams<Int>,
                          callback: LoadCallback<Int, QuestionsItem>) {

    // Pages are only loaded forward
  }

  override fun loadAfter(params: LoadParams<Int>,
                         callback: LoadCallback<Int, QuestionsItem>) {

    val request = try {
      val restApi = RestApiFactory.getQuestionsApi(requestParams.baseUrl, client)

      // As in loadInitial, the shopName header is added here.
      val headers: MutableMap<String, String> = hashMapOf()
      headers["shopName"] = requestParams.shopName
      val env = BackendEnv.getEnvAuthKey()
      if (env != null) {
        headers["Authorization"] = env
      }

      // The page comes from the key and the page size from requestedLoadSize, not from
      // requestParams.
      restApi.getQuestions(
              headers,
              requestParams.identifier,
              page= params.key,
              pageSize= params.requestedLoadSize,
              orderAscending= requestParams.orderAscending
      )

    } catch (e: IllegalArgumentException) {
      errorLD.postValue(AppException(e))
      eventReporter.logEvent("QUESTIONS", "GET", "PARSE")
      return
    }

    try {
      val response = request.execute()
      if (response != null) {
        val code = response.code()
        eventReporter.logEvent("QUESTIONS", "GET", code.toString())
        val answers = response.body()
        if (code == 200 && answers != null && answers.questions.isNotEmpty()) {
          // Paging continues while requestedLoadSize >= key + 1. Example: with size 20, key 5
          // gives next key 6, while key 20 gives null and paging stops.
          if(params.requestedLoadSize >= params.key +1) {
            callback.onResult(
                    answers.questions,
                    params.key + 1
            )
          } else {
            callback.onResult(
                    answers.questions,
                    null
            )
          }
          questionsResponseLD.postValue(answers)
        } else {
          // Same mapping as loadInitial: 204 means no results, and any other code is reported with
          // its number.
          val exception = if (code == 204) AppException(AppException.Type.NO_SEARCH_RESULTS) else AppException("HTTP CODE:$code")
          errorLD.postValue(exception)
        }
      } else {
        errorLD.postValue(AppException("Empty Response"))
        eventReporter.logEvent("QUESTIONS", "GET", "EMPTY")
      }
    } catch (e: IOException) {
      errorLD.postValue(AppException(e))
    }
  }
}
