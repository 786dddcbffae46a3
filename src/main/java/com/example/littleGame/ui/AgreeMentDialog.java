/*
 * Modal agreement dialog for the launch flow. Agreeing records consent and moves the activity on
 * to the permission request. Refusing records that the dialog must not show again, then leaves it
 * to the activity to decide whether to quit.
 */
package com.example.littleGame.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.littleGame.PermissionBaseActivity;
import com.example.littleGame.model.PersistenceData;

public class AgreeMentDialog extends AlertDialog {
    public AgreeMentDialog(final PermissionBaseActivity activity, boolean lands) {
        super(activity);
        // Not cancelable, so back or an outside touch cannot close it without a choice.
        setCancelable(false);
        setTitle("用户协议和隐私政策");
        setMessage("请阅读并同意用户协议和隐私政策后进入游戏。");
        setButton(BUTTON_POSITIVE, "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored before the permission step, so a later initView goes straight to the
                // game.
                PersistenceData.getInstance().saveConfirmUserAgreement();
                activity.checkAndRequestPermissions();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PersistenceData.getInstance().saveNotAllowAgainShowUserAgreement();
                activity.checkQuitApp();
            }
        });
    }
}
