/*
 * Lets the user look up an Instagram account by name or pasted profile link and lists the matching
 * users. onCreate builds the view model over a Retrofit-backed API helper and wires the search box
 * to call searchUser. It then observes searchResult, whose LOADING, SUCCESS and ERROR states
 * decide which of the list, progress bar, private-user text and hint block is visible. On each
 * resume it checks the login state, offers a dialog that either closes the screen or opens the
 * login screen for a result, and shows the saved user name.
 */
package com.dalbetix.the1app.instaprofile

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalbetix.the1app.AnalyticsEvents
import com.dalbetix.the1app.R
import com.dalbetix.the1app.instaprofile.data.ApiHelper
import com.dalbetix.the1app.instaprofile.data.RetrofitClient
import com.dalbetix.the1app.instaprofile.data.Status
import com.dalbetix.the1app.instaprofile.model.User
import com.dalbetix.the1app.instaprofile.search.DebouncingQueryTextListener
import com.dalbetix.the1app.instaprofile.ui.UserAdapter
import com.dalbetix.the1app.instaprofile.viewmodel.InstagramViewModel
import com.dalbetix.the1app.instaprofile.viewmodel.ViewModelFactory
import com.dalbetix.the1app.utils.DialogHelper
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.insta.InstaLoginActivity
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter
import kotlinx.android.synthetic.main.activity_insta_search.*

class InstagramUserSearchActivity : AppCompatActivity() {

    // Lateinit and assigned in setupViewModel, so it must run before observeSearchResults or any
    // search touches it.
    private lateinit var viewModel: InstagramViewModel
    // Assigned in setupViews; updateUsers would throw if a result arrived before that.
    private lateinit var userAdapter: UserAdapter
    private var launchCounter: LaunchCounter? = null
    // Kept so onResume can see whether the dialog is already on screen and not stack a second one.
    private var loginDialog: AlertDialog? = null

    private fun updateUsers(users: List<User>) {
        // Replaces the whole list and then redraws every row, with no per-item change events.
        userAdapter.replaceUsers(users)
        userAdapter.notifyDataSetChanged()
    }

    // Used both for an ERROR result and for a SUCCESS result with no users, so both cases show the
    // same message.
    private fun showPrivateUser() {
        recyclerView.visibility = View.GONE
        progressBar.visibility = View.GONE
        tvPvtUser.visibility = View.VISIBLE
        ll_search_text.visibility = View.GONE
    }

    private fun observeSearchResults() {
        viewModel.searchResult.observe(this, Observer {
            // A null emission is ignored and leaves the views as they were.
            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        recyclerView.visibility = View.VISIBLE
                        ll_search_text.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        tvPvtUser.visibility = View.GONE
                        // If SUCCESS carries null data, the list is made visible but keeps its
                        // previous rows.
                        resource.data?.let { searchResult ->
                            if (searchResult.users.isNotEmpty()) {
                                updateUsers(searchResult.users)
                            } else {
                                showPrivateUser()
                            }
                        }
                    }
                    Status.ERROR -> {
                        showPrivateUser()
                    }
                    Status.LOADING -> {
                        ll_search_text.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        tvPvtUser.visibility = View.GONE
                    }

                }
                // Runs after every state, including LOADING, so the keyboard closes as soon as a
                // search starts.
                IntentUtils.hideKeyboard(this)
            }

        })
    }

    private fun setupViews() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty; rows arrive only through updateUsers.
        userAdapter = UserAdapter(ArrayList())
        recyclerView.apply {
            addItemDecoration(DividerItemDecoration(context, (layoutManager as LinearLayoutManager).orientation))
            adapter = userAdapter
        }

        tvUserName.setOnClickListener {
            DialogHelper.showLogoutDialog(this, tvUserName)
        }

        search_view.setIconifiedByDefault(false)
        // A query of null, zero or one character is ignored.
        search_view.setOnQueryTextListener(DebouncingQueryTextListener(this) { query ->
            if (query != null && query.length > 1) {
                // Pasted profile links are reduced to the bare user name
                val formattedQuery = query.replace("https://instagram.com/", "")
                    .replace("https://www.instagram.com/", "")
                    .replace("/", "")
                viewModel.searchUser(formattedQuery)
            }
        })
        // Drops focus after setup, so the keyboard is not raised on open.
        search_view.clearFocus()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory(ApiHelper(RetrofitClient.apiService))
        ).get(InstagramViewModel::class.java)
    }

    private fun showLoginDialog() {
        val alertDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.insta_login_msg))
            .setNegativeButton(getString(R.string.str_cancel)) { dialog: DialogInterface, _ ->
                dialog.dismiss()
                // Declining login closes this screen rather than leaving a search that has no
                // login behind it.
                finish()
                AnalyticsEvents.logInstaLoginDialog(getString(R.string.str_cancel), "INSTAGRAM_PROFILE")
            }
            .setPositiveButton(getString(R.string.str_login)) { _: DialogInterface, _ ->
                val intent = Intent(this, InstaLoginActivity::class.java)
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1)
                AnalyticsEvents.logInstaLoginDialog(getString(R.string.str_login), "INSTAGRAM_PROFILE")
            }
            .create()
        loginDialog = alertDialog

        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(resources,R.color.wColorPrimary,null))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(resources, R.color.wColorPrimaryDark,null))
        }

        // Skips showing a window for an activity that is already closing, for example after the
        // cancel button called finish.
        if (!isFinishing) {
            alertDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the login screen started with code 1 counts; a cancelled
        // login changes nothing here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            search_view.isFocusable = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insta_search)
        launchCounter = LaunchCounter(this)
        // Order matters: the view model must exist before the views and the observer use it, and
        // setupViews creates userAdapter before results can arrive.
        setupViewModel()
        setupViews()
        observeSearchResults()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the login dialog comes back each time the screen returns
        // while still logged out, unless it is still open.
        val isLogin = launchCounter?.isLoggedIn()!!
        Log.e("UserSearchActivity", "$isLogin")
        if (!isLogin && loginDialog?.isShowing != true) {
            showLoginDialog()
        }

        // Read on every resume, so a name saved while the login screen was open shows up on
        // return.
        val savedName = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("insta_user_name", null)
        if (savedName != null) {
            tvUserName.visibility = View.VISIBLE
            tvUserName.text = savedName
            // Tags crash reports with the saved name; no id is set when none is stored.
            FirebaseCrashlytics.getInstance().setUserId(savedName)
        } else {
            tvUserName.visibility = View.GONE
        }
    }
}
