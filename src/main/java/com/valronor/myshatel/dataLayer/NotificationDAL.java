/*
 * Stores Notification records in the default Realm, each holding a contract id, an enabled flag
 * and topics. Every method opens the default Realm and closes it before returning. findAll and
 * findByDefaultCustomer return detached objects, so callers can read them after the Realm closes;
 * delete, by contrast, needs an object still managed by Realm.
 */
package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.tables.Notification;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class NotificationDAL implements IDataLayer<Notification> {
    private Realm realm;
    private String customerIdFiled="customerId";
    @Override
    public void delete(final Notification notification) {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // deleteFromRealm works only on a managed object, and the detached copies this
                // class returns are not managed.
                notification.deleteFromRealm();
            }
        });
        realm.close();
    }

    @Override
    public void deleteAll() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Clears every Notification row in one transaction.
                realm.delete(Notification.class);
            }
        });
        realm.close();
    }

    @Override
    public void insertOrUpdate(final Notification notification) {
        realm = Realm.getDefaultInstance();
        // The stored customerId field is matched against the notification's contract id. A match
        // is updated in place; otherwise the passed object is copied in as a new row.
        final Notification newNotification = realm.where(Notification.class)
                .equalTo(customerIdFiled, notification.getContractId()).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (newNotification == null) {
                    realm.copyToRealm(notification);
                } else {
                    newNotification.setContractId(notification.getContractId());
                    newNotification.setIsenable(notification.isenable());
                    newNotification.setTopics(notification.getTopics());
                }
            }
        });
        realm.close();

    }

    @Override
    public List<Notification> findAll() {
        realm = Realm.getDefaultInstance();
        RealmResults<Notification> notification = realm.where(Notification.class).findAll();
        // copyFromRealm detaches the rows so the list stays usable after close.
        List<Notification> result = realm.copyFromRealm(notification);
        realm.close();
        return result;
    }

    @Override
    public Notification findByDefaultCustomer() {
        realm = Realm.getDefaultInstance();
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        UserAccountDto userAccountDto = userAccountDAL.findDefaultUser();
        Notification notification = realm.where(Notification.class).equalTo("customerId", userAccountDto.getCustomerId()).findFirst();
        // When no notification is stored for the default account, the Realm is closed on this path
        // too and null is returned.
        if (notification == null) {
            realm.close();
            return null;
        }
        // The three fields are copied into a new unmanaged object before close.
        Notification customer=new Notification();
        customer.setContractId(notification.getContractId());
        customer.setIsenable(notification.isenable());
        customer.setTopics(notification.getTopics());
        realm.close();
        return customer;
    }

}
