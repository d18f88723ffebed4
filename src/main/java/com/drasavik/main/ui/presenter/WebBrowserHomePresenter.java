/*
 * Presenter for the home screen that, on attach, only obtains the BookmarkController instance for
 * the view's context and discards it, and does nothing when destroyed.
 */
package com.drasavik.main.ui.presenter;

import app.mvp.BasePresenter;

import app.ads.loader.BookmarkController;

import obtarex.PresenterView;

import contract.WebBrowserHomeView;

public class WebBrowserHomePresenter extends BasePresenter {

    @Override
    public final void onViewAttached(PresenterView view) {
        WebBrowserHomeView homeView = (WebBrowserHomeView) view;
        BookmarkController.getInstance(homeView.getContext());
    }

    @Override
    public final void onPresenterDestroyed() {

    }
}
