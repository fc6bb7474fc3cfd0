/*
 * Shows the ADSL dashboard screen: a traffic ring with totals, a duration ring for the plan, a row
 * of primary and internet packages, and an image carousel, all filled from the states of a lazily
 * created DashboardViewModel. onCreateView inflates the binding. onViewCreated then wires the
 * click listeners, subscribes to the view model's LiveData under the view lifecycle, and asks for
 * a refresh only when no state exists yet. A Success state fans out to showUsageSummary,
 * showPackages, onAdslSelected and showCarousel in that order, while an Error state and the
 * connectivity check share the same no-internet banner. Most buttons check connectivity first and
 * either navigate or call navigateToLogin.
 */
package com.valronor.myshatel.adsl.dashboard;

import android.widget.Toast;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Valronor.myshatel.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import qf.u_2;

import adapter.InternetPackageAdapter;
import adapter.PrimaryPackageAdapter;

import base.BaseFragment;

import carousel.CarouselAdapter;
import carousel.CarouselItem;

import common.BalanceStore;
import common.Dimens;

import databinding.DashboardBinding;

import dialog.ConfirmListener;

import listener.PackageClickListener;

import model.AdslInfo;
import model.AdslStatus;
import model.PackageItem;
import model.PackageType;
import model.TrafficItem;

import util.PriceFormatter;
import util.UiUtils;

import viewmodel.DashboardViewModel;

/**
 * Implements PackageClickListener so both package adapters can report taps back to onPackageClick.
 */
public final class DashboardFragment extends BaseFragment implements PackageClickListener {

    /**
     * Set in onCreateView; every UI method below reads it, so none of them may run before the view
     * is inflated.
     */
    private DashboardBinding binding;

    /**
     * Id of the last AdslInfo passed to onAdslSelected; it stays 0 until then and is what the
     * confirm button hands to confirmAction.
     */
    private int adslId;
    /**
     * Built on the first getViewModel call under a lock; the initializer receives this fragment as
     * the ViewModelStoreOwner and null for the qualifier and parameters.
     */
    private final Lazy viewModel = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            new DashboardViewModelInitializer(this, null, null)
    );

    /**
     * Backs the banner's refresh button. When connected it hides the banner and reloads through
     * the view model, whose new states then redraw the screen; otherwise it puts the no-connection
     * title in the banner and shows it. It does nothing while the fragment has no activity.
     */
    private void updateInternetState() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (UiUtils.isConnected(activity)) {
                binding.noInternetLayout.noInternetContainer.setVisibility(View.GONE);
                getViewModel().refresh();
            } else {
                binding.noInternetLayout.noInternetTitle.setText(
                        getString(R.string.no_internet_connection_title)
                );
                binding.noInternetLayout.noInternetContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sums every item's amount into remaining, and into used only the items whose type is not 2,
     * then shows what is left as text and as a ring percentage. Example: amounts 10000 and 5000
     * with used 3000 (type 1) and 1000 (type 2) give remaining 15000 and used 3000, so 12000 is
     * shown as left and the ring gets 80.
     */
    private void showUsageSummary(List<TrafficItem> list) {

        // Hides the banner that an earlier Error state may have left visible.
        binding.noInternetLayout.noInternetContainer.setVisibility(View.GONE);
        long typeOneTotal = 0, remaining = 0, used = 0;
        for (TrafficItem item : list) {
            remaining += item.getAmount();
            if (item.getType() != 2L) {
                used += item.getUsed();
            }
        }

        // An empty list or all-zero amounts give 0 here instead of a float division by zero.
        float remainingPercentage = remaining == 0 ? 0F : (remaining - used) * 100.0F / remaining;


        Context context = getContext();
        // The ring colour comes from UiUtils for the same percentage; the progress is still
        // animated when no context is attached.
        if (context != null)
            binding.trafficRing.setColor(UiUtils.getProgressColor(context, remainingPercentage));
        binding.trafficRing.setProgressWithAnimation(remainingPercentage);

        binding.remainingText.setText(
                PriceFormatter.formatTraffic(remaining - used).getValue()
                        + " " + PriceFormatter.formatTraffic(remaining - used).getUnit()
        );
        // The second label shows the summed total, formatted the same way.
        binding.totalText.setText(" از" + PriceFormatter.formatTraffic(remaining).getValue() + " " + PriceFormatter.formatTraffic(remaining).getUnit());
        // Any exception while building the type-1 label is printed and leaves the labels already
        // set in place.
        try {
            for (TrafficItem item : list) {
                if (item.getType() == 1L) {
                    typeOneTotal += item.getAmount();
                }
            }
            // Only type-1 amounts count here; scale 1 gets a G suffix and scale 0 an M suffix, and
            // any other scale leaves trafficText unchanged.
            if (PriceFormatter.formatTraffic(typeOneTotal).getScale() == 1) {
                binding.trafficText.setText(PriceFormatter.formatTrafficAmount(typeOneTotal).getValue() + " G");
            } else if (PriceFormatter.formatTraffic(typeOneTotal).getScale() == 0) {
                binding.trafficText.setText(PriceFormatter.formatTrafficAmount(typeOneTotal).getValue() + " M");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor so the anonymous ConfirmListener in setupClickListeners can reach the
     * private getViewModel.
     */
    public static DashboardViewModel accessViewModel(DashboardFragment fragment) {
       return fragment.getViewModel();
    }

    /**
     * Keeps the id both here, for the confirm button, and in BalanceStore, then fills the ADSL
     * panel.
     */
    private void onAdslSelected(AdslInfo adsl) {
        this.adslId = adsl.getId();

        binding.noInternetLayout.noInternetContainer.setVisibility(View.GONE);

        BalanceStore.INSTANCE.setSelectedAdslId(adsl.getId());
        bindAdslDetails(adsl);
    }

    /**
     * Splits the list in two passes: primary packages of any type, and non-primary ones whose type
     * equals the Internet enum name. Other non-primary items are dropped. The title is only ever
     * made visible here, and its text changes only when internet packages exist.
     */
    private void showPackages(List<PackageItem> list) {
        List<PackageItem> primaryPackages = new ArrayList();
        for (PackageItem packageItem : list) {
            if (packageItem.isPrimary()) {
                primaryPackages.add(packageItem);
            }
        }
        List<PackageItem> internetPackages = new ArrayList();
        for (PackageItem packageItem : list) {
            if (!packageItem.isPrimary() & PackageType.Internet.name().equals(packageItem.getType())) {
                internetPackages.add(packageItem);
            }
        }
        if (!primaryPackages.isEmpty()) {
            binding.packagesTitle.setVisibility(View.VISIBLE);
        }
        if (!internetPackages.isEmpty()) {
            Context context = getContext();
            binding.packagesTitle.setText(context == null ? null : UiUtils.getString(context, R.string.traffic_packages));
            binding.packagesTitle.setVisibility(View.VISIBLE);
        }
        // Both calls target packagesList; the second joins its adapter after the first one's.
        showPrimaryPackages(primaryPackages);
        // This call must follow showPrimaryPackages because it wraps whatever adapter packagesList
        // holds; since showPrimaryPackages installs a fresh adapter on every pass, repeated states
        // do not nest ConcatAdapters.
        showInternetPackages(internetPackages);
    }

    /**
     * Only reached with a non-empty list, and it makes the carousel visible.
     */
    private void showCarousel(List<CarouselItem> data) {
        binding.carousel.setVisibility(View.VISIBLE);
        DisplayMetrics size = new DisplayMetrics();
        // The width is read from the display only on Android 11 and up; on older versions the
        // DisplayMetrics is never filled, so a width of 0 reaches CarouselAdapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Context context = getContext();
            if (context != null) {
                Display display = context.getDisplay();
                if (display != null) {
                    display.getRealMetrics(size);
                }
            }
        }
        int screenWidth = size.widthPixels;
        // InfiniteScrollAdapter wraps the adapter so the scroll view can move past the last item
        // back to the first.
        binding.carousel.setAdapter(
                InfiniteScrollAdapter.wrap(new CarouselAdapter(screenWidth, data)));
        binding.carousel.setItemTransitionTimeMillis(100);
        binding.carousel.setItemTransformer(new ce.c_2.a_2()
                .b(0.97f)
                .a());
    }

    /**
     * Installs a new horizontal layout manager and a PrimaryPackageAdapter, replacing any adapter
     * left by an earlier state; taps come back to this fragment's onPackageClick.
     */
    private void showPrimaryPackages(List<PackageItem> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.D2(true);
        binding.packagesList.setLayoutManager(linearLayoutManager);
        binding.packagesList.setHasFixedSize(true);
        binding.packagesList.setAdapter(new PrimaryPackageAdapter(u_2.l0(list), this));
    }

    private void showInternetPackages(List<PackageItem> list) {
        // Replaces the layout manager set a moment earlier with one configured the same way.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.D2(true);
        binding.packagesList.setLayoutManager(linearLayoutManager);
        binding.packagesList.setHasFixedSize(true);
        // getAdapter() returns the PrimaryPackageAdapter just set by showPrimaryPackages, so
        // primary items are listed before internet ones.
        binding.packagesList.setAdapter(new ConcatAdapter(binding.packagesList.getAdapter(), new InternetPackageAdapter(u_2.l0(list), this)));
    }


    /**
     * The status string is matched against AdslStatus names. Each branch only makes views visible,
     * except that InProgress also hides two, and an unmatched status changes none of them.
     */
    private void bindAdslDetails(AdslInfo adsl) {
        String str;
        String name = adsl.getStatus();
        if (Intrinsics.areEqual(name, AdslStatus.InUse.name())) {
            binding.inUseLayout.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(name, AdslStatus.InProgress.name())) {
            binding.inUseLayout.setVisibility(View.VISIBLE);
            binding.trafficPackagesButton.setVisibility(View.GONE);
            binding.inProgressInfo.setVisibility(View.GONE);
            binding.inProgressLayout.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(name, AdslStatus.OutOfUse.name())) {
            binding.outOfUseLayout.setVisibility(View.VISIBLE);
            // Tapping register passes a fixed link string to UiUtils.showToast.
            binding.registerButton.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    UiUtils.showToast(activity, "https://my.isp.example/RegisterAdslUser");
                }
            });
        }
        // Message fallback: the primary message if it is non-empty, else the secondary one if it
        // is non-empty, else the default message.
        CharSequence primaryMessage = adsl.getPrimaryMessage();
        if (primaryMessage != null && primaryMessage.length() != 0) {
            str = adsl.getPrimaryMessage();
        } else {
            CharSequence secondaryMessage = adsl.getSecondaryMessage();
            str = (secondaryMessage != null && secondaryMessage.length() != 0)
                    ? adsl.getSecondaryMessage()
                    : adsl.getDefaultMessage();
        }
        binding.messageText.setText(str);
        binding.usageCountText.setText(String.valueOf(adsl.getDaysRemaining()));
        binding.planNameText.setText(adsl.getPlanName());
        binding.totalDaysText.setText(String.valueOf(adsl.getTotalDuration()));


        // Percentage of the duration left, with a zero total giving 0; for example 15 remaining of
        // 30 gives 50.
        float remainingDays = adsl.getTotalDuration() == 0 ? 0F : (float) adsl.getRemainingDuration() * 100 / (float) adsl.getTotalDuration();
        Context context = getContext();
        if (context != null)
            binding.durationRing.setColor(UiUtils.getProgressColor(context, remainingDays));

        binding.durationRing.setProgressWithAnimation(remainingDays);
        // Both labels put the raw number into a string resource's format argument.
        binding.remainingDurationText.setText(
                String.format(
                        getResources().getString(R.string.adsl_remaining_duration),
                        new Object[]{String.valueOf(adsl.getRemainingDuration())}
                )
        );
        binding.totalDurationText.setText(
                String.format(
                        getResources().getString(R.string.adsl_total_duration),
                        new Object[]{String.valueOf(adsl.getTotalDuration())}
                )
        );
    }
    /**
     * The first call forces the lazy creation; the cast is needed because the initializer is typed
     * to return a ViewModel.
     */
    private DashboardViewModel getViewModel() {
        return (DashboardViewModel) this.viewModel.getValue();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the binding is kept for all later UI calls.
        DashboardBinding newBinding = DashboardBinding.inflate(inflater, container, false);
        this.binding = newBinding;
        View root = newBinding.getRoot();
        return root;
    }


    /**
     * Every observer is tied to the view lifecycle, so updates stop when the view is destroyed and
     * this method has to run again for each new view, as onViewCreated does.
     */
    public void observeViewModel() {
        getViewModel().getUiState().observe(
                getViewLifecycleOwner(),
                state -> {
                    if (state instanceof DashboardViewModel.UiState.Loading) {
                        binding.loadingView.setVisibility(View.VISIBLE);
                    } else if (state instanceof DashboardViewModel.UiState.Error) {
                        binding.loadingView.setVisibility(View.GONE);
                        binding.noInternetLayout.noInternetContainer.setVisibility(View.VISIBLE);
                        binding.noInternetLayout.noInternetTitle.setText(((DashboardViewModel.UiState.Error) state).getMessage());
                    } else if (state instanceof DashboardViewModel.UiState.Success) {
                        binding.loadingView.setVisibility(View.GONE);
                        // Each part of the Success data is a holder read with getValue and skipped
                        // when null, so a partial result updates only the sections it carries.
                        List<TrafficItem> data = ((DashboardViewModel.UiState.Success) state).getData().getTrafficItems().getValue();
                        if (data != null) {
                            showUsageSummary(data);
                        }
                        List<PackageItem> packages = ((DashboardViewModel.UiState.Success) state).getData().getPackages().getValue();
                        if (packages != null) {
                            showPackages(packages);
                        }
                        AdslInfo adslInfo = ((DashboardViewModel.UiState.Success) state).getData().getAdslInfo().getValue();
                        if (adslInfo != null) {
                            onAdslSelected(adslInfo);
                        }
                        List<CarouselItem> carouselItems = ((DashboardViewModel.UiState.Success) state).getData().getCarousel().getValue();
                        if (carouselItems != null) {
                            // An empty carousel list leaves the carousel as it was.
                            if (!carouselItems.isEmpty()) {
                                showCarousel(carouselItems);
                            }
                        }
                    }
                }
        );
        // Non-empty messages overwrite the text that bindAdslDetails chose; null or empty ones are
        // ignored.
        getViewModel().getMessage().observe(
                getViewLifecycleOwner(),
                message -> {
                    if (!(message == null || message.length() == 0)) {
                        binding.messageText.setText(message);
                    }
                }
        );

        // These observers use only the activity, not the binding, and also follow the view
        // lifecycle.
        getViewModel().getToast().observe(
                getViewLifecycleOwner(),
                message -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        UiUtils.showToast(activity, message);
                    }
                }
        );

        getViewModel().getInfoToast().observe(
                getViewLifecycleOwner(),
                message -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        UiUtils.showToast(activity, message);
                    }
                }
        );

        getViewModel().getAlert().observe(
                getViewLifecycleOwner(),
                message -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        UiUtils.showAlert(activity, message);
                    }
                }
        );

        getViewModel().getLongToast().observe(
                getViewLifecycleOwner(),
                message -> {
                    // requireActivity throws if the fragment is detached, whereas the other
                    // observers skip the call when getActivity returns null.
                    FragmentActivity activity = requireActivity();
                    UiUtils.showMessage(activity, message, Toast.LENGTH_LONG);
                }
        );
    }


    /**
     * Listeners and observers are set up for each new view. A refresh is requested only when the
     * view model has no state yet, so an existing state is redrawn by the observer instead of
     * being loaded again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        observeViewModel();
        if (getViewModel().getUiState().getValue() == null) {
            getViewModel().refresh();
        }
    }


    /**
     * The tapped package goes to the view model by id only when connected; offline taps go to
     * navigateToLogin.
     */
    @Override
    public void onPackageClick(PackageItem packages) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (UiUtils.isConnected(activity)) {
                getViewModel().selectPackage(packages.getId());
            } else {
                navigateToLogin();
            }
        }
    }

    /**
     * The buttons that check connectivity navigate when connected or fall back to navigateToLogin;
     * the customer list and menu buttons navigate without a check.
     */
    public void setupClickListeners() {

        binding.trafficReportButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UiUtils.isConnected(activity)) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_trafficReportFragment);
                } else {
                    navigateToLogin();
                }
            }
        });
        binding.financialReportButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UiUtils.isConnected(activity)) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_financialReportFragment);
                } else {
                    navigateToLogin();
                }
            }
        });
        binding.customerListButton.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_customerListFragment);
        });
        binding.adslPurchaseButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UiUtils.isConnected(activity)) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_adslTrafficPurchaseFragment);
                } else {
                    navigateToLogin();
                }
            }
        });
        binding.packagesButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UiUtils.isConnected(activity)) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_customerTrafficPackagesFragment);
                } else {
                    navigateToLogin();
                }
            }
        });
        binding.menuButton.setOnClickListener(v -> {
            NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_menuListFragment);
        });
        // Passes the remembered adslId, which is 0 before any ADSL was selected, and maps the
        // dialog's confirm and cancel to the view model.
        binding.confirmButton.setOnClickListener(v -> {
            confirmAction(this.adslId, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    accessViewModel(DashboardFragment.this).confirm();
                }

                @Override
                public void onCancel() {
                    accessViewModel(DashboardFragment.this).cancel();
                }
            });
        });


        // Loads a bundled drawable with its corners rounded by 6 dp converted to pixels.
        Glide.with(this)
                .load(R.drawable.sample_home_1)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(Dimens.INSTANCE.dpToPx(6))))
                .into(binding.planImage);
        binding.planImage.setOnClickListener(v -> {
            // Clears this fragment's ViewModelStore on every tap, before the connectivity check.
            getViewModelStore().clear();
            if (getActivity() != null) {
                if (UiUtils.isConnected(getActivity())) {
                    // Store flavour compared with cafeBazaar, fixed at build time
                    if ("playStore".equals("cafeBazaar")){
                        UiUtils.showToast(requireActivity(), "https://www.namava.ir/plans");
                    }else{
                        NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_namavaPurchaseFragment);
                    }
                } else {
                    navigateToLogin();
                }
            }
        });
        binding.trafficPackagesButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (UiUtils.isConnected(activity)) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_dashboardFragment_to_customerTrafficPackagesFragment);
                } else {
                    navigateToLogin();
                }
            }
        });
        // Retries through updateInternetState, which refreshes only when connected.
        binding.noInternetLayout.refreshButton.setOnClickListener(v -> {
            updateInternetState();
        });
    }


}
