/*
 * Shows the modems of the brand currently held by the shared ModemBrandStore singleton as a
 * vertical list, and opens the configuration action list when one is tapped. onCreate inflates the
 * layout and calls setupViews, which builds the list and wires the back button. The adapter
 * reports taps through onModemSelected because the activity passes itself as the listener. The
 * tapped modem is handed back to the same store before the next screen starts.
 */
package com.valronor.myshatel.home.menu.configmodem.modemtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.home.modem.model.Modem;
import com.valronor.myshatel.home.modem.model.ModemBrand;
import com.valronor.myshatel.home.menu.configmodem.action.ConfigModemActionListActivity;
import com.valronor.myshatel.home.menu.modem.ModemBrandStore;

import java.util.List;

public final class ModemTypeListActivity extends BaseActivity implements ModemTypeAdapter.OnModemSelectedListener {

  private ModemTypeAdapter adapter;

  private static void onBackClicked(ModemTypeListActivity activity, View it) {
    activity.onBackPressed();
  }

  private void setupRecyclerView() {
    ((RecyclerView) findViewById(R.id.modemTypeList)).setLayoutManager(new LinearLayoutManager(this));
    ((RecyclerView) findViewById(R.id.modemTypeList)).setHasFixedSize(true);
    ModemBrand brand = ModemBrandStore.INSTANCE.getCurrentBrand();
    if (brand != null) {
      List<Modem> modems = brand.getModems();
      // With no current brand, or a brand whose modem list is null, no adapter is attached and the
      // list stays empty.
      if (modems == null) return;
      adapter = new ModemTypeAdapter(modems, this, this);
      ((RecyclerView) findViewById(R.id.modemTypeList)).setAdapter(adapter);
    }
  }

  @Override
  public void setupViews() {
    super.setupViews();
    setupRecyclerView();
    // The back button behaves exactly like the system back key.
    findViewById(R.id.modemTypeBackButton).setOnClickListener(view -> ModemTypeListActivity.onBackClicked(this, view));
  }

  @Override
  public void onModemSelected(Modem modem) {
    // The choice is stored in the singleton rather than sent in the Intent, so the next screen
    // gets no extras.
    ModemBrandStore.INSTANCE.selectModem(modem);
    startActivity(new Intent(this, ConfigModemActionListActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modem_type_list);
    setupViews();
  }
}
