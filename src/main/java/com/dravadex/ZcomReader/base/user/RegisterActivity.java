/*
 * Registration screen whose onCreate binds the four inputs and the buttons, hides the button view
 * and clears the message view. Back and cancel close the screen, and the register button goes to
 * RegisterClickListener. The package-visible inputs, user, handler and progressDialog are shared
 * with RegisterClickListener, RegisterTask and RegisterResultRunnable. The handler is made on the
 * main thread and carries the background registration result back.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;

public class RegisterActivity extends Activity {

	EditText usernameInput; // 用户名
	EditText passwordInput; // 密码
	EditText confirmPasswordInput; // 确认密码
	EditText emailInput; // 邮箱
	private Button cancelButton; // 取消按钮
	private Button registerButton; // 确定按钮
	UserInfo user;
	Handler handler = new Handler();
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		// 返回按钮的点击事件
		findViewById(R.id.backbutton).setOnClickListener(
				new CloseRegisterListener(this));
		findViewById(R.id.button).setVisibility(View.GONE);
		((TextView) findViewById(R.id.mag)).setText("");
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password1);
		confirmPasswordInput = (EditText) findViewById(R.id.password2);
		emailInput = (EditText) findViewById(R.id.email);
		cancelButton = (Button) findViewById(R.id.cancel);
		registerButton = (Button) findViewById(R.id.register);
		cancelButton.setOnClickListener(new CancelRegisterListener(this));
		// 注册按钮的点击事件
		registerButton.setOnClickListener(new RegisterClickListener(this));

	}

}
