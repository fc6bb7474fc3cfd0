/*
 * Loads purchasable ADSL traffic packages through PurchaseViewModel, shows them in four
 * RecyclerViews, and forwards a chosen package's id to the view model for purchase. onCreate sets
 * the layout, wires the back button and registers six observers, and only then calls loadPackages.
 * Each list observer hides the shared progress bar, reveals its section title when its list is
 * non-empty, and installs a fresh adapter. Each adapter receives the list and this activity, which
 * implements PackagePurchaseListener through onPackageSelected. The view model comes lazily from
 * the package's ViewModelInitializer.
 */
package com.valronor.myshatel.adsl.purchase;

import android.widget.Toast;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.valronor.myshatel.adsl.purchase.adapter.ShatellandAdapter;
import com.valronor.myshatel.adsl.purchase.adapter.SpecialTrafficAdapter;
import com.valronor.myshatel.adsl.purchase.adapter.TrafficAdapter;
import com.valronor.myshatel.adsl.purchase.namava.NamavaTrafficAdapter;
import com.valronor.myshatel.core.base.BaseActivity;
import util.MessageDisplay;
import com.valronor.myshatel.data.purchase.model.PurchasePackage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdslTrafficPurchaseActivity extends BaseActivity implements PackagePurchaseListener {
    /**
     * Each adapter field is replaced by a new adapter every time its list is emitted, and it is
     * read only right after that assignment.
     */
    private NamavaTrafficAdapter namavaTrafficAdapter;
    /**
     * Resolved on the first getViewModel call, with a null qualifier and null parameters.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelInitializer(this, null, null));
    private ShatellandAdapter shatellandAdapter;
    private SpecialTrafficAdapter specialTrafficAdapter;
    private TrafficAdapter trafficAdapter;

    private final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        findViewById(R.id.purchaseBackButton).setOnClickListener(view -> onBackClicked(this, view));
    }

    private static final void onBackClicked(AdslTrafficPurchaseActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.onBackPressed();
    }

    /**
     * Inflates the no-internet view with the bottom sheet as its layout parent but without
     * attaching it, leaving the adding of the view to showWithSheetView.
     */
    private final void showNoInternetSheet() {
        ((BottomSheetLayout) findViewById(R.id.purchaseBottomSheet)).showWithSheetView(LayoutInflater.from(this).inflate(R.layout.no_internet_bottom_sheet, (BottomSheetLayout) findViewById(R.id.purchaseBottomSheet), false));
    }

    /**
     * The bar is shown before the view model is asked to load, so it stays visible until the first
     * list or error observer hides it.
     */
    private final void loadPackages() {
        setLoading(true);
        getViewModel().loadPackages();
    }

    /**
     * Each call sets a new vertical LinearLayoutManager and a new adapter for the whole list. A
     * repeated emission therefore replaces the shown items rather than adding to them.
     */
    private final void showNamavaPackages(List<PurchasePackage> packages) {
        ((RecyclerView) findViewById(R.id.namavaRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.namavaRecyclerView)).setHasFixedSize(true);
        this.namavaTrafficAdapter = new NamavaTrafficAdapter(packages, this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.namavaRecyclerView);
        NamavaTrafficAdapter adapter = this.namavaTrafficAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mNamavaTrafficAdapter");
            throw null;
        }
    }

    private final void showShatellandPackages(List<PurchasePackage> packages) {
        ((RecyclerView) findViewById(R.id.shatellandRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.shatellandRecyclerView)).setHasFixedSize(true);
        this.shatellandAdapter = new ShatellandAdapter(packages, this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shatellandRecyclerView);
        ShatellandAdapter adapter = this.shatellandAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mShatellandAdapter");
            throw null;
        }
    }

    private final void showSpecialPackages(List<PurchasePackage> packages) {
        ((RecyclerView) findViewById(R.id.specialTrafficRecyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.specialTrafficRecyclerView)).setHasFixedSize(true);
        this.specialTrafficAdapter = new SpecialTrafficAdapter(packages, this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.specialTrafficRecyclerView);
        SpecialTrafficAdapter adapter = this.specialTrafficAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mSpecialTrafficAdapter");
            throw null;
        }
    }

    /**
     * Unlike the other three lists, this one uses a two-column GridLayoutManager. For example,
     * five packages fill three rows, and the last row holds one item.
     */
    private final void showTrafficPackages(List<PurchasePackage> packages) {
        ((RecyclerView) findViewById(R.id.trafficRecyclerView)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) findViewById(R.id.trafficRecyclerView)).setHasFixedSize(true);
        this.trafficAdapter = new TrafficAdapter(packages, this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.trafficRecyclerView);
        TrafficAdapter adapter = this.trafficAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTrafficAdapter");
            throw null;
        }
    }

    /**
     * One progress bar serves both loading and purchasing, and any observer that fires hides it.
     */
    private final void setLoading(boolean loading) {
        int i;
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.purchaseProgressBar);
        if (loading) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        progressBar.setVisibility(i);
    }

    /**
     * A null list skips the title check and then fails the non-null check, which throws
     * NullPointerException. An empty list leaves the title's visibility as it was but still
     * installs an empty adapter.
     */
    private static final void onTrafficPackagesLoaded(AdslTrafficPurchaseActivity activity, List it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (it != null && (!it.isEmpty())) {
            activity.findViewById(R.id.trafficTitleText).setVisibility(View.VISIBLE);
        }
        // Hides the bar when the first list arrives, even if the other three have not been emitted
        // yet.
        activity.setLoading(false);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.showTrafficPackages(it);
    }

    /**
     * This handler and the two after it repeat the traffic handler's steps, each for its own title
     * view and RecyclerView.
     */
    private static final void onSpecialPackagesLoaded(AdslTrafficPurchaseActivity activity, List it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (it != null && (!it.isEmpty())) {
            activity.findViewById(R.id.specialTrafficTitleText).setVisibility(View.VISIBLE);
        }
        activity.setLoading(false);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.showSpecialPackages(it);
    }

    private static final void onNamavaPackagesLoaded(AdslTrafficPurchaseActivity activity, List it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (it != null && (!it.isEmpty())) {
            activity.findViewById(R.id.namavaTitleText).setVisibility(View.VISIBLE);
        }
        activity.setLoading(false);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.showNamavaPackages(it);
    }

    private static final void onShatellandPackagesLoaded(AdslTrafficPurchaseActivity activity, List it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (it != null && (!it.isEmpty())) {
            activity.findViewById(R.id.shatellandTitleText).setVisibility(View.VISIBLE);
        }
        activity.setLoading(false);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activity.showShatellandPackages(it);
    }

    /**
     * A null message fails the non-null check before anything is shown, so the bar is already
     * hidden when that exception is thrown.
     */
    private static final void onLoadError(AdslTrafficPurchaseActivity activity, String it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.setLoading(false);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        MessageDisplay.showError(activity, it);
    }

    /**
     * Unlike onLoadError, this passes the message on without a null check and shows it as a long
     * toast.
     */
    private static final void onPurchaseError(AdslTrafficPurchaseActivity activity, String it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.setLoading(false);
        MessageDisplay.showToast(activity, it, Toast.LENGTH_LONG);
    }

    /**
     * Registers six observers, all owned by this activity: four for the package lists, one for a
     * load error and one for a purchase error.
     */
    public void observeViewModel() {
        getViewModel().getTrafficPackages().observe(this, it -> onTrafficPackagesLoaded(this, it));
        getViewModel().getSpecialPackages().observe(this, it -> onSpecialPackagesLoaded(this, it));
        getViewModel().getNamavaPackages().observe(this, it -> onNamavaPackagesLoaded(this, it));
        getViewModel().getShatellandPackages().observe(this, it -> onShatellandPackagesLoaded(this, it));
        getViewModel().getLoadError().observe(this, it -> onLoadError(this, it));
        getViewModel().getPurchaseError().observe(this, it -> onPurchaseError(this, it));
    }

    /**
     * Callback for the chosen package; only its id reaches the view model.
     */
    @Override
    public void onPackageSelected(PurchasePackage packages) {
        Intrinsics.checkNotNullParameter(packages, "packages");
        // With network, the bar stays visible until a later emission hides it. Without network,
        // the bar is hidden and the no-internet sheet is shown instead of sending a request.
        if (MessageDisplay.isNetworkAvailable(this)) {
            setLoading(true);
            getViewModel().purchasePackage(packages.getId());
            return;
        }
        setLoading(false);
        showNoInternetSheet();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adsl_traffic_purchase);
        setupViews();
        observeViewModel();
        // Loading starts after the observers are registered, so their handlers are in place before
        // the view model emits.
        loadPackages();
    }
}
