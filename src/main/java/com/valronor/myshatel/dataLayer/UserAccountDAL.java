/*
 * Manages stored user accounts in the default Realm, keyed by customer id, with the default
 * account marked by "1" in its default_user field. insertOrUpdate and delete match accounts by
 * customer id, findDefaultUser picks the first account flagged "1", and updateAllUserDefaults
 * resets every flag to "0". Single-account lookups return an empty DTO rather than null when
 * nothing matches, while findAll returns one DTO per stored row.
 */
package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.tables.UserAccount;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class UserAccountDAL implements IUserAccountDAL {


    /**
     * Field names used as query keys: the customer id, and the default-user flag, which holds "1"
     * for the default account.
     */
    private String customerIdFiled="customerId";
    private String customerDefaultId="default_user";

    @Override
    public void delete(final UserAccount userAccount) {
        Realm realm=Realm.getDefaultInstance();
        final UserAccount _useraccount=realm.where(UserAccount.class).equalTo(customerIdFiled,userAccount.getCustomerId()).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (_useraccount!=null){
                    _useraccount.deleteFromRealm();
                }
            }
        });
        realm.close();
    }

    @Override
    public void insertOrUpdate(final UserAccountDto userAccountDto) {
        Realm realm = Realm.getDefaultInstance();
        // Looked up before the transaction so the branch below can choose between creating and
        // overwriting.
        final UserAccount newuserAccount=realm.where(UserAccount.class).equalTo(customerIdFiled , userAccountDto.getCustomerId()).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (newuserAccount==null) {
                    UserAccount userAccount = new UserAccount();
                    userAccount.setCustomerId(userAccountDto.getCustomerId());
                    userAccount.setDefault_user(userAccountDto.getDefault_user());
                    userAccount.setDescription(userAccountDto.getDescription());
                    userAccount.setPassword(userAccountDto.getPassword());
                    realm.copyToRealm(userAccount);
                }else {
                    newuserAccount.setCustomerId(userAccountDto.getCustomerId());
                    newuserAccount.setPassword(userAccountDto.getPassword());
                    newuserAccount.setDescription(userAccountDto.getDescription());
                    newuserAccount.setDefault_user(userAccountDto.getDefault_user());
                }
            }
        });
        realm.close();
    }

    @Override
    public List<UserAccountDto> findAll() {
        Realm realm=Realm.getDefaultInstance();
        RealmResults<UserAccount> userAccount=realm.where(UserAccount.class).findAll();
        List<UserAccountDto> userAccountDtos=new ArrayList<>();
        for (UserAccount userAccount1: userAccount)
        {
            userAccountDtos.add(convertToDto(userAccount1));
        }
        realm.close();
        return userAccountDtos;
    }

    @Override
    public UserAccountDto find(String customerId) {
        Realm realm=Realm.getDefaultInstance();
        UserAccount userAccount=realm.where(UserAccount.class).equalTo(customerIdFiled,customerId).findFirst();
        UserAccountDto userAccountDto=new UserAccountDto();
        if (userAccount!=null) {
            userAccountDto.setCustomerId(userAccount.getCustomerId());
            userAccountDto.setPassword(userAccount.getPassword());
            userAccountDto.setDescription(userAccount.getDescription());
        }
        realm.close();
        return userAccountDto;
    }

    @Override
    public UserAccountDto findDefaultUser() {
        Realm realm=Realm.getDefaultInstance();
        // When more than one account is flagged "1", the first one the query returns is used.
        UserAccount userAccount=realm.where(UserAccount.class).equalTo(customerDefaultId,"1").findFirst();
        UserAccountDto userAccountDto=new UserAccountDto();
        if (userAccount!=null) {
            userAccountDto.setCustomerId(userAccount.getCustomerId());
            userAccountDto.setPassword(userAccount.getPassword());
            userAccountDto.setDefault_user(userAccount.getDefault_user());
            userAccountDto.setDescription(userAccount.getDescription());
        }
        realm.close();
        return userAccountDto;
    }

    @Override
    public void updateAllUserDefaults()
    {
        Realm realm=Realm.getDefaultInstance();
        final RealmResults<UserAccount> userAccounts=realm.where(UserAccount.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (UserAccount account:userAccounts){
                    account.setDefault_user("0");
                }
            }
        });
        realm.close();
    }


    /**
     * Null in gives null out; used by findAll, whose results hold no nulls.
     */
    private UserAccountDto convertToDto(UserAccount userAccount) {
        UserAccountDto userAccountDto=null;
        if (userAccount!=null) {
            userAccountDto=new UserAccountDto();
            userAccountDto.setCustomerId(userAccount.getCustomerId());
            userAccountDto.setDefault_user(userAccount.getDefault_user());
            userAccountDto.setPassword(userAccount.getPassword());
            userAccountDto.setDescription(userAccount.getDescription());
        }
        return userAccountDto;
    }

}
