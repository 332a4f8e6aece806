/*
 * Login screen. onCreate binds the username and password fields, sets the title, and hands login,
 * register and show-password events to UserLoginClickListener, UserLoginRegisterListener and
 * LoginPasswordVisibilityListener. The edit texts, progressDialog, username, password, prefs and
 * loginRunning are package-visible. This class never writes username or password itself.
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

public class UserLoginActivity extends BaseActivity {

    EditText usernameEdit, passwordEdit;

    private CheckBox showPasswordCheck;
    private Button loginButton, registerButton;
    private TextView titleText;

    ProgressDialog progressDialog;

    String username, password;

    PreferenceHelper prefs;

    Boolean loginRunning = true;

    /**
     * Created with new when this activity is constructed, not launched through an Intent.
     */
    RecommendAndCategoryMagazineActivity3 recommendActivity = new RecommendAndCategoryMagazineActivity3();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userlogin);

        // prefs is ready before any listener is attached below.
        prefs = new PreferenceHelper(this);

        usernameEdit = (EditText) findViewById(R.id.editText1);
        passwordEdit = (EditText) findViewById(R.id.editText2);
        showPasswordCheck = (CheckBox) findViewById(R.id.login_displaypassword);
        loginButton = (Button) findViewById(R.id.login_landing_Button01);
        registerButton = (Button) findViewById(R.id.login_register_Button01);
        titleText = (TextView) findViewById(R.id.title);

        titleText.setText(R.string.logintitle);

        loginButton.setOnClickListener(new UserLoginClickListener(this));
        registerButton.setOnClickListener(new UserLoginRegisterListener(this));
        showPasswordCheck.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session reporting to MobclickAgent, paired with onPause.
        MobclickAgent.onResume(this);
    }
}
