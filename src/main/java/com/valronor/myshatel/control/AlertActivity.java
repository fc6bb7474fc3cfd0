/*
 * Activity that shows the alert layout and, in onCreate, attaches a click listener to its trace
 * button after setContentView, so that findViewById can find the button.
 */
package com.Valronor.myshatel.control;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.Valronor.myshatel.R;

public class AlertActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert);

        Button btnTrace = findViewById(R.id.btntrace);
        btnTrace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
