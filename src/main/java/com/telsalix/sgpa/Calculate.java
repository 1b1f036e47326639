package com.telsalix.sgpa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Calculate extends AppCompatActivity{

    Navigation navigation;

    String name;
    String sgpa;
    /**
     * Raw grade letters as chosen in the spinners: seven subjects and three labs. These sizes must
     * match the loop bounds of 7 and 3 in every sum_ method.
     */
    String[] sub_grades = new String[7];
    String[] lab_grades = new String[3];

    /**
     * Display lines for saving, one per row, in the form "<name> --- Grade : <letter> --- ".
     */
    String[] sub_grades1 = new String[7];
    String[] lab_grades1 = new String[3];

    DatabaseHelper mDatabaseHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calculate);

        final Button calculate = findViewById(R.id.calculate);

        mDatabaseHelper = new DatabaseHelper(this);

        ArrayAdapter<CharSequence> adapter;

        // String.matches is a whole-string regex match. These patterns contain no metacharacters,
        // so each test works as plain equality. The chosen list supplies the letters the sum_
        // methods switch on.
        if (Navigation.scheme.matches("S,A,B,C,D,E,F")) {
            adapter = ArrayAdapter.createFromResource(Calculate.this, R.array.s, R.layout.spinner_item);
        } else if (Navigation.scheme.matches("O,E,A,B,C,D,F")) {
            adapter = ArrayAdapter.createFromResource(Calculate.this, R.array.e, R.layout.spinner_item);
        } else if (Navigation.scheme.matches("O,S,A,B,C,D,F")) {
            adapter = ArrayAdapter.createFromResource(Calculate.this, R.array.o, R.layout.spinner_item);
        } else {
            adapter = ArrayAdapter.createFromResource(Calculate.this, R.array.a, R.layout.spinner_item);
        }

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        ((Spinner) findViewById(R.id.sg1)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.sg2)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.sg3)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.sg4)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.sg5)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.sg6)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.sg7)).setAdapter(adapter);

        ((Spinner) findViewById(R.id.lg1)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.lg2)).setAdapter(adapter);
        ((Spinner) findViewById(R.id.lg3)).setAdapter(adapter);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run before showCustomDialog, because the dialog reads sgpa and the save
                // button reads sub_grades1 and lab_grades1, and both are filled here.
                result();
                showCustomDialog();
            }
        });

    }


    public void result() {

        EditText sub1 = findViewById(R.id.ss1);
        EditText sub2 = findViewById(R.id.ss2);
        EditText sub3 = findViewById(R.id.ss3);
        EditText sub4 = findViewById(R.id.ss4);
        EditText sub5 = findViewById(R.id.ss5);
        EditText sub6 = findViewById(R.id.ss6);
        EditText sub7 = findViewById(R.id.ss7);
        EditText lab1 = findViewById(R.id.ll1);
        EditText lab2 = findViewById(R.id.ll2);
        EditText lab3 = findViewById(R.id.ll3);

        Spinner ssg1 = findViewById(R.id.sg1);
        Spinner ssg2 = findViewById(R.id.sg2);
        Spinner ssg3 = findViewById(R.id.sg3);
        Spinner ssg4 = findViewById(R.id.sg4);
        Spinner ssg5 = findViewById(R.id.sg5);
        Spinner ssg6 = findViewById(R.id.sg6);
        Spinner ssg7 = findViewById(R.id.sg7);
        Spinner lsg1 = findViewById(R.id.lg1);
        Spinner lsg2 = findViewById(R.id.lg2);
        Spinner lsg3 = findViewById(R.id.lg3);


        sub_grades[0] = ssg1.getSelectedItem().toString();
        // The typed name is taken as it stands, so "Maths" with A gives "Maths --- Grade : A ---
        // ". An empty name gives " --- Grade : A --- ".
        sub_grades1[0] = sub1.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[0] + " " + "---" + " ";

        sub_grades[1] = ssg2.getSelectedItem().toString();
        sub_grades1[1] = sub2.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[1] + " " + "---" + " ";

        sub_grades[2] = ssg3.getSelectedItem().toString();
        sub_grades1[2] = sub3.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[2] + " " + "---" + " ";

        sub_grades[3] = ssg4.getSelectedItem().toString();
        sub_grades1[3] = sub4.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[3] + " " + "---" + " ";

        sub_grades[4] = ssg5.getSelectedItem().toString();
        sub_grades1[4] = sub5.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[4] + " " + "---" + " ";

        sub_grades[5] = ssg6.getSelectedItem().toString();
        sub_grades1[5] = sub6.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[5] + " " + "---" + " ";

        sub_grades[6] = ssg7.getSelectedItem().toString();
        sub_grades1[6] = sub7.getText().toString() + " " + "---" + " " + "Grade : " + sub_grades[6] + " " + "---" + " ";


        lab_grades[0] = lsg1.getSelectedItem().toString();
        lab_grades1[0] = lab1.getText().toString() + " " + "---" + " " + "Grade : " + lab_grades[0] + " " + "---" + " ";

        lab_grades[1] = lsg2.getSelectedItem().toString();
        lab_grades1[1] = lab2.getText().toString() + " " + "---" + " " + "Grade : " + lab_grades[1] + " " + "---" + " ";

        lab_grades[2] = lsg3.getSelectedItem().toString();
        lab_grades1[2] = lab3.getText().toString() + " " + "---" + " " + "Grade : " + lab_grades[2] + " " + "---" + " ";


        // This repeats the scheme test in onCreate, but the third pattern escapes "+" because
        // matches is a regex. Unescaped, "A+" would mean one or more A's and would never match the
        // literal text. Each sum_ method scores only the letters in its own switch.
        if (Navigation.scheme.matches("S,A,B,C,D,E,F")) {
            sum_s();
        } else if (Navigation.scheme.matches("O,E,A,B,C,D,F")) {
            sum_e();
        } else if (Navigation.scheme.matches("O,A\\+,A,B\\+,B,C,F")) {
            sum_a();
        } else {
            sum_o();
        }


    }

    /**
     * Scores the O,S,A,B,C,D,F scheme. A subject weighs 3 credits and a lab 2. Points are grade
     * value times credits, so O is 10×3=30 for a subject and 10×2=20 for a lab, and the result is
     * on a 10-point scale.
     */
    public void sum_o() {
        DecimalFormat df = new DecimalFormat("0.00");

        int credits = 0, grade_points = 0;
        double sgpa;

        for (int i = 0; i < 7; i++) {

            switch (sub_grades[i]) {

                case "O":
                    grade_points += 30;
                    credits += 3;
                    break;

                case "S":
                    grade_points += 27;
                    credits += 3;
                    break;

                case "A":
                    grade_points += 24;
                    credits += 3;
                    break;

                case "B":
                    grade_points += 21;
                    credits += 3;
                    break;

                case "C":
                    grade_points += 18;
                    credits += 3;
                    break;

                case "D":
                    grade_points += 15;
                    credits += 3;
                    break;

                // F earns nothing but still adds its credits, so a failed course pulls the average
                // down.
                case "F":
                    grade_points += 0;
                    credits += 3;
                    break;

            }

        }

        for (int j = 0; j < 3; j++) {
            switch (lab_grades[j]) {

                case "O":
                    grade_points += 20;
                    credits += 2;
                    break;

                case "S":
                    grade_points += 18;
                    credits += 2;
                    break;

                case "A":
                    grade_points += 16;
                    credits += 2;
                    break;

                case "B":
                    grade_points += 14;
                    credits += 2;
                    break;

                case "C":
                    grade_points += 12;
                    credits += 2;
                    break;

                case "D":
                    grade_points += 10;
                    credits += 2;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 2;
                    break;

            }
        }

        // With all grades A, this gives 7×24 + 3×16 = 216 over 27 credits, which is 8.00. A letter
        // missing from the switch adds neither points nor credits. If none of the ten match,
        // credits is 0, and the double division gives NaN instead of throwing.
        sgpa = (double) grade_points / credits;
        // Kept as display text rather than a number, and this whole string is what the save button
        // stores.
        this.sgpa = "SGPA IS" + " : " + df.format(sgpa);


    }

    /**
     * Scores the S,A,B,C,D,E,F scheme with the same 3 and 2 credit weights. S is worth 10 and E is
     * the lowest passing grade at 5, since 15/3 = 5.
     */
    public void sum_s() {
        DecimalFormat df = new DecimalFormat("0.00");

        int credits = 0, grade_points = 0;
        double sgpa;

        for (int i = 0; i < 7; i++) {

            switch (sub_grades[i]) {

                case "S":
                    grade_points += 30;
                    credits += 3;
                    break;

                case "A":
                    grade_points += 27;
                    credits += 3;
                    break;

                case "B":
                    grade_points += 24;
                    credits += 3;
                    break;

                case "C":
                    grade_points += 21;
                    credits += 3;
                    break;

                case "D":
                    grade_points += 18;
                    credits += 3;
                    break;

                case "E":
                    grade_points += 15;
                    credits += 3;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 3;
                    break;

            }

        }

        // Lab points are the subject values rescaled to 2 credits, so S gives 20 and E gives 10.
        for (int j = 0; j < 3; j++) {
            switch (lab_grades[j]) {

                case "S":
                    grade_points += 20;
                    credits += 2;
                    break;

                case "A":
                    grade_points += 18;
                    credits += 2;
                    break;

                case "B":
                    grade_points += 16;
                    credits += 2;
                    break;

                case "C":
                    grade_points += 14;
                    credits += 2;
                    break;

                case "D":
                    grade_points += 12;
                    credits += 2;
                    break;

                case "E":
                    grade_points += 10;
                    credits += 2;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 2;
                    break;

            }
        }

        sgpa = (double) grade_points / credits;
        this.sgpa = "SGPA IS" + " : " + df.format(sgpa);


    }

    /**
     * Scores the O,E,A,B,C,D,F scheme. O is worth 10, E is worth 9, and D is worth 5, each times 3
     * for a subject or 2 for a lab.
     */
    public void sum_e() {
        DecimalFormat df = new DecimalFormat("0.00");

        int credits = 0, grade_points = 0;
        double sgpa;

        for (int i = 0; i < 7; i++) {

            switch (sub_grades[i]) {

                case "O":
                    grade_points += 30;
                    credits += 3;
                    break;

                case "E":
                    grade_points += 27;
                    credits += 3;
                    break;

                case "A":
                    grade_points += 24;
                    credits += 3;
                    break;

                case "B":
                    grade_points += 21;
                    credits += 3;
                    break;

                case "C":
                    grade_points += 18;
                    credits += 3;
                    break;

                case "D":
                    grade_points += 15;
                    credits += 3;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 3;
                    break;

            }

        }

        for (int j = 0; j < 3; j++) {
            switch (lab_grades[j]) {

                case "O":
                    grade_points += 20;
                    credits += 2;
                    break;

                case "E":
                    grade_points += 18;
                    credits += 2;
                    break;

                case "A":
                    grade_points += 16;
                    credits += 2;
                    break;

                case "B":
                    grade_points += 14;
                    credits += 2;
                    break;

                case "C":
                    grade_points += 12;
                    credits += 2;
                    break;

                case "D":
                    grade_points += 10;
                    credits += 2;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 2;
                    break;

            }
        }

        sgpa = (double) grade_points / credits;
        this.sgpa = "SGPA IS" + " : " + df.format(sgpa);


    }

    /**
     * Scores the O,A+,A,B+,B,C,F scheme. The case labels include the "+", so they match the
     * spinner text exactly. C is the lowest passing grade at 5.
     */
    public void sum_a() {
        DecimalFormat df = new DecimalFormat("0.00");

        int credits = 0, grade_points = 0;
        double sgpa;

        for (int i = 0; i < 7; i++) {

            switch (sub_grades[i]) {

                case "O":
                    grade_points += 30;
                    credits += 3;
                    break;

                case "A+":
                    grade_points += 27;
                    credits += 3;
                    break;

                case "A":
                    grade_points += 24;
                    credits += 3;
                    break;

                case "B+":
                    grade_points += 21;
                    credits += 3;
                    break;

                case "B":
                    grade_points += 18;
                    credits += 3;
                    break;

                case "C":
                    grade_points += 15;
                    credits += 3;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 3;
                    break;

            }

        }

        for (int j = 0; j < 3; j++) {
            switch (lab_grades[j]) {

                case "O":
                    grade_points += 20;
                    credits += 2;
                    break;

                case "A+":
                    grade_points += 18;
                    credits += 2;
                    break;

                case "A":
                    grade_points += 16;
                    credits += 2;
                    break;

                case "B+":
                    grade_points += 14;
                    credits += 2;
                    break;

                case "B":
                    grade_points += 12;
                    credits += 2;
                    break;

                case "C":
                    grade_points += 10;
                    credits += 2;
                    break;

                case "F":
                    grade_points += 0;
                    credits += 2;
                    break;

            }
        }

        sgpa = (double) grade_points / credits;
        this.sgpa = "SGPA IS" + " : " + df.format(sgpa);


    }


    /**
     * Writes one row and then shows its own toast. Callers that also show a message produce two
     * toasts.
     */
    public void AddData(String title, String subject1, String subject2, String subject3,
                        String subject4, String subject5, String subject6, String subject7,
                        String lab1, String lab2, String lab3, String sgpa) {
        mDatabaseHelper.addData(title, subject1, subject2, subject3, subject4,
                subject5, subject6, subject7, lab1, lab2, lab3, sgpa);

        Toast.makeText(this, "Data Successfully Inserted!", Toast.LENGTH_SHORT).show();
    }

    public void showCustomDialog() {

        // Any exception while the dialog is being built is only printed, and no dialog appears.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.results_display);
            dialog.setCancelable(true);
            ((TextView) dialog.findViewById(R.id.sgpa)).setText(sgpa);

            Button finish = dialog.findViewById(R.id.df);
            Button re_check = dialog.findViewById(R.id.re);
            Button save = dialog.findViewById(R.id.save);

            final EditText name = dialog.findViewById(R.id.name);

            // Tapping the title field erases whatever was typed there.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    name.getText().clear();
                }
            });


            // Closes only the dialog. The grades stay in the form so they can be edited and
            // recalculated.
            re_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    {
                        // True only for empty text. A title made only of spaces passes this check
                        // and is then rejected by the space check below.
                        if(name.getText().toString().matches("")){
                            Toast.makeText(getApplicationContext(), "Enter Title Name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else {
                            // The field is assigned before the space check, so a rejected title
                            // still stays in it.
                            Calculate.this.name = name.getText().toString();

                            if(Calculate.this.name.contains(" ")){

                                Toast.makeText(getApplicationContext(), "Spaces not Allowed", Toast.LENGTH_SHORT).show();

                            }

                            else{

                                // The dialog is dismissed only on this path. After either
                                // rejection it stays open for another try.
                                AddData(Calculate.this.name,
                                        sub_grades1[0],
                                        sub_grades1[1],
                                        sub_grades1[2],
                                        sub_grades1[3],
                                        sub_grades1[4],
                                        sub_grades1[5],
                                        sub_grades1[6],
                                        lab_grades1[0],
                                        lab_grades1[1],
                                        lab_grades1[2],
                                        sgpa);

                                // This follows AddData's own "Data Successfully Inserted!" toast,
                                // so a successful save shows two messages.
                                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }

                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished here. Back always opens
        // MainActivity.
        Intent intent = new Intent(Calculate.this, MainActivity.class);
        startActivity(intent);
    }


}
