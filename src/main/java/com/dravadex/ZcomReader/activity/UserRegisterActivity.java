/*
 * Sets up the register screen. It inflates the layout, finds the username, password and email
 * fields and the show-password box, and titles the screen. It then hands itself to
 * UserRegisterClickListener and RegisterPasswordVisibilityListener, which reach its
 * package-private fields through it. The pause and resume hooks report the screen to
 * MobclickAgent.
 */
package com.dravadex.ZcomReader.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.utils.prefs.PreferenceHelper;

/**
 * Register screen, reached from the login screen's register button. Its fields are package-private
 * for the register, visibility and cancel listeners, which are given this activity.
 */
public class UserRegisterActivity extends BaseActivity {

    EditText usernameEdit, passwordEdit, emailEdit;

    private CheckBox showPasswordCheck;
    private Button registerButton;
    private TextView titleText;

    /**
     * This field is not assigned anywhere in this class.
     */
    ProgressDialog progressDialog;

    PreferenceHelper prefs;

    Boolean registerRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userregister);

        // The helper is built on each creation, with this activity as its context.
        prefs = new PreferenceHelper(this);

        usernameEdit = (EditText) findViewById(R.id.register_username);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        emailEdit = (EditText) findViewById(R.id.register_email);
        showPasswordCheck = (CheckBox) findViewById(R.id.register_displaypassword);
        registerButton = (Button) findViewById(R.id.register_Button01);
        titleText = (TextView) findViewById(R.id.title);

        // The shared title view from R.id.title shows the register button's label.
        titleText.setText(R.string.buttonregister);

        // Both listeners are given this activity rather than the views, so they reach the fields
        // found above through it.
        registerButton.setOnClickListener(new UserRegisterClickListener(this));
        showPasswordCheck.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MobclickAgent onPause and onResume calls are paired per screen, so the analytics
        // library can time how long each screen is shown.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
