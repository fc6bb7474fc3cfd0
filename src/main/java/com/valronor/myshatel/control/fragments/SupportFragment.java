/*
 * Support menu with cards for modem configuration, an internet test, calling sales or technical
 * support, and ping. The view is inflated once and kept in mainView, so later onCreateView calls
 * return the same view with its listeners and IP text already set. The two contact cards read
 * phone numbers from the cached customer summary, confirm in a dialog, then place the call.
 * viewClicked guards the internet test and ping cards: the test clears it in its success callback,
 * and onResume clears it for both.
 */
package com.Valronor.myshatel.control.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.configModem.MainActivity;
import com.valronor.myshatel.home.menu.ping.PingActivity;
import com.Valronor.myshatel.interactor.INetworkTest;
import com.Valronor.myshatel.interactor.NetworkTestInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class SupportFragment extends Fragment implements View.OnClickListener{
    private View mainView;
    /**
     * The flag stays set after a failed network test, because onError leaves it alone. The
     * internet test and ping cards then ignore taps until the next onResume.
     */
    private boolean viewClicked=false;
    private TextViewIranSansRegular txtIpAddress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The IP text is filled only on first inflation, so it shows the addresses found at that
        // time.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_support, container, false);
            initializeUi(mainView);
            initEvents();
            setPageData();
        }
        return mainView;
    }

    private void setPageData() {
        // The text has two lines: the device address from Util.getIPAddress and the router address
        // from Util.getRouterIpAddress.
        txtIpAddress.setText("Device IP Address: "+Util.getIPAddress(true)+"\nModem IP Address: "+Util.getRouterIpAddress(getActivity()));
    }

    private void initializeUi(View mainView) {
        txtIpAddress = (TextViewIranSansRegular) mainView.findViewById(R.id.txtIpAddress);
    }

    private void initEvents() {
        mainView.findViewById(R.id.crdModemConfig).setOnClickListener(this);
        mainView.findViewById(R.id.crdInternetTest).setOnClickListener(this);
        mainView.findViewById(R.id.crdContactSaleSupport).setOnClickListener(this);
        mainView.findViewById(R.id.crdContactTechnicalSupport).setOnClickListener(this);
        mainView.findViewById(R.id.crdPing).setOnClickListener(this);

    }

    private void testNetwork(){
        // Each test creates a fresh interactor, given this fragment's root layout view.
        INetworkTest networkTest=new NetworkTestInteractor(getContext(),mainView.findViewById(R.id.root_layout));
        networkTest.checkNetwork(new ICallBack() {
            @Override
            public void onSuccess(Response response) throws IOException, XmlPullParserException {
                // Success reopens the internet test card without waiting for onResume.
                viewClicked=false;
            }

            @Override
            public void onError(Response response) throws IOException, XmlPullParserException {

            }
        });
    }

    /**
     * Asks before dialing. The positive button runs call(phoneNumber) and the negative one only
     * closes the dialog. The message is the message_call text, a space, then the number.
     */
    public void showDialog(final String phoneNumber){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getActivity().getString(R.string.title));

        String callMessage=this.getActivity().getResources().getString(R.string.message_call)+" "+ phoneNumber;
        builder.setMessage(callMessage);
        String callP = getActivity().getString(R.string.call);
        String callN = getActivity().getString(R.string.dismiss);
        builder.setPositiveButton(callP, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                call(phoneNumber);
            }
        });
        builder.setNegativeButton(callN, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int idse) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void call(String phoneNumber) {
        // ACTION_CALL dials at once rather than opening the dialer, and it needs the CALL_PHONE
        // permission.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivityForResult(phoneIntent, 1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crdModemConfig:
                // Opens modem configuration with no double-tap guard.
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                break;
            case R.id.crdInternetTest:
                if (!viewClicked) {
                    viewClicked = true;
                    testNetwork();
                }
                break;
            case R.id.crdContactSaleSupport:
                // A null phone number shows the no_data snackbar instead of the dialog; any
                // non-null value, even an empty one, reaches the dialog.
                if (ApplicationData.customerSummerizeInfo.getOfficeSalePhone() != null) {
                    showDialog(ApplicationData.customerSummerizeInfo.getOfficeSalePhone());
                } else {
                    Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getContext().getString(R.string.no_data), SnackType.ERROR, null);
                }
                break;
            case R.id.crdContactTechnicalSupport:
                if (ApplicationData.customerSummerizeInfo.getOfficeCSPhone() != null) {
                    showDialog(ApplicationData.customerSummerizeInfo.getOfficeCSPhone());
                } else {
                    Util.showSnackBar(getContext(), mainView.findViewById(R.id.root_layout), getContext().getString(R.string.no_data), SnackType.ERROR, null);
                }
                break;
            case R.id.crdPing:
                if (!viewClicked){
                    viewClicked=true;
                    // After this, only onResume clears the flag, once the user comes back from the
                    // ping screen.
                    startActivity(new Intent(getActivity(), PingActivity.class));
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewClicked=false;
    }
}
