/*
 * Reports the outcome of a post fetch; success and failure both pass the InstaPost.
 */
package com.dalbetix.the1app.view.insta.model;

import com.dalbetix.the1app.view.insta.InstaPost;

public interface PostFetchListener {
    void onPostFetched(InstaPost post);
    void onFetchFailed(InstaPost post);
}
