/*
 * Checks that choosing the third scheme and clicking open starts Calculate and leaves that
 * scheme's text in Navigation.scheme.
 */
package com.telsalix.sgpa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedSchemeIsKeptAndCalculateOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Spinner) main.findViewById(R.id.scheme)).setSelection(2);
        main.findViewById(R.id.open).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Calculate.class.getName(), next.getComponent().getClassName());
        // The static field outlives the activity; this test sets it by its own click just before
        // reading it.
        assertEquals("O,S,A,B,C,D,F", Navigation.scheme);
    }
}
