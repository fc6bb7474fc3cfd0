/*
 * Shows the purchasable Namava packages in a list and buys the one the user picks. onCreate sets
 * the layout, wires the back button, subscribes to the view model's packages, error and toast
 * streams, and only then asks the view model to load packages. Each of the three observed streams
 * hides the progress bar when it fires, so the bar shown by a load or a purchase is cleared by
 * whichever answer arrives. Package taps come in through PackagePurchaseListener and start a
 * purchase only when a network is available.
 */
package com.valronor.myshatel.adsl.purchase.namava;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.valronor.myshatel.adsl.purchase.PackagePurchaseListener;
import com.valronor.myshatel.core.base.BaseActivity;
import util.MessageDisplay;
import com.valronor.myshatel.data.purchase.model.PurchasePackage;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.activity.ComponentActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class NamavaPurchaseActivity
    extends BaseActivity
    implements PackagePurchaseListener
{

    /**
     * Created by ViewModelFactory on the first getViewModel call and reused afterwards; passing no
     * qualifier and no parameters makes Koin use its default definition.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelFactory(this, null, null));

    private final NamavaPurchaseViewModel getViewModel() {
        return (NamavaPurchaseViewModel) viewModel.getValue();
    }

    private static final void handleBackClick(NamavaPurchaseActivity activity, View view) {
        activity.onBackPressed();
    }

    private final void showNoInternetSheet() {
        // The sheet view is inflated against the bottom sheet layout for its layout params but not
        // attached (false), because showWithSheetView attaches it.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.no_internet_bottom_sheet, (BottomSheetLayout) findViewById(R.id.namavaBottomSheet), false);
        ((BottomSheetLayout)findViewById(R.id.namavaBottomSheet)).showWithSheetView(view);
    }

    private final void fetchPackages() {
        setLoading(true);
        getViewModel().loadPackages();
    }

    /**
     * A new adapter is built on every call, so each emission of the package list replaces the rows
     * shown; the activity itself is handed to the adapter twice.
     */
    private final void setupPackageList(List<PurchasePackage> packages) {
        int recyclerId = R.id.namavaPackageList;
        ((RecyclerView)findViewById(recyclerId)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)findViewById(recyclerId)).setHasFixedSize(true);
        NamavaTrafficAdapter namavaTrafficAdapter = new NamavaTrafficAdapter(packages, this, this);
        ((RecyclerView)findViewById(recyclerId)).setAdapter(namavaTrafficAdapter);
    }

    /**
     * A hidden bar is gone, so it takes no space.
     */
    private final void setLoading(boolean loading) {
        ProgressBar progress;
        int visibility;
        if (loading) {
            progress = (ProgressBar)findViewById(R.id.namavaProgressBar);
            visibility = View.VISIBLE;
        } else {
            progress = (ProgressBar)findViewById(R.id.namavaProgressBar);
            visibility = View.GONE;
        }
        progress.setVisibility(visibility);
    }

    private static final void onPackagesLoaded(NamavaPurchaseActivity activity, List packages) {
        // The title is revealed only for a non-empty list and nothing here hides it again, so an
        // empty list arriving after a full one leaves it showing.
        if (!packages.isEmpty()) {
            activity.findViewById(R.id.namavaPackageTitle).setVisibility(View.VISIBLE);
        }
        activity.setLoading(false);
        activity.setupPackageList(packages);
    }

    private static final void onPurchaseError(NamavaPurchaseActivity activity, String error) {
        activity.setLoading(false);
        MessageDisplay.showError(activity, error);
    }

    private static final void onToastMessage(NamavaPurchaseActivity activity, String message) {
        activity.setLoading(false);
        MessageDisplay.showToast(activity, message);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.namavaBackButton).setOnClickListener(view -> NamavaPurchaseActivity.handleBackClick(this, view));
    }

    public void observeViewModel() {
        getViewModel().getPackages().observe(this, packages -> NamavaPurchaseActivity.onPackagesLoaded(this, packages));
        getViewModel().getErrorMessage().observe(this, error -> NamavaPurchaseActivity.onPurchaseError(this, error));
        getViewModel().getToastMessage().observe(this, message -> NamavaPurchaseActivity.onToastMessage(this, message));
    }

    @Override
    public void onPackageSelected(PurchasePackage packages) {
        // Without a network no purchase is sent; the spinner is cleared and the no-internet sheet
        // is shown instead. With one, the spinner stays up until one of the observed streams
        // answers.
        if (MessageDisplay.isNetworkAvailable(this)) {
            setLoading(true);
            getViewModel().purchase(packages.getId());
        } else {
            setLoading(false);
            showNoInternetSheet();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews and the observer callbacks, since all of them
        // look views up by id; observers are attached before fetchPackages so the spinner it turns
        // on is cleared by the result.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namava_purchase);
        initViews();
        observeViewModel();
        fetchPackages();
    }

    static final class ViewModelFactory extends Lambda implements Function0 {
        final LifecycleOwner owner;
        final Qualifier qualifier;
        final Function0 parameters;

        ViewModelFactory(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            // Resolves NamavaPurchaseViewModel from this activity's ViewModelStore and Koin scope,
            // using the activity's default creation extras and the qualifier and parameters given
            // to the factory.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(NamavaPurchaseViewModel.class), ((ComponentActivity) owner).getViewModelStore(), null, ((ComponentActivity) owner).getDefaultViewModelCreationExtras(), qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentActivity) owner), parameters);
        }
    }
}
