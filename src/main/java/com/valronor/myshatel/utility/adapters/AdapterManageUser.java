/*
 * Lists saved user accounts, pairing each CustomerDto with the UserAccountDto at the same index.
 * Each row shows the name, description, service name and rate, plus a marker for the default user.
 * The row's menu icon opens a popup with edit and delete actions. Edit saves a new description
 * through UserAccountInteractor. Delete first asks for confirmation, then sends an empty
 * notification token for the account; only on success does it remove the account and customer from
 * the interactors and from both lists. The two lists must stay in matching order, because binding
 * reads both by position and deletion removes from both together, while a shared LoadDialog covers
 * the network step.
 */
package com.Valronor.myshatel.utility.adapters;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Valronor.myshatel.R;
import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.INotificationInterActor;
import com.Valronor.myshatel.interactor.IUserAccountInteractor;
import com.Valronor.myshatel.interactor.NotificationInterActor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.custom_dialog.EditUserDialog;
import com.Valronor.myshatel.utility.tools.LoadDialog;
import com.Valronor.myshatel.utility.tools.Util;
import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;
import com.Valronor.myshatel.utility.widget.TextViewIranSansMedium;
import com.Valronor.myshatel.utility.widget.TextViewIranSansRegular;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class AdapterManageUser extends RecyclerView.Adapter<AdapterManageUser.ViewHolder> {

    private Context _context;
    private List<CustomerDto> customerDtos;
    /**
     * Parallel to customerDtos: the entry at each index belongs to the customer at that index.
     * getItemCount counts only customerDtos, so this list needs at least as many entries.
     */
    private List<UserAccountDto> userAccountDtos;
    /**
     * Obtained once from LoadDialog.sharedInstanced for this context, and shown while the
     * notification request runs.
     */
    private LoadDialog dialogLoading;

    public AdapterManageUser(List<CustomerDto> customerDtos, List<UserAccountDto> userAccountDtos, Context context) {
        this.customerDtos = customerDtos;
        this.userAccountDtos = userAccountDtos;
        _context = context;
        dialogLoading = LoadDialog.sharedInstanced(_context);

    }

    @Override
    public AdapterManageUser.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_manage_user, parent, false);
        return new AdapterManageUser.ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //get value according to its position.
        final CustomerDto customerDto = customerDtos.get(position);
        // Both lists are read at the same position, so a row shows the customer and the account
        // that share an index.
        final UserAccountDto userAccountDto = userAccountDtos.get(position);
        holder.txt_description.setText(userAccountDto.getDescription());
        holder.txtFullFarsiName.setText(customerDto.getFullFarsiName());
        // Without a service name, the two service fields are cleared in this bind.
        if (customerDto.getServiceName() != null) {
            // Util.getServicePlan is called on the service name once per field. Element 0 of its
            // list, upper-cased, becomes the name and element 1 becomes the rate, so the returned
            // list needs at least two entries.
            holder.txt_servicename.setText(Util.getServicePlan(customerDto.getServiceName()).get(0).toUpperCase());
            holder.txt_servicerate.setText(Util.getServicePlan(customerDto.getServiceName()).get(1));
        } else {
            holder.txt_servicename.setText("");
            holder.txt_servicerate.setText("");
        }

        // INVISIBLE rather than GONE keeps the marker's space in the layout, so rows keep the same
        // shape whether or not the user is the default.
        if (isDefaultUser(customerDto.getCustomerId())) {
            holder.imgDefaultUser.setVisibility(View.VISIBLE);
        } else {
            holder.imgDefaultUser.setVisibility(View.INVISIBLE);
        }
        // The listener captures this bind's DTOs, so the menu acts on the objects shown in this
        // row.
        holder.imgMenuOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPopupMenu(holder.imgMenuOption,userAccountDto,customerDto);
            }
        });
    }

    @Override
    public int getItemCount() {
        return customerDtos.size();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Clears any animation left on a row as it leaves the window.
        holder.itemView.clearAnimation();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextViewIranSansRegular txtFullFarsiName;
        private TextViewIranSansMedium txt_servicerate;
        private TextViewIranSansMedium txt_servicename;
        private TextViewIranSansLight txt_description;
        private ImageView imgDefaultUser;
        private ImageView imgMenuOption;

        public ViewHolder(View itemView) {
            super(itemView);
            txtFullFarsiName = (TextViewIranSansRegular) itemView.findViewById(R.id.txtFullFarsiName);
            txt_servicerate = (TextViewIranSansMedium) itemView.findViewById(R.id.txt_servicerate);
            txt_servicename = (TextViewIranSansMedium) itemView.findViewById(R.id.txt_servicename);
            txt_description = (TextViewIranSansLight) itemView.findViewById(R.id.txtDescription);
            imgDefaultUser = (ImageView) itemView.findViewById(R.id.imgDefaultUser);
            imgMenuOption = (ImageView) itemView.findViewById(R.id.imgMenuOption);
        }
    }

    /**
     * Asks the UserAccountInteractor singleton, on every bind, whether this customer id is the
     * default user.
     */
    private boolean isDefaultUser(String customerId) {
        IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
        boolean isDefault = userAccountInteractor.isDefaultUser(customerId);
        return isDefault;

    }

    private void createPopupMenu(ImageView imgMenuOption, final UserAccountDto userAccountDto, final CustomerDto customerDto) {

        // The popup is anchored to the tapped menu icon. Its items come from R.menu.manage_items,
        // which is inflated below just before show.
        PopupMenu popupMenu = new PopupMenu(_context, imgMenuOption);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Both interactors are fetched as singletons on each menu click and passed on to
                // the dialogs and callbacks.
                final UserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
                final CustomerInteractor customerInteractor = CustomerInteractor.getInstance();
                final EditUserDialog editUserDialog;
                switch (item.getItemId()) {
                    case R.id.item_edit:
                        editUserDialog = new EditUserDialog(_context);
                        editUserDialog.setTitle("ویرایش");
                        // The dialog is shown first, then filled with the account's current
                        // description.
                        editUserDialog.show();
                        editUserDialog.setDescription(userAccountDto.getDescription());
                        editUserDialog.edit(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Edits the DTO in place, saves it through addUserAccount and
                                // redraws every row so the new description appears.
                                userAccountDto.setDescription(editUserDialog.getDescription());
                                userAccountInteractor.addUserAccount(userAccountDto);
                                notifyDataSetChanged();
                                editUserDialog.dismiss();
                            }
                        });
                        break;
                    case R.id.item_delete:
                        // A default_user flag of "1" marks the default account; that account gets
                        // an information dialog instead of a deletion prompt.
                        if (userAccountDto.getDefault_user().equals("1")) {
                            deleteNotAllowedDialog();
                        } else {
                            // The confirmation text names the customer and the customer id so the
                            // user can check which account goes.
                            String message = "آیا از حذف کاربر: " + customerDto.getFullFarsiName() + " با شناسه کاربری: " + customerDto.getCustomerId() + " اطمینان دارید؟";
                            showDeleteUserDialog(message, userAccountDto, customerDto,userAccountInteractor,customerInteractor);
                        }
                        break;
                }
                // Returns true for any item, including ids not matched above, so the click counts
                // as handled.
                return true;
            }
        });
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.manage_items, popupMenu.getMenu());
        popupMenu.show();
    }

    /**
     * Builds a yes/no confirmation. Only the positive button starts deletion, through
     * registerNotificationGCM; the negative button just closes the dialog.
     */
    public void showDeleteUserDialog(String message, final UserAccountDto userAccountDto,final CustomerDto customerDto,final UserAccountInteractor userAccountInteractor,final CustomerInteractor customerInteractor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(_context.getString(R.string.title));
        builder.setMessage(message);

        String ok = _context.getString(R.string.yes);
        String cancel = _context.getString(R.string.no);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletion starts by registering this device with an empty token for the account
                // being deleted, so its pushes stop reaching this device.
                registerNotificationGCM(Util.getDeviceId(_context), "", userAccountDto,userAccountInteractor,customerInteractor,customerDto);
            }
        });
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Shows a one-button dialog with a fixed Persian message; its button only dismisses it, so
     * nothing is changed.
     */
    private void deleteNotAllowedDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(_context.getString(R.string.title));
        alertDialog.setMessage("کاربر پیش فرض را نمیتوانید حذف کنید");
        String ok = _context.getString(R.string.yes);
        alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();

    }

    /**
     * Asks NotificationInterActor to register the given token for this account and device. On
     * success, it deletes the account by customer id and the customer from the interactors, then
     * removes both DTOs from the lists, redraws and hides the loader. On an error callback, or a
     * thrown IOException or XmlPullParserException, it only hides the loader, so the row stays in
     * place.
     */
    private void registerNotificationGCM(String deviceId, String token,final UserAccountDto userAccountDto,final UserAccountInteractor userAccountInteractor,final CustomerInteractor customerInteractor ,final CustomerDto customerDto) {
        // The loader goes up before the request so it covers the whole call; every exit path below
        // dismisses it.
        dialogLoading.show(false);
        INotificationInterActor notificationInterActor = NotificationInterActor.getInstance();
        try {
            notificationInterActor.registerCustomerTokenForGcmService(token, userAccountDto, deviceId, new ICallBack() {
                @Override
                public void onSuccess(Response response) {
                    Log.i("NOTIF_GCM", "Success");
                    // Local removal happens only after the server call succeeds, so a failed
                    // request leaves the account both stored and listed.
                    userAccountInteractor.deleteUserAccount(userAccountDto.getCustomerId());
                    // Removes the exact objects bound to the row from both lists, keeping them
                    // aligned by index.
                    userAccountDtos.remove(userAccountDto);
                    customerInteractor.deleteCustomer(customerDto);
                    customerDtos.remove(customerDto);
                    // Redraws every row because two lists shrank at once.
                    notifyDataSetChanged();
                    dialogLoading.dismiss();
                }

                @Override
                public void onError(Response response) {
                    Log.i("NOTIF_GCM", "Error");
                    dialogLoading.dismiss();
                }
            });
        } catch (IOException e) {
            Log.i("NOTIF_GCM", "Error");
            dialogLoading.dismiss();
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            Log.i("NOTIF_GCM", "Error");
            dialogLoading.dismiss();
            e.printStackTrace();
        }
    }

}
