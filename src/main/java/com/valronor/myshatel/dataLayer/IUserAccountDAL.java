package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.tables.UserAccount;

import java.util.List;

/**
 * User account store: finds the default account or one by id string, lists all, upserts from a
 * UserAccountDto and deletes a UserAccount row.
 */
public interface IUserAccountDAL {
    UserAccountDto findDefaultUser();

    void delete(UserAccount userAccount);

    void updateAllUserDefaults();

    void insertOrUpdate(UserAccountDto userAccountDto);

    List<UserAccountDto> findAll();

    UserAccountDto find(String userAccountId);
}
