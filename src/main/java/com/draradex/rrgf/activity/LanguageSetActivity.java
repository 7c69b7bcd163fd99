/*
 * Lets the user choose the app language from a check list. The list rows come from a string-array
 * resource, and the row matching the code stored under SharedPreKey.LAN is checked. Stored codes
 * 0, 1 and 2 match rows 0 to 2, and code 10 matches row 3. Choosing a different row does four
 * things in order: it stores the new code, rewrites the application Resources locale through
 * setApplicationLanguage, pops every activity on the stack, and starts MainActivity again. The new
 * locale takes effect in the screens that are created afterwards.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.LanguageUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.Locale;

public class LanguageSetActivity extends AbstractActivity {

    ListView mLv;
    private String[] languageStrs;
    SubToolbar subtoolbar;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        ButterKnife.bind(this);
        // getExtras() returns null when the Intent carries no extras, so callers must always start
        // this screen with a "title" extra bundle.
        title = getIntent().getExtras().getString("title", "");
        afterView();
    }

    private void afterView() {
        subtoolbar.setMidText(title);
        languageStrs = this.getResources().getStringArray(R.array.language_set);
        mLv.setAdapter(new ArrayAdapter(this, R.layout.checkable_lv_item_view, languageStrs));
        // An unset preference reads as 0, which is treated as "follow the system" below.
        int lan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        try {
            Configuration configuration = mAppContext.getResources().getConfiguration();
            Locale systemLocale = Resources.getSystem().getConfiguration().locale;
            // Code 0 also records AppUtil.getLanInt under LAN_DEFAULT. Any stored code other than
            // 0, 1, 2 or 10 leaves no row checked.
            if (lan == 0) {
                mLv.setItemChecked(0, true);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN_DEFAULT, AppUtil.getLanInt(mAppContext));
            } else if (lan == 1) {
                mLv.setItemChecked(1, true);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);
            } else if (lan == 2) {
                mLv.setItemChecked(2, true);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);
            } else if (lan == 10) {
                mLv.setItemChecked(3, true);
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 10);
            }
        } catch (Exception e) {
            // The fallback uses the stored code directly as the row index.
            mLv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0), true);
        }
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int storedLan = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
                // Row 3 is stored as 10, so it never equals storedLan and is always reapplied. Other
                // rows act only when they differ from the stored code.
                if (mLv.isItemChecked(position) && (position == 3 || position != storedLan)) {
                    // list position 3 is stored as language code 10
                    int lanSet = position == 3 ? 10 : position;
                    SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, lanSet);
                    // The row position is passed, not the stored code. So row 3, stored as 10,
                    // reaches the lan == 3 branch and is applied as Locale "pt".
                    setApplicationLanguage(position);
                    // Every activity is cleared and MainActivity is started fresh with CLEAR_TOP |
                    // SINGLE_TOP, so no screen stays open with text inflated in the old locale.
                    ActivityManager.getStackManager().popAllActivitys();
                    AppUtil.finish_(LanguageSetActivity.this);
                    AppUtil.startActivity_(mPActivity, MainActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            }
        });
    }

    /**
     * Maps a row position to a Locale and writes it into the application Resources configuration.
     * Position 0 uses the system-preferred language on N and later, and Locale.getDefault() before
     * that. Positions 1, 2 and 3 give simplified Chinese, English and "pt". Any other value keeps
     * Locale.getDefault().
     */
    public void setApplicationLanguage(int lan) {
        Context context = mAppContext.getApplicationContext();
        Resources resources = context.getResources();
        android.util.DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale mlocale = Locale.getDefault();
        if (lan == 0) {
            // LanguageUtil supplies the system preference on N and later because
            // Locale.getDefault() may already have been overwritten by an earlier call of this
            // method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mlocale = LanguageUtil.getSystemPreferredLanguage(mAppContext);
            } else {
                mlocale = Locale.getDefault();
            }
        } else if (lan == 1) {
            mlocale = Locale.SIMPLIFIED_CHINESE;
        } else if (lan == 2) {
            mlocale = Locale.ENGLISH;
        } else if (lan == 3) {
            mlocale = new Locale("pt");
        }
        // 应用用户选择语言
        config.locale = mlocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(mlocale);
        }
        // On N and later, the process default LocaleList and Locale are also replaced, so code
        // that reads the default locale agrees with the resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(mlocale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(mlocale);
        }
        // Pushes the changed configuration into the shared application Resources. Later string
        // lookups through it then use mlocale.
        resources.updateConfiguration(config, dm);
    }
}
