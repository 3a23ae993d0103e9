/*
 * Requests an Instagram user's details for the "username" extra through InstagramViewModel and
 * renders the result. The screen shows the avatar, the data-bound user fields, a two-column grid
 * of timeline posts and a horizontal row of felix video thumbnails. onCreate builds the view
 * model, listeners, adapters and observer before loadUsername starts the request, so the first
 * result already has somewhere to go. Each emission of userDetailResult switches between a loading
 * state, the content and a private-account panel. An error, an empty post list or any exception
 * while reading the response all show that panel. A successful login through InstaLoginActivity
 * (request code 1) repeats the lookup, and tapping the avatar opens InstaProfilePhotoActivity with
 * the HD picture URL.
 */
package com.dalbetix.the1app.instaprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetix.the1app.AnalyticsEvents
import com.dalbetix.the1app.R
import com.dalbetix.the1app.databinding.ActivityInstaProfileBinding
import com.dalbetix.the1app.instaprofile.data.ApiHelper
import com.dalbetix.the1app.instaprofile.data.RetrofitClient
import com.dalbetix.the1app.instaprofile.data.Status
import com.dalbetix.the1app.instaprofile.model.Edge
import com.dalbetix.the1app.instaprofile.model.UserXX
import com.dalbetix.the1app.instaprofile.ui.PostAdapter
import com.dalbetix.the1app.instaprofile.ui.StoryThumbnailAdapter
import com.dalbetix.the1app.instaprofile.viewmodel.InstagramViewModel
import com.dalbetix.the1app.instaprofile.viewmodel.ViewModelFactory
import com.dalbetix.the1app.utils.IntentUtils
import com.dalbetix.the1app.view.FAQActivity
import com.dalbetix.the1app.view.insta.InstaLoginActivity
import com.dalbetix.the1app.view.insta.model.InstaDownloader
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_insta_profile.*

class InstagramProfileActivity : AppCompatActivity(),View.OnClickListener {

    // Also passed to openInstagramProfile, so it is empty there if the extra never arrived.
    private var username = ""
    // These lists are given to the adapters when they are created; later results go through
    // replacePosts and replaceStories instead.
    private var posts = ArrayList<Edge>()
    private var stories = ArrayList<Edge>()
    // Holds the last user read from a successful response; the avatar click reads it through
    // getProfileUser.
    private var user: UserXX? = null

    private lateinit var postsAdapter: PostAdapter
    private lateinit var storyAdapter: StoryThumbnailAdapter
    private lateinit var binding: ActivityInstaProfileBinding
    private lateinit var viewModel: InstagramViewModel

    private fun loadUsername() {
        // Get username from intent
        if (intent != null) {
            // A missing extra returns without a request and leaves username as it was.
            username = intent.getStringExtra("username") ?: return
            if (username != null) {
                viewModel.getUserDetail(username)
            }
        }
    }

    /**
     * Shows view when account is private
     */
    private fun showPrivateAccountView() {
        // Leaves the story row as it was, so stories from an earlier result can stay visible.
        postRecyclerView.visibility = View.GONE
        progressBar.visibility = View.GONE
        llPrivateAccount.visibility = View.VISIBLE
    }


    private fun setupRecyclerViews() {

        // Two columns for the post grid.
        postRecyclerView.layoutManager = GridLayoutManager(this, 2)
        postsAdapter = PostAdapter(posts)
        postRecyclerView.adapter = postsAdapter

        storyRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        storyAdapter = StoryThumbnailAdapter(stories)
        storyRecyclerView.adapter = storyAdapter
    }

    private fun observeUserDetails() {
        //observe user detail data
        viewModel.userDetailResult.observe(this,{ resource ->
            resource?.let { response ->
                when (response.status) {
                    // Success hides the spinner and the private panel before parsing; null data
                    // leaves the grid unchanged.
                    Status.SUCCESS -> {
                        progressBar.visibility = View.GONE
                        llPrivateAccount.visibility = View.GONE

                        //render recycleview data
                        val instaUserDetailModel = response.data
                        if (instaUserDetailModel != null) {
                            // Any exception while reading the nested graphql fields, loading the
                            // avatar or binding falls back to the private panel.
                            try {
                                user = instaUserDetailModel.graphql.user
                                Picasso.get()
                                    .load(user?.profile_pic_url)
                                    .placeholder(R.drawable.progress_animation)
                                    .into(imageViewAvatar)

                                binding.setUser(user)
                                // Applies the bound user now instead of on the next frame.
                                binding.executePendingBindings()

                                if (user != null) {
                                    // These locals shadow the posts and stories fields.
                                    val posts = user!!.edge_owner_to_timeline_media.edges
                                    val stories = user!!.edge_felix_video_timeline.edges
                                    postsAdapter.setUser(user)
                                    storyAdapter.setUser(user)
                                    // Only posts decide the outcome: a user with 3 stories and 0
                                    // posts still gets the private panel and no story row update.
                                    if (posts.isNotEmpty()) {
                                        renderMedia(posts, stories)
                                    } else {
                                        showPrivateAccountView()
                                    }
                                }
                            } catch (ex: Exception) {
                                showPrivateAccountView()
                            }
                        }
                    }
                    Status.ERROR -> {
                        showPrivateAccountView()
                    }
                    Status.LOADING -> {
                        // Hides the grid and the panel but not the story row.
                        progressBar.visibility = View.VISIBLE
                        postRecyclerView.visibility = View.GONE
                        llPrivateAccount.visibility = View.GONE
                    }
                }
                // Runs after every non-null emission, whatever its status.
                IntentUtils.hideKeyboard(this)
            }
        })
    }


    private fun setupClickListeners(){

        LaunchCounter(this)
        topCardView.setBackgroundResource(R.drawable.rounded_bottom)
        // When cookies are stored for RetrofitClient.BASE_INSTA, the layout's privateAccount
        // variable is set to true; otherwise it keeps its default.
        val cookies = InstaDownloader.getCookies(RetrofitClient.BASE_INSTA)
        if (cookies != null) {
            binding.setPrivateAccount(true)
        }
        imageViewAvatar.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivOpenInstagram.setOnClickListener(this)
        ivHelp.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
    }

    private fun setupViewModel(){
        // The factory supplies an ApiHelper that wraps the Retrofit service; ViewModelProviders
        // returns the same view model across configuration changes.
        viewModel = ViewModelProviders.of(
            this, ViewModelFactory(
                ApiHelper(
                    RetrofitClient
                        .apiService
                )
            )
        ).get(InstagramViewModel::class.java)
    }



    // Not getUser(): Context.getUser() (a UserHandle) already has that name
    fun getProfileUser(): UserXX? {
        return user
    }

    fun setUser(user: UserXX?) {
        // Only sets the field; it does not rebind the layout or update the adapters.
        this.user = user
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches the login request in onClick; loadUsername reads the same extra again and
        // repeats the request.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadUsername()
        }
    }

    override fun onClick(view: View) {

        when(view.id){
            R.id.imageViewAvatar ->{

                // Does nothing until a successful response has stored a user.
                if (getProfileUser() != null) {
                    val bundle = Bundle()
                    // Sends the HD URL, while the header avatar loads profile_pic_url.
                    bundle.putString("media_url",getProfileUser()!!.profile_pic_url_hd)
                    IntentUtils.startActivityWithExtras(this, InstaProfilePhotoActivity::class.java, bundle)
                }
            }

            R.id.ivOpenInstagram->{
                IntentUtils.openInstagramProfile(this, username)
            }
            R.id.btnLogin->{
                val intent  = Intent(this,InstaLoginActivity::class.java)
                startActivityForResult(intent, 1)
                AnalyticsEvents.logInstaLoginDialog(getString(R.string.str_login), "INSTAGRAM_PROFILE")
            }
            R.id.ivBack ->{
                finish()
            }
            R.id.ivHelp ->{
                val bundle = Bundle()
                // Opens FAQActivity on its tab at position 1.
                bundle.putInt("tab_position", 1)
                IntentUtils.startActivityWithExtras(this, FAQActivity::class.java, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches the synthetic view references or the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insta_profile)

        // The view model must exist before observeUserDetails and loadUsername use it.
        setupViewModel()
        setupClickListeners()
        setupRecyclerViews()
        observeUserDetails()
        loadUsername()
    }

    /**
     * Renders media to UI
     * @param posts
     * @param stories
     */
    private fun renderMedia(posts: List<Edge>?, stories: List<Edge>?) {
        // Show posts
        if (!posts.isNullOrEmpty()) {
            // Each list is handled on its own: a null or empty list hides its RecyclerView, and a
            // non-empty one replaces the adapter contents and redraws every item.
            postRecyclerView.visibility = View.VISIBLE
            postsAdapter.replacePosts(posts)
            postsAdapter.notifyDataSetChanged()
        } else {
            postRecyclerView.visibility = View.GONE
        }

        // Show stories
        if (!stories.isNullOrEmpty()) {
            // The story row becomes visible only here, and only when the response has stories.
            storyRecyclerView.visibility = View.VISIBLE
            storyAdapter.replaceStories(stories)
            storyAdapter.notifyDataSetChanged()
        } else {
            storyRecyclerView.visibility = View.GONE
        }
    }


}
