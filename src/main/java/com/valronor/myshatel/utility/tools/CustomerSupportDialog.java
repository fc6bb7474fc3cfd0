/*
 * Shows a title-less dialog built from the customer-support layout; choosing modem configuration
 * starts MainActivity with the open-enter and open-exit animations and then closes the dialog.
 */
package com.Valronor.myshatel.utility.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.MainActivity;

class CustomerSupportDialog {

	private Activity activity;
	public CustomerSupportDialog(Activity activity) {
		super();
		this.activity=activity;
	}
	public void showDialog() {
		final Dialog dialog = new Dialog(activity);
		// requestFeature has to run before setContentView, because Android throws once content is
		// set.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.select_customersupport);
		LinearLayout btnConfigModem=(LinearLayout)dialog.findViewById(R.id.btnConfigModem);
		LinearLayout btnNetworkTrace=(LinearLayout)dialog.findViewById(R.id.btnNetWorkTrace);

		dialog.show();
		// Listeners can be attached after show because clicks are only delivered later, on the
		// main thread.
		btnConfigModem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent8=new Intent(activity,MainActivity.class);
				activity.startActivity(mIntent8);
				activity.overridePendingTransition(R.anim.activity_open_enter,R.anim.activity_open_exit );
				dialog.dismiss();
			}
		});

		btnNetworkTrace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}
}
