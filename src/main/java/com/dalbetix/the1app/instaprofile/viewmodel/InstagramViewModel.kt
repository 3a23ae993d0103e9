/*
 * Runs profile lookups and user searches in viewModelScope and publishes their progress through
 * two LiveData streams. Each call first posts LOADING, builds request headers, awaits the
 * repository, then posts SUCCESS with the result or ERROR with the exception message. Earlier
 * calls are not cancelled, so overlapping requests post in the order they finish.
 */
package com.dalbetix.the1app.instaprofile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalbetix.the1app.instaprofile.data.Resource
import com.dalbetix.the1app.instaprofile.model.InstaSearchModel
import com.dalbetix.the1app.instaprofile.model.InstaUserDetailModel
import com.dalbetix.the1app.view.insta.model.InstaDownloader
import kotlinx.coroutines.launch

class InstagramViewModel(
    private val mainRepository: MainRepository
) : ViewModel() {

     val searchResult = MutableLiveData<Resource<InstaSearchModel?>>()
     val userDetailResult = MutableLiveData<Resource<InstaUserDetailModel?>>()


    fun getUserDetail(username: String){

        viewModelScope.launch {

            // Assigning value directly is allowed because viewModelScope runs on the main thread.
            userDetailResult.value= Resource.loading(null)
            try {
                val map = InstaDownloader.buildHeaders()
                val detailData = mainRepository.getUserDetail(headers = map, username)
                userDetailResult.value = Resource.success(detailData)

            }catch (e:Exception){
                // A null exception message falls back to fixed text, and data is always null on
                // error.
                userDetailResult.value= Resource.error(null,e.message ?: "Error Occurred!")

            }

        }


    }


    fun searchUser(query: String){

        viewModelScope.launch {

            searchResult.value= Resource.loading(null)
            try {
                val map = InstaDownloader.buildHeaders()
                val searchData = mainRepository.searchUser(headers = map, query)
                searchResult.value = Resource.success(searchData)

            }catch (e:Exception){
                searchResult.value= Resource.error(null,e.message ?: "Error Occurred!")

            }

        }


    }



}
