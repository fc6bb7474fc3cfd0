/*
 * Records, per customer and per kind of cached data, when that data was last refreshed and which
 * timeout applies, as TimeStamp rows in the default Realm. insertOrUpdate creates or refreshes the
 * row matched by the type's string form and the customer id. find reads the row for the account
 * held in ApplicationData, fetching the default user first if none is held.
 */
package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.interactor.IUserAccountInteractor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.TimeStampDto;
import com.Valronor.myshatel.model.tables.TimeStamp;
import com.Valronor.myshatel.utility.enumtype.TimeStampType;
import com.Valronor.myshatel.utility.tools.Common;
import com.Valronor.myshatel.utility.tools.Util;

import io.realm.Realm;

public class TimeStampDAL implements ITimeStampDAL {

    /**
     * Name of the TimeStamp field holding the type's string form, used as a query key in both
     * lookups.
     */
    private String place="place";

    @Override
    public void insertOrUpdate(final TimeStampType type,final String customerId) {
        final Realm realm=Realm.getDefaultInstance();
        // The lookup runs before the transaction; the managed object it returns belongs to this
        // same Realm instance, so it can be changed inside the transaction below.
        final TimeStamp timeStamp=realm.where(TimeStamp.class).equalTo(place,type.toString())
                .equalTo("customerId",customerId).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // With no row for this type and customer yet, one is built through a DTO and
                // copied in; otherwise only last time and timeout are refreshed, and place and
                // customer id stay as they are.
                if (timeStamp==null){
                    TimeStampDto timeStampDto=new TimeStampDto();
                    timeStampDto.setTimeOut(getTimeOut(type));
                    timeStampDto.setLastTime(Util.convertCurrentDateToString());
                    timeStampDto.setPlace(type.toString());
                    timeStampDto.setCustomerId(customerId);
                    realm.copyToRealm(convertToRealmObject(timeStampDto,type));
                }else {
                    timeStamp.setLastTime(Util.convertCurrentDateToString());
                    timeStamp.setTimeOut(getTimeOut(type));
                }
            }
        });
        realm.close();
    }

    @Override
    public TimeStampDto find(TimeStampType type)
    {
        TimeStampDto timeStampDto=null;
        // With no account held, or no customer id on it, the default user is fetched and stored in
        // the shared ApplicationData.account before querying.
        if (ApplicationData.account==null||ApplicationData.account.getCustomerId()==null)
        {
            IUserAccountInteractor userAccountInteractor= UserAccountInteractor.getInstance();
            ApplicationData.account= userAccountInteractor.getDefaultUser();
        }
        // Still without a customer id, no query runs and null is returned; null is also returned
        // when no row matches.
        if (ApplicationData.account!=null&&ApplicationData.account.getCustomerId()!=null)
        {
            Realm realm=Realm.getDefaultInstance();
            TimeStamp timeStamp=realm.where(TimeStamp.class).equalTo(place,type.toString())
                    .equalTo("customerId", ApplicationData.account.getCustomerId()).findFirst();
            // The row is copied into a DTO before close, since a managed Realm object can't be
            // read once its instance is closed.
            timeStampDto=convertToDto(timeStamp,type);
            realm.close();
        }
        return timeStampDto;
    }

    private String getTimeOut(TimeStampType type){
        String timeout;
        switch (type) {
            case CUSTOMER:
                timeout=Common.timeoutCustomer;
                break;
            case TRAFFIC:
                timeout=Common.timeoutTraffic;
                break;
            case DOMAINTRAFFIC:
                timeout=Common.timeoutDomainTraffic;
                break;
            case EXTRAINFO:
                timeout=Common.timeoutExtraCustomerInfo;
                break;
            // Any type not listed falls back to the customer timeout.
            default:
                timeout=Common.timeoutCustomer;

        }
        return  timeout;
    }

    private TimeStampDto convertToDto(TimeStamp timeStamp,TimeStampType type) {
        TimeStampDto timeStampDto=null;
        if (timeStamp !=null){
            timeStampDto=new TimeStampDto();
            timeStampDto.setCustomerId(timeStamp.getCustomerId());
            timeStampDto.setLastTime(timeStamp.getLastTime());
            timeStampDto.setPlace(timeStamp.getPlace());
            // The timeout is recomputed from the type rather than read from the row, so the DTO
            // carries the current Common value even if the stored one differs.
            timeStampDto.setTimeOut(getTimeOut(type));
        }
        return timeStampDto;
    }

    private TimeStamp convertToRealmObject(TimeStampDto timeStampDto,TimeStampType type) {
        TimeStamp timeStamp=null;
        if (timeStampDto !=null){
            timeStamp=new TimeStamp();
            timeStamp.setCustomerId(timeStampDto.getCustomerId());
            timeStamp.setLastTime(timeStampDto.getLastTime());
            timeStamp.setPlace(timeStampDto.getPlace());
            timeStamp.setTimeOut(getTimeOut(type));
        }
        return timeStamp;
    }
}
