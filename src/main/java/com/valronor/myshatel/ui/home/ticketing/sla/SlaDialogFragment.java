/*
 * Shows the Sla ticket form, with two selection fields, two time fields, a free-text field and
 * close and submit buttons, all tied to a lazily resolved SlaViewModel. onCreateView inflates the
 * layout, stores the binding and attaches the view model. onViewCreated then wires the listeners
 * and observers, and both of those need the binding already set. Tapping a field clears that
 * field's error in the view model and opens a picker, and the picker writes its choice into the
 * field and reports it through onFieldValueSet. When the view model signals a created ticket, the
 * fragment shows a success message and leaves the screen; any other message it emits is shown
 * while the screen stays open.
 */
package com.valronor.myshatel.ui.home.ticketing.sla;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;

import ce.ItemSelector;

import de.SelectionDialog;

import fe.SelectionItem;

import kf.MessageLiveData;

import base.BaseFragment;

import ne.SlaFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import util.MessageDisplay;

import rf.UiMessage;

import androidx.navigation.fragment.NavHostFragment;

import xg.SlaViewModel;

import kotlin.jvm.functions.Function1;

public final class SlaDialogFragment extends BaseFragment {
    /**
     * Set only in onCreateView; every read before that throws UninitializedPropertyAccessException
     * instead of yielding null.
     */
    private SlaFragmentBinding binding;

    /**
     * Resolved on the first getValue, which first happens in onCreateView. NONE skips locking, so
     * it must only be touched from one thread. The fragment itself is the store owner, so the view
     * model is kept in this fragment's own store.
     */
    private final Lazy viewModel;

    /**
     * Fixed at construction and handed unchanged to the base class through getDialogTheme.
     */
    private int dialogTheme;

    public SlaDialogFragment() {
        super();
        viewModel = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new SlaViewModelInitializer(
                        this,
                        null,
                        new FragmentSupplier(this),
                        null,
                        null));
        dialogTheme = View.GONE;
    }

    /**
     * The cast holds because the initializer always resolves the SlaViewModel class.
     */
    private final SlaViewModel getViewModel() {
        return (SlaViewModel) viewModel.getValue();
    }

    /**
     * Wires every input and button of the form, and must run after onCreateView because each
     * binding read throws while binding is unset. Each field's click listener clears that field's
     * error first, so an old message goes away as soon as the user starts to correct it.
     */
    public void bindClickListeners() {
        SlaFragmentBinding slaFragmentBinding = binding;
        SlaFragmentBinding slaFragmentBinding2 = null;
        if (slaFragmentBinding == null) {
            // This call throws, so the null assignment after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding = null;
        }
        // Closing pops this destination off the navigation back stack without submitting anything.
        slaFragmentBinding.closeButton.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        SlaFragmentBinding slaFragmentBinding3 = binding;
        if (slaFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding3 = null;
        }

        // Submitting only calls into the view model; this fragment reacts to the results solely
        // through the observers set up in observeViewModel.
        slaFragmentBinding3.submitButton.setOnClickListener(v -> getViewModel().submit());
        SlaFragmentBinding slaFragmentBinding4 = binding;
        if (slaFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding4 = null;
        }
        // Both selection fields share showSelectionDialog, and the clicked view is passed along so
        // the chosen title lands in the field that was tapped.
        slaFragmentBinding4.firstSelectInput.setOnClickListener(v -> {
            getViewModel().getFirstSelectionError().set(null);
            Intrinsics.checkNotNullExpressionValue(v, "it");
            showSelectionDialog(v);
        });
        SlaFragmentBinding slaFragmentBinding5 = binding;
        if (slaFragmentBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding5 = null;
        }
        // Both time fields share showTimePicker in the same way, each clearing its own error
        // first.
        slaFragmentBinding5.firstTimeInput.setOnClickListener(v -> {
            getViewModel().getFirstTimeError().set(null);
            Intrinsics.checkNotNullExpressionValue(v, "it");
            showTimePicker(v);
        });
        SlaFragmentBinding slaFragmentBinding6 = binding;
        if (slaFragmentBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding6 = null;
        }
        slaFragmentBinding6.secondSelectInput.setOnClickListener(v -> {
            getViewModel().getSecondSelectionError().set(null);
            Intrinsics.checkNotNullExpressionValue(v, "it");
            showSelectionDialog(v);
        });
        SlaFragmentBinding slaFragmentBinding7 = binding;
        if (slaFragmentBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding7 = null;
        }
        slaFragmentBinding7.secondTimeInput.setOnClickListener(v -> {
            getViewModel().getSecondTimeError().set(null);
            Intrinsics.checkNotNullExpressionValue(v, "it");
            showTimePicker(v);
        });
        SlaFragmentBinding slaFragmentBinding8 = binding;
        if (slaFragmentBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            slaFragmentBinding2 = slaFragmentBinding8;
        }
        TextView textView = slaFragmentBinding2.slaFragmentText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.slaFragmentText");
        // Only afterTextChanged acts: every edit of the free text clears the text error, and the
        // other two callbacks do nothing.
        textView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s2) {
                SlaDialogFragment.this.getViewModel().getTextError().set(null);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s2, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s2, int start, int before, int count) {
            }
        });
    }

    /**
     * Opens a single-choice list filled from the view model's current selection data, with small,
     * medium and large text sizes of 10, 12 and 14. Tapping outside closes it without a choice.
     * The view must be a TextInputEditText, or the cast in the listener fails when an item is
     * picked.
     */
    private final void showSelectionDialog(final View view) {
        SelectionDialog itemSelectorDialog = new SelectionDialog(getContext());
        itemSelectorDialog.setMode(ItemSelector.Mode.Single);
        itemSelectorDialog.setSmallTextSize(10.0f);
        itemSelectorDialog.setMediumTextSize(12.0f);
        itemSelectorDialog.setLargeTextSize(14.0f);
        itemSelectorDialog.setCanceledOnTouchOutside(true);
        itemSelectorDialog.setData((SelectionItem) getViewModel().getSelectionData().get());
        itemSelectorDialog
                .setOnItemSelectedListener(item -> {
                    TextInputEditText textInputEditText = (TextInputEditText) view;
                    textInputEditText.setText(item.getTitle());
                    // Passes the item with a null text argument, the reverse of showTimePicker,
                    // which passes a null item and the formatted time.
                    getViewModel().onFieldValueSet(item, textInputEditText, null);
                });
        itemSelectorDialog.showDialog();
    }

    /**
     * Opens a 24-hour time picker that starts at 00:00 and writes the chosen time into the tapped
     * field as HH:mm; the view must be a TextInputEditText.
     */
    private final void showTimePicker(final View view) {
        new TimePickerDialog(
                requireContext(),
                (picker, hour, minute) -> {
                    // Zero-pad hour and minute to two digits
                    Object str2;
                    Object str;
                    // Values below 10 get a leading zero and others are used as they are, so hour
                    // 9 and minute 5 give 09:05, while hour 14 and minute 30 give 14:30.
                    if (hour < 10) {
                        str2 = "0" + hour;
                    } else {
                        str2 = Integer.valueOf(hour);
                    }
                    if (minute < 10) {
                        str = "0" + minute;
                    } else {
                        str = Integer.valueOf(minute);
                    }
                    String str3 = str2 + ":" + str;
                    TextInputEditText textInputEditText = (TextInputEditText) view;
                    textInputEditText.setText(str3);
                    // The view model receives the same string that is shown in the field, with no
                    // selection item.
                    getViewModel().onFieldValueSet(null, textInputEditText, str3);
                },
                0,
                0,
                true)
                .show();
    }

    /**
     * Inflates the layout into a data binding, keeps it in binding and attaches the view model
     * before returning the root view. This is the first point where the lazy view model is
     * resolved.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(
                inflater,
                com.Valronor.myshatel.R.layout.dialog_fragment_sla,
                container,
                false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "inflate(inflater, R.layo\u2026nt_sla, container, false)");
        binding = (SlaFragmentBinding) viewDataBindingInflate;
        SlaFragmentBinding slaFragmentBinding = binding;
        if (slaFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding = null;
        }
        slaFragmentBinding.setViewModel(getViewModel());
        SlaFragmentBinding slaFragmentBinding2 = binding;
        if (slaFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            slaFragmentBinding2 = null;
        }
        View viewO = slaFragmentBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(viewO, "mBinding.root");
        return viewO;
    }

    @Override
    protected int getDialogTheme() {
        return dialogTheme;
    }

    /**
     * Subscribes to two view model streams with the view's lifecycle owner, so delivery is tied to
     * the view rather than the fragment. Call it only once the view exists, since
     * getViewLifecycleOwner needs one.
     */
    public void observeViewModel() {
        MessageLiveData messageLiveData = getViewModel().getTicketCreated();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

        final class TicketSuccessListener extends Lambda implements Function1 {
            TicketSuccessListener() {
                super(1);
            }

            /**
             * The integer from the event is formatted into the success string. The screen then
             * pops itself off the back stack, returning the user to the previous destination.
             */
            public final void onSuccess(Integer it) {
                MessageDisplay.show(
                        requireActivity(),
                        new UiMessage.Text(getString(com.Valronor.myshatel.R.string.ticket_success, it)),
                        1);
                NavHostFragment.findNavController(SlaDialogFragment.this).popBackStack();
            }

            @Override
            public Object invoke(Object it) {
                onSuccess((Integer) it);
                return Unit.INSTANCE;
            }
        }

        Function1 successListener = new TicketSuccessListener();
        messageLiveData.observe(
                viewLifecycleOwner,
                value -> successListener.invoke(value));

        MessageLiveData messageLiveData2 = getViewModel().getMessage();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");

        final class ResultListener extends Lambda implements Function1 {
            ResultListener() {
                super(1);
            }

            public final void showResult(UiMessage uiMessage) {
                // Any other message from the view model is shown with Toast.LENGTH_LONG as its
                // duration, and the screen stays open.
                MessageDisplay.show(requireActivity(), uiMessage, Toast.LENGTH_LONG);
            }

            @Override
            public Object invoke(Object p1) {
                showResult((UiMessage) p1);
                return Unit.INSTANCE;
            }
        }

        Function1 resultListener = new ResultListener();
        messageLiveData2.observe(viewLifecycleOwner2, value -> resultListener.invoke(value));
    }

    /**
     * Runs the base setup, then wires listeners before observers; both rely on the binding created
     * in onCreateView.
     */
    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        observeViewModel();
    }
}
