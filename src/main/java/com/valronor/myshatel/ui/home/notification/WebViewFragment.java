/*
 * Shows HTML content, passed as a navigation argument, inside a web view wrapped in a
 * right-to-left document, with a back button that forwards to the activity. onCreate reads the
 * content from WebViewFragmentArgs. onCreateView then inflates the binding, and onViewCreated
 * calls setupViews to load it. That order matters, because setupViews needs both htmlContent and
 * binding to be set.
 */
package com.valronor.myshatel.ui.home.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.navigation.NavArgsLazy;

import base.BaseFragment;

import databinding.WebViewBinding;

import kotlin.jvm.internal.Reflection;

import viewModel.WebViewFragmentArgs;

public final class WebViewFragment extends BaseFragment {
    
    private String htmlContent;
    /**
     * Set by the first setupViews call and never reset. Later views created on the same fragment
     * instance skip the load.
     */
    private boolean htmlLoaded = false;
    private WebViewBinding binding;
    /**
     * Arguments are read from the fragment's bundle on the first getArgs() call. If the
     * fragment has no arguments, that call throws IllegalStateException.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WebViewFragmentArgs.class), new ArgumentsSupplier(this));
    
    private final WebViewFragmentArgs getArgs() {
        return (WebViewFragmentArgs) argsLazy.getValue();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeViewModel();
    }
    
    public void setupViews() {
        binding.backButton.setOnClickListener(view -> {
            // getActivity is null while the fragment is detached, so a late click does nothing.
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        // The content is loaded into the web view only once
        if (!htmlLoaded) {
            String content = htmlContent;
            if (content != null) {
                // With a null base URL, relative links in the content have no base to resolve
                // against.
                binding.webView.loadDataWithBaseURL(null, "<html dir=\"rtl\" lang=\"\"><body>" + content + "</body></html>", "text/html", "UTF-8", null);
            }
            // Set even when content is null, so a null argument is never retried.
            htmlLoaded = true;
        }
    }
    
    /**
     * Left empty. onViewCreated still calls it after setupViews.
     */
    public void observeViewModel() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getArgs call reads the bundle. It throws IllegalStateException if the fragment
        // was created without arguments.
        htmlContent = getArgs().getContent();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
