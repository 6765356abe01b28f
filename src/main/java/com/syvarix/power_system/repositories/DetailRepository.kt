/*
 * Fetches a Detail for a topic id over Retrofit and exposes it as LiveData. getDetail creates a
 * client, enqueues the request and returns an empty LiveData that the callback fills later. The
 * isLoading LiveData, read through getIsLoading, reflects the request state for observers.
 */
package com.syvarix.power_system.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarix.power_system.api.ApiClient
import com.syvarix.power_system.model.chapter.detail.Detail
import com.syvarix.power_system.retrofit.RetrofitService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailRepository {

    private val isLoading = MutableLiveData<Boolean>()
    private var apiClient: ApiClient? = null
    private var detailRepository: DetailRepository? = null
    /**
     * Caches only in the receiving object's field: repeated calls on that object return one
     * instance, while a freshly constructed DetailRepository caches nothing.
     */
    fun getInstance(): DetailRepository {
        if (detailRepository == null) {
            detailRepository = DetailRepository()
        }
        return detailRepository as DetailRepository
    }

    /**
     * Must run on the main thread because isLoading.value is set synchronously; a new client is
     * built on every call.
     */
    fun getDetail(topicId: String): MutableLiveData<Detail> {
        apiClient = RetrofitService.createService(ApiClient::class.java)
        val detailResult = MutableLiveData<Detail>()
        if (apiClient != null) {
            val detail = apiClient!!.getDetail(topicId)
            if (detail != null) {
                // isLoading is true while the request runs, and false after a successful answer or a failure.
                isLoading.value = true
                detail.enqueue(object : Callback<Detail> {
                    override fun onResponse(call: Call<Detail>, response: Response<Detail>) {
                        if (response.isSuccessful) {
                            // A successful response can still carry a null body, which is passed
                            // to observers as null.
                            detailResult.value = response.body()
                            isLoading.value = false
                        }
                    }

                    override fun onFailure(call: Call<Detail>, t: Throwable) {
                        // Failure is signalled to observers only as a null Detail; the Throwable
                        // is dropped.
                        detailResult.value = null
                        isLoading.value = false
                    }
                })
            }
        }

        return detailResult
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

}
