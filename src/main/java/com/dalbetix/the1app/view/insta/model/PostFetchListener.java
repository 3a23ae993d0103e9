package com.dalbetix.the1app.view.insta.model;

import com.dalbetix.the1app.view.insta.InstaPost;

public interface PostSelectionListener {
    void onPostSelected(InstaPost post);
    void onPostDeselected(InstaPost post);
}
