/*
 * Shows a title-less dialog with three choices. Two of them pass the default customer's
 * customer-service or sales office email address to Util.share, with a subject from resources and
 * a body naming the customer id. The third opens SlaActivity. The customer is fetched once, when
 * the object is built, from the CustomerInteractor singleton, and every button closes the dialog
 * after acting.
 */
package com.Valronor.myshatel.utility.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.control.SlaActivity;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.model.dto.CustomerDto;

public class UserVoice {

    private Activity activity;

    private CustomerDto customerDto;

    public UserVoice(Activity activity) {
        this.activity = activity;

        // Loaded before showDialog can run, so the click handlers read this snapshot; a later
        // change to the default customer is not seen.
        setCustomer();
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.selectmail);
        LinearLayout btnSaleMail = (LinearLayout) dialog.findViewById(R.id.btnsalemail);
        LinearLayout btnCsMail = (LinearLayout) dialog.findViewById(R.id.btncsmail);
        LinearLayout btnSlamail = (LinearLayout) dialog.findViewById(R.id.btnslamail);


        dialog.show();

        btnCsMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMail(customerDto.getOfficeCSEmail());
                dialog.dismiss();
            }
        });

        btnSaleMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMail(customerDto.getOfficeSaleEmail());
                dialog.dismiss();
            }
        });

        btnSlamail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, SlaActivity.class));
                dialog.dismiss();
            }
        });
    }

    /**
     * Both email buttons go through here and differ only in the address they pass.
     */
    private void sendMail(String mailAddress) {
        String subject = activity.getString(R.string.voice_customer);

        // The body is a fixed label, then the customer id, then a newline.
        String messageBody = "کد اشتراک : " + customerDto.getCustomerId() + "\n";

        Util.share(activity, mailAddress, subject, messageBody);
    }

    private void setCustomer() {
        ICustomerInteractor custoemerIteractor = CustomerInteractor.getInstance();

        customerDto = custoemerIteractor.getCustomerDefault();
    }
}
