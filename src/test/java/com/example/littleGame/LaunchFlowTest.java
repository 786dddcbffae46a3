/*
 * Robolectric tests of the launch path: from the launcher intent through login, the age gate, the
 * agreement dialog and the permission request into the game activity. Every test starts with
 * launch(), which waits on HttpUtils for the login answer before it looks at the screen. Consent
 * flags live in PersistenceData and the ad config in DataManager, both process-wide. The tests
 * therefore set them directly to steer what initView shows.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;
import com.yywl.bbclrz.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Needs the login stand-in server of stubs/server on 127.0.0.1:8790. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /** Starts the launcher from its launcher intent and waits until the login has called back. */
    private SplashActivity launch() throws InterruptedException {
        // Resolves the launcher as the system would, then checks that it is SplashActivity rather
        // than assuming so.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.yywl.bbclrz");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs onCreate through onResume, so the login request has already started.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        final CountDownLatch login = new CountDownLatch(1);
        // Registered after login() cleared loginData, so this callback waits for the current
        // answer or, if that answer is already in, runs at once.
        HttpUtils.registerLoginCallback(new HttpUtils.HttpUtilsDataCallBack() {
            @Override
            public void onData(Object obj) {
                login.countDown();
            }
        });
        // Fails only if no callback has run within ten seconds; a failed request still calls back,
        // with an empty body.
        assertTrue(login.await(10, TimeUnit.SECONDS));
        // Runs any tasks queued on the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Launches, then runs the start's view step again with the given server config, to the agreement dialog. */
    private SplashActivity launchToAgreement(String serverConfig) throws InterruptedException {
        SplashActivity activity = launch();
        // Replaces what the login stored, so the following initView reads only this config.
        DataManager.getInstance().setServerAdConfig(serverConfig);
        activity.initView(false);
        return activity;
    }

    private void enter(SplashActivity activity, int field, String text) {
        EditText editText = activity.findViewById(field);
        editText.setText(text);
        // Every entry presses confirm, so each field change is checked at once against both
        // fields.
        activity.findViewById(R.id.limit_enter).performClick();
    }

    private void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the click's queued main-thread work before the test makes its assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(SplashActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherReachesAgeGateThroughLogin() throws Exception {
        SplashActivity activity = launch();
        // Expects the age gate's confirm button on screen after login.
        assertNotNull(activity.findViewById(R.id.limit_enter));
        // Expects back to be consumed, returning true, while the age gate shows.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void ageGateChecksNameAndIdCard() throws Exception {
        SplashActivity activity = launch();
        // With both fields empty, the empty-name toast must come first.
        activity.findViewById(R.id.limit_enter).performClick();
        assertEquals("名字不能为空！", ShadowToast.getTextOfLatestToast());
        enter(activity, R.id.limit_name, "张三");
        // A five-digit number must be rejected with the ID-error toast.
        enter(activity, R.id.limit_idcard, "12345");
        assertEquals("身份证号码错误！", ShadowToast.getTextOfLatestToast());
        // An 18-character number whose birth-date digits give an adult must pass: the age flag is
        // stored, the next dialog shows and the activity stays open.
        enter(activity, R.id.limit_idcard, "11010119900307001X");
        assertEquals("验证成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(PersistenceData.getInstance().isConfirmAgeChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void minorQuits() throws Exception {
        SplashActivity activity = launch();
        // Ten years back is 3650 × 24 × 3600 × 1000 = 315,360,000,000 ms, far beyond int range;
        // the L suffix keeps the product a long.
        String tenYearsAgo = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 3650L * 24 * 3600 * 1000));
        enter(activity, R.id.limit_name, "张三");
        // Six leading digits, the yyyyMMdd birth date and four more make an 18-character number
        // for a ten-year-old. This must close the app without storing the age flag.
        enter(activity, R.id.limit_idcard, "110101" + tenYearsAgo + "0011");
        assertTrue(activity.isFinishing());
        assertFalse(PersistenceData.getInstance().isConfirmAgeChecked());
    }

    @Test
    public void agreementShownOrSkippedByPrivacyAndStoredFlags() throws Exception {
        // With dc_Privacy 0 and nothing stored, the agreement dialog must show.
        SplashActivity activity = launchToAgreement("{\"dc_Privacy\": 0}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once a refusal is stored, initView must show no dialog and go straight to the game
        // activity.
        PersistenceData.getInstance().saveNotAllowAgainShowUserAgreement();
        // Reset so the null check below sees only dialogs created after this point.
        ShadowDialog.reset();
        activity.initView(false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(AppActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // dc_Privacy 1 brings the dialog back despite the stored refusal; only a stored agreement
        // then skips it.
        DataManager.getInstance().setServerAdConfig("{\"dc_Privacy\": 1}");
        activity.initView(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PersistenceData.getInstance().saveConfirmUserAgreement();
        activity.initView(false);
        assertEquals(AppActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void agreeRequestsPermissionsThenEntersGameWithSdk() throws Exception {
        // Under the empty config, optInt reads dc_Privacy as 0.
        SplashActivity activity = launchToAgreement("{}");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PersistenceData.getInstance().isConfirmUserAgreement());
        // Agreeing must issue a permission request with code 100, the code SdkManager uses.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Cleared so the next check sees only what the permission answer starts.
        shadowOf(activity).clearNextStartedActivities();
        // Even with empty result arrays, request code 100 must start the game with isNeedInitSdk
        // set; any other code must start nothing.
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertTrue(nextStarted(activity).getBooleanExtra("isNeedInitSdk", false));
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(nextStarted(activity));
    }

    @Test
    public void refuseQuitsOnPrivacyOneElseEntersGame() throws Exception {
        // Refusing under dc_Privacy 1 must finish the activity and start nothing.
        SplashActivity activity = launchToAgreement("{\"dc_Privacy\": 1}");
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));

        // Under dc_Privacy 0, a refusal still enters the game.
        activity = launchToAgreement("{\"dc_Privacy\": 0}");
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(AppActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
