/*
 * Hosts the ADSL dashboard screen: it inflates a view binding, wires click and refresh listeners,
 * and renders each DashboardUiState the view model publishes. onViewCreated calls setupListeners,
 * then observeViewModel, and refreshes only if no state exists yet, so a recreated view reuses the
 * last state. Content states switch classic views and button enablement, then hand a composable
 * lambda to the ComposeView. The nested composables and action classes in this package call back
 * into this fragment and its view model. Most navigation buttons check connectivity first and show
 * the no-internet message otherwise.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import android.widget.Toast;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Valronor.myshatel.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import adapter.TrafficPackageAdapter;

import base.BaseFragment;
import base.OnPackageClickListener;

import carousel.PromotionCarouselAdapter;

import common.DpConverter;

import databinding.FragmentDashboardBinding;

import model.Promotion;
import model.TrafficPackage;

import resource.Resource;

import session.ActiveServiceHolder;

import util.MessageDisplay;

public final class DashboardFragment extends BaseFragment implements OnPackageClickListener {
    /**
     * Valid only between onCreateView and onDestroyView, and null outside that window. The
     * observers are bound to the view lifecycle owner, so they stop before it is cleared.
     */
    private FragmentDashboardBinding binding;
    /**
     * Resolved on first read with LazyThreadSafetyMode.NONE, so it must be read from the main
     * thread. The producer asks Koin for a DashboardViewModel held in this fragment's own
     * ViewModelStore, so it outlives view recreation but not the fragment.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new DashboardViewModelProducer(this, null, new FragmentOwnerProducer(this), null, null)
    );

    private DashboardViewModel getDashboardViewModel() {
        return (DashboardViewModel) viewModelLazy.getValue();
    }

    // Used by the composable callbacks, which live outside this class
    public static DashboardViewModel requireViewModel(DashboardFragment fragment) {
        // Reading it here also triggers the lazy creation if nothing has read the view model yet.
        return fragment.getDashboardViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        observeViewModel();
        // A null value means no state has been published yet. Otherwise the refresh is skipped, so
        // returning to this screen shows the last loaded dashboard instead of reloading it.
        if (getDashboardViewModel().getUiState().getValue() == null) {
            getDashboardViewModel().refresh();
        }
    }

    public void observeViewModel() {
        LiveData<DashboardViewModel.DashboardUiState> state = getDashboardViewModel().getUiState();
        // Every observer is tied to the view lifecycle owner, so it stops delivering once the view
        // is destroyed and is re-registered with the next view.
        LifecycleOwner owner = getViewLifecycleOwner();

        state.observe(owner, uiState -> {
            // A state type not matched here leaves all views as they were.
            if (uiState instanceof DashboardViewModel.DashboardUiState.LoadingUiState) {
                // Loading only turns the spinner on; the content and error layouts keep their
                // previous visibility.
                binding.swipeRefresh.setRefreshing(true);
            } else if (uiState instanceof DashboardViewModel.DashboardUiState.ErrorUiState) {
                // The error branch shows the error text but does not hide the dashboard content,
                // so the old content stays visible under the error layout.
                binding.swipeRefresh.setRefreshing(false);
                binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                binding.errorLayout.errorText.setText(((DashboardViewModel.DashboardUiState.ErrorUiState) uiState).getMessage());
            } else if (uiState instanceof DashboardViewModel.DashboardUiState.ContentUiState) {
                final var content = (DashboardViewModel.DashboardUiState.ContentUiState) uiState;
                // In progress: the dashboard is shown, the report and package buttons are greyed
                // to alpha 0.5 and disabled, and the Compose area shows the support section.
                if (content.getCustomerState() instanceof DashboardViewModel.CustomerState.InProgressState) {
                    binding.swipeRefresh.setRefreshing(false);

                    // The service id goes into the shared ActiveServiceHolder before any UI is
                    // drawn. ExtendServiceAction later reads it to choose between the bottom sheet
                    // and the confirm dialog.
                    ActiveServiceHolder.INSTANCE.setServiceId(content.getServiceInfo().getServiceId());

                    binding.errorLayout.errorContainer.setVisibility(View.GONE);
                    binding.dashboardContent.setVisibility(View.VISIBLE);
                    binding.outOfServiceLayout.setVisibility(View.GONE);
                    binding.placeholder.setVisibility(View.GONE);
                    binding.trafficReportButton.setClickable(false);
                    binding.trafficReportButton.setEnabled(false);
                    binding.trafficReportButton.setAlpha(.5f);
                    binding.trafficPackagesButton.setClickable(false);
                    binding.trafficPackagesButton.setEnabled(false);
                    binding.trafficPackagesButton.setAlpha(.5f);

                    // The key -195934140 matches the one PackageContentComposable passes to
                    // traceEventStart.
                    binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-195934140, true, new PackageContentComposable(uiState, this)));
                } else if (content.getCustomerState() instanceof DashboardViewModel.CustomerState.InUseState) {
                    binding.swipeRefresh.setRefreshing(false);

                    ActiveServiceHolder.INSTANCE.setServiceId(content.getServiceInfo().getServiceId());

                    binding.errorLayout.errorContainer.setVisibility(View.GONE);
                    binding.placeholder.setVisibility(View.GONE);
                    binding.dashboardContent.setVisibility(View.VISIBLE);
                    binding.outOfServiceLayout.setVisibility(View.GONE);
                    binding.trafficReportButton.setClickable(true);
                    binding.trafficReportButton.setEnabled(true);
                    binding.trafficReportButton.setAlpha(1f);
                    binding.trafficPackagesButton.setClickable(true);
                    binding.trafficPackagesButton.setEnabled(true);
                    binding.trafficPackagesButton.setAlpha(1f);


                    // Promotions show only when they loaded successfully and the list is
                    // non-empty. A loading, failed or empty list leaves the carousel's visibility
                    // unchanged.
                    if (content.getPromotions() instanceof Resource.Success && !(content.getCustomerState() instanceof DashboardViewModel.CustomerState.InProgressState)) {
                        final var dashboardAd = (List<Promotion>) ((Resource.Success) content.getPromotions()).getData();

                        if (!dashboardAd.isEmpty()) {
                            showPromotionCarousel(dashboardAd);
                        }
                    }

                    // Only OverviewState feeds the classic horizontal package list. The other
                    // usage states are drawn only by the Compose content set below.
                    if (((DashboardViewModel.CustomerState.InUseState) content.getCustomerState()).getUsageState() instanceof DashboardViewModel.UsageState.OverviewState) {
                        showPackageSection((DashboardViewModel.UsageState.OverviewState) (((DashboardViewModel.CustomerState.InUseState) content.getCustomerState()).getUsageState()));
                    }

                    // Calling setContent on every emission replaces the composition with one built
                    // from this emission's state.
                    binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1413380357, true, new DashboardContentComposable(uiState, this)));


                } else if (content.getCustomerState() instanceof DashboardViewModel.CustomerState.OutOfUseState) {
                    // Out of service: the dashboard is hidden, and a layout is shown whose button
                    // opens the URL carried by OutOfUseState.
                    binding.swipeRefresh.setRefreshing(false);

                    ActiveServiceHolder.INSTANCE.setServiceId(content.getServiceInfo().getServiceId());

                    binding.errorLayout.errorContainer.setVisibility(View.GONE);
                    binding.placeholder.setVisibility(View.GONE);
                    binding.dashboardContent.setVisibility(View.GONE);
                    binding.outOfServiceLayout.setVisibility(View.VISIBLE);
                    // The listener captures this emission's content, so each new out-of-use state
                    // re-registers it with its own URL.
                    binding.outOfServiceButton.setOnClickListener(v -> showRetry(content));
                }
            }
        });


        var serviceName = getDashboardViewModel().getLocalServiceName();
        owner = getViewLifecycleOwner();

        // A null or empty name is ignored, so the last name shown stays on screen.
        serviceName.observe(owner, title -> {
            if (title != null && title.length() != 0) {
                binding.serviceNameText.setText(title);
            }
        });

        var messages = getDashboardViewModel().getUiMessage();
        owner = getViewLifecycleOwner();

        // Each event goes to MessageDisplay.openUrl. The observer does nothing if the fragment has
        // no activity at that moment.
        messages.observe(owner, uiMessage -> {
            final var activity = getActivity();

            if (activity != null) {
                MessageDisplay.openUrl(activity, uiMessage);
            }
        });

        messages = getDashboardViewModel().getPaymentUrl();
        owner = getViewLifecycleOwner();

        messages.observe(owner, url -> {
            final var activity = getActivity();

            if (activity != null) {
                MessageDisplay.openUrl(activity, url);
            }
        });

        messages = getDashboardViewModel().getPaymentUssdUrl();
        owner = getViewLifecycleOwner();

        // Payment codes on this stream are dialled with MessageDisplay.dial rather than opened as
        // URLs.
        messages.observe(owner, url -> {
            final var activity = getActivity();

            if (activity != null) {
                MessageDisplay.dial(activity, url);
            }
        });

        var uiMessages = getDashboardViewModel().getMessage();
        owner = getViewLifecycleOwner();

        // LiveData delivers only while the view lifecycle is at least started, so requireActivity
        // is reached only while the fragment is attached.
        uiMessages.observe(owner, uiMessage -> {
            MessageDisplay.showMessage(requireActivity(), uiMessage, Toast.LENGTH_LONG);
        });
    }

    /**
     * The casts are unchecked. The caller must pass a ContentUiState whose customer state is
     * OutOfUseState, as the out-of-service branch does; any other state throws ClassCastException.
     */
    private void showRetry(DashboardViewModel.DashboardUiState uiState) {
        final var activity = getActivity();

        if (activity != null) {
            MessageDisplay.openUrl(activity, ((DashboardViewModel.CustomerState.OutOfUseState) (
                    (DashboardViewModel.DashboardUiState.ContentUiState) uiState
            ).getCustomerState()).getUrl());
        }
    }

    /**
     * Shows the promotions wrapped for endless scrolling. The item width is the display's real
     * width in pixels, read from the context's display on API 30 and above, and from the activity's
     * default display below that.
     */
    private void showPromotionCarousel(List<Promotion> dashboardAd) {
        binding.promotionCarousel.setVisibility(View.VISIBLE);

        // If no display can be read (no context, no display or no activity), the metrics keep
        // their defaults and the width passed on is 0.
        var displayMetrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Context context = getContext();

            if (context != null) {
                Display display = context.getDisplay();
                if (display != null) {
                    display.getRealMetrics(displayMetrics);
                }
            }
        } else {
            final var activity = getActivity();

            if (activity != null) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            }
        }

        final var width = displayMetrics.widthPixels;

        // wrap lets the carousel loop from the last promotion back to the first.
        binding.promotionCarousel.setAdapter(InfiniteScrollAdapter.wrap(
                new PromotionCarouselAdapter(
                        width,
                        dashboardAd
                )
        ));
        // Transitions take 100 ms, and items away from the centre shrink to no less than 97% of
        // their size.
        binding.promotionCarousel.setItemTransitionTimeMillis(100);
        binding.promotionCarousel.setItemTransformer(
                new ScaleTransformer.Builder()
                        .setMinScale(0.97f)
                        .build()
        );
    }

    /**
     * An empty package list leaves the section's visibility as it was, so this method never hides
     * it.
     */
    private void showPackageSection(DashboardViewModel.UsageState.OverviewState content) {
        if (!content.getPackages().isEmpty()) {
            binding.packagesSection.setVisibility(View.VISIBLE);
            final var list = content.getPackages();

            setupPackageList(list);
        }
    }

    @Override
    public void onPackageClick(TrafficPackage pkg) {
        final var activity = getActivity();

        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                getDashboardViewModel().purchaseTrafficPackage(pkg.getId());
            } else {
                showNoInternetMessage();
            }
        }
    }

    private void setupPackageList(List<TrafficPackage> list) {
        // Horizontal with reversed layout, so in a left-to-right layout the first package sits at
        // the right end.
        final var lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lm.setReverseLayout(true);
        binding.packagesList.setLayoutManager(lm);
        binding.packagesList.setHasFixedSize(true);

        // The adapter gets a new mutable list, so changes it makes do not reach the list held by
        // the state.
        final var adapter = new TrafficPackageAdapter(CollectionsKt.toMutableList(list), this);

        binding.packagesList.setAdapter(adapter);
    }

    public void setupListeners() {
        // With scaling on, the refresh spinner travels from 100 dp to 150 dp from the top,
        // converted to pixels.
        binding.swipeRefresh.setProgressViewOffset(true,
                DpConverter.INSTANCE.toPx(100),
                DpConverter.INSTANCE.toPx(150));
        // A pull to refresh asks the view model to reload; the loading state then drives the
        // spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> onRefreshRequested(this));

        binding.trafficReportButton.setOnClickListener(v -> openTrafficReport(this, v));
        binding.financialReportButton.setOnClickListener(v -> openFinancialReport(this, v));
        binding.customerListButton.setOnClickListener(v -> openCustomerList(this, v));
        binding.trafficPackagesButton.setOnClickListener(v -> openTrafficPackages(this, v));
        binding.menuButton.setOnClickListener(v -> openMenuList(this, v));

        // The banner is a bundled drawable with 6 dp rounded corners. Glide ties the load to this
        // fragment's lifecycle.
        Glide.with(this)
                .load(R.drawable.sample_home_1)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DpConverter.INSTANCE.toPx(6))))
                .into(binding.namavaBanner);
        // A banner tap navigates to its purchase screen only when online.
        binding.namavaBanner.setOnClickListener(v -> openNamavaPurchase(this, v));

        // The error layout's retry button refreshes only when online; offline it re-shows the
        // no-internet text.
        binding.errorLayout.retryButton.setOnClickListener(v -> onNoInternetRetry(this, v));
    }

    // ----------------- Click Handlers ----------------- //
    private static void onRefreshRequested(DashboardFragment fragment) {
        // The static handlers take the fragment explicitly. Each navigation finds the
        // NavController from this fragment, and findNavController throws if the fragment is not
        // inside a navigation host.
        fragment.getDashboardViewModel().refresh();
    }

    private static void openNamavaPurchase(DashboardFragment fragment, View v) {
        var activity = fragment.getActivity();
        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                FragmentKt.findNavController(fragment).navigate(R.id.action_dashboardFragment_to_namavaPurchaseFragment);
            } else {
                fragment.showNoInternetMessage();
            }
        }
    }

    private static void onNoInternetRetry(DashboardFragment fragment, View v) {
        fragment.refreshIfConnected();
    }

    private void refreshIfConnected() {
        final var activity = getActivity();

        // Online, the error layout is hidden before the refresh. Offline, it stays visible with
        // the no-internet text and nothing is requested; a detached fragment does nothing.
        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                binding.errorLayout.errorContainer.setVisibility(View.GONE);
                getDashboardViewModel().refresh();
            } else {
                binding.errorLayout.errorText.setText(getString(R.string.no_internet_connection_title));
                binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private static void openTrafficReport(DashboardFragment fragment, View v) {
        var activity = fragment.getActivity();
        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                FragmentKt.findNavController(fragment).navigate(R.id.action_dashboardFragment_to_trafficReportFragment);
            } else {
                fragment.showNoInternetMessage();
            }
        }
    }

    private static void openFinancialReport(DashboardFragment fragment, View v) {
        var activity = fragment.getActivity();
        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                FragmentKt.findNavController(fragment).navigate(R.id.action_dashboardFragment_to_financialReportFragment);
            } else {
                fragment.showNoInternetMessage();
            }
        }
    }

    /**
     * Customer list and menu navigate without a connectivity check, unlike the other buttons.
     */
    private static void openCustomerList(DashboardFragment fragment, View v) {
        FragmentKt.findNavController(fragment).navigate(R.id.action_dashboardFragment_to_customerListFragment);
    }

    private static void openTrafficPackages(DashboardFragment fragment, View v) {
        var activity = fragment.getActivity();
        if (activity != null) {
            if (MessageDisplay.isOnline(activity)) {
                FragmentKt
                        .findNavController(fragment)
                        .navigate(R.id.action_dashboardFragment_to_customerTrafficPackagesFragment);
            } else {
                fragment.showNoInternetMessage();
            }
        }
    }

    private static void openMenuList(DashboardFragment fragment, View v) {
        FragmentKt.findNavController(fragment).navigate(R.id.action_dashboardFragment_to_menuListFragment);
    }

    // ----------------- Fragment Lifecycle ----------------- //
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not retained while the fragment itself lives
        // on, for example on the back stack.
        binding = null;
    }

}
