package com.valronor.myshatel.ui.adsl.dashboard.extend;

import am.t_2;
import am.v_2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.Valronor.myshatel.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;

import events.MessageLiveData;

import i0.f1_2;
import i0.h2_2;
import i0.z1_2;

import i2.r_2;

import messages.MessageDisplay;

import ol.j0_2;
import ol.k_2;
import ol.l_2;
import ol.o_2;

import zl.p_2;

/**
 * Bottom sheet that loads the invoice when created and shows it with Compose. Each message event
 * shows the text and then navigates to the financial report destination.
 */
public final class ExtendServiceBottomSheet extends BottomSheetDialogFragment {
    private final k_2 viewModel$delegate;

    public ExtendServiceBottomSheet() {
        super();
        FragmentProvider fragmentProvider$iv = new FragmentProvider(this);
        // FragmentProvider passes this sheet in as the store owner. The DashboardViewModel
        // therefore lives in this fragment's own ViewModelStore and is not shared with other
        // screens.
        this.viewModel$delegate = l_2.a(o_2.NONE, new ViewModelProvider(this, null, fragmentProvider$iv, null, null));
    }

    /**
     * Static accessor so that SheetComposition and DismissAction can reach the private
     * getViewModel.
     */
    public static final DashboardViewModel access$getViewModel(ExtendServiceBottomSheet $this) {
        return $this.getViewModel();
    }

    private final DashboardViewModel getViewModel() {
        return (DashboardViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Passes the value emitted by the LiveData unchanged to the wrapped function object.
     */
    private static final void observeCallback(zl.l_2 $tmp0, Object p1) {
        t_2.h($tmp0, "$tmp0");
        $tmp0.invoke(p1);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        t_2.h(view, "view");
        super.onViewCreated(view, savedInstanceState);
        MessageLiveData messageLiveData = getViewModel().getMessageEvent();
        // Using the view lifecycle owner stops delivery once the view is destroyed. It also means
        // a recreated view never adds a second live observer.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        t_2.g(viewLifecycleOwner, "viewLifecycleOwner");
        final class MessageObserver extends v_2 implements zl.l_2 {
            final ExtendServiceBottomSheet this$0;

            MessageObserver(ExtendServiceBottomSheet $receiver) {
                super(1);
                this.this$0 = $receiver;
            }

            /**
             * The message is shown only while an activity is attached, but navigation runs either
             * way.
             */
            public final void invoke(String msg) {
                ExtendServiceBottomSheet extendServiceBottomSheet;
                FragmentActivity activity;
                extendServiceBottomSheet = this.this$0;
                activity = extendServiceBottomSheet.getActivity();
                if (activity != null) {
                    t_2.g(msg, "it");
                    MessageDisplay.show(activity, msg);
                }
                // Go back to the financial report, removing it from the back stack as well.
                s3.d_2.a(extendServiceBottomSheet).f0(R.id.financialReportFragment, true);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return j0_2.a;
            }
        }
        zl.l_2 extendServiceBottomSheet = new MessageObserver(this);
        messageLiveData.observe(viewLifecycleOwner, obj3 -> ExtendServiceBottomSheet.observeCallback(extendServiceBottomSheet, obj3));
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate rather than onCreateView, so the invoice loads once per fragment
        // instance and not on every view rebuild.
        getViewModel().loadInvoice();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        t_2.h(inflater, "inflater");
        Context context = requireContext();
        t_2.g(context, "requireContext()");
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        final class SheetComposition extends v_2 implements p_2 {
            final ExtendServiceBottomSheet this$0;

            SheetComposition(ExtendServiceBottomSheet $receiver) {
                super(2);
                this.this$0 = $receiver;
            }

            public final void invoke(i0.k_2 $composer, int $changed) {
                // Skip when nothing changed and the composer allows skipping.
                if (($changed & 0xB) == 2 && $composer.v()) {
                    $composer.C();
                    return;
                }
                if (i0.m_2.O()) {
                    i0.m_2.Z(258128713, $changed, -1, "com.valronor.myshatel.ui.adsl.dashboard.extend.ExtendServiceBottomSheet.onCreateView.<anonymous>.<anonymous> (ExtendServiceBottomSheet.kt:34)");
                }
                // The state holder is passed on instead of its value, so the value is read inside
                // SheetContent.
                h2_2 invoiceState = z1_2.b(ExtendServiceBottomSheet.access$getViewModel(this.this$0).getInvoiceState(), null, $composer, 8, 1);
                // The sheet content is laid out right to left.
                i0.t_2.a(new f1_2[]{CompositionLocalsKt.getLocalLayoutDirection().c(r_2.Rtl)},
                        (p_2) p0.c_2.b($composer, 654217225, true, new SheetContent(invoiceState, this.this$0)), $composer, 56);
                if (i0.m_2.O()) {
                    i0.m_2.Y();
                }
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                this.invoke((i0.k_2) p1, ((Number) p2).intValue());
                return j0_2.a;
            }
        }
        // The key 258128713 here matches the one used inside SheetComposition.
        composeView.setContent((p_2) p0.c_2.c(258128713, true, new SheetComposition(this)));
        return composeView;
    }
}
