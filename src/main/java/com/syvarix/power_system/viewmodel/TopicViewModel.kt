/*
 * Loads the Topic for a unit id that the UI puts into data before calling init. If the id is
 * missing, the result stays null while the repository is still created, so getIsLoading works and
 * init can run again.
 */
package com.syvarix.power_system.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.power_system.model.chapter.unit.Topic
import com.syvarix.power_system.repositories.TopicRepository

class TopicViewModel : ViewModel() {

    private val data = MutableLiveData<String>()
    private var topicRepository: TopicRepository? = null
    private var mutableLiveData: MutableLiveData<Topic>? = null

    fun getData(): MutableLiveData<String> {
        return data
    }

    fun init() {
        if (mutableLiveData != null) {
            return
        }

        topicRepository = TopicRepository().getInstance()

        // Reads data.value synchronously, so an id posted with postValue but not yet applied is
        // treated as missing.
        mutableLiveData = if (data.value != null)
            topicRepository!!.getTopics(data.value!!)
        else
            null
    }

    fun getTopicRepository(): LiveData<Topic>? {
        return mutableLiveData
    }

    fun getIsLoading(): LiveData<Boolean> {
        return topicRepository!!.getIsLoading()
    }
}
