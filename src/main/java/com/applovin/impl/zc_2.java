package com.applovin.impl;

import android.view.View;

import com.drasavik.main.ui.view.DialogEditText;

/**
 * Merged lambda (View.OnClickListener): case 1 is a dialog edit box's clear button, which empties
 * the box and tells its listener; case 2 closes Home's PIN tip; case 4 is the vault's folder page's
 * back button, which closes the vault as its file page's does.
 */
public final class zc_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public zc_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // Home's PIN tip: its close button hides the tip for good.
                ((app.browser.TabCallbackAdapter) target).tabFragment.presenterHolder.getPresenter().dismissSetPinTips();
                return;
            case 4: {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
            case 1:
            default: {
                DialogEditText editText = (DialogEditText) target;
                editText.editText.setText("");
                if (editText.listener != null) {
                    editText.listener.onClose();
                }
            }
        }
    }
}
