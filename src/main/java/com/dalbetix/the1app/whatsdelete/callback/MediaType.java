package com.dalbetix.the1app.whatsdelete.callback;

/**
 * Media categories that MediaPresenter.loadByType can be asked to load.
 */
public enum MediaType {
    TYPE_IMAGE,
    TYPE_VIDEO,
    TYPE_VOICE,
    TYPE_DOCS
}
