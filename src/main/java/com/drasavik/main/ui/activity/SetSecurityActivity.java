/*
 * Sets up account recovery either as a security question and answer (way 1) or as an email address
 * (way 2), with a presenter bound through the PresenterBinding annotation. An intent extra
 * "security_way" can preselect the way and ask the presenter for it. The presenter then calls back
 * through the view methods to show the question, fill an email or finish. Each text change and
 * fill goes through updateFinishState, which rebuilds the title bar so its finish tick reflects
 * whether the current way's input is complete. Non-premium users also get a native ad presenter.
 */
package com.drasavik.main.ui.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.SetSecurityPresenter;
import com.drasavik.main.ui.view.SecurityQuestionView;

import app.ads3.AdsManager;
import app.main.SecurityAdListener;
import app.ui2.DetectClickListener;
import app.ui2.ReDetectClickListener;
import app.ui2.SecurityClickListener;
import common.Logger2;
import mvp.PresenterBinding;
import app.permission.PermissionHelper;
import premium.PremiumManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.player.FinishClickListener;

import java.util.ArrayList;
import java.util.List;

import app.model.AnswerResponse;

import pdownloader.social.media.saver.video.downloader.R;

import app.listeners.SetSecurityResultCallback;
import app.listeners.SetSecurityEditorActionListener;
import app.listeners.SetSecurityConfirmEditorActionListener;
import app.listeners.SetSecurityInputWatcher;
import app.listeners.SetSecurityQuietWatcher;

import contract.SetSecurityContract;
import contract.SetSecurityView;

@PresenterBinding(SetSecurityPresenter.class)
public class SetSecurityActivity extends VDBaseActivity<SetSecurityContract> implements PermissionHelper.Callbacks, SetSecurityView {

    public static final Logger2 LOG = Logger2.create(SetSecurityActivity.class);

    public ActivityResultLauncher<Intent> accountChooserLauncher;
    public TitleBar titleBar;
    public TextView tipsText;
    public EditText answerEdit;
    public EditText emailEdit;
    public SecurityQuestionView securityQuestionView;
    public TextView autoFillEmailText;
    public LinearLayout adsLayout;
    /**
     * Created at most once in onCreate and only for non-premium users; it stays null when the ad
     * layout is absent.
     */
    public AdsManager.NativeAdPresenter adsRequestHandle;

    public AppCompatButton changeWayButton;
    /**
     * The two groups are swapped by switchSecurityWay so only the question inputs or only the
     * email inputs are visible.
     */
    public Group emailGroup, questionsLayoutGroup;
    // 1 -> question, 2 -> email
    public int securityWay = 1;
    /**
     * Drives the tick icon in the title bar; it is recomputed by updateFinishState.
     */
    public boolean canFinish = false;
    // set when the launching intent chose the way
    public boolean launchedWithWay = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_security);

        // first launch, use intent param, repeat set, use params

        if (getIntent() != null) {
            int mode = getIntent().getIntExtra("security_way", 0);
            // Only 1 and 2 are accepted; any other value keeps the default question way and leaves
            // launchedWithWay false, so the presenter is not asked to preselect.
            if (mode == 1) {
                securityWay = 1;
                launchedWithWay = true;
            }else if (mode == 2) {
                securityWay = 2;
                launchedWithWay = true;
            }
        }

        titleBar = findViewById(R.id.toolbar);
        tipsText = findViewById(R.id.tips_tv);
        answerEdit = findViewById(R.id.answer_edt);
        securityQuestionView = findViewById(R.id.security_question_view);
        emailEdit = findViewById(R.id.email_edt);
        autoFillEmailText = findViewById(R.id.auto_fill_email_tv);

        changeWayButton = findViewById(R.id.change_way_button);
        adsLayout = findViewById(R.id.ll_ads);

        questionsLayoutGroup = findViewById(R.id.questions_layout_group);
        emailGroup = findViewById(R.id.email_group);

        securityQuestionView.setDefaultQuestionCode(1);
        updateTitleBar();
        // The auto-fill email option is hidden below API 26 (O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            autoFillEmailText.setVisibility(View.GONE);
        }


        autoFillEmailText.setOnClickListener(new DetectClickListener(this, 2));
        changeWayButton.setOnClickListener(new ReDetectClickListener(this, 1));
        emailEdit.addTextChangedListener(new SetSecurityInputWatcher(this));
        answerEdit.addTextChangedListener(new SetSecurityQuietWatcher(this));
        answerEdit.setOnEditorActionListener(new SetSecurityEditorActionListener(this));
        emailEdit.setOnEditorActionListener(new SetSecurityConfirmEditorActionListener(this));

        // Registered in onCreate, before the activity starts, as the activity result API requires.
        accountChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SetSecurityResultCallback(this));

        if (launchedWithWay) {
            presenterHolder.getPresenter().selectQuestion(securityWay);
        }
        if (adsLayout != null && adsRequestHandle == null) {
            // Show ads
            if (PremiumManager.getInstance().isPremium()) {
                if (adsLayout != null) {
                    adsLayout.setVisibility(View.GONE);
                }
            } else {
                adsRequestHandle = AdsManager.getInstance().createNativePresenter(new SecurityAdListener(this));
            }
        }
    }

    /**
     * Rebuilds the whole title bar on every call, including the single finish menu item whose tick
     * icon reflects canFinish. Changing canFinish therefore needs this call to show.
     */
    public final void updateTitleBar() {
        TitleBar title = titleBar;
        String t = securityWay == 1 ? getString(R.string.security_question) : getString(R.string.security_email);
        List<TitleBar.MenuItem> menus = new ArrayList<>();
        TitleBar.MenuItem item = new TitleBar.MenuItem(
                new TitleBar.Icon(canFinish ? R.drawable.ic_vector_tick_selected : R.drawable.ic_vector_tick_unselected),
                new TitleBar.Label(getString(R.string.finish)),
                new FinishClickListener(this));
        item.highlighted = false;
        menus.add(item);
        TitleBar.Configure configure = title.getConfigure();
        configure.prepare();
        configure.setTitle(t);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new SecurityClickListener(this, 1));
        title.rightButtons = menus;
        title.titleTextColor = getColor(R.color.text_common_color_first);
        title.iconColor = getColor(R.color.text_common_color_first);
        title.backgroundColor = getColor(R.color.transparent);
        title.titleElevation = 0.0F;
        configure.apply();
    }

    public final void updateFinishState() {
        boolean canFinish = this.canFinish;
        // Way 1 only needs a non-empty answer, while way 2 needs a non-empty string matching
        // Patterns.EMAIL_ADDRESS; for example "name@" gives false. Any other way value keeps the
        // previous canFinish.
        if (securityWay == 1) {
            canFinish = !TextUtils.isEmpty(answerEdit.getText());
        } else if (securityWay == 2) {
            String email = emailEdit.getText().toString();
            canFinish = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        this.canFinish = canFinish;
        updateTitleBar();
    }

    /**
     * Runs switchSecurityWay first so the layout matches the current way, then fills and selects
     * the email.
     */
    @Override
    public final void onEmailFilled(String email) {
        // fill the email automatic
        switchSecurityWay();
        fillEmailInput(email);
    }

    public final void fillEmailInput(String email) {
        if (emailEdit != null) {
            emailEdit.setText(email);
            // The caret goes to the end of the filled text, and the finish state is rechecked
            // because the field changed.
            emailEdit.setSelection(emailEdit.getText().length());
            updateFinishState();
        }
    }

    /**
     * Does not change securityWay. It applies the current value to the layout, the change-way
     * button label, the tips text and the focused field, then refreshes the finish state.
     */
    public final void switchSecurityWay() {
        switch (securityWay) {
            case 1: {
                emailGroup.setVisibility(View.GONE);
                questionsLayoutGroup.setVisibility(View.VISIBLE);

                changeWayButton.setText(getString(R.string.set_up_security_email));
                tipsText.setText(getString(R.string.security_mark_question));
                answerEdit.requestFocus();
                break;
            }
            case 2: {
                emailGroup.setVisibility(View.VISIBLE);
                questionsLayoutGroup.setVisibility(View.GONE);
                changeWayButton.setText(getString(R.string.set_up_security_question));
                tipsText.setText(getString(R.string.security_mark_email));
                emailEdit.requestFocus();
                break;
            }
        }
        updateFinishState();
    }


    /**
     * updateFinishState runs again at the end because switchSecurityWay evaluated it before the
     * answer text was set.
     */
    @Override
    public final void showSecurityQuestion(AnswerResponse data) {
        switchSecurityWay();
        if (securityQuestionView != null) {
            securityQuestionView.setDefaultQuestionCode(data.code);
        }
        if (answerEdit != null) {
            answerEdit.setText(data.answerText);
            answerEdit.setSelection(answerEdit.getText().length());
        }
        updateFinishState();
    }

    @Override
    public final void onSetupFinished() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final void onPermissionsGranted(int requestCode) {
        LOG.info("==> onPermissionsGranted");
        // Only request code 1 fills the email here; it takes the first "com.google" account, and
        // nothing happens if there is none.
        if (requestCode == 1) {
            AccountManager am = AccountManager.get(this);
            Account[] accounts = am.getAccountsByType("com.google");
            if (accounts.length > 0) {
                String email = accounts[0].name;
                fillEmailInput(email);
            }
        }
    }

    @Override
    public final void onPermissionsDenied() {
        LOG.error( "==> onPermissionsDenied", null);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Returns the activity itself as the context for the view interface.
     */
    @Override
    public final Context getContext() {
        return this;
    }
}
