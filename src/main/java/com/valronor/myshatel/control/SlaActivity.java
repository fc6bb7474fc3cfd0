/*
 * Form for an SLA request. The user picks a start and end date through Util.showDialogDate and may
 * add free text. Sending hands a formatted message to Util.share with a fixed recipient, and is
 * refused while either date view still shows "-".
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.utility.enumtype.MessageType;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class SlaActivity extends AppCompatActivity {

    private TextViewIranSansLight btnSlaFrom;
    private TextViewIranSansLight btnSlaTo;
    private Button btnsendsla;
    private EditText txtmessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sla);
        initializeUi();
        initEvent();
        initToolBar();
    }

    private void initializeUi() {
        btnSlaFrom = (TextViewIranSansLight) findViewById(R.id.btnslafrom);
        btnSlaTo = (TextViewIranSansLight) findViewById(R.id.btnslato);
        btnsendsla = (Button) findViewById(R.id.btnsendsla);
        txtmessage = (EditText) findViewById(R.id.txtmessage);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.request_sla);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the transition and finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    /**
     * Each date view is passed to Util.showDialogDate, and sendMail later reads the chosen date
     * back from that view's text.
     */
    private void initEvent() {
        btnSlaFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDate(SlaActivity.this, btnSlaFrom);
            }
        });

        btnSlaTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.showDialogDate(SlaActivity.this, btnSlaTo);
            }
        });

        // The recipient is fixed here rather than entered by the user.
        btnsendsla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMail("contact@provider.example");
            }
        });
    }

    private void sendMail(String mailAddress) {
        // "-" marks a date that has not been picked; if either view still shows it, the NO_DATE
        // dialog appears and nothing is sent.
        if (!btnSlaFrom.getText().toString().equals("-") && !btnSlaTo.getText().toString().equals("-")) {
            String title = getString(R.string.request_sla);
            // Fills the template in order: customer id, start date, end date, then free text.
            // ApplicationData.customerSummerizeInfo must be set before sending.
            String message = String.format("کد اشتراک : %s \n از تاریخ : %s \n تا تاریخ : %s \n %s",
                    ApplicationData.customerSummerizeInfo.getCustomerId(),
                    btnSlaFrom.getText().toString(),
                    btnSlaTo.getText().toString(),
                    txtmessage.getText().toString());
            // A false result from Util.share is reported as a long toast using
            // not_valid_email_account; on true the screen stays open.
            boolean isSent=Util.share(this, mailAddress, title, message);
            if (!isSent){
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.not_valid_email_account),Toast.LENGTH_LONG).show();
            }
        } else {
            Util.showDialog(this, MessageType.NO_DATE);

        }

    }
}
