/*
 * Shows the stored financial invoices as a vertical list. The view is inflated again on each
 * onCreateView call and bound to ApplicationData.FinancailInvoices through
 * AdapterReportFinancialInvoice. The list is read when the view is created, so it must already be
 * filled before this fragment is displayed.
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
import com.Valronor.myshatel.utility.adapters.AdapterReportFinancialInvoice;

public class FinancialInvoiceFragment extends Fragment {
    private View mainView;
    private RecyclerView recyclerView;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_financial, container,false);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.recycler_financial);
        // The adapter is given the shared ApplicationData list at view creation and is rebuilt
        // each time the view is inflated.
        AdapterReportFinancialInvoice adapterReportFinancialInvoice = new AdapterReportFinancialInvoice(ApplicationData.FinancailInvoices, getContext());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterReportFinancialInvoice);
        return mainView;
    }
}
