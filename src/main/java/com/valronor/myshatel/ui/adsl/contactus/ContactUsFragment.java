/*
 * Contact screen with nine buttons: most open web pages, one dials the support number, and one
 * opens a bottom sheet for sending a ticket. onCreateView stores the binding and onViewCreated
 * wires every click listener. onResume then shows or hides the rate-app button from the app config
 * each time the screen resumes. Link handlers read the fragment's context at click time and skip
 * the action when it is missing. The ticket handler hands three navigation callbacks to the sheet,
 * and each callback navigates from this fragment to a ticket screen.
 */
package com.valronor.myshatel.ui.adsl.contactus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import config.AppConfig;

import databinding.ContactUsBinding;

import util.MessageDisplay;

import kotlin.jvm.internal.Intrinsics;

import sendticket.SendTicketBottomSheet;

import widget.SupportLine;

public final class ContactUsFragment extends BaseFragment {
    /**
     * Set in onCreateView; any read before that throws an uninitialized-property error.
     */
    private ContactUsBinding binding;

    public ContactUsFragment() {
    }

    private static final void onAparatClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        // Each link handler reads the context when clicked; once the fragment is detached it is
        // null and the click is ignored.
        Context context = contactUsFragment.getContext();
        if (context != null) {
            MessageDisplay.openUrl(context, "https://www.aparat.com/ExampleCorp");
        }
    }

    /**
     * The number comes from SupportLine's companion, not from this screen.
     */
    private static final void onCallClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        Context context = contactUsFragment.getContext();
        // Ignored without a context, like the link handlers.
        if (context != null) {
            MessageDisplay.dial(context, SupportLine.Companion.getPhoneNumber());
        }
    }

    private static final void onClubClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        Context context = contactUsFragment.getContext();
        if (context != null) {
            MessageDisplay.openUrl(context, "https://club.company.example/landing");
        }
    }

    private static final void onInstagramClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        Context context = contactUsFragment.getContext();
        if (context != null) {
            MessageDisplay.openUrl(context, "https://www.instagram.com/examplecorp/");
        }
    }

    private static final void onRateAppClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        Context context = contactUsFragment.getContext();
        if (context != null) {
            MessageDisplay.openUrl(context, "https://play.google.com/store/apps/details?id=com.example.app");
        }
    }

    private static final void onTelegramClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        Context context = contactUsFragment.getContext();
        if (context != null) {
            MessageDisplay.openUrl(context, "https://telegram.me/examplecorp");
        }
    }

    private static final void onTicketClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        // The callbacks are passed in the order sales, support, general. Each one keeps this
        // fragment and navigates from it only when the sheet invokes it.
        new SendTicketBottomSheet(new SalesTicketAction(contactUsFragment), new SupportTicketAction(contactUsFragment), new GeneralTicketAction(contactUsFragment)).show(contactUsFragment.getParentFragmentManager(), "SendTicketBottomSheet");
    }

    private static final void onTwitterClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        Context context = contactUsFragment.getContext();
        if (context != null) {
            MessageDisplay.openUrl(context, "https://twitter.com/ExampleCorp");
        }
    }

    private static final void onWebsiteClick(ContactUsFragment contactUsFragment, View view) {
        Intrinsics.checkNotNullParameter(contactUsFragment, "contactUsFragment");
        // Reads the activity instead of the context; both are null once the fragment is detached,
        // so the check has the same effect.
        FragmentActivity activity = contactUsFragment.getActivity();
        if (activity != null) {
            MessageDisplay.openUrl(activity, "https://www.company.example/about/");
        }
    }

    /**
     * A disabled entry is gone, so it takes no layout space. The flag
     * is read again on every call of this method.
     */
    @Override
    public void onResume() {
        super.onResume();
        ContactUsBinding contactUsBinding = this.binding;
        if (contactUsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding = null;
        }
        // The rate-app entry is shown only when the app config enables it
        contactUsBinding.rateAppButton.setVisibility(AppConfig.INSTANCE.isRateAppEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The listeners need the binding, so this must follow onCreateView; onViewReady is an
        // empty hook that runs after it.
        setupClickListeners();
        onViewReady();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the framework adds the returned root
        // itself.
        ContactUsBinding contactUsBinding = ContactUsBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(contactUsBinding, "inflate(inflater, container, false)");
        this.binding = contactUsBinding;
        if (contactUsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding = null;
        }
        View root = contactUsBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void onViewReady() {
    }

    public void setupClickListeners() {
        ContactUsBinding contactUsBinding = this.binding;
        // Used only for the last button. It is assigned in the else branch, and the if branch
        // throws, so it is never null where it is used.
        ContactUsBinding contactUsBinding2 = null;
        if (contactUsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding = null;
        }
        contactUsBinding.websiteButton.setOnClickListener(view -> onWebsiteClick(this, view));
        ContactUsBinding contactUsBinding3 = this.binding;
        if (contactUsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding3 = null;
        }
        contactUsBinding3.callButton.setOnClickListener(view -> onCallClick(this, view));
        ContactUsBinding contactUsBinding4 = this.binding;
        if (contactUsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding4 = null;
        }
        contactUsBinding4.clubButton.setOnClickListener(view -> onClubClick(this, view));
        ContactUsBinding contactUsBinding5 = this.binding;
        if (contactUsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding5 = null;
        }
        // The listener is set even while the button is hidden, because visibility is decided
        // later, in onResume.
        contactUsBinding5.rateAppButton.setOnClickListener(view -> onRateAppClick(this, view));
        ContactUsBinding contactUsBinding6 = this.binding;
        if (contactUsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding6 = null;
        }
        contactUsBinding6.ticketButton.setOnClickListener(view -> onTicketClick(this, view));
        ContactUsBinding contactUsBinding7 = this.binding;
        if (contactUsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding7 = null;
        }
        contactUsBinding7.telegramButton.setOnClickListener(view -> onTelegramClick(this, view));
        ContactUsBinding contactUsBinding8 = this.binding;
        if (contactUsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding8 = null;
        }
        contactUsBinding8.instagramButton.setOnClickListener(view -> onInstagramClick(this, view));
        ContactUsBinding contactUsBinding9 = this.binding;
        if (contactUsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            contactUsBinding9 = null;
        }
        contactUsBinding9.twitterButton.setOnClickListener(view -> onTwitterClick(this, view));
        ContactUsBinding contactUsBinding10 = this.binding;
        if (contactUsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            contactUsBinding2 = contactUsBinding10;
        }
        contactUsBinding2.aparatButton.setOnClickListener(view -> onAparatClick(this, view));
    }
}
