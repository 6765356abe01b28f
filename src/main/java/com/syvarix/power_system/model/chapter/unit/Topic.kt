/*
 * Gson model of the topics response: the "products" array, or null when the key is absent.
 */
package com.syvarix.power_system.model.chapter.unit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Topic {
    @SerializedName("products")
    @Expose
    var products: List<Product>? = null
}
