/*
 * Fetches a Chapter for the given subId over Retrofit and hands it back as LiveData. getChapters
 * builds a client, enqueues the call and returns an empty LiveData at once, which the callback
 * fills later. The isLoading LiveData, read through getIsLoading, reports the request state.
 */
package com.syvarix.power_system.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.power_system.api.ApiClient
import com.syvarix.power_system.model.chapter.Chapter
import com.syvarix.power_system.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChapterRepository {

    private val isLoading = MutableLiveData<Boolean>()

    private var apiClient: ApiClient? = null
    private var chapterRepository: ChapterRepository? = null
    /**
     * Caches in this object's own field, so repeated calls on one object return the same instance,
     * while each new ChapterRepository starts with an empty cache.
     */
    fun getInstance(): ChapterRepository {
        if (chapterRepository == null) {
            chapterRepository = ChapterRepository()
        }
        return chapterRepository as ChapterRepository
    }

    /**
     * Call on the main thread, since isLoading.value is set here directly; the returned LiveData
     * has no value until the callback runs.
     */
    fun getChapters(subId: String): MutableLiveData<Chapter> {
        apiClient = RetrofitService.createService(ApiClient::class.java)
        val chaptersResult = MutableLiveData<Chapter>()
        if (apiClient != null) {
            val chapters = apiClient!!.getChapters(subId)
            if (chapters != null) {
                // isLoading is true while the request runs, and false after a successful answer or a failure.
                isLoading.value = true
                chapters.enqueue(object : Callback<Chapter> {
                    override fun onResponse(call: Call<Chapter>, response: Response<Chapter>) {
                        if (response.isSuccessful) {
                            // body() can be null even on success, in which case observers receive
                            // null.
                            chaptersResult.value = response.body()
                            isLoading.value = false
                        }
                    }

                    override fun onFailure(call: Call<Chapter>, t: Throwable) {
                        // Observers get null on a network or conversion failure; the Throwable
                        // itself is not passed on.
                        chaptersResult.value = null
                        isLoading.value = false
                    }
                })
            }
        }

        return chaptersResult
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }
}
