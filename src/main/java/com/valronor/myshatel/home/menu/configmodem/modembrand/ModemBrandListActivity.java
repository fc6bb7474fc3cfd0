/*
 * Lists modem brands and moves on to the modem type list once a brand is tapped. onCreate sets the
 * layout, wires the back button, observes the view model's brands and error streams, and then
 * starts loading with the progress bar showing. The tapped brand is stored in the shared
 * ModemBrandStore repository before ModemTypeListActivity is started; the Intent itself carries no
 * extras.
 */
package com.valronor.myshatel.home.menu.configmodem.modembrand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import util.MessageDisplay;
import com.valronor.myshatel.home.menu.configmodem.modemtype.ModemTypeListActivity;
import com.valronor.myshatel.home.menu.modem.ModemBrandStore;
import com.valronor.myshatel.home.menu.modem.ModemBrandViewModel;
import com.valronor.myshatel.home.modem.model.ModemBrand;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import android.content.ComponentCallbacks;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ModemBrandListActivity
    extends BaseActivity
    implements ModemBrandAdapter.OnBrandSelectedListener
{

    /**
     * Replaced by a new adapter for each non-null brand list; stays null until the first one
     * arrives.
     */
    private ModemBrandAdapter adapter;

    /**
     * Built lazily by ViewModelFactory on the first getViewModel call and reused afterwards.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelFactory(this, null, null));

    private final ModemBrandViewModel getViewModel() {
        return (ModemBrandViewModel) viewModel.getValue();
    }

    private static final void handleBackClick(ModemBrandListActivity activity, View view) {
        activity.onBackPressed();
    }

    private final void loadBrands() {
        setLoading(true);
        getViewModel().loadBrands();
    }

    private final void setupBrandList(List<ModemBrand> brands) {
        int recyclerId = R.id.modemBrandList;
        ((RecyclerView)findViewById(recyclerId)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)findViewById(recyclerId)).setHasFixedSize(true);
        // A null list leaves the previous adapter, if any, in place, while the layout manager is
        // still reset.
        if (brands != null) {
            adapter = new ModemBrandAdapter(brands, this, this);
            ((RecyclerView)findViewById(recyclerId)).setAdapter(adapter);
        }
    }

    private final void setLoading(boolean loading) {
        ProgressBar progressBar;
        int visibility;
        if (loading) {
            progressBar =  (ProgressBar)findViewById(R.id.modemBrandProgressBar);
            visibility=View.VISIBLE;
        } else{
            progressBar = (ProgressBar)findViewById(R.id.modemBrandProgressBar);
            visibility=View.GONE;
        }
        progressBar.setVisibility(visibility);
    }

    /**
     * Both callbacks clear the spinner first, so a load ends with the bar gone whether it brings
     * brands or an error.
     */
    private static final void onBrandsLoaded(ModemBrandListActivity activity, List brands) {
        activity.setLoading(false);
        activity.setupBrandList(brands);
    }

    private static final void onBrandError(ModemBrandListActivity activity, String message) {
        activity.setLoading(false);
        // Errors appear only as a toast; the list keeps whatever it showed before.
        MessageDisplay.showToast(activity, message);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.modemBrandBackButton).setOnClickListener(view -> handleBackClick(this, view));
    }

    public void observeViewModel() {
        getViewModel().getBrands().observe(this, brands -> ModemBrandListActivity.onBrandsLoaded(this, brands));
        getViewModel().getErrorMessage().observe(this, message -> ModemBrandListActivity.onBrandError(this, message));
    }

    @Override
    public void onBrandSelected(ModemBrand modemBrand) {
        // The brand is stored before the next activity starts, so it is already set when that
        // screen is created.
        ModemBrandStore.ModemRepository.setSelectedBrand(modemBrand);
        startActivity(new Intent(this, ModemTypeListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modem_brand_list);
        initViews();
        // Observers are attached before loadBrands so the answer to this load reaches
        // onBrandsLoaded or onBrandError and clears the spinner it turns on.
        observeViewModel();
        loadBrands();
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
            // Passes CreationExtras.Empty rather than the activity's default extras, so the view
            // model is created from the activity's ViewModelStore and Koin scope with no extras;
            // with no qualifier or parameters Koin's default definition for ModemBrandViewModel is
            // used.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ModemBrandViewModel.class), ((ViewModelStoreOwner) owner).getViewModelStore(), null, CreationExtras.Empty.INSTANCE, qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) owner), parameters);
        }
    }
}
