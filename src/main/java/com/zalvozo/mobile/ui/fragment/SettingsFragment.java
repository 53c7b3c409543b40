/*
 * Settings screen offering logout, password change, language choice, cache clearing, a contact
 * toast and the about page; its click handlers are wired by SettingsFragment_ViewBinding.
 * onViewCreated sets the toolbar, shows the cache size, then builds the language list and selects
 * the saved language. The logout and language dialogs are built on first use and reused
 * afterwards. Picking a different language saves it and starts MainActivity in a fresh task.
 * Logging out clears the user info, sends CODE_LOGOUT on RxBus and goes back.
 */
package com.zalvozo.mobile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.common.rxbus.RxBus;
import com.common.utils.ToastUtils;
import com.common.widget.materialdialogs.DialogAction;
import com.common.widget.materialdialogs.MaterialDialog;
import com.zalvozo.mobile.PicApp;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.api.RxBusCode;
import com.zalvozo.mobile.base.SimpleFragment;
import com.zalvozo.mobile.data.DataManager;
import com.zalvozo.mobile.model.bean.LanguageBean;
import com.zalvozo.mobile.ui.activity.MainActivity;
import com.zalvozo.mobile.ui.adapter.LanguageAdapter;
import com.zalvozo.mobile.ui.fragment.profile.ChangePasswordFragment;
import com.zalvozo.mobile.utils.CacheDataManager;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends SimpleFragment {

    Toolbar mToolbar;

    AppCompatTextView mCacheSizeTv;

    AppCompatTextView mLanguageTv;

    LanguageAdapter mLanguageAdapter;

    void onClickExit() {
        // Built on the first click and reused after that.
        if (logoutDialog == null) {
            logoutDialog = new MaterialDialog.Builder(mActivity)
                    .content(R.string.logout_confirm)
                    .positiveText((R.string.logout))
                    .negativeText(R.string.no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            // The user info is set to null before CODE_LOGOUT is sent and before
                            // the screen is left.
                            DataManager.setUserInfo(null);
                            ToastUtils.showToast(R.string.logout_success);

                            RxBus.get().send(RxBusCode.CODE_LOGOUT);
                            mActivity.onBackPressed();
                        }
                    })
                    .build();
        }
        logoutDialog.show();
    }

    void onClickChangePassword() {
        goToChangePassword();
    }

    void onClickLanguage() {
        showLanguageDialog();
    }

    void onClickCleanCache() {
        CacheDataManager.clearAllCache(mContext);
        ToastUtils.showToast(R.string.clear_cache_success);
        // Re-reads the size after clearing so the label shows the new total.
        updateCacheUI();
    }

    void onClickContact() {
        Toast.makeText(mContext, R.string.contact_detail, Toast.LENGTH_LONG).show();
    }

    void onClickAbout() {
        start(AboutFragment.newInstance());
    }

    MaterialDialog logoutDialog;
    MaterialDialog languageDialog;

    List<LanguageBean> languageList = new ArrayList<>();

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar and cache label are set up here, before the language list is built.
        initView();
        initData();
        initLanguage();
    }

    public void initLanguage() {
        // Entry 0 is the automatic option. It is also the fallback selection when the saved
        // language matches no key.
        languageList.add(new LanguageBean("", getString(R.string.language_auto)));


        // Languages from the init data are appended after the automatic entry only when that data
        // exists.
        if (PicApp.getInitData() != null && languageList != null && languageList.size() != 0) {
            languageList.addAll(PicApp.getInitData().languages);
        }
        mLanguageAdapter = new LanguageAdapter(mContext, languageList);
        mLanguageAdapter.setCallbacks(new LanguageAdapter.ItemCallback() {

            @Override
            public void onItemClicked(int position) {
                // A click only moves the highlight. The choice is saved only when the dialog's
                // positive button is pressed.
                mLanguageAdapter.setSelectPosition(position);
                mLanguageAdapter.notifyDataSetChanged();
            }
        });

        String language = DataManager.getLanguage();
        // If the saved key matches entry 2, index becomes 2 and both the label and the highlight
        // use it. If nothing matches, index stays 0.
        int index = 0;
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).getKey().equals(language)) {
                index = i;
                break;
            }
        }
        mLanguageTv.setText(languageList.get(index).getName());
        mLanguageAdapter.setSelectPosition(index);
        mLanguageAdapter.notifyDataSetChanged();
    }

    protected void initView() {
        initToolBar(mToolbar, getString(R.string.settings));
    }

    public void goToChangePassword() {
        start(ChangePasswordFragment.newInstance());
    }

    @Override
    protected void initData() {
        updateCacheUI();
    }

    public void updateCacheUI() {
        // Shows the total reported by CacheDataManager for this context.
        mCacheSizeTv.setText(CacheDataManager.getTotalCacheSize(mContext));
    }

    public void showLanguageDialog() {
        // Built once around mLanguageAdapter, so the highlight set in initLanguage and by clicks
        // carries over between openings.
        if (languageDialog == null) {
            languageDialog = new MaterialDialog.Builder(mActivity)
                    .title(R.string.language_chioce)
                    .adapter(mLanguageAdapter, null)
                    .positiveText(R.string.dialog_choose)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            String newLanguage = mLanguageAdapter.getSelectLanguage().getKey();
                            String oldLanguage = DataManager.getLanguage();

                            // If the key equals the saved one, pressing the button has no further
                            // effect. Only a different key is saved and triggers the restart.
                            if (!oldLanguage.equals(newLanguage)) // 判断语言有改变
                            {
                                DataManager.setLanguage(newLanguage);

                                // 改变语言，重新打开Mainactivity
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                // NEW_TASK combined with CLEAR_TASK finishes the current task's
                                // activities, so MainActivity starts in a fresh task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mActivity.startActivity(intent);
                            }
                        }
                    })
                    .build();
        }
        languageDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }
}
