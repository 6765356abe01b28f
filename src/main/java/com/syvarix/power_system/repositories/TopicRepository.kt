/*
 * Requests a Topic for a unitId through Retrofit and returns it as LiveData. getTopics builds a
 * client, enqueues the call and immediately returns an empty LiveData, which the callback fills
 * later. The loading state lives in the isLoading LiveData exposed by getIsLoading.
 */
package com.syvarix.power_system.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.power_system.api.ApiClient
import com.syvarix.power_system.model.chapter.unit.Topic
import com.syvarix.power_system.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicRepository {

    private val isLoading = MutableLiveData<Boolean>()

    private var apiClient: ApiClient? = null
    private var topicRepository: TopicRepository? = null
    /**
     * Reuses the instance stored in this object's own field, so only calls on the same object
     * share one instance.
     */
    fun getInstance(): TopicRepository {
        if (topicRepository == null) {
            topicRepository = TopicRepository()
        }
        return topicRepository as TopicRepository
    }

    /**
     * Must be called on the main thread, since isLoading.value is assigned directly before the
     * request is enqueued.
     */
    fun getTopics(unitId: String): MutableLiveData<Topic> {
        apiClient = RetrofitService.createService(ApiClient::class.java)
        val topicsResult = MutableLiveData<Topic>()
        if (apiClient != null) {
            val topics = apiClient!!.getTopics(unitId)
            if (topics != null) {
                // isLoading is true while the request runs, and false after a successful answer or a failure.
                isLoading.value = true
                topics.enqueue(object : Callback<Topic> {
                    override fun onResponse(call: Call<Topic>, response: Response<Topic>) {
                        if (response.isSuccessful) {
                            // body() may be null even when the response is successful; observers
                            // then see null.
                            topicsResult.value = response.body()
                            isLoading.value = false
                        }
                    }

                    override fun onFailure(call: Call<Topic>, t: Throwable) {
                        // A null Topic is the only failure signal observers get; the Throwable is
                        // not forwarded.
                        topicsResult.value = null
                        isLoading.value = false
                    }
                })
            }
        }

        return topicsResult
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

}
