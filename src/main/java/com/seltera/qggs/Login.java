/*
 * Login form: the login button checks the typed name and password with
 * UserMessageTableOperater.query and shows one of two fixed toasts by its boolean result. The
 * register button opens Zhuce. The activity handles both clicks itself and tells the buttons apart
 * by view id.
 */
package com.seltera.qggs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.seltera.qggs.logindata.UserMessageTableOperater;

public class Login extends Activity implements  View.OnClickListener {

	private EditText editname, editpassword;
	private String edit, pas;
	/**
	 * Built during field initialization with this activity as its argument, before onCreate runs.
	 */
	UserMessageTableOperater usertable = new UserMessageTableOperater(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		init();
	}

	private void init() {
		editname = findViewById(R.id.inusername);
		editpassword = findViewById(R.id.input_password);
		Button btn = findViewById(R.id.loginbtn);
		Button regis = findViewById(R.id.regis);
		regis.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginbtn:
			edit = editname.getText().toString();
			pas = editpassword.getText().toString();
			// Either outcome only shows a toast; no screen opens and the typed values stay in the
			// fields.
			if (usertable.query(edit, pas)) {
				Toast.makeText(this, "\ufffd\u02fa\ufffd\u03b4\ufffd\ufffd\ufffd\ue8e1", Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(this, "\ufffd\ufffd\u05e2\ufffd\ufffd\ufffd\u00fb\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.regis:
			Log.e("", "view");
			Intent it = new Intent(Login.this, Zhuce.class);
			startActivity(it);
			break;

		}
	}
}
