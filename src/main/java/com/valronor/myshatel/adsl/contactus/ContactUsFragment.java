/*
 * Builds the contact-us screen and attaches one click handler to each of its eight tappable views.
 * onCreateView inflates and stores binding. onViewCreated then calls setupClickListeners, which
 * reads binding for every view, and finally onPostSetup. Six handlers open a fixed web page
 * through ContextExtensions.openUrl after a null check. One hands a support action to the base
 * fragment's requestSupportAction. One offers a bottom sheet whose three choices each lead to a
 * different navigation direction.
 */
package com.valronor.myshatel.adsl.contactus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;

import com.valronor.myshatel.home.data.model.TicketType;

import core.Unit;

import databinding.FragmentContactUsBinding;

import directions.ContactUsFragmentDirections;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

import support.SendTicketBottomSheet;
import support.SupportAction;
import support.SupportActionListener;

import utils.ContextExtensions;

public final class ContactUsFragment extends BaseFragment {
    /**
     * Assigned in onCreateView. setupClickListeners reads it once per view and relies on it
     * already being set.
     */
    private FragmentContactUsBinding binding;

    private static final void setupClickListeners$lambda$0(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        // Uses q() here, where the other web-link handlers use w(). In either case a null result
        // means the click is ignored.
        FragmentActivity activity = this$0.q();
        if (activity != null) {
            ContextExtensions.openUrl(activity, "http://www.examplenet.example/about/");
        }
    }

    private static final void setupClickListeners$lambda$1(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        // The listener's onAction has no body, so the request carries only the ContactSupport
        // action and adds no follow-up step here.
        this$0.requestSupportAction(new SupportActionListener() {
            @Override
            public void onAction() {
            }
        }, SupportAction.ContactSupport);
    }

    private static final void setupClickListeners$lambda$2(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        // If w() returns null, nothing is opened.
        Context context = this$0.w();
        if (context != null) {
            ContextExtensions.openUrl(context, "https://club.examplenet.example/landing");
        }
    }

    private static final void setupClickListeners$lambda$3(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        // Each option of the bottom sheet navigates to its own destination
        final class OpenSalesTicket extends Lambda implements Function0 {
            OpenSalesTicket() {
                super(0);
            }

            /**
             * Returns Unit.INSTANCE because Function0.invoke must return an object; the work
             * itself is in open().
             */
            @Override
            public Object invoke() {
                open();
                return Unit.INSTANCE;
            }

            public final void open() {
                // The sales option builds a send-ticket direction carrying TicketType.SALES.
                androidx.navigation.fragment.a_2.a(this$0).L(ContactUsFragmentDirections.Companion.actionToSendTicket(TicketType.SALES));
            }
        }
        final class OpenSupportTicket extends Lambda implements Function0 {
            OpenSupportTicket() {
                super(0);
            }

            @Override
            public Object invoke() {
                open();
                return Unit.INSTANCE;
            }

            public final void open() {
                // Same as the sales option except that the direction carries TicketType.SUPPORT.
                androidx.navigation.fragment.a_2.a(this$0).L(ContactUsFragmentDirections.Companion.actionToSendTicket(TicketType.SUPPORT));
            }
        }
        final class OpenTicketList extends Lambda implements Function0 {
            OpenTicketList() {
                super(0);
            }

            @Override
            public Object invoke() {
                open();
                return Unit.INSTANCE;
            }

            public final void open() {
                // The ticket-list direction takes no ticket type.
                androidx.navigation.fragment.a_2.a(this$0).L(ContactUsFragmentDirections.Companion.actionToTicketList());
            }
        }
        // Constructor order matters: the sheet receives the sales, support and ticket-list actions
        // by position, so swapping them would send a choice to the wrong destination. The sheet is
        // handed this$0.M() and the tag "SendTicketBottomSheet" through f2.
        new SendTicketBottomSheet(new OpenSalesTicket(), new OpenSupportTicket(), new OpenTicketList()).f2(this$0.M(), "SendTicketBottomSheet");
    }

    private static final void setupClickListeners$lambda$4(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        Context context = this$0.w();
        if (context != null) {
            ContextExtensions.openUrl(context, "https://telegram.me/examplenet");
        }
    }

    private static final void setupClickListeners$lambda$5(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        Context context = this$0.w();
        if (context != null) {
            ContextExtensions.openUrl(context, "https://www.instagram.com/examplenet/");
        }
    }

    private static final void setupClickListeners$lambda$6(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        Context context = this$0.w();
        if (context != null) {
            ContextExtensions.openUrl(context, "https://twitter.com/ExampleNet");
        }
    }

    private static final void setupClickListeners$lambda$7(ContactUsFragment this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        Context context = this$0.w();
        if (context != null) {
            ContextExtensions.openUrl(context, "https://www.aparat.com/ExampleNet");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        // attachToParent is false. The root is returned instead, and the fragment framework adds
        // it to container itself.
        FragmentContactUsBinding contactUsBinding = FragmentContactUsBinding.inflate(inflater, container, false);
        Intrinsics.e(contactUsBinding, "inflate(inflater, container, false)");
        this.binding = contactUsBinding;
        if (contactUsBinding == null) {
            Intrinsics.v("binding");
            contactUsBinding = null;
        }
        View root = contactUsBinding.getRoot();
        Intrinsics.e(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has stored binding. onPostSetup runs
        // only once every listener is in place.
        setupClickListeners();
        onPostSetup();
    }

    public void setupClickListeners() {
        FragmentContactUsBinding contactUsBinding = this.binding;
        if (contactUsBinding == null) {
            Intrinsics.v("binding");
            contactUsBinding = null;
        }
        // Each view re-reads binding into its own local. All eight follow the same
        // check-then-attach pattern and differ only in the view and its handler.
        contactUsBinding.aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$0(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding2 = this.binding;
        if (contactUsBinding2 == null) {
            Intrinsics.v("binding");
            contactUsBinding2 = null;
        }
        contactUsBinding2.contactSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$1(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding3 = this.binding;
        if (contactUsBinding3 == null) {
            Intrinsics.v("binding");
            contactUsBinding3 = null;
        }
        contactUsBinding3.clubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$2(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding4 = this.binding;
        if (contactUsBinding4 == null) {
            Intrinsics.v("binding");
            contactUsBinding4 = null;
        }
        contactUsBinding4.sendTicketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$3(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding5 = this.binding;
        if (contactUsBinding5 == null) {
            Intrinsics.v("binding");
            contactUsBinding5 = null;
        }
        // The four icon views from here on open fixed external profile pages, each guarded by the
        // same w() null check.
        contactUsBinding5.telegramIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$4(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding6 = this.binding;
        if (contactUsBinding6 == null) {
            Intrinsics.v("binding");
            contactUsBinding6 = null;
        }
        contactUsBinding6.instagramIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$5(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding7 = this.binding;
        if (contactUsBinding7 == null) {
            Intrinsics.v("binding");
            contactUsBinding7 = null;
        }
        contactUsBinding7.twitterIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$6(ContactUsFragment.this, view);
            }
        });
        FragmentContactUsBinding contactUsBinding8 = this.binding;
        if (contactUsBinding8 == null) {
            Intrinsics.v("binding");
            contactUsBinding8 = null;
        }
        contactUsBinding8.aparatIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactUsFragment.setupClickListeners$lambda$7(ContactUsFragment.this, view);
            }
        });
    }

    /**
     * Called once from onViewCreated, after every click listener has been attached.
     */
    public void onPostSetup() {
    }
}
