/*
 * Stores and reads per-customer daily traffic usage rows in the default Realm, translating between
 * DailyUsageTraffic objects and DailyUsageTrafficDto values with two field-by-field converters.
 * Writes run inside Realm transactions, and reads copy every result into DTOs before the Realm
 * instance is closed, so callers never hold managed objects. find goes through UserAccountDAL to
 * pick the default user's row.
 */
package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.DailyUsageTrafficDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.tables.DailyUsageTraffic;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TrafficDAL implements ITrafficDAL<DailyUsageTrafficDto> {
    @Override
    public void delete(DailyUsageTrafficDto domainTrafficDto) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<DailyUsageTraffic> results = realm.where(DailyUsageTraffic.class).
                equalTo("customerId", domainTrafficDto.getCustomerId()).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                try {
                    results.deleteAllFromRealm();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        realm.close();
    }

    @Override
    public void insertOrUpdate(DailyUsageTrafficDto trafficDto) {
        final Realm realm = Realm.getDefaultInstance();
        // Conversion happens before the transaction; each call adds the row as a new object, since
        // no existing row is looked up here.
        final DailyUsageTraffic dailyUsageTraffic = convertToRealmObject(trafficDto);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(dailyUsageTraffic);
            }
        });
        realm.close();
    }

    @Override
    public List<DailyUsageTrafficDto> findById(String id) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DailyUsageTraffic> dailyUsageTraffics = realm.where(DailyUsageTraffic.class)
                .equalTo("customerId", id)
        .findAll();
        List<DailyUsageTrafficDto> dailyUsageTrafficsList = new ArrayList<>();
        for (DailyUsageTraffic dailyUsageTraffic : dailyUsageTraffics) {
            dailyUsageTrafficsList.add(convertToDTO(dailyUsageTraffic));
        }
        realm.close();
        return dailyUsageTrafficsList;
    }

    @Override
    public DailyUsageTrafficDto find() {
        IUserAccountDAL accountDAL = new UserAccountDAL();
        UserAccountDto userAccountDto = accountDAL.findDefaultUser();
        Realm realm = Realm.getDefaultInstance();
        DailyUsageTraffic dailyUsageTraffic = realm.where(DailyUsageTraffic.class)
                .equalTo("customerId", userAccountDto.getCustomerId())
                .findFirst();
        DailyUsageTrafficDto dailyUsageTrafficDto = convertToDTO(dailyUsageTraffic);
        realm.close();
        return dailyUsageTrafficDto;
    }

    @Override
    public void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(DailyUsageTraffic.class);
            }
        });
        realm.close();
    }



    /**
     * Null in gives null out, which is how find reports a missing row.
     */
    private DailyUsageTrafficDto convertToDTO(DailyUsageTraffic domainTraffic) {
        DailyUsageTrafficDto dailyUsageTrafficDto = null;
        if (domainTraffic != null) {
            dailyUsageTrafficDto = new DailyUsageTrafficDto();
            dailyUsageTrafficDto.setComputedDate(domainTraffic.getComputedDate());
            dailyUsageTrafficDto.setCustomerId(domainTraffic.getCustomerId());
            dailyUsageTrafficDto.setDate(domainTraffic.getDate());
            dailyUsageTrafficDto.setUsageFree(domainTraffic.getUsageFree());
            dailyUsageTrafficDto.setUsageFreeWithoutDimention(domainTraffic.getUsageFreeWithoutDimention());
            dailyUsageTrafficDto.setUsageNonFree(domainTraffic.getUsageNonFree());
            dailyUsageTrafficDto.setUsageNonFreeWithoutDimention(domainTraffic.getUsageNonFreeWithoutDimention());


        }
        return dailyUsageTrafficDto;
    }

    private DailyUsageTraffic convertToRealmObject(DailyUsageTrafficDto domainTrafficDto) {
        DailyUsageTraffic domainTraffic = null;
        if (domainTrafficDto != null) {
            domainTraffic = new DailyUsageTraffic();
            domainTraffic.setComputedDate(domainTrafficDto.getComputedDate());
            domainTraffic.setCustomerId(domainTrafficDto.getCustomerId());
            domainTraffic.setDate(domainTrafficDto.getDate());
            domainTraffic.setUsageFree(domainTrafficDto.getUsageFree());
            domainTraffic.setUsageFreeWithoutDimention(domainTrafficDto.getUsageFreeWithoutDimention());
            domainTraffic.setUsageNonFree(domainTrafficDto.getUsageNonFree());
            domainTraffic.setUsageNonFreeWithoutDimention(domainTrafficDto.getUsageNonFreeWithoutDimention());

        }
        return domainTraffic;
    }
}
