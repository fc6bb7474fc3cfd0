package com.valronor.myshatel.home.menu.test.configModem;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.Valronor.myshatel.configModem.Factory.IModem;
import com.Valronor.myshatel.configModem.Factory.FactoryModem;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;
import com.Valronor.myshatel.configModem.GlobalData;

public class SettingsAdsl extends BaseActivity {
	Functions errorLogger = new Functions();

	Network modemConnection;
	GlobalData modemApplication;
	 
	EditText pppUserNameField;
	EditText vpiField;
	EditText vciField;
	EditText pppPasswordField;
	Button saveButton;
	TextView appNameView;
	ProgressBar progressBar;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adsl_settings);

    	/**
    	 * building... 
    	 */
    	modemApplication = (GlobalData) getApplicationContext();
        modemConnection = new Network(getApplicationContext()); 
        appNameView = findViewById(R.id.txtViewAppName);
        saveButton = findViewById(R.id.btnSave);
        pppUserNameField = findViewById(R.id.txtPppUserName);
        pppPasswordField = findViewById(R.id.txtPppPassword);  
        vpiField = findViewById(R.id.txtVPI);  
        vciField = findViewById(R.id.txtVCI); 
        progressBar = findViewById(R.id.progressBar);
        
        /**
         * styling
         */
        appNameView.setText(getResources().getString(R.string.titleAdslSettings));
        appNameView.setTextSize(18);
        appNameView.setTextColor(Color.rgb(100, 100, 100));
        pppUserNameField.setSingleLine(true);
        pppUserNameField.setHint(getResources().getString(R.string.txt_ppp_user_name));
        pppPasswordField.setSingleLine(true);
        pppPasswordField.setHint(getResources().getString(R.string.txt_ppp_password));
        vpiField.setHint(getResources().getString(R.string.txt_vpi)); 
        vpiField.setSingleLine(true);
        vpiField.setTextSize(16);
        vciField.setHint(getResources().getString(R.string.txt_vci)); 
        vciField.setSingleLine(true);
        vciField.setTextSize(16);
        saveButton.setText("ذخیره");
        saveButton.setTextSize(16);
        
        setupToolbar();
        setupBase();

        final ImageView backButton = (ImageView) findViewById(R.id.modemActionListBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        // Starts with the form enabled, which also hides the progress bar.
        setFormEnabled(true);
    }

    private void setupToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = myToolbar.findViewById(R.id.toolbar_title);

        setActionBarToolbar(myToolbar);

        toolbarTitle.setText(this.getResources().getString(R.string.titleAdslSettings));
    }

	public void showError(String text) throws InterruptedException {
        setFormEnabled(true);
        setSaveButtonText(text);
	}

	/**
	 * enable/disable all fields and buttons in the main screen.
     */
	public void setFormEnabled(final boolean enable) {
        // Posted to the UI thread so the worker thread in btnSave can call it safely.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pppUserNameField.setEnabled(enable);
                pppPasswordField.setEnabled(enable);
                vpiField.setEnabled(enable);
                vciField.setEnabled(enable);
                saveButton.setEnabled(enable);
                // The progress bar is visible exactly while the form is disabled.
                progressBar.setVisibility(enable ? ProgressBar.GONE : ProgressBar.VISIBLE);
            }
        });
    }

    /**
     * changing save button text
     */
    public void setSaveButtonText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveButton.setText(text);
            }
        });
    }

    /**
     * showing toast messages.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    
    /**
     * validating user inputs.
     */
    public int validateInput(String pppUserName, String pppPassword, String vpi, String vci) {
    	// The trim applies only to these length checks; btnSave stores the untrimmed strings it
    	// passed in.
    	pppUserName = pppUserName.trim();
    	pppPassword = pppPassword.trim();
    	
    	// Checks run in this order and the first failure decides the code: 0 means valid, 2 to 7
    	// name the failing check, and 1 is never returned.
    	if (pppUserName.length() < 1){
    		// user name is empty
    		return 2;
    	}
    	
    	// A minimum of 6 and a 5-character name returns 3; a name that trims to nothing has
    	// already returned 2.
    	if ( pppUserName.length() < modemApplication.getMinimumPppUserNameLength() ){
    		// user name less than minimum size
    		return 3;
    	}
    	
    	if (pppPassword.length() < 1){
    		// pass is empty
    		return 4;
    	}
    	
    	if (pppPassword.length() < modemApplication.getMinimumPppPasswordLength()){
    		// pass less than minimum size
    		return 5;
    	}
    	
    	// An empty VPI skips the check, and btnSave then leaves the stored VPI unchanged. A
    	// non-empty value that does not parse as a long returns 6.
    	if ( vpi.length() > 0 ) {
    		try {
    		// Bounds are inclusive: 0 and 35 pass, 36 returns 6.
    		if (Long.valueOf(vpi) < 0L || Long.valueOf(vpi) > 35L  ) {
        		// vpi is out of range
    			return 6;
    		}    		
    		} catch (NumberFormatException e) {
    			return 6;
    		}
    	}

    	if ( vci.length() > 0 )    {
    		try {
    		// Bounds are inclusive: 32 and 56535 pass, 31 returns 7.
    		if (Long.valueOf(vci) < 32L || Long.valueOf(vci) > 56535L ) {
        		// vci is out of range
    			return 7;
    		}    		
    		} catch (NumberFormatException e) {
    			return 7;
    		}
    	}
    	
    	// user input is valid
    	return 0;
    }
    
    
    public void btnSave(View v) {
        
    	/**
    	 * firstly, we disabling all fields and buttons in the main screen. 
    	 */
    	setFormEnabled(false);

    	/**
    	 * secondly, we are validating user inputs.
    	 */
    	String pppUserName = pppUserNameField.getText().toString();
    	String pppPassword = pppPasswordField.getText().toString();    	
    	String vpi = vpiField.getText().toString();    	
    	String vci = vciField.getText().toString();  
    	int isFormValid = validateInput(pppUserName, pppPassword, vpi, vci);
    	
    	switch (isFormValid) {
        	case 2 :
            	showToast("لطفا شناسه کاربری را وارد نمایید");
            	break;
        	case 3 :
            	showToast("شناسه کاربری نامعتبر است");
            	break;
        	case 4 :
            	showToast("لطفا رمز عبور را وارد نمایید");
            	break;
        	case 5 :
            	showToast("مز عبور نامعتبر است");
            	break;
        	case 6 :
            	showToast("VPI نامعتبر است");
            	break;
        	case 7 :
            	showToast("VCI نامعتبر است");
            	break;
    	}
    	
    	// On a failed check the form is re-enabled here, because no worker thread is started to do
    	// it.
    	if (isFormValid != 0){
    		setFormEnabled(true);   
            setSaveButtonText("ذخیره");
    		return;
    	}
    	
    	/**
    	 * then, everything is OK, we are storing user inputs.
    	 */
    	modemApplication.setPppUserName(pppUserName);    
        modemApplication.setPppPassword(pppPassword);
        // Each value is set only when its field is non-empty, so an empty field keeps whatever
        // value the application already held.
        if ( vpi.length() > 0 ) {
        	modemApplication.setVpi( Long.valueOf(vpi) );    	
        }
        if ( vci.length() > 0 ) {
        	modemApplication.setVci( Long.valueOf(vci) );
        }
        
        
        // start the thread
        Thread th = new Thread() {
        	public void run() {
        		IModem modemSession = null;
        		try {
        			
                	/**
                	 * checking whether there is any WiFi connection or not???
                	 */
        			if ( modemConnection.isWifiConnected() == false ) {
        				// The form is re-enabled here but the button keeps its current text.
        				showToast("لطفا به شبکه وای فای متصل شوید");
        				setFormEnabled(true);
        				return; 
        			}

        			setSaveButtonText("آغاز پیکربندی");
                	
                    // reading the oui
                    String oui = modemConnection.getDefaultGateway(); 
                    
                    setSaveButtonText("آغاز پیکربندی");
            
                    // creating modem session
                    modemSession = FactoryModem.createModem(modemApplication.getBrand(), modemApplication.getModel());
                    setSaveButtonText("ارتباط با مودم");

            
                    
                    /**
                     * step#1: first of all, we are trying to connect to the modem.
                     */                	
                	if ( !modemSession.connect( modemApplication.getIp(), modemApplication.getPort()) ){
                		// the provided parameters did not work, so we are closing the session.
                		modemSession.disconnect();
                		
                		sleep(2000);
                		// and then we are trying again with the oui
                    	if ( !modemSession.connect(oui, modemApplication.getPort()) ){
                    		// showError re-enables the form and shows the message on the button.
                    		// Every failing step below does the same and disconnects before
                    		// returning.
                    		showError("خطا. ارتباط با مودم");
                    		modemSession.disconnect();   
                    		return;
                    	}
                    	
                	}   
                	
                    /**
                     * step#2: second, we are trying to log in to the modem.
                     */
                    setSaveButtonText("ورود به مودم");
                	// Login comes after connect and before all the set calls. Each step runs only
                	// if every earlier step returned true.
                	if ( !modemSession.login( modemApplication.getModemLogin() , modemApplication.getModemPassword()) ){
                		showError("خطا. ورود به مودم");
                		modemSession.disconnect();   
                		return;
                	}    
                	
                	
                	/**
                	 * step#3: third, we are trying to select the index. 
                	 */
                	setSaveButtonText("انتخاب ایندکس");
                	if ( !modemSession.wanInitialize() ) {
                		showError("خطا. انتخاب ایندکس");
                		modemSession.disconnect();                     		
                		return;
                	}   
                	
                	
                	/**
                	 * step#4: saving the encapsulation to the modem.
                	 */
                	setSaveButtonText("ذخیره encapsulation");
                	if ( !modemSession.encapsulation("llc") ) {
                		showError("خطا. ذخیره encapsulation");
                		modemSession.disconnect();
                		return;
                	}
                	
                	
                	/**
                	 * step#5: enabling the default route on the modem.
                	 */
                	setSaveButtonText("فعال سازی default route");
                	if ( !modemSession.enableDefaultRoute() ) {
                		showError("خطا. فعال سازی default route");
                		modemSession.disconnect();
                		return;
                	}
                	
                	
                	/**
                	 * step#6: enabling NAT on the modem.
                	 */
                	setSaveButtonText("فعال سازی NAT");
                	if ( !modemSession.enableNat() ) {
                		showError("خطا. فعال سازی NAT");
                		modemSession.disconnect();
                		return;
                	}
                	
                	
                	/**
                	 * step#7: we are trying to save username to the modem.
                	 */
                	setSaveButtonText("ذخیره شناسه کاربری");
                	if( !modemSession.pppUserName( modemApplication.getPppUserName() ) ) {
                		showError("خطا. ذخیره شناسه کاربری");
                		modemSession.disconnect(); 
                		return;
                	}    
                	
                	
                	/**
                	 * step#8: we are trying to save password to the modem.
                	 */
                	setSaveButtonText("ذخیره رمز عبور");
                	if ( !modemSession.pppPassword( modemApplication.getPppPassword() ) ) {
                		showError("خطا. ذخیره رمز عبور"); 
                		modemSession.disconnect(); 
                		return;
                	}
                	
                	
                	/**
                	 * step#9: we are trying to save ppp service name to the modem.
                	 */
                	setSaveButtonText("ذخیره نام سرویس دهنده");
                	// The PPP service name is fixed here and is not taken from the form.
                	if ( !modemSession.serviceName("ACMENET") ) {
                		showError("خطا. ذخیره نام سرویس دهنده"); 
                		modemSession.disconnect(); 
                		return;
                	}
                	
                	
                	/**
                	 * step#10: we are trying to save VPI and VCI to the modem.
                	 */
                	setSaveButtonText("ذخیره VPI و VCI");  
                	// These values are the ones held by the application, including earlier ones
                	// kept when a field was left empty.
                	if ( !modemSession.vpiVci( modemApplication.getVpi() , modemApplication.getVci() ) ) {
                		showError("خطا. ذخیره VPI و VCI"); 
                		modemSession.disconnect();                              		
                		return;
                	}
                		
                				
                    /**
                     * step#11: saving the configuration.
                     */
                	setSaveButtonText("ذخیره");  
                	// save runs last so that it covers every value set in the steps before it.
                	if ( !modemSession.wanSave() ) {
                		showError("خطا. ذخیره"); 
                		modemSession.disconnect();          		
                		return;
                	}
            		

                    /**
                     * final step, we are logging out from the modem
                     */
                	modemSession.disconnect();
                	setFormEnabled(true);
                	setSaveButtonText("ذخیره شد");
                	
                	// short vibration on success
                	Vibrator vib= (Vibrator)getSystemService(VIBRATOR_SERVICE);
                	vib.vibrate(40);
                	sleep(50);
                	
        		} catch (Exception e) {        			
        			// The exception message is logged, the session is closed and the form is
        			// re-enabled with an error on the button.
        			errorLogger.log(e.getMessage());
        			if (modemSession != null) {
        				try {
        					modemSession.disconnect();
        				} catch (Exception ignored) {
        				}
        			}
        			setFormEnabled(true);
        			setSaveButtonText("خطا");
        		}
        	}
        };
            	
        th.start();	    

    }        

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The home button goes back, and the item is still passed on to super.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
}
