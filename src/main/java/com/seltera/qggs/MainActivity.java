/*
 * Home screen with a bottom bar of three buttons. The activity itself is the single click listener
 * for all three, and it starts the category list (FenLei), the product list (TabThreeActivity) or
 * the cart (Tab04Activity) according to the id clicked.
 */
package com.seltera.qggs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltera.qggs.fenlei.TabThreeActivity;

/**
 * 主界面：底部导航栏打开分类、购买、购物车
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.main_tab_catagory).setOnClickListener(this);
		findViewById(R.id.main_tab_buy).setOnClickListener(this);
		findViewById(R.id.main_tab_car).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other id matches no case and does nothing. The home screen is not finished, so it
		// stays under the screen it starts.
		switch (v.getId()) {
		case R.id.main_tab_catagory:
			startActivity(new Intent(this, FenLei.class));
			break;
		case R.id.main_tab_buy:
			startActivity(new Intent(this, TabThreeActivity.class));
			break;
		case R.id.main_tab_car:
			startActivity(new Intent(this, Tab04Activity.class));
			break;
		}
	}
}
