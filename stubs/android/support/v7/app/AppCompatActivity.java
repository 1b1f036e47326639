// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7), whose
// dependencies Maven Central does not serve: a plain Activity, which holds every member the app calls.
package android.support.v7.app;

import android.app.Activity;

/**
 * Empty, unlike the real class: no getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}
