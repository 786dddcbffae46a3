/*
 * Launcher screen: it opens the stored preferences, starts the login request in the background,
 * then hands the current orientation, as a landscape flag, to the shared start flow.
 */
package com.example.littleGame;

import android.content.res.Configuration;
import android.os.Bundle;

import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;
import com.yywl.bbclrz.R;

public class SplashActivity extends PermissionBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because every PersistenceData getter and setter uses the preferences
        // set here.
        PersistenceData.init(this);
        HttpUtils.login(getString(R.string.login_url));
        init(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
}
