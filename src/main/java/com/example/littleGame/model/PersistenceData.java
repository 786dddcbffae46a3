/*
 * Singleton over the private SharedPreferences file "persistence", keeping the launch consents:
 * the age check, the user agreement, and whether that agreement may be shown again. init(Context)
 * must run before any getter or setter, since until then preferences is null; SplashActivity does
 * this first. Each setter writes one fixed value through apply(), so within this code a flag only
 * moves one way.
 */
package com.example.littleGame.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistenceData {
    private static final PersistenceData instance = new PersistenceData();
    private SharedPreferences preferences;

    public static void init(Context context) {
        instance.preferences = context.getSharedPreferences("persistence", Context.MODE_PRIVATE);
    }

    public static PersistenceData getInstance() {
        return instance;
    }

    /** Whole days from millis to now. */
    public static long getDayInterval(long millis) {
        // Integer division truncates: a time 47 hours ago gives 1, and a time in the future gives
        // zero or a negative count.
        return (System.currentTimeMillis() - millis) / (24 * 60 * 60 * 1000L);
    }

    public boolean isConfirmAgeChecked() {
        return preferences.getBoolean("ageChecked", false);
    }

    public void saveAgeCheckedStatus() {
        preferences.edit().putBoolean("ageChecked", true).apply();
    }

    public boolean isConfirmUserAgreement() {
        return preferences.getBoolean("userAgreement", false);
    }

    public void saveConfirmUserAgreement() {
        preferences.edit().putBoolean("userAgreement", true).apply();
    }

    public boolean isAllowAgainShowUserAgreement() {
        // Defaults to true, so the agreement may show until a refusal has been stored.
        return preferences.getBoolean("allowAgainShowUserAgreement", true);
    }

    public void saveNotAllowAgainShowUserAgreement() {
        preferences.edit().putBoolean("allowAgainShowUserAgreement", false).apply();
    }
}
