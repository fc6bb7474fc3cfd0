/*
 * Settings screen with two switches and a dialog for choosing the data unit, backed by SharedPref.
 * initializeUI creates the SharedPref instance, so it must run before initialSwitch and initEvents
 * read it. initialSwitch restores the saved auto-update state before any listener is attached, so
 * restoring it writes nothing back. Only the auto-update switch and the unit choice are written to
 * SharedPref.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class SettingsActivity extends AppCompatActivity {

    private SwitchCompat swcNotification;
    private SwitchCompat swcAutoUpdate;
    private Toolbar toolbar;
    /**
     * Created in initializeUI and null until then.
     */
    SharedPref sharedPref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initializeUI();
        initToolBar();
        initialSwitch();
        initEvents();
    }

    /**
     * Only auto-update is restored; the notification switch keeps whatever state the layout gives
     * it.
     */
    private void initialSwitch() {
        if (sharedPref.isAutoUpdate())
            swcAutoUpdate.setChecked(true);
        else
            swcAutoUpdate.setChecked(false);
    }

    private void initEvents() {
        swcNotification.setOnCheckedChangeListener(onCheckedChangeListener());
        swcAutoUpdate.setOnCheckedChangeListener(onCheckedChangeListener());
        findViewById(R.id.linUnitSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseUnitAlertDialog();
            }
        });
    }

    /**
     * Picking an item saves it at once; the click handler does not dismiss the dialog.
     */
    private void showChooseUnitAlertDialog() {
        int defaultItem = getDefaultItem();
        // The order of this array fixes the indexes that getDefaultItem returns: 0, 1, 2.
        final CharSequence units[] = new CharSequence[]{getResources().getString(R.string.kb), getResources().getString(R.string.mb), getResources().getString(R.string.Gb)};
        AlertDialog alertDialog = new AlertDialog.Builder(SettingsActivity.this, R.style.AlertDialogCustom).setTitle(getResources().getString(R.string.unit_settings)).
                setSingleChoiceItems(units, defaultItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        // The chosen item's text is matched against three fixed literals, so they
                        // must equal the kb, mb and Gb string resources; a label that matches none
                        // saves nothing. Each unit is stored as its size in kilobytes (1, 1024 and
                        // 1048576, that is 1024 × 1024) plus a type code.
                        switch (units[item].toString()) {
                            case "کیلوبایت":
                                sharedPref.setSettingUnit(1);
                                sharedPref.setSettingUnitType("KB");
                                break;
                            case "مگابایت":
                                sharedPref.setSettingUnit(1024);
                                sharedPref.setSettingUnitType("MB");
                                break;
                            case "گیگابایت":
                                sharedPref.setSettingUnit((float) 1048576);
                                sharedPref.setSettingUnitType("GB");
                                break;
                        }
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Maps the stored factor back to a dialog index. The float is cast to int; 1 gives 0, 1048576
     * gives 2, and any other value falls back to 1. Example: a stored 1024.0 becomes 1024, matches
     * no case, and returns 1.
     */
    private int getDefaultItem() {
        int num = 1;
        int settings = (int) sharedPref.getUnit();
        switch (settings) {
            case 1:
                num = 0;
                break;
            case 1048576:
                num = 2;
                break;
        }
        return num;
    }

    private void initializeUI() {
        swcAutoUpdate = (SwitchCompat) findViewById(R.id.swcAutoUpdate);
        swcNotification = (SwitchCompat) findViewById(R.id.swcNotification);
        sharedPref = new SharedPref(getApplicationContext());

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextViewIranSansLight titleToolBar = (TextViewIranSansLight) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        titleToolBar.setText(R.string.settings);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One listener is shared by both switches, which are told apart by view id.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switch (compoundButton.getId()) {
                    case R.id.swcNotification:
                        setSwitchState(b, swcNotification);
                        break;
                    case R.id.swcAutoUpdate:
                        setSwitchState(b, swcAutoUpdate);
                        // Only this switch is persisted.
                        sharedPref.setAutoUpdate(b);
                        break;
                }
            }
        };
    }

    /**
     * The switch already holds b when its listener fires. CompoundButton.setChecked does nothing
     * when the state is unchanged, so this call does not trigger the listener again.
     */
    private void setSwitchState(boolean b, SwitchCompat switchCompat) {
        if (b) switchCompat.setChecked(true);
        else switchCompat.setChecked(false);
    }
}
