/*
 * Checks that each bottom-bar button of MainActivity starts its own screen, reading the Intent
 * Robolectric records instead of building the screen.
 */
package com.seltera.qggs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.seltera.qggs.fenlei.TabThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachBarButtonOpensItsScreen() {
		MainActivity main = Host.start(MainActivity.class);
		int[] buttons = { R.id.main_tab_catagory, R.id.main_tab_buy, R.id.main_tab_car };
		Class<?>[] screens = { FenLei.class, TabThreeActivity.class, Tab04Activity.class };
		for (int i = 0; i < buttons.length; i++) {
			// Finding the button inside main_tab_group also checks that all three buttons sit in
			// that group.
			main.findViewById(R.id.main_tab_group).findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the Intent from the queue, so each round sees only
			// its own click.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
