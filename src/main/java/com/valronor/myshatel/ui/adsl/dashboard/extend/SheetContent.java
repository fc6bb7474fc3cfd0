package com.valronor.myshatel.ui.adsl.dashboard.extend;

import am.v_2;

import com.valronor.myshatel.ui.adsl.dashboard.DashboardViewModel;

import content.ExtendServiceContentKt;

import i0.h2_2;
import i0.k_2;
import i0.m_2;

import ol.j0_2;

import zl.p_2;

/**
 * Inner content of the sheet. Each time it runs it reads the current invoice state and passes it,
 * with a new DismissAction, to ExtendServiceContent.
 */
final class SheetContent extends v_2 implements p_2 {
    final h2_2<DashboardViewModel.InvoiceDetailUiState> state;
    final ExtendServiceBottomSheet sheet;

    SheetContent(h2_2<DashboardViewModel.InvoiceDetailUiState> state, ExtendServiceBottomSheet extendServiceBottomSheet) {
        super(2);
        this.state = state;
        this.sheet = extendServiceBottomSheet;
    }

    public final void invoke(k_2 p1, int $changed) {
        // Same skip rule as SheetComposition. The body runs unless the 0xB bits of $changed equal
        // 2 and the composer allows skipping.
        if (($changed & 0xB) != 2 || !p1.v()) {
            if (m_2.O()) {
                m_2.Z(654217225, $changed, -1, "com.valronor.myshatel.ui.adsl.dashboard.extend.ExtendServiceBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (ExtendServiceBottomSheet.kt:37)");
            }
            ExtendServiceContentKt.ExtendServiceContent(this.state.getValue(), new DismissAction(this.sheet), p1, 8);
            if (m_2.O()) {
                m_2.Y();
            }
        } else {
            p1.C();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((k_2) p1, ((Number) p2).intValue());
        return j0_2.a;
    }
}
