/*
 * Shows user search results in a RecyclerView, one row per User, with name, username, avatar and a
 * verified badge. Tapping a row opens InstagramProfileActivity with that user's username under the
 * "username" extra. The adapter keeps the caller's list, which replaceUsers clears and refills in
 * place, and each bind reads it by position.
 */
package com.dalbetix.the1app.instaprofile.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetix.the1app.R
import com.dalbetix.the1app.ViewIds
import com.dalbetix.the1app.instaprofile.InstagramProfileActivity
import com.dalbetix.the1app.instaprofile.model.User
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class UserAdapter(private val users: ArrayList<User>) :
    RecyclerView.Adapter<UserAdapter.UserViewHolder>() {
    fun replaceUsers(users: List<User>) {
        this.users.clear()
        this.users.addAll(users)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.insta_search_item, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun getItemCount(): Int {
        return users.size
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inner user must be non-null here, because the !! throws a NullPointerException
         * otherwise. The first text view gets full_name and the second gets username.
         */
        fun bind(userParent: User) {
            val user = userParent.user
            val textViewUserName = itemView.findViewById<AppCompatTextView>(ViewIds.textViewUserName)
            textViewUserName.text = user!!.full_name

            val textViewUserEmail =
                itemView.findViewById<AppCompatTextView>(ViewIds.textViewUserEmail)
            textViewUserEmail.text = user.username

            Picasso.get()
                .load(user.profile_pic_url)
                .placeholder(R.drawable.progress_animation)
                .into(itemView.findViewById<CircleImageView>(ViewIds.imageViewAvatar))


            // Both branches set visibility so that a recycled row does not keep a badge from a
            // verified user bound to it earlier.
            if (user.is_verified) {
                itemView.findViewById<View?>(ViewIds.imageViewVerified).visibility = View.VISIBLE
            } else {
                itemView.findViewById<View?>(ViewIds.imageViewVerified).visibility = View.GONE
            }

            // The username is read again from userParent when the row is tapped, not stored when
            // the row was bound.
            itemView.setOnClickListener {
                // open InstagramProfileActivity
                val intent = Intent(itemView.context, InstagramProfileActivity::class.java)
                intent.putExtra("username", userParent.user.username)
                itemView.context.startActivity(intent)
            }
        }
    }
}
