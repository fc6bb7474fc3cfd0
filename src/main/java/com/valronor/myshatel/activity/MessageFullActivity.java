package com.Valronor.myshatel.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.core.utility.tools.CreateMenu;
import com.Valronor.myshatel.model.ApplicationData;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class MessageFullActivity extends SlidingActivity {

	private TextView txtMessageFull;
	private ListView menuListView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmessage);
		// Throws if the intent has no extras. ReportMessageActivity puts the tapped position under
		// "messageid"; a missing one gives 0, and that 0 is still used to look up notificationDto.
		int messageId = getIntent().getExtras().getInt("messageid");
		txtMessageFull = (TextView) findViewById(R.id.txtmessage_full);
		txtMessageFull.setText(Html.fromHtml(ApplicationData.notificationDto
				.get(messageId).getContent()));
		// initialize must run before loadMenu because it assigns menuListView from the sliding
		// menu. In the other order, CreateMenu would receive null.
		initialize();
		loadMenu();

	}

	private void loadMenu() {
		CreateMenu createMenu = new CreateMenu(this, menuListView);
		// The list returned by CreateMenu replaces the one found in initialize.
		menuListView = createMenu.loadItemsMenu();

	}

	private void initialize() {
		LinearLayout lmenu = (LinearLayout) findViewById(R.id.lmenu);
		// set the Behind View
		setBehindContentView(R.layout.menu_valronor);
		// customize the SlidingMenu
		this.getSlidingMenu().setBehindOffset(100);
		this.getSlidingMenu().setMode(1);

		this.getSlidingMenu().setTouchModeAbove(2);
		menuListView = (ListView) getSlidingMenu().findViewById(
				R.id.listmenuitem);

		lmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSlidingMenu().showMenu();

			}
		});

	}
}
