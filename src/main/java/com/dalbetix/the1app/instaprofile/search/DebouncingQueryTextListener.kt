/*
 * Debounces SearchView submissions: each submit cancels any pending job and launches a new one in
 * the owner's lifecycle scope, which waits debouncePeriod and then calls the callback with the
 * submitted text; typing alone never triggers it.
 */
package com.dalbetix.the1app.instaprofile.search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncingQueryTextListener(lifecycle: androidx.lifecycle.LifecycleOwner, private val onDebouncingQueryTextChange: (String) -> Unit) :
    SearchView.OnQueryTextListener {
    private val debounceTime: Long = 500L // 0.5 seconds after the last input
    var debouncePeriod = debounceTime // Initial wait

    private val lifecycleScope = lifecycle.lifecycle.coroutineScope
    private var job: Job? = null

    override fun onQueryTextChange(text: String?): Boolean {
        return true
    }

    override fun onQueryTextSubmit(s: String?): Boolean {

        job?.cancel()
        job = lifecycleScope.launch {
            // A null query still cancels and replaces the earlier job, but the callback is never
            // called.
            s?.let {

                delay(debouncePeriod)
                onDebouncingQueryTextChange(s)
            }
        }

        return true
    }



}
