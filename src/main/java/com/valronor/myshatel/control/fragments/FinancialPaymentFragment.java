/*
 * Shows the stored financial payments as a vertical list, using the same layout and setup as the
 * invoice list. The view is inflated again on each onCreateView call and bound to
 * ApplicationData.FinancailPayments through AdapterReportFinancialPayment. The payments are read
 * when the view is created, so they must already be loaded.
 */
package com.Valronor.myshatel.control.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.utility.adapters.AdapterReportFinancialPayment;

public class FinancialPaymentFragment extends Fragment {

    private View mainView;
    private RecyclerView recyclerView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_financial, container,false);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recycler_financial);
        // Although the variable is named for invoices, it holds the payment adapter built on the
        // shared payment list.
        AdapterReportFinancialPayment adapterReportFinancialInvoice = new AdapterReportFinancialPayment(ApplicationData.FinancailPayments, getContext());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterReportFinancialInvoice);
        return mainView;
    }
}
