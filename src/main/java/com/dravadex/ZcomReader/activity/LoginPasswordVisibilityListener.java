/*
 * Switches the login password field between plain and masked text as the check box changes.
 * Checked installs HideReturnsTransformationMethod so the characters show; unchecked restores
 * PasswordTransformationMethod masking. Both come from shared getInstance singletons.
 */
package com.dravadex.ZcomReader.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class LoginPasswordVisibilityListener implements
        CompoundButton.OnCheckedChangeListener {
    final UserLoginActivity activity;

    LoginPasswordVisibilityListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
