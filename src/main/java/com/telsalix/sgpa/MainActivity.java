/*
 * Lets the user choose a grading scheme from a spinner filled from the schemes array resource.
 * Clicking open copies the chosen item's text into the static Navigation.scheme and then starts
 * Calculate.
 */
package com.telsalix.sgpa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Final so the anonymous click listener below can read the spinner's selection.
        final Spinner scheme = findViewById(R.id.scheme);
        Button open = findViewById(R.id.open);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainActivity.this, R.array.schemes, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        scheme.setAdapter(adapter);

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so the choice reaches Calculate only through this
                // static field, which must be set before startActivity.
                Navigation.scheme = scheme.getSelectedItem().toString();
                Intent intent = new Intent(MainActivity.this, Calculate.class);
                startActivity(intent);
            }
        });

    }

}
