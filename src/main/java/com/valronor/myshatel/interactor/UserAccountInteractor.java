/*
 * Singleton that keeps the app's stored user accounts through UserAccountDAL, building a new DAL
 * for every call, and marks at most one account as the default by setting its default flag to "1"
 * after clearing the flag on every account.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.dataLayer.IUserAccountDAL;
import com.Valronor.myshatel.dataLayer.UserAccountDAL;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.tables.UserAccount;

import java.util.List;

public class UserAccountInteractor implements IUserAccountInteractor {

    private static UserAccountInteractor userAccountInteractor = new UserAccountInteractor();

    private UserAccountInteractor() {
    }

    public static UserAccountInteractor getInstance() {
        return userAccountInteractor;
    }

    @Override
    public void setDefaultUser(String customerId) {
        // All default flags are cleared before one is set, which keeps a single default user. The
        // account for customerId must already exist, because find's result is used without a null
        // check.
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        userAccountDAL.updateAllUserDefaults();
        UserAccountDto userAccountDto = userAccountDAL.find(customerId);
        userAccountDto.setDefault_user("1");
        userAccountDAL.insertOrUpdate(userAccountDto);
    }

    @Override
    public UserAccountDto getDefaultUser() {
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        return userAccountDAL.findDefaultUser();
    }

    @Override
    public UserAccountDto getUser(String customerId) {
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        UserAccountDto userAccount = userAccountDAL.find(customerId);
        if (userAccount == null) userAccount = null;
        return userAccount;
    }

    @Override
    public List<UserAccountDto> getuserAccounts() {
        UserAccountDAL userAccountDAL = new UserAccountDAL();
        return userAccountDAL.findAll();
    }

    @Override
    public boolean isDefaultUser(String customerId) {
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        UserAccountDto userAccount = userAccountDAL.findDefaultUser();
        // Returns false when there is no default user or when its customer id differs from the
        // given one.
        return userAccount != null && userAccount.getCustomerId().equals(customerId);
    }

    @Override
    public boolean isUserExist(String customerId) {
        UserAccountDto userAccount = getUser(customerId);
        // An account with a null customer id is treated as not existing.
        return userAccount != null && userAccount.getCustomerId() != null;
    }

    @Override
    public void addUserAccount(UserAccountDto userAccountDto) {
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        userAccountDAL.insertOrUpdate(userAccountDto);
    }

    @Override
    public void deleteUserAccount(String customerId) {
        // Only the customer id is set on this table object, so delete has just that value to
        // identify the row.
        UserAccount userAccount = new UserAccount();
        userAccount.setCustomerId(customerId);
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        userAccountDAL.delete(userAccount);
    }
}
