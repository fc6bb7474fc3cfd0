/*
 * Shows a back button and a vertical list of traffic broken down by class. onCreateView inflates
 * the binding, and onViewCreated wires the list and then the back button before calling the empty
 * onViewReady hook. The list data is taken from a static getter on the view model's companion, not
 * from a view model instance, each time the view is set up.
 */
package com.valronor.myshatel.adsl.report.traffic.reportByClass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import bg.n_2;

import classreport.ReportByClassAdapter;

import databinding.FragmentTrafficReportByClassBinding;

import trafficreport.TrafficReportViewModel;

public final class TrafficReportByClassFragment extends BaseFragment {
    private FragmentTrafficReportByClassBinding binding;
    private ReportByClassAdapter adapter;

    /**
     * Delegates to the host activity's back handling and does nothing when no activity is
     * attached.
     */
    private static final void onBackClick(TrafficReportByClassFragment fragment, View v) {
        n_2.f(fragment, "this$0");
        ComponentActivity activity = fragment.q();
        if(activity != null)
            activity.onBackPressed();

    }

    private final void setupRecyclerView() {
        FragmentTrafficReportByClassBinding viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        // A LinearLayoutManager gives a single scrolling column, one row per adapter item.
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(q()));
        viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        // Tells the list that item changes do not alter its own size, so it can skip relayout of
        // its bounds on updates.
        viewBinding.recyclerView.setHasFixedSize(true);
        // The adapter is created once per view with the data the companion holds at that moment.
        adapter = new ReportByClassAdapter(TrafficReportViewModel.Companion.getReportByClass());
        viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        RecyclerView recyclerView = viewBinding.recyclerView;
        ReportByClassAdapter reportAdapter = adapter;
        if(reportAdapter == null)
            n_2.v("reportByClassAdapter");
        recyclerView.setAdapter(reportAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        n_2.f(layoutInflater, "inflater");
        FragmentTrafficReportByClassBinding inflated = FragmentTrafficReportByClassBinding.inflate(layoutInflater, container, false);
        n_2.e(inflated, "inflate(inflater, container, false)");
        binding = inflated;
        FragmentTrafficReportByClassBinding viewBinding = binding;
        if(viewBinding == null) {
            n_2.v("binding");
            viewBinding = null;
        }
        // The root view of the inflated layout is what gets attached to the container.
        View root = viewBinding.H();
        n_2.e(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        n_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        onViewReady();
    }

    public void setupViews() {
        setupRecyclerView();
        FragmentTrafficReportByClassBinding viewBinding = binding;
        if(viewBinding == null)
            n_2.v("binding");
        viewBinding.backButton.setOnClickListener(v -> TrafficReportByClassFragment.onBackClick(TrafficReportByClassFragment.this, v));

    }

    /**
     * Empty hook called after setupViews; nothing happens in it here.
     */
    public void onViewReady() {

    }
}
