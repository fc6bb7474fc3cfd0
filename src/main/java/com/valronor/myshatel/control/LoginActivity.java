/*
 * Runs the login screen: it reads a customer ID and password, checks that neither is blank both
 * while typing and on the login button, and then makes three remote calls in a row. A successful
 * authentication stores the account in the static ApplicationData fields. Customer lookup then
 * replaces the stored customer ID with the one the server returns and marks it as the default
 * user. The current traffic package is then loaded, and a non-empty package list opens MyActivity.
 * One loading dialog stays up across the whole chain, and each failure branch maps a TaskResult to
 * a MessageType dialog. A popup menu opens web pages, a social-network bottom sheet, or the modem
 * configuration screen.
 */
package com.Valronor.myshatel.control;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.configModem.MainActivity;
import com.Valronor.myshatel.interactor.AuthenticateInteractor;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.IAuthenticateInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.IUserAccountInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.enumtype.MessageType;
import com.Valronor.myshatel.utility.enumtype.TaskResult;
import com.Valronor.myshatel.utility.tools.LoadDialog;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.EditTextIranSansRegular;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class LoginActivity extends AppCompatActivity {

    private TextInputLayout input_layout_username, input_layout_password;
    private EditTextIranSansRegular edtUsername, edtPassword;
    private Button btnLogin;
    /**
     * Obtained from LoadDialog.sharedInstanced; shown when authentication starts and dismissed on
     * each failure branch or on routing.
     */
    private LoadDialog dialogLoading;
    private ImageView imgMenuOption;
    private ScrollView root;
    private TextViewIranSansMedium txtServerLog;


    private BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout bottomSheetViewgroup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // When a splash screen sends the user here after a failed check, its TaskResult arrives
        // under the "error_from_splash" extra, and the matching dialog is shown before the views
        // are set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            if (bundle.get("error_from_splash") != null) {// open activity by splash activity errors
                TaskResult taskResult = (TaskResult) bundle.get("error_from_splash");
                showErrorLoginFromSplash(taskResult);
            }

        // The order matters: setLoginBackgroundImage and initEvents use fields that initializeUi
        // assigns, so calling either one first would throw a NullPointerException.
        initializeUi();
        setLoginBackgroundImage();
        initEvents();

    }

    /**
     * Both FAILED and NULL map to PROBLEM_CONNECTION, and SUCCESS and any other value show
     * nothing.
     */
    private void showErrorLoginFromSplash(TaskResult taskResult) {
        switch (taskResult) {
            case FAILED:
                Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                break;
            case NOT_AUTHENTICATE:
                Util.showDialog(LoginActivity.this, MessageType.FAILED_AUTHENTICATE);
                break;
            case TIMEOUT:
                Util.showDialog(LoginActivity.this, MessageType.TIMEOUT);
                break;
            case NULL:
                Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                break;
            case SUCCESS:
                break;
            default:
                break;

        }
    }

    @TargetApi(16)
    private void setLoginBackgroundImage() {
        // Any value outside 1 to 5 matches no case, so the layout's own background stays.
        int number = Util.getRandomNumber(1, 5);
        switch (number) {
            case 1:
                root.setBackground(getResources().getDrawable(R.drawable.login_background1));
                break;
            case 2:
                root.setBackground(getResources().getDrawable(R.drawable.login_background2));
                break;
            case 3:
                root.setBackground(getResources().getDrawable(R.drawable.login_background3));
                break;
            case 4:
                root.setBackground(getResources().getDrawable(R.drawable.login_background4));
                break;
            case 5:
                root.setBackground(getResources().getDrawable(R.drawable.login_background5));
                break;
        }
    }

    private void initializeUi() {
        dialogLoading = LoadDialog.sharedInstanced(this);
        edtUsername = (EditTextIranSansRegular) findViewById(R.id.edtUsername);
        edtPassword = (EditTextIranSansRegular) findViewById(R.id.edtPassword);
        btnLogin = (Button) findViewById(R.id.btnlogin);
        input_layout_username = (TextInputLayout) findViewById(R.id.input_layout_username);
        input_layout_password = (TextInputLayout) findViewById(R.id.input_layout_password);
        imgMenuOption = (ImageView) findViewById(R.id.imgMenuOption);
        root = (ScrollView) findViewById(R.id.root);
        txtServerLog = (TextViewIranSansMedium) findViewById(R.id.txtServerLog);
        // Keeps the keyboard closed when the screen opens; requestFocus later switches it to
        // always visible when a field fails validation.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initEvents() {
        edtUsername.addTextChangedListener(new CustomTextWatcher(edtUsername));
        edtPassword.addTextChangedListener(new CustomTextWatcher(edtPassword));
        input_layout_username.setHint(getString(R.string.username));
        input_layout_password.setHint(getString(R.string.password));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check comes first, so without a network no validation or remote
                // call happens.
                if (Util.isOnline(getApplicationContext()))
                    registerUser();
                else
                    Util.showDialog(LoginActivity.this, MessageType.NO_INTERNET);
            }
        });

        imgMenuOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPopupMenu();
            }
        });
    }

    private void registerUser() {
        // The || short-circuits, so when the name fails, validatePassword does not run and only
        // the username field shows an error and takes focus.
        if (!validateName() || !validatePassword()) {
            return;
        } else
            authenticateUser(getAccount());
    }

    private void openWeb(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The username text goes in as the customer ID without trimming; the server may later replace
     * it in getCustomerInfo.
     */
    private UserAccountDto getAccount() {
        UserAccountDto userAccount = new UserAccountDto();
        userAccount.setCustomerId(edtUsername.getText().toString());
        userAccount.setPassword(edtPassword.getText().toString());
        return userAccount;
    }

    /**
     * Counts any string Double.parseDouble accepts, so "12.5" and "1e3" are numeric and "abc" or
     * "" are not.
     */
    private boolean isNumeric(String string) {
        boolean numeric = true;
        try {
            double num = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            numeric = false;
        }
        return numeric;
    }

    private void authenticateUser(final UserAccountDto userAccount) {
        // The loader stays up through authenticateUser, getCustomerInfo and
        // loadTrafficDomainPackage; only routeActivity or an error branch dismisses it.
        dialogLoading.show(false);
        // Clears the previous attempt's server text before a new request.
        txtServerLog.setText("");
        IAuthenticateInteractor authenticateInteractor = AuthenticateInteractor.getInstance();
        try {
            authenticateInteractor.authenticate(userAccount, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    // ApplicationData.account becomes this same object, so the later setCustomerId
                    // in getCustomerInfo changes userAccount too.
                    ApplicationData.account = userAccount;
                    ApplicationData.Username = userAccount.getCustomerId();
                    ApplicationData.Password = userAccount.getPassword();
                    getCustomerInfo(userAccount);
                }

                @Override
                public void onError(Response response) {
                    // NOT_AUTHENTICATE and FAILED both show FAILED_AUTHENTICATE, TIMEOUT shows
                    // TIMEOUT, and every other result shows PROBLEM_CONNECTION.
                    switch (response.getTaskResult()) {
                        case NOT_AUTHENTICATE:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.FAILED_AUTHENTICATE);
                            break;
                        case TIMEOUT:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.TIMEOUT);
                            break;
                        case FAILED:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.FAILED_AUTHENTICATE);
                            break;
                        default:
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                            dialogLoading.dismiss();
                            break;
                    }
                }
            });
        } catch (IOException e) {
            // A synchronous IOException or XmlPullParserException from starting the request gets
            // the same connection dialog and dismisses the loader.
            Util.showDialog(this, MessageType.PROBLEM_CONNECTION);
            dialogLoading.dismiss();
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Util.showDialog(this, MessageType.PROBLEM_CONNECTION);
            dialogLoading.dismiss();
            e.printStackTrace();
        }
    }

    private void getCustomerInfo(final UserAccountDto userAccount) {
        ICustomerInteractor customerInteractor = CustomerInteractor.getInstance();
        try {
            customerInteractor.getCustomer(userAccount, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    // The response data is cast to CustomerDto; a different type here would throw
                    // ClassCastException inside the callback.
                    ApplicationData.customerSummerizeInfo = (CustomerDto) response.getData();
                    // Replaces the ID typed by the user with the ID the server returns, so every
                    // later call uses the server's value.
                    ApplicationData.account.setCustomerId(ApplicationData.customerSummerizeInfo.getCustomerId());
                    IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
                    // The same ID is registered as the default user with the account interactor,
                    // and the in-memory account is marked with "1" to match.
                    userAccountInteractor.setDefaultUser(ApplicationData.account.getCustomerId());
                    ApplicationData.account.setDefault_user("1");
                    loadTrafficDomainPackage(ApplicationData.account);
                }

                @Override
                public void onError(Response response) {
                    switch (response.getTaskResult()) {
                        case FAILED:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                            break;
                        case TIMEOUT:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.TIMEOUT);
                            break;
                        case NULL:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                            break;
                        default:
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                            dialogLoading.dismiss();
                            break;
                    }
                }
            });
        } catch (IOException e) {
            // Here an IOException shows TIMEOUT, while the same exception during authentication
            // shows PROBLEM_CONNECTION.
            Util.showDialog(this, MessageType.TIMEOUT);
            dialogLoading.dismiss();
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Util.showDialog(this, MessageType.PROBLEM_CONNECTION);
            dialogLoading.dismiss();
            e.printStackTrace();
        }
    }

    private boolean validateName() {
        // Both parts must hold, and for a blank name isNumeric returns false because parseDouble
        // rejects "" and whitespace. For example "  " trims to empty and is not numeric, so it
        // fails, while any non-blank text such as "abc" passes.
        if (edtUsername.getText().toString().trim().isEmpty() && !isNumeric(edtUsername.getText().toString())) {
            input_layout_username.setError(getString(R.string.err_msg_name));
            requestFocus(edtUsername);
            return false;
        } else {
            // Turning the error off also removes the space the error text took under the field.
            input_layout_username.setErrorEnabled(false);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually takes focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private boolean validatePassword() {
        // Only blank input fails: "   " trims to empty and is rejected, and any other text passes.
        if (edtPassword.getText().toString().trim().isEmpty()) {
            input_layout_password.setError(getString(R.string.err_msg_password));
            requestFocus(edtPassword);
            return false;
        } else {
            input_layout_password.setErrorEnabled(false);
        }
        return true;
    }

    private void createPopupMenu() {
        PopupMenu popupMenu = new PopupMenu(this, imgMenuOption);

        // The listener is set before the menu is inflated and shown. It returns true for every
        // item, so each click counts as handled even when no case matches.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.website:
                        openWeb("http://www.isp.example");
                        break;
                    case R.id.online_chat_sale:
                        openWeb("http://support.isp.example/visitor/index.php?/LiveChat/Chat/Request/_sessionID=SESSION_ID_PLACEHOLDER/_proactive=0/_filterDepartmentID=4/_randomNumber=22/_fullName=/_email=/_promptType=chat");
                        break;
                    case R.id.online_chat_cs:
                        openWeb("http://support.isp.example/visitor/index.php?/LiveChat/Chat/Request/_sessionID=SESSION_ID_PLACEHOLDER/_proactive=0/_filterDepartmentID=3/_randomNumber=5/_fullName=/_email=/_promptType=chat");
                        break;
                    case R.id.social_network:
                        Util util = new Util();
                        // Util.showBottomSheet is called on a new Util instance instead of
                        // statically, and it gets this activity as its host.
                        util.showBottomSheet(LoginActivity.this);
                        break;

                    case R.id.modem_config:
                        // Modem configuration opens on top of this screen without finishing it, so
                        // back returns to the login.
                        Intent goToModemConfig = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(goToModemConfig);
                        break;

                    case R.id.registerValronor:
                        openWeb("https://my.isp.example/RegisterAdslUser");
                        break;
                }
                return true;
            }
        });

        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.login_menu_items, popupMenu.getMenu());
        // Menu item text gets the app's font after inflation, and it has to happen before show so
        // the first display already uses it.
        Util.applyFontToMenuItem(popupMenu.getMenu(), LoginActivity.this);
        popupMenu.show();
    }

    private void loadTrafficDomainPackage(final UserAccountDto userAccountDto) {
        final ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
        try {
            // The callback's response is not read; onSuccess asks the interactor again for the
            // packages stored under the account's current customer ID.
            trafficInteractor.getCurrentTrafficPackage(userAccountDto, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    try {

                        // At least one package is needed to continue; an empty list dismisses the
                        // loader and shows PROBLEM_CONNECTION.
                        if (trafficInteractor.getCurrentTrafficDomainPackages(ApplicationData.account.getCustomerId()).size() > 0) {
                            routeActivity();
                        } else {
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                        }
                    } catch (Exception e) {
                        // Any exception from the package query or from routing is printed and
                        // reported as TIMEOUT.
                        e.printStackTrace();
                        Util.showDialog(LoginActivity.this, MessageType.TIMEOUT);
                    }
                }

                @Override
                public void onError(Response response) {
                    switch (response.getTaskResult()) {
                        case TIMEOUT:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.TIMEOUT);
                            break;
                        case NULL:
                            dialogLoading.dismiss();
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                            break;
                        // A SUCCESS result delivered through onError does nothing, so no dialog
                        // appears.
                        case SUCCESS:
                            break;
                        default:
                            Util.showDialog(LoginActivity.this, MessageType.PROBLEM_CONNECTION);
                            dialogLoading.dismiss();
                            break;
                    }
                }
            });
        } catch (IOException e) {
            Util.showDialog(this, MessageType.TIMEOUT);
            dialogLoading.dismiss();
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Util.showDialog(this, MessageType.PROBLEM_CONNECTION);
            dialogLoading.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * finish removes the login screen from the back stack, so pressing back in MyActivity does not
     * return here.
     */
    private void routeActivity() {
        dialogLoading.dismiss();
        Intent intent = new Intent(LoginActivity.this, MyActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Validates the field it was built for after every edit, so the error hint appears and clears
     * while the user types.
     */
    private class CustomTextWatcher implements TextWatcher {

        private View view;

        private CustomTextWatcher(View _view) {
            this.view = _view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Chooses the validator by the view's ID; a view with any other ID is ignored.
            switch (view.getId()) {
                case R.id.edtUsername:
                    validateName();
                    break;
                case R.id.edtPassword:
                    validatePassword();
                    break;
            }
        }
    }

}
