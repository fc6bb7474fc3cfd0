/*
 * Shows a dialog with no title bar, one text field and one button, sized to a fraction of the
 * screen. onCreate inflates the layout, finds the two views, sets them as content, wires the
 * button and then sizes the view, in that order. A button click is passed on to the listener last
 * given to edit. setDescription and getDescription write and read the field's text. These members
 * use views found in onCreate, so they work only after the dialog has been created.
 */
package com.Valronor.myshatel.utility.custom_dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.utility.widget.EditTextIranSansRegular;

/**
 * Edit User Dialog
 */
public class EditUserDialog extends AppCompatDialog {


    private Button btnEdit;
    /**
     * Read when the button is clicked, so edit may be called before or after show, but it must be
     * set before the first click.
     */
    private View.OnClickListener edit;
    private EditTextIranSansRegular edtEdit;

    public EditUserDialog(Context context) {
        super(context);
    }

    public EditUserDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected EditUserDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the view has no layout params until setContentView adds it;
        // that is why setDialogDimention runs after that call.
        View view = inflater.inflate(R.layout.dialog_edit_user, null);
        initializeUi(view);
        setContentView(view);
        editUser();
        setDialogDimention(view);
    }

    /**
     * Set Dialog demintion.
     *
     * @param view the view
     */
    private void setDialogDimention(View view) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Uses integer division on the display size: for 1080 by 1920 pixels the view gets height
        // 384 and width 864, since 1080 / 5 = 216 and 216 * 4 = 864.
        params.height = height / 5;
        params.width = (width / 5) * 4;
    }

    /**
     * Edit user.
     */
    private void editUser() {
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.onClick(v);
            }
        });
    }

    /**
     * Initialize ui.
     *
     * @param v the v
     */
    private void initializeUi(View v) {
        edtEdit = (EditTextIranSansRegular) v.findViewById(R.id.edtEdit);
        btnEdit = (Button) v.findViewById(R.id.btnEdit);
    }

    /**
     * Edit.
     *
     * @param listener the listener
     */
    public void edit(View.OnClickListener listener) {
        this.edit = listener;
    }

    /**
     * Sets description of dialog.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        if (description == null) {
            edtEdit.setText("");
        }
        edtEdit.setText(description);
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return edtEdit.getText().toString().isEmpty() ? "" : edtEdit.getText().toString();
    }

    /**
     * Dp to px integer.
     *
     * @param dp the dp
     * @return the integer
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

}
