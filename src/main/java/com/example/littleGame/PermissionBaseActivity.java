/*
 * Runs the gates shown before the main game activity starts. init shows an empty frame and waits
 * for the HttpUtils login callback, which calls initView on the UI thread. initView either shows a
 * name and ID form or goes on to initXieyiView, which shows the agreement dialog or starts the
 * game. Both gates read server values through DataManager and store a passed step in
 * PersistenceData, so later launches skip that step. Failing the age check or closing the form
 * kills the process, and the back key is swallowed.
 */
package com.example.littleGame;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.AgreeMentDialog;
import com.example.littleGame.utils.HttpUtils;
import com.yywl.bbclrz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SdkManager;

/**
 * 基础Activity,完成android 6.0权限申请
 */
public class PermissionBaseActivity extends Activity {
    private static final int REQUEST_PERMISSIONS_CODE = 100;//权限申请

    /**
     * The layout is replaced at once with an empty frame, and initView runs only once the login
     * callback fires. The server config values that the gates read are therefore looked up after
     * that point; lands is passed down to the agreement dialog.
     */
    public void init(final boolean lands) {
        FrameLayout frameLayout = new FrameLayout(this);
        this.setContentView(frameLayout);
        HttpUtils.registerLoginCallback(new HttpUtils.HttpUtilsDataCallBack() {
            @Override
            public void onData(Object obj) {
                PermissionBaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initView(lands);
                    }
                });
            }
        });
    }

    /**
     * An already confirmed agreement starts the game at once. Otherwise dc_Privacy picks the case:
     * with 0 or 2 the dialog shows only while PersistenceData allows showing it again, and the
     * game starts otherwise. With any other value, e.g. 1, the dialog always shows.
     */
    void initXieyiView(boolean lands) {
        if (PersistenceData.getInstance().isConfirmUserAgreement()) {
            jumpToMainGame();
            return;
        }
        int readPrivacy = DataManager.getInstance().getServerAdConfig("dc_Privacy");
        boolean isNeedRead = (readPrivacy == 0 || readPrivacy == 2);
        if (!isNeedRead) {
            new AgreeMentDialog(PermissionBaseActivity.this, lands).show();
        } else {
            if (PersistenceData.getInstance().isAllowAgainShowUserAgreement()) {
                new AgreeMentDialog(PermissionBaseActivity.this, lands).show();
            } else {
                jumpToMainGame();
            }
        }
    }

    /**
     * The age form appears only when no earlier check was saved and the server's dc_fcm_type is
     * exactly 1; any other value, e.g. 0, goes straight to the agreement step.
     */
    void initView(final boolean lands) {
        boolean isNeedShow = false;
        if (PersistenceData.getInstance().isConfirmAgeChecked()) {
            isNeedShow = false;
        } else {
            isNeedShow = DataManager.getInstance().getServerAdConfig("dc_fcm_type") == 1;
        }
        if (isNeedShow) {
            setContentView(R.layout.age_limit_dialog);
            findViewById(R.id.limit_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are read again on confirm, so text typed without pressing the
                    // keyboard's action key is still used.
                    nameValue = ((EditText) findViewById(R.id.limit_name)).getText().toString();
                    codeValue = ((EditText) findViewById(R.id.limit_idcard)).getText().toString();
                    // Names shorter than two characters are rejected along with empty ones, and
                    // both get the same message.
                    if (TextUtils.isEmpty(nameValue) || nameValue.length() < 2) {
                        Toast.makeText(PermissionBaseActivity.this, "名字不能为空！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Accepts 15 digits, or 18 whose last character is a digit or x/X. Characters
                    // 6-14 (yyMMdd at 6-12 in a 15-digit number, of the 1900s) become yyyy-MM-dd,
                    // e.g. "xxxxxx19900307xxxx" gives "1990-03-07".
                    if (codeValue.matches("\\d{15}(\\d{2}[0-9xX])?")) {
                        String birth = codeValue.length() == 15 ? "19" + codeValue.substring(6, 12) : codeValue.substring(6, 14);
                        String data = String.format("%s-%s-%s", birth.substring(0, 4), birth.substring(4, 6), birth.substring(6, 8));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // SimpleDateFormat is lenient by default, so an out-of-range month or
                            // day rolls over into a later date instead of throwing. A
                            // ParseException is only logged, and the form then stays open.
                            Date date = sdf.parse(data);
                            long dayInterval = PersistenceData.getDayInterval(date.getTime());
                            // Past 365 * 18 days and the 18th birthday itself, so leap days count.
                            // On success the result is saved, so the gate is skipped next launch.
                            Calendar adult = Calendar.getInstance();
                            adult.setTime(date);
                            adult.add(Calendar.YEAR, 18);
                            // Worked case: born 1990-03-07 gives an adult date of 2008-03-07,
                            // which is not after today, so with enough elapsed days the check
                            // passes. An under-age ID kills the app instead of allowing a retry.
                            if (dayInterval > 365 * 18 && !adult.after(Calendar.getInstance())) {//满18
                                PersistenceData.getInstance().saveAgeCheckedStatus();
                                Toast.makeText(PermissionBaseActivity.this, "验证成功！", Toast.LENGTH_SHORT).show();
                                initXieyiView(lands);
                            } else {
                                quitApp();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(PermissionBaseActivity.this, "身份证号码错误！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.limit_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitApp();
                }
            });

            EditText name = findViewById(R.id.limit_name);
            EditText code = findViewById(R.id.limit_idcard);
            name.setInputType(InputType.TYPE_CLASS_TEXT);
            // nameValue and codeValue are also set when the keyboard's editor action fires, and the
            // confirm button reads both fields. Returning false keeps the default action handling.
            name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    nameValue = textView.getText().toString();
                    return false;
                }
            });
            code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    codeValue = textView.getText().toString();
                    return false;
                }
            });
            // Returns with the form on screen; initXieyiView then runs only from a successful
            // confirm.
            return;
        } else {
            initXieyiView(lands);
        }

    }

    /**
     * Hold the latest name and ID text, set either by the confirm click or by an editor action;
     * both start empty.
     */
    private String nameValue = "";
    private String codeValue = "";


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here, so the form or dialog can't be dismissed with it; other keys
            // get the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the game activity, then finishes this one together with its task.
     */
    public void jumpToMainGame() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finishAndRemoveTask();
    }

    /**
     * Same as jumpToMainGame, but adds the isNeedInitSdk extra set to true for the game activity
     * to read.
     */
    public void jumpToMainGameAndInitSdk() {
        Intent intent = new Intent(this, AppActivity.class);
        intent.putExtra("isNeedInitSdk", true);
        startActivity(intent);
        finishAndRemoveTask();
    }

    /**
     * 杀进程。
     */
    void quitApp() {
        finishAndRemoveTask();
        // Killing the process right after finishing ends the app at once instead of leaving it
        // running in the background.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Waits for the same login callback as init, then on the UI thread quits when dc_Privacy is 1
     * and starts the game for any other value.
     */
    public void checkQuitApp() {
        HttpUtils.registerLoginCallback(new HttpUtils.HttpUtilsDataCallBack() {
            @Override
            public void onData(Object obj) {
                PermissionBaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int readPrivacy = DataManager.getInstance().getServerAdConfig("dc_Privacy");
                        if (readPrivacy == 1) {
                            quitApp();
                        } else {
                            jumpToMainGame();
                        }
                    }
                });
            }
        });

    }

    /**
     * 检测并申请权限。
     */
    public void checkAndRequestPermissions() {
        // The completion Runnable is empty, so nothing runs here after the request; entering the
        // game is left to onRequestPermissionsResult when a result carries code 100.
        SdkManager.getInstance().checkAndRequestPermissions(this, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result with code 100 enters the game with SDK setup requested, whatever was granted
        // or denied.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // 进入游戏。
            jumpToMainGameAndInitSdk();
        }
    }


}
