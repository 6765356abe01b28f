/*
 * Gson model for one topic entry: each property is filled from the JSON key in its SerializedName
 * and stays null when that key is absent, with counts and flags kept as strings.
 */
package com.syvarix.power_system.model.chapter.unit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("topic_id")
    @Expose
    var topicId: String? = null
    @SerializedName("topic_title")
    @Expose
    var topicTitle: String? = null
    @SerializedName("likes")
    @Expose
    var likes: String? = null
    @SerializedName("view_count")
    @Expose
    var viewCount: String? = null
    @SerializedName("fav_flag")
    @Expose
    var favFlag: String? = null
    @SerializedName("like_flag")
    @Expose
    var likeFlag: String? = null
}
