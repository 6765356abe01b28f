package com.syvarix.power_system.retrofit

import com.syvarix.power_system.utils.AppConstants

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit instance is built on first use and shared by every service created here.
 */
object RetrofitService {

    /**
     * Creation of retrofit instance, this will help us to make API calls
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(AppConstants.API_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Creates an implementation of the given API interface
     * @param serviceClass
     * @return service implementation
     */
    fun <S> createService(serviceClass: Class<S>): S {
        // Retrofit builds a new proxy on each call, and the repositories call this once per
        // request.
        return retrofit.create(serviceClass)
    }
}
