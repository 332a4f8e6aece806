/*
 * Login screen whose onCreate binds the inputs and buttons from the login layout and gives each
 * button a listener holding this activity. The package-visible fields (inputs, user, handler,
 * progressDialog) are shared state written and read by LoginClickListener, LoginTask and
 * LoginResultRunnable. The handler is made on the main thread along with the activity, so the
 * background login thread posts its result back through it.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;

public class LoginActivity extends Activity {

	private ImageButton registerButton;
	private Button forgetPasswordButton; // 忘记密码按钮
	private Button loginButton; // 登录按钮
	private TextView messageView;
	EditText usernameInput; // 用户名输入框
	EditText passwordInput; // 密码输入框
	UserInfo user;
	Handler handler = new Handler();
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password1);
		forgetPasswordButton = (Button) findViewById(R.id.forgetPassWord);
		loginButton = (Button) findViewById(R.id.loginbutton);
		registerButton = (ImageButton) findViewById(R.id.button);
		messageView = (TextView) findViewById(R.id.mag);
		messageView.setText("");
		findViewById(R.id.backbutton).setOnClickListener(
				new CloseLoginListener(this));
		// Tapping this button starts PersonCentered.
		forgetPasswordButton
				.setOnClickListener(new OpenPersonCenterListener(this));
		registerButton.setOnClickListener(new OpenRegisterListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

}
