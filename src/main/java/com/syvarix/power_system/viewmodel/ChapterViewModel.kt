/*
 * Exposes chapter data for the fixed AppConstants.APP_ID to the UI. init must run before
 * getIsLoading, which dereferences the repository with !! and throws otherwise;
 * getChapterRepository returns null until then.
 */
package com.syvarix.power_system.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarix.power_system.model.chapter.Chapter
import com.syvarix.power_system.repositories.ChapterRepository
import com.syvarix.power_system.utils.AppConstants

class ChapterViewModel : ViewModel() {

    private var chapterRepository: ChapterRepository? = null
    private var mutableLiveData: MutableLiveData<Chapter>? = null

    fun init() {
        // Once the LiveData exists, later calls reuse it instead of sending a new request.
        if (mutableLiveData != null) {
            return
        }
        chapterRepository = ChapterRepository().getInstance()
        mutableLiveData = chapterRepository!!.getChapters(AppConstants.APP_ID)
    }


    fun getChapterRepository(): LiveData<Chapter>? {
        return mutableLiveData
    }

    fun getIsLoading(): LiveData<Boolean> {
        return chapterRepository!!.getIsLoading()
    }
}
