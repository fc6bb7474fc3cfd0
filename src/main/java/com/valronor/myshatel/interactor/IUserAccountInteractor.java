/*
 * Declares storage of user accounts keyed by user name: add, delete, list, look up and check
 * existence, plus marking one account as the default and reading it back.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.model.dto.UserAccountDto;

import java.util.List;

public interface IUserAccountInteractor {
    void addUserAccount(UserAccountDto userAccountDto);

    void deleteUserAccount(String userName);

    List<UserAccountDto> getuserAccounts();

    UserAccountDto getUser(String userName);

    void setDefaultUser(String userName);

    boolean isUserExist(String userName);

    boolean isDefaultUser(String userName);

    UserAccountDto getDefaultUser();
}
