/*
 * Drives the real screens through Robolectric the way a user would. open() picks a scheme in
 * MainActivity and builds Calculate from the intent that click started; calculate() sets the ten
 * grade spinners, clicks calculate and returns the result dialog. The tests then check the spinner
 * lists, the SGPA text, the dialog's buttons, the saved row, title checks and the back key.
 */
package com.telsalix.sgpa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculateTest {

    /**
     * Indexed like the scheme spinner's positions; each entry is the grade list Calculate should
     * show for that position, split on commas.
     */
    static final String[] SCHEMES = {"S,A,B,C,D,E,F", "O,E,A,B,C,D,F", "O,S,A,B,C,D,F", "O,A+,A,B+,B,C,F"};
    /** The grade spinners: the seven subject rows, then the three lab rows. */
    static final int[] GRADES = {R.id.sg1, R.id.sg2, R.id.sg3, R.id.sg4, R.id.sg5, R.id.sg6, R.id.sg7,
            R.id.lg1, R.id.lg2, R.id.lg3};

    /** Picks the scheme in MainActivity, as the user does, and opens the Calculate it starts. */
    private Calculate open(int scheme) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Spinner) main.findViewById(R.id.scheme)).setSelection(scheme);
        main.findViewById(R.id.open).performClick();
        // Building Calculate from the intent MainActivity actually started keeps the path real,
        // with Navigation.scheme already set by the click.
        return Robolectric.buildActivity(Calculate.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Picks the grade at each position in the subject rows, then the lab rows, and clicks calculate. */
    private Dialog calculate(Calculate calculate, int[] subjects, int[] labs) {
        // Ten spinners: for i below 7 the subject array is used, otherwise labs[i - 7], so i = 8
        // reads labs[1].
        for (int i = 0; i < 10; i++) {
            ((Spinner) calculate.findViewById(GRADES[i])).setSelection(i < 7 ? subjects[i] : labs[i - 7]);
        }
        calculate.findViewById(R.id.calculate).performClick();
        // The latest dialog is the one the calculate click just showed.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void everySpinnerListsTheGradesOfTheChosenScheme() {
        for (int scheme = 0; scheme < 4; scheme++) {
            Calculate calculate = open(scheme);
            for (int id : GRADES) {
                SpinnerAdapter adapter = ((Spinner) calculate.findViewById(id)).getAdapter();
                String[] grades = new String[adapter.getCount()];
                for (int i = 0; i < grades.length; i++) {
                    grades[i] = adapter.getItem(i).toString();
                }
                // The scheme string is the failure message, so a mismatch names the scheme it came
                // from.
                assertArrayEquals(SCHEMES[scheme], SCHEMES[scheme].split(","), grades);
            }
        }
    }

    /**
     * A spinner position is also the grade's rank, so position 0 scores 10 down to position 5
     * scoring 5, and position 6 is F; 27 is 7*3 + 3*2 credits.
     */
    @Test
    public void sgpaOfEachSchemeMatchesTheHandWorkedValue() {
        // grade points 10, 9, 8, 7, 6, 5 for the first six grades and 0 for F; subjects 3 credits, labs 2
        // S: (10+9+8+7+6+5+0)*3 + (10+9+8)*2 = 189, / 27
        assertEquals("SGPA IS : 7.00", sgpa(0, new int[]{0, 1, 2, 3, 4, 5, 6}, new int[]{0, 1, 2}));
        // E: (9+9+10+8+7+0+10)*3 + (8+10+5)*2 = 205, / 27
        assertEquals("SGPA IS : 7.59", sgpa(1, new int[]{1, 1, 0, 2, 3, 6, 0}, new int[]{2, 0, 5}));
        // O: (10+10+10+9+9+8+6)*3 + (9+7+0)*2 = 218, / 27
        assertEquals("SGPA IS : 8.07", sgpa(2, new int[]{0, 0, 0, 1, 1, 2, 4}, new int[]{1, 3, 6}));
        // A+: (7+6+5+0+9+10+8)*3 + (6+5+10)*2 = 177, / 27
        assertEquals("SGPA IS : 6.56", sgpa(3, new int[]{3, 4, 5, 6, 1, 0, 2}, new int[]{4, 5, 0}));
    }

    /**
     * Each call opens a fresh MainActivity and Calculate, so the four cases share no selections.
     */
    private String sgpa(int scheme, int[] subjects, int[] labs) {
        Dialog dialog = calculate(open(scheme), subjects, labs);
        return ((TextView) dialog.findViewById(R.id.sgpa)).getText().toString();
    }

    @Test
    public void reCheckKeepsTheEntriesAndFinishClosesTheCalculator() {
        Calculate calculate = open(0);
        ((EditText) calculate.findViewById(R.id.ss1)).setText("Maths");
        Dialog dialog = calculate(calculate, new int[]{1, 0, 0, 0, 0, 0, 0}, new int[]{0, 0, 0});

        // The re button must close the dialog without finishing the activity, leaving the typed
        // name and chosen grade in place.
        dialog.findViewById(R.id.re).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(calculate.isFinishing());
        assertEquals("Maths", ((EditText) calculate.findViewById(R.id.ss1)).getText().toString());
        assertEquals(1, ((Spinner) calculate.findViewById(R.id.sg1)).getSelectedItemPosition());

        // A second calculation shows a new dialog, whose df button must finish Calculate.
        calculate(calculate, new int[]{1, 0, 0, 0, 0, 0, 0}, new int[]{0, 0, 0}).findViewById(R.id.df).performClick();
        assertTrue(calculate.isFinishing());
    }

    @Test
    public void saveStoresOneRowUnderTheTitle() {
        Calculate calculate = open(0);
        ((EditText) calculate.findViewById(R.id.ss1)).setText("Maths");
        ((EditText) calculate.findViewById(R.id.ll3)).setText("Physics");
        // subject7 at position 1 is A in the first scheme and lab3 at position 6 is F.
        Dialog dialog = calculate(calculate, new int[]{0, 0, 0, 0, 0, 0, 1}, new int[]{0, 0, 6});
        ((EditText) dialog.findViewById(R.id.name)).setText("Semester1");
        dialog.findViewById(R.id.save).performClick();

        assertTrue(ShadowToast.showedToast("Data Successfully Inserted!"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                calculate.getDatabasePath("sgpa_table").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery("SELECT title, subject1, subject7, lab3, sgpa FROM sgpa_table", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("Semester1", row.getString(0));
        // Each stored cell is the row's name text, then " --- Grade : ", the grade and " --- ";
        // subject7 had no name, so its cell starts with the separator.
        assertEquals("Maths --- Grade : S --- ", row.getString(1));
        assertEquals(" --- Grade : A --- ", row.getString(2));
        assertEquals("Physics --- Grade : F --- ", row.getString(3));
        // (10*6+9)*3 + (10+10+0)*2 = 247, / 27
        assertEquals("SGPA IS : 9.15", row.getString(4));
        db.close();
    }

    @Test
    public void emptyTitleAndTitleWithSpaceAreRefused() {
        Calculate calculate = open(0);
        Dialog dialog = calculate(calculate, new int[]{0, 0, 0, 0, 0, 0, 0}, new int[]{0, 0, 0});
        EditText name = (EditText) dialog.findViewById(R.id.name);

        // Clicking the title field after typing clears it, so save then sees an empty title.
        name.setText("Semester1");
        name.performClick();
        dialog.findViewById(R.id.save).performClick();
        assertEquals("", name.getText().toString());
        assertEquals("Enter Title Name", ShadowToast.getTextOfLatestToast());

        // A title with a space is refused with its own toast.
        name.setText("Semester 1");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Spaces not Allowed", ShadowToast.getTextOfLatestToast());

        assertTrue(dialog.isShowing());
        // The file appears only once the helper first opens the database, so its absence shows
        // neither refusal reached an insert.
        assertFalse(calculate.getDatabasePath("sgpa_table").exists());
    }

    @Test
    public void backOpensMainActivity() {
        Calculate calculate = open(0);
        // Back must start MainActivity, checked through the next started intent.
        calculate.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(calculate).getNextStartedActivity().getComponent().getClassName());
    }
}
