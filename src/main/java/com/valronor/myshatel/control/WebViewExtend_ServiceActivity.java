/*
 * Shows a web page in a WebView behind a wait overlay that is hidden once a page finishes loading,
 * under a left-to-right toolbar with an up arrow. onCreate inflates the layout, then assignControl
 * finds the views, initEvents starts the load and installs the page client, and initToolBar sets
 * up the bar. That order matters because initEvents uses the fields that assignControl fills. Both
 * the back key and the up arrow open MyActivity and close this screen.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class WebViewExtend_ServiceActivity extends AppCompatActivity {

    private WebView webExtendService;
    private String url = "";
    /**
     * Wait overlay covering the page while it loads.
     */
    private RelativeLayout lay_wait_extend_service;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_extend_service);

        // Must run before initEvents, which uses webExtendService and the overlay field found
        // here.
        assignControl();
        initEvents();
        initToolBar();


    }


    public void assignControl() {
        webExtendService = (WebView) findViewById(R.id.web_extend_service);
        lay_wait_extend_service = (RelativeLayout) findViewById(R.id.lay_wait_extend_service);
    }


    private void initEvents() {
        webExtendService.loadUrl(url);

        webExtendService.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the overlay once a page has loaded; INVISIBLE keeps its space in the
                // layout.
                lay_wait_extend_service.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                // Load errors are only logged under the "myshatel" tag, and the overlay is left as
                // it is.
                Log.d("myshatel", description);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        // The support action bar exists here because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR); // Keep the toolbar left-to-right
        titleToolBar.setText(R.string.extend);
    }


    @Override
    public void onBackPressed() {
        // Going back starts MyActivity explicitly rather than popping the back stack, and finish
        // then removes this screen.
        Intent intent = new Intent(WebViewExtend_ServiceActivity.this, MyActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow takes the same path as the back key, and the super call below still
                // runs afterwards.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
