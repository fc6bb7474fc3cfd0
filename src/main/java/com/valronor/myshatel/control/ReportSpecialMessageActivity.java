/*
 * Shows the special notification messages held in the shared static list
 * ApplicationData.notificationDto as a vertical RecyclerView. If that list already has entries
 * they are bound straight away; if it is empty, the screen asks ReporterInteractor for the
 * account's top notifications and binds the list again when the callback reports success.
 * initializeUi must run before any binding, because fillMessageList uses the RecyclerView it looks
 * up. Every error, offline or empty-result snackbar here closes the activity when its action is
 * tapped.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.interactor.IReporterInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.adapters.AdapterReportMessage;
import com.Valronor.myshatel.utility.enumtype.SnackType;
import com.Valronor.myshatel.utility.tools.ProgressWheel;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class ReportSpecialMessageActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressWheel progress_wheel;
    /**
     * Replaced by a new adapter on every call to fillMessageList, never updated in place.
     */
    private AdapterReportMessage adapterMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        initializeUi();
        initToolBar();
        // A non-empty shared list counts as already loaded, so no network request is made and the
        // existing entries are shown.
        if (ApplicationData.notificationDto.size() == 0)
            if (Util.isOnline(getApplicationContext()))
                getSpecialMessage();
            else
                Util.showSnackBar(getApplicationContext(), this.findViewById(R.id.root_layout), getString(R.string.no_internet), SnackType.ERROR, new ISnackBarEvent() {
                    @Override
                    public void onClickAction() {
                        // With nothing cached and no connection there is nothing to show, so the
                        // snackbar action leaves the screen.
                        finish();
                    }
                });
        else fillMessageList();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Forces left-to-right toolbar layout whatever the device locale; this call needs API 17,
        // which is what the TargetApi annotation marks.
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.special);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // The home case does not return early, so after finishing the result of the superclass
        // call is still returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * action press back button
     */
    @Override
    public void onBackPressed() {
        // The transition is set just before finish so that this closing uses the slide and fade
        // animations.
        overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        finish();
    }

    /**
     * initialize ui view components
     */
    private void initializeUi() {
        // Must run before fillMessageList, otherwise recyclerView is still null when the adapter
        // is attached.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progress_wheel = (ProgressWheel) this.findViewById(R.id.progress_wheel);
    }

    private void getSpecialMessage() {
        // The wheel stays visible until the success, error or exception path hides it.
        progress_wheel.setVisibility(View.VISIBLE);
        IReporterInteractor reporterInteractor = ReporterInteractor.getInstance();
        try {
            reporterInteractor.findTopNotifications(ApplicationData.account, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    progress_wheel.setVisibility(View.INVISIBLE);

                    // The list is bound before the size check, so an empty result still gets an
                    // empty adapter and then the no-message snackbar.
                    fillMessageList();
                    if (ApplicationData.notificationDto.size() == 0)
                        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.no_message), SnackType.MESSAGE, new ISnackBarEvent() {
                            @Override
                            public void onClickAction() {
                                finish();
                            }
                        });
                }

                @Override
                public void onError(Response response) {
                    // FAILED and NULL both show the connection-problem text as an error, while
                    // TIMEOUT shows the time-out text as a plain message.
                    switch (response.getTaskResult()) {
                        case FAILED:
                            showSnackbarErrorMessage(getString(R.string.problem_connection), SnackType.ERROR);
                            break;
                        case NULL:
                            showSnackbarErrorMessage(getString(R.string.problem_connection), SnackType.ERROR);
                            break;
                        case TIMEOUT:
                            showSnackbarErrorMessage(getString(R.string.time_out), SnackType.MESSAGE);
                            break;
                        // Any other result shows nothing, but the wheel is still hidden below.
                        default:
                            break;
                    }
                    progress_wheel.setVisibility(View.INVISIBLE);
                }
            });
        } catch (IOException e) {
            // These exceptions come from starting the request itself, so no callback will hide the
            // wheel; it is hidden here and the time-out text is shown.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.MESSAGE, new ISnackBarEvent() {

                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            // A parsing failure is reported to the user with the same time-out text as the
            // IOException case.
            progress_wheel.setVisibility(View.INVISIBLE);
            Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), getString(R.string.time_out), SnackType.MESSAGE, new ISnackBarEvent() {

                @Override
                public void onClickAction() {
                    finish();
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * fill report message in layout
     */
    public void fillMessageList() {
        // Wraps the shared list itself, so the adapter shows whatever entries it holds when this
        // runs.
        adapterMessage = new AdapterReportMessage(this, ApplicationData.notificationDto);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterMessage);
    }

    /***
     * display error message
     *
     * @param message  txt error message
     * @param snackBar type of snack bar
     */
    private void showSnackbarErrorMessage(String message, SnackType snackBar) {
        // The action on every error snackbar finishes the activity rather than retrying the
        // request.
        Util.showSnackBar(getApplicationContext(), findViewById(R.id.root_layout), message, snackBar, new ISnackBarEvent() {

            @Override
            public void onClickAction() {
                finish();
            }
        });
    }
}
