/*
 * Keeps one shared loading Dialog behind a lazily created singleton. sharedInstanced first closes
 * any dialog still showing, then builds a fresh title-less one from the loading layout on the
 * given context. show and dismiss act on that latest dialog and log errors instead of throwing
 * them.
 */
package com.Valronor.myshatel.utility.tools;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;

import com.Valronor.myshatel.R;

public class LoadDialog
{
    private static LoadDialog loadDialog;

    /**
     * Because this is static, every caller shares it and each sharedInstanced call replaces it, so
     * show and dismiss always target the dialog from the most recent call.
     */
    private static Dialog dialogLoading;

    private LoadDialog()
    {

    }

    public static LoadDialog sharedInstanced(Context context)
    {
        if (loadDialog == null)
        {
            loadDialog = new LoadDialog();
        }

        // The previous Dialog is closed here if it is still showing, before it is replaced.
        if (dialogLoading != null && dialogLoading.isShowing())
        {
            try {
                dialogLoading.dismiss();
            }
            catch (Exception ex)
            {
                Log.d("myshatel", ex.getMessage());
            }
        }
        dialogLoading = new Dialog(context);

        dialogLoading.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogLoading.setContentView(R.layout.loading);

        return loadDialog;
    }

    public void show(boolean cancelable)
    {
        try {
            dialogLoading.setCancelable(cancelable);
            dialogLoading.show();
        }catch (Exception ex)
        {
            Log.d("myshatel", ex.getMessage());
        }
    }

    public void dismiss()
    {
        try {
            dialogLoading.dismiss();
        }
        catch (Exception ex)
        {
            Log.d("myshatel",ex.getMessage());
        }
    }
}
