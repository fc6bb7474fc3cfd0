/*
 * Receives a package tapped in the Compose package-lists section. It hands the package to the
 * fragment's purchase path, then logs an analytics event with the package id and title.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.TrafficPackage;

final class PackageClickHandler extends Lambda<Unit> implements Function1<TrafficPackage, Unit> {
    final DashboardFragment fragment;

    PackageClickHandler(final DashboardFragment dashboardFragment) {
        super(1);
        this.fragment = dashboardFragment;
    }

    @Override
    public Unit invoke(TrafficPackage obj) {
        this.handle(obj);
        return Unit.INSTANCE;
    }

    public final void handle(final TrafficPackage pkg) {
        // The purchase path runs first. It may do nothing when offline or detached, but the event
        // below is still tracked in those cases.
        this.fragment.onPackageClick(pkg);
        // The id and title are sent as strings; a null title is sent as the text null.
        AnalyticsTracker.INSTANCE.getTracker().track(
                new AnalyticsEvent(
                        "TRAFFIC_PROMOTION",
                        "AdslSpecialTrafficPackageAdapter",
                        String.valueOf(pkg.getId()),
                        String.valueOf(pkg.getTitle())
                )
        );
    }
}
