package com.drasavik.main.ui.presenter;

import app.mvp.BasePresenter;
import contract.IDownloadFromAppPresenter;
import contract.IDownloadFromAppView;

/** Presenter of the download-from-app screen; the screen does its detection itself. */
public class DownloadFromAppPresenter extends BasePresenter<IDownloadFromAppView> implements IDownloadFromAppPresenter {
}
