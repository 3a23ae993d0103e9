/*
 * Lets the ViewModel provider build InstagramViewModel, wrapping the shared ApiHelper in a new
 * MainRepository for each instance created.
 */
package com.dalbetix.the1app.instaprofile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalbetix.the1app.instaprofile.data.ApiHelper

class ViewModelFactory(
    private val apiHelper: ApiHelper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InstagramViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InstagramViewModel(
                MainRepository(apiHelper)
            ) as T
        }
        // Any requested class that an InstagramViewModel cannot be assigned to ends up here.
        throw IllegalArgumentException("Unknown class name")
    }

}
