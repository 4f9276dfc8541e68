/*
 * Taps each calculator button on the home screen and checks, by pairing the two arrays index by
 * index, that the activity it starts is the matching screen class. The last button must instead
 * send a view intent for a web address.
 */
package mobi.elvolor.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@Test
	public void eachViewStartsWhatItsCaseNames() {
		Activity home = Robolectric.buildActivity(CAL_FirstActivity.class).setup().get();
		int[] buttons = { R.id.btnsave, R.id.btnllump, R.id.btnslump, R.id.btnlumpsmall, R.id.btnloan,
				R.id.btnearly };
		Class<?>[] screens = { CAL_SaveActivity.class, CAL_Lumplump.class, CAL_Smalllump.class,
				CAL_Lumpsmall.class, CAL_Houseloan.class, CAL_Earlyrepay.class };
		for (int i = 0; i < buttons.length; i++) {
			// getNextStartedActivity consumes the recorded intent, so each pass of the loop sees
			// only the activity its own click started.
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		home.findViewById(R.id.btntj).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://finance.example", web.getDataString());
	}
}
