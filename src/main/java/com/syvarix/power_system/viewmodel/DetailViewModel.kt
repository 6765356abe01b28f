/*
 * Loads the Detail for a topic id that the UI puts into data before calling init. Without an id,
 * init still creates the repository, so getIsLoading works, but it leaves the result null, so a
 * later init retries.
 */
package com.syvarix.power_system.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.power_system.model.chapter.detail.Detail
import com.syvarix.power_system.repositories.DetailRepository

class DetailViewModel : ViewModel() {

    private val data = MutableLiveData<String>()
    private var detailRepository: DetailRepository? = null
    private var mutableLiveData: MutableLiveData<Detail>? = null

    fun getData(): MutableLiveData<String> {
        return data
    }

    fun init() {
        if (mutableLiveData != null) {
            return
        }

        detailRepository = DetailRepository().getInstance()

        // data.value is read synchronously, so an id sent with postValue and not yet delivered
        // counts as absent.
        mutableLiveData = if (data.value != null)
            detailRepository!!.getDetail(data.value!!)
        else
            null
    }

    fun getDetailRepository(): LiveData<Detail>? {
        return mutableLiveData
    }

    fun getIsLoading(): LiveData<Boolean> {
        return detailRepository!!.getIsLoading()
    }
}
