/*
 * Shows the traffic packages that a view model supplies and lets the user buy one by tapping it.
 * onCreateView inflates the binding. onViewCreated then wires the back button and subscribes to
 * three view-model streams: a traffic state that switches between the progress bar, the package
 * list and the empty message, plus toast and UI-message streams that are handed to MessageDisplay.
 * The view model is created on first access through the two nested producer classes, which resolve
 * it from Koin against this fragment's own store. Taps on a package come back through
 * onPackageClick, which checks connectivity before asking the view model to purchase.
 */
package com.valronor.myshatel.ui.adsl.purchase.namava;

import adapter.PackagesAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;
import base.OnPackageClickListener;

import databinding.FragmentNamavaPurchaseBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kf.MessageLiveData;

import rf.UiMessage;

import model.TrafficPackage;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import util.MessageDisplay;

public final class NamavaPurchaseFragment extends BaseFragment implements OnPackageClickListener {
    /**
     * Assigned in onCreateView. Every later read checks it for null and throws an
     * uninitialized-property exception instead of using it, so setupListeners, observeViewModel
     * and showPackages only work after onCreateView has run.
     */
    private FragmentNamavaPurchaseBinding binding;
    /**
     * Built with LazyThreadSafetyMode.NONE, so there is no locking and the first access is
     * expected on the main thread. The owner producer returns this fragment, so the view model
     * lives in the fragment's store rather than the activity's. The qualifier, extras producer and
     * parameters are all passed as null.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelProducer(this, null, new OwnerProducer(this), null, null));
    private int layoutId = View.GONE;

    @Override // base.BaseFragment
    protected int getLayoutId() {
        return layoutId;
    }

    private final NamavaPurchaseViewModel getViewModel() {
        // The cast is needed because Lazy.getValue returns Object. The first call runs
        // ViewModelProducer.invoke, and later calls return the same instance.
        return (NamavaPurchaseViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first. Listeners and observers come after it, because both read the binding
        // that onCreateView has already set.
        super.onViewCreated(view, bundle);
        setupListeners();
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentNamavaPurchaseBinding inflate = FragmentNamavaPurchaseBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void setupListeners() {
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding = this.binding;
        if (fragmentNamavaPurchaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNamavaPurchaseBinding = null;
        }
        fragmentNamavaPurchaseBinding.backButton.setOnClickListener(new View.OnClickListener() { 
            public final void onClick(View view) {
                NamavaPurchaseFragment.onBackButtonClick(NamavaPurchaseFragment.this, view);
            }
        });
    }

    private static final void onBackButtonClick(NamavaPurchaseFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Delegates to the activity's back handling, so the on-screen button acts like the system
        // back key.
        fragment.requireActivity().onBackPressed();
    }

    public void observeViewModel() {
        // Loading only shows the progress bar. Error hides it and shows the empty container with
        // the state's message. Success hides it and shows either the list or the empty text. Any
        // other state type changes nothing. No branch hides packagesLayout or emptyContainer, so
        // visibility set by an earlier state stays in place.
        Function1<NamavaPurchaseViewModel.TrafficState, Unit> stateObserver = state -> {
            if (state instanceof NamavaPurchaseViewModel.TrafficState.Loading) {
                FragmentNamavaPurchaseBinding loadingBinding = this.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    loadingBinding = null;
                }
                loadingBinding.progressBar.setVisibility(View.VISIBLE);
            } else if (state instanceof NamavaPurchaseViewModel.TrafficState.Error) {
                FragmentNamavaPurchaseBinding progressBinding = this.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    progressBinding = null;
                }
                progressBinding.progressBar.setVisibility(View.GONE);
                FragmentNamavaPurchaseBinding emptyBinding = this.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    emptyBinding = null;
                }
                emptyBinding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
                FragmentNamavaPurchaseBinding messageBinding = this.binding;
                if (messageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    messageBinding = null;
                }
                messageBinding.emptyLayout.messageText.setText(((NamavaPurchaseViewModel.TrafficState.Error) state).getMessage());
            } else if (state instanceof NamavaPurchaseViewModel.TrafficState.Success) {
                FragmentNamavaPurchaseBinding progressBinding = this.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    progressBinding = null;
                }
                progressBinding.progressBar.setVisibility(View.GONE);
                NamavaPurchaseViewModel.TrafficState.Success success = (NamavaPurchaseViewModel.TrafficState.Success) state;
                // An empty package list shows the empty container with the string resource, not a
                // blank RecyclerView.
                if (!success.getPackages().isEmpty()) {
                    FragmentNamavaPurchaseBinding packagesBinding = this.binding;
                    if (packagesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        packagesBinding = null;
                    }
                    packagesBinding.packagesLayout.setVisibility(View.VISIBLE);
                    showPackages(success.getPackages());
                } else {
                    FragmentNamavaPurchaseBinding emptyBinding = this.binding;
                    if (emptyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        emptyBinding = null;
                    }
                    emptyBinding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
                    FragmentNamavaPurchaseBinding messageBinding = this.binding;
                    if (messageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        messageBinding = null;
                    }
                    messageBinding.emptyLayout.messageText.setText(getString(com.Valronor.myshatel.R.string.empty_namava_package));
                }
            }
            return Unit.INSTANCE;
        };
        // Observing with the view lifecycle owner ties the subscription to the view rather than
        // the fragment. When the view is destroyed the observer is removed, and a recreated view
        // registers a fresh one without stacking duplicates.
        getViewModel().getTrafficState().observe(getViewLifecycleOwner(), obj -> dispatchStatus(stateObserver, obj));
        kf.MessageLiveData<String> toastMessage = getViewModel().getToastMessage();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        Function1<String, Unit> toastObserver = text -> {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Throws if the emitted text is null, before MessageDisplay.showToast is reached.
            Intrinsics.checkNotNullExpressionValue(text, "it");
            MessageDisplay.showToast(activity, text);
            return Unit.INSTANCE;
        };
        toastMessage.observe(viewLifecycleOwner, obj -> dispatchMessage(toastObserver, obj));
        MessageLiveData<UiMessage> uiMessage = getViewModel().getUiMessage();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        Function1<UiMessage, Unit> uiMessageObserver = message -> {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Same null check for the emitted UiMessage. requireContext throws if the fragment is
            // no longer attached when a message arrives.
            Intrinsics.checkNotNullExpressionValue(message, "it");
            MessageDisplay.showMessage(context, message);
            return Unit.INSTANCE;
        };
        uiMessage.observe(viewLifecycleOwner2, obj -> dispatchError(uiMessageObserver, obj));
    }

    /**
     * dispatchStatus, dispatchError and dispatchMessage have identical bodies. Each null-checks
     * the block and then passes the raw emitted value to it, so the typed lambda does the casting.
     * They differ only in which stream registers them.
     */
    private static final void dispatchStatus(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(value);
    }

    private static final void dispatchError(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(value);
    }

    private static final void dispatchMessage(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(value);
    }

    /**
     * Each call installs a new layout manager and a new adapter, so a repeated Success state
     * replaces the whole list instead of updating it.
     */
    private final void showPackages(List<TrafficPackage> Packages) {
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding = this.binding;
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding2 = null;
        if (fragmentNamavaPurchaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNamavaPurchaseBinding = null;
        }
        fragmentNamavaPurchaseBinding.packagesRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding3 = this.binding;
        if (fragmentNamavaPurchaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNamavaPurchaseBinding3 = null;
        }
        // Tells RecyclerView that adapter content changes do not alter its own size, which lets it
        // skip re-measuring on updates.
        fragmentNamavaPurchaseBinding3.packagesRecyclerView.setHasFixedSize(true);
        // This fragment is passed as the OnPackageClickListener, so taps on a row arrive in
        // onPackageClick.
        PackagesAdapter packagesAdapter = new PackagesAdapter(Packages, this);
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding4 = this.binding;
        if (fragmentNamavaPurchaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentNamavaPurchaseBinding2 = fragmentNamavaPurchaseBinding4;
        }
        fragmentNamavaPurchaseBinding2.packagesRecyclerView.setAdapter(packagesAdapter);
    }

    @Override
    public void onPackageClick(TrafficPackage packages) {
        Intrinsics.checkNotNullParameter(packages, "packages");
        // Connectivity is checked against the activity. When offline, showNoConnection from
        // BaseFragment is called and no purchase is requested. When online, only the package id is
        // sent to the view model.
        if (MessageDisplay.isConnected(requireActivity())) {
            getViewModel().purchase(packages.getId());
        } else {
            showNoConnection();
        }
    }

    // Supplies the fragment itself as the ViewModelStoreOwner.
    public static final class OwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
        /**
         * Held so that invoke can return it as the ViewModelStoreOwner for ViewModelProducer.
         */
        final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return fragment;
        }
    }

    // Resolves the view model through Koin, using the owner's store and the fragment's creation extras.
    public static final class ViewModelProducer extends Lambda<ViewModel> implements Function0<ViewModel> {
        final Fragment fragment;
        /**
         * Used as the Koin qualifier for the definition; null here, which selects the unqualified
         * NamavaPurchaseViewModel.
         */
        final Qualifier qualifier;
        final Function0 ownerProducer;
        /**
         * Optional source of CreationExtras. When it is null, or returns null, invoke falls back
         * to the fragment's defaults.
         */
        final Function0 extrasProducer;
        final Function0 parameters;

        public ViewModelProducer(Fragment fragment, Qualifier qualifier, Function0 ownerProducer, Function0 extrasProducer, Function0 parameters) {
            super(0);
            this.fragment = fragment;
            this.qualifier = qualifier;
            this.ownerProducer = ownerProducer;
            this.extrasProducer = extrasProducer;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            Fragment fragment = this.fragment;
            Qualifier qualifier = this.qualifier;
            Function0 ownerProducer = this.ownerProducer;
            Function0 extrasProducer = this.extrasProducer;
            Function0 parameters = this.parameters;
            // With OwnerProducer this is the fragment's own ViewModelStore. The cast requires the
            // producer to return a ViewModelStoreOwner.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            CreationExtras extras;
            // The producer is null as constructed, so this branch always uses
            // getDefaultViewModelCreationExtras. The assignment inside the condition covers a
            // producer that returns null.
            if (extrasProducer == null || (extras = (CreationExtras) extrasProducer.invoke()) == null) {
                extras = fragment.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            }
            // The Koin scope bound to the fragment, from which the view model definition is looked
            // up.
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
            KClass kClass = Reflection.getOrCreateKotlinClass(NamavaPurchaseViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            // Resolves through the ViewModelStore with a null key, so a NamavaPurchaseViewModel
            // already held in the store is returned instead of a new one being built. That is why
            // the instance survives configuration changes while the fragment's store exists.
            return GetViewModelKt.resolveViewModel(kClass, viewModelStore, null, extras, qualifier, scope, parameters);
        }
    }
}
