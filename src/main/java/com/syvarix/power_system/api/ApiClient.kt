/*
 * Declares three Retrofit GET calls, each taking one id as a query parameter: chapters by sub_id,
 * topics by unit_id and detail by topic_id. The caller runs each returned Call.
 */
package com.syvarix.power_system.api

import com.syvarix.power_system.model.chapter.Chapter
import com.syvarix.power_system.model.chapter.detail.Detail
import com.syvarix.power_system.model.chapter.unit.Topic

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiClient {

    @GET("get_edu_chapters.php")
    fun getChapters(@Query("sub_id") subId: String) : Call<Chapter>

    @GET("get_edu_topics.php")
    fun getTopics(@Query("unit_id") unitId: String) : Call<Topic>

    @GET("get_edu_detail.php")
    fun getDetail(@Query("topic_id") topicId: String) : Call<Detail>

}
