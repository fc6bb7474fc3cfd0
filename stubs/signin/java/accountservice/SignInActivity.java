// Stand-in for the provider's account (sign-in) service, which is not rebuilt: a plain screen that
// takes a customer id and password and hands back the account's token, as the intro reads it.
package accountservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SignInActivity extends Activity {
    /** The result's extra: the account's token (Base64 of "customerId:password"). */
    public static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_RECOVER = "recover";

    public static Intent signInIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    /** The service's account recovery, which ends signed in. */
    public static Intent recoverIntent(Context context) {
        return signInIntent(context).putExtra(EXTRA_RECOVER, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(48, 48, 48, 48);
        TextView title = new TextView(this);
        title.setText(getIntent().getBooleanExtra(EXTRA_RECOVER, false) ? "Account recovery" : "Sign in");
        EditText customerId = new EditText(this);
        customerId.setId(android.R.id.text1);
        customerId.setHint("Customer id");
        customerId.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText password = new EditText(this);
        password.setId(android.R.id.text2);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String account = customerId.getText() + ":" + password.getText();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN,
                    Base64.encodeToString(account.getBytes(), Base64.NO_WRAP)));
            finish();
        });
        form.addView(title);
        form.addView(customerId);
        form.addView(password);
        form.addView(signIn);
        setContentView(form);
    }
}
