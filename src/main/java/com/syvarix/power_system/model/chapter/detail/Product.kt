/*
 * Holds one topic detail row as read by Gson, with each field bound to the JSON key named in its
 * SerializedName. Every field is a nullable String, so flags and counts stay text, and a missing
 * key leaves its field null.
 */
package com.syvarix.power_system.model.chapter.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("topic_id")
    @Expose
    var topicId: String? = null
    @SerializedName("topic_title")
    @Expose
    var topicTitle: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("fav_flag")
    @Expose
    var favFlag: String? = null
    @SerializedName("like_flag")
    @Expose
    var likeFlag: String? = null
    @SerializedName("likes")
    @Expose
    var likes: String? = null
    @SerializedName("view_count")
    @Expose
    var viewCount: String? = null
}
