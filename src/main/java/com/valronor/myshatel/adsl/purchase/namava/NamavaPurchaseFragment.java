/*
 * Shows a list of purchasable packages driven by a view model's purchase state, and turns the
 * user's choice into a purchase request on that view model. onViewCreated wires the back button
 * and subscribes to three LiveData streams. The purchase state drives the progress bar, the state
 * layout and the package list, while the message and toast strings are shown through UiUtils.
 * showPackages builds the list with this fragment as the adapter's selection listener, so a tap
 * returns to onPackageSelected, which checks connectivity before calling purchase with the package
 * id. All view access goes through binding, which only onCreateView sets, so every handler relies
 * on that step having run first.
 */
package com.valronor.myshatel.adsl.purchase.namava;

import listener.PackageSelectListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import com.Valronor.myshatel.R;

import namava.NamavaPurchaseViewModel;
import namava.PackagesAdapter;

import kotlin.jvm.functions.Function0;

import java.util.List;

import base.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import model.NamavaPackage;

import databinding.FragmentNamavaPurchaseBinding;

import util.UiUtils;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class NamavaPurchaseFragment extends BaseFragment implements PackageSelectListener {

   /*
   * viewModel
   * */
    private  final Lazy<NamavaPurchaseViewModel> viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<NamavaPurchaseViewModel>() {
        @Override
        public final NamavaPurchaseViewModel invoke() {
            // The view model is resolved on the first getViewModel call and cached afterwards.
            // SYNCHRONIZED mode means that concurrent first calls still yield one instance. The
            // resolving call receives this fragment as its owner argument.
            return (NamavaPurchaseViewModel) uh.a_2.a(NamavaPurchaseFragment.this, null, Reflection.getOrCreateKotlinClass(NamavaPurchaseViewModel.class), null);
        }
    });

    /**
     * In the normal flow, the first call comes from setupObservers, so that is where the view
     * model instance is created.
     */
    @NotNull
    private final NamavaPurchaseViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    /**
     * Assigned only in onCreateView. Every reader throws an uninitialized-property exception while
     * it is still null, so no handler may run before the view is inflated.
     */
    private FragmentNamavaPurchaseBinding binding;

    /**
     * getLayoutResId returns this value unchanged. The view this fragment shows is inflated
     * through the binding in onCreateView, not from this id.
     */
    private int layoutResId = View.GONE;

    @Override
    protected int getLayoutResId() {
        return this.layoutResId;
    }

    /**
     * Delegates to the activity's back handling, so leaving this screen follows whatever back
     * stack the host activity keeps.
     */
    private static final  void onBackClicked(NamavaPurchaseFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().onBackPressed();
    }

    /**
     * Each call creates a new vertical LinearLayoutManager and a new PackagesAdapter, which
     * replace any previous ones on the RecyclerView. Calling it again with a new list therefore
     * rebuilds the list rather than appending to it.
     */
    private final void showPackages(List<NamavaPackage> list) {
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
        // Tells RecyclerView that item changes do not resize the RecyclerView itself, which lets
        // it skip a full layout pass when the adapter changes.
        fragmentNamavaPurchaseBinding3.packagesRecyclerView.setHasFixedSize(true);
        // Passing this as the listener routes a tapped package back to onPackageSelected.
        PackagesAdapter mPackagesAdapter = new PackagesAdapter(list, this);
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding4 = this.binding;
        if (fragmentNamavaPurchaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentNamavaPurchaseBinding2 = fragmentNamavaPurchaseBinding4;
        }
        fragmentNamavaPurchaseBinding2.packagesRecyclerView.setAdapter(mPackagesAdapter);
    }

    /**
     * Handles exactly three states and ignores any other value, including null, because it fails
     * every instanceof check. For example, Success with three packages hides the progress bar,
     * shows packagesLayout and fills the list with three rows. Error hides the progress bar and
     * shows the state layout with the error's message, but does not touch packagesLayout.
     */
    private static final void onPurchaseStateChanged(NamavaPurchaseFragment this$0, NamavaPurchaseViewModel.PurchaseState purchaseState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (purchaseState instanceof NamavaPurchaseViewModel.PurchaseState.Loading) {
            FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding = this$0.binding;
            if (fragmentNamavaPurchaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentNamavaPurchaseBinding = null;
            }
            fragmentNamavaPurchaseBinding.progressBar.setVisibility(View.VISIBLE);
        } else if (purchaseState instanceof NamavaPurchaseViewModel.PurchaseState.Error) {
            FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding2 = this$0.binding;
            if (fragmentNamavaPurchaseBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentNamavaPurchaseBinding2 = null;
            }
            fragmentNamavaPurchaseBinding2.progressBar.setVisibility(View.GONE);
            FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding3 = this$0.binding;
            if (fragmentNamavaPurchaseBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentNamavaPurchaseBinding3 = null;
            }
            fragmentNamavaPurchaseBinding3.stateLayout.container.setVisibility(View.VISIBLE);
            FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding4 = this$0.binding;
            if (fragmentNamavaPurchaseBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentNamavaPurchaseBinding4 = null;
            }
            fragmentNamavaPurchaseBinding4.stateLayout.messageText.setText(((NamavaPurchaseViewModel.PurchaseState.Error) purchaseState).getMessage());
        } else if (purchaseState instanceof NamavaPurchaseViewModel.PurchaseState.Success) {
            FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding5 = this$0.binding;
            if (fragmentNamavaPurchaseBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentNamavaPurchaseBinding5 = null;
            }
            fragmentNamavaPurchaseBinding5.progressBar.setVisibility(View.GONE);
            // An empty Success shows the state layout with the empty-package text and returns
            // early. packagesLayout stays as it was, and showPackages is never called with an
            // empty list.
            if (((NamavaPurchaseViewModel.PurchaseState.Success) purchaseState).getPackages().isEmpty()) {
                FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding6 = this$0.binding;
                if (fragmentNamavaPurchaseBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentNamavaPurchaseBinding6 = null;
                }
                fragmentNamavaPurchaseBinding6.stateLayout.container.setVisibility(View.VISIBLE);
                FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding7 = this$0.binding;
                if (fragmentNamavaPurchaseBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentNamavaPurchaseBinding7 = null;
                }
                fragmentNamavaPurchaseBinding7.stateLayout.messageText.setText(this$0.c0(R.string.empty_namava_package));
                return;
            }
            FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding8 = this$0.binding;
            if (fragmentNamavaPurchaseBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentNamavaPurchaseBinding8 = null;
            }
            fragmentNamavaPurchaseBinding8.packagesLayout.setVisibility(View.VISIBLE);
            this$0.showPackages(((NamavaPurchaseViewModel.PurchaseState.Success) purchaseState).getPackages());
        }
    }

    /**
     * requireActivity throws if the fragment is detached when a message arrives. A null message
     * fails the not-null check before UiUtils is reached.
     */
    private static final void showMessage(NamavaPurchaseFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity requireActivity = this$0.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        UiUtils.showMessage(requireActivity, it);
    }

    /**
     * Uses requireContext, so a detached fragment throws here. Unlike showMessage, the string is
     * passed on without a not-null check.
     */
    private static final void showToast(NamavaPurchaseFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        UiUtils.showToast$default(requireContext, it, 0, 2, null);
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself. The
     * binding is stored before any other method can read it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentNamavaPurchaseBinding inflate = FragmentNamavaPurchaseBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding = this.binding;
        if (fragmentNamavaPurchaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNamavaPurchaseBinding = null;
        }
        View root = fragmentNamavaPurchaseBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both setup steps read binding or the view lifecycle owner, so they only work after
        // onCreateView has returned a view.
        setupBackButton();
        setupObservers();
    }

    /**
     * The listener holds the fragment, and each click runs onBackClicked.
     */
    public void setupBackButton() {
        FragmentNamavaPurchaseBinding fragmentNamavaPurchaseBinding = this.binding;
        if (fragmentNamavaPurchaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentNamavaPurchaseBinding = null;
        }
        fragmentNamavaPurchaseBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NamavaPurchaseFragment.onBackClicked(NamavaPurchaseFragment.this, view);
            }
        });
    }

    /**
     * purchaseState is observed with the view lifecycle, so its handler, which writes through
     * binding, stops running once the view is destroyed. message and toast are observed with the
     * view lifecycle too, so each view registers them once.
     */
    public void setupObservers() {
        // This observation and the two after it are tied to getViewLifecycleOwner. Each new view
        // therefore adds its own observers, and a LiveData that already holds a value delivers it
        // once that view is started.
        getViewModel().getPurchaseState().observe(getViewLifecycleOwner(), new Observer<NamavaPurchaseViewModel.PurchaseState>() {
            @Override
            public final void onChanged(NamavaPurchaseViewModel.PurchaseState purchaseState) {
                NamavaPurchaseFragment.onPurchaseStateChanged(NamavaPurchaseFragment.this, purchaseState);
            }
        });
        getViewModel().getMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                NamavaPurchaseFragment.showMessage(NamavaPurchaseFragment.this, message);
            }
        });
        getViewModel().getToast().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                NamavaPurchaseFragment.showToast(NamavaPurchaseFragment.this, message);
            }
        });
    }

    /**
     * Called by PackagesAdapter when a row is chosen. When offline, showNoNetwork runs instead and
     * no purchase is requested. When online, only the package id is sent to the view model.
     */
    @Override
    public void onPackageSelected(@NonNull NamavaPackage namavaPackage) {
        Intrinsics.checkNotNullParameter(namavaPackage, "packages");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        if (UiUtils.isOnline(requireActivity)) {
            getViewModel().purchase(namavaPackage.getId());
        } else {
            showNoNetwork();
        }
    }
}
