/*
 * Registration screen that reads a user name, a password and its confirmation, then checks them in
 * order when the button is tapped. All three must be non-empty. The name must not already exist in
 * the local user table, the two passwords must match, and both NetState checks must pass. Only
 * then is the user inserted, the tijiao layout shown, and a SharedPreferences entry committed;
 * after 3000 ms the layout is hidden and MainActivity starts. Each failed check except the
 * empty-field one shows a toast, and a password mismatch also clears the confirmation field.
 */
package com.seltera.qggs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.seltera.qggs.logindata.UserMessage;
import com.seltera.qggs.logindata.UserMessageTableOperater;
import com.seltera.qggs.utils.NetState;

public class Zhuce extends Activity implements View.OnClickListener {
	private EditText edituser;
	private EditText editpassword;
	private EditText editcfpas;
	
	private ImageButton ljzc;
	private RelativeLayout rel;
	
	/**
	 * Keeps this activity as the Context for toasts and the Intent inside the delayed Runnable,
	 * where "this" would refer to the Runnable.
	 */
	private Zhuce istance;

	/**
	 * Built during construction, before onCreate. It is queried for duplicate names and written to
	 * on success.
	 */
	UserMessageTableOperater usertable = new UserMessageTableOperater(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		istance=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.zc);
		
		 init();
		 
		rel=findViewById(R.id.tijiao);
		ljzc = findViewById(R.id.ljzc);
		ljzc.setOnClickListener(this);
	}

	private void init() {
		 edituser = findViewById(R.id.inuser);
		 editpassword = findViewById(R.id.input_password);
		 editcfpas = findViewById(R.id.input_cfpassword);

	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ljzc:
			String user = edituser.getText().toString();
			String pas = editpassword.getText().toString();
			String cfpas = editcfpas.getText().toString();
			// If any field is empty, nothing happens: no toast, no feedback.
			if (!(user.equals("")) && !(user == null) && !(pas.equals("")) && !(pas == null)
					&& !(cfpas.equals("")) && !(cfpas == null)) {
				// true means the name is already stored, so registration stops here with a toast.
				if (usertable.query(user) == true) {
					Toast.makeText(istance, "", Toast.LENGTH_SHORT).show();
				} else {
					if (pas.equals(cfpas)) {
						// Fails if either check fails, so both must return true to continue.
						if (!NetState.isNetworkAvailable(istance)||!NetState.isWiFiActive(istance)) {
							
							Toast.makeText(istance, "", Toast.LENGTH_SHORT).show();
						} else {
							
								UserMessage usermessage=new UserMessage();
								
								usermessage.setName(user);
								usermessage.setPassword(pas);
								
								usertable.insert(usermessage);	
								
								// Stays visible for the 3000 ms delay below and is hidden again
								// just before MainActivity opens.
								rel.setVisibility(View.VISIBLE);
								//创建sharesPreferences文件并写入。
								SharedPreferences sp = getSharedPreferences("", MODE_PRIVATE);
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("", "");
								editor.commit();
								Handler handler= new Handler();
								// The Handler is created on the UI thread, so the posted Runnable
								// runs there and can change views.
								handler.postDelayed(new Runnable(){@Override
								public void run() {
									rel.setVisibility(View.GONE);
									Toast.makeText(istance,"", Toast.LENGTH_SHORT).show();
									Intent it_ljzc = new Intent(istance, MainActivity.class);
									startActivity(it_ljzc);							
									}					
								},3000);
						}

					} else {
						Toast.makeText(istance, "", Toast.LENGTH_SHORT).show();
						// Only the confirmation is cleared; the password field keeps what was
						// typed.
						editcfpas.setText("");
					}
				}

			}
			
		    break;
		 
		}


	}

}
