package com.Valronor.myshatel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.util.TableInfo;

import com.valronor.database.ContactEntity;
import com.valronor.database.CustomerEntity;
import com.valronor.database.MyValronorDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import eb.CustomerDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The middle generation's Room database: the DAO calls its repositories make, and the migration of
 * a version-4 file. Room refuses the main thread, so the calls run on a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void closeDatabase() {
        StandIn.endApp();
        MyValronorDatabase database = MyValronorDatabase.getInstance();
        if (database != null) {
            database.close();
            MyValronorDatabase.setInstance(null);
        }
        worker.shutdown();
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        try {
            return worker.submit(call).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    private static CustomerEntity customer(String username, int customerId) {
        return new CustomerEntity(username, 1000L, null, null, 1, null, 0, 0, null, "active", customerId,
                "Name " + customerId, true, null, "ADSL", 10, 30, null, "token", false, null);
    }

    @Test
    public void customersAreSavedSelectedReadAndDeleted() throws Exception {
        CustomerDao dao = MyValronorDatabase.Companion.getDatabase(context).customerDao();
        CustomerEntity first = customer("user1", 11);
        CustomerEntity second = customer("user2", 22);
        onWorker(() -> {
            dao.insert(first);
            dao.insert(second);
            dao.clearSelection();
            second.setSelected(true);
            dao.update(second);
            return null;
        });

        assertEquals("user2", onWorker(dao::getSelectedCustomer).getUsername());
        assertEquals(first, onWorker(() -> dao.getCustomer(11)));
        assertNull(onWorker(() -> dao.getCustomer(33)));
        List<CustomerEntity> all = onWorker(dao::getCustomers);
        assertEquals(2, all.size());
        assertEquals("user1", all.get(0).getUsername());
        assertFalse(all.get(0).isSelected());

        onWorker(() -> {
            dao.delete(second);
            return null;
        });
        assertNull(onWorker(dao::getSelectedCustomer));
        assertEquals(1, onWorker(dao::getCustomers).size());
    }

    @Test
    public void versionFourFileIsMigrated() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("myshatel_app.db"), null);
        old.execSQL("CREATE TABLE `CustomerEntity` (`username` TEXT NOT NULL, `balance` INTEGER NOT NULL, `billedUpto` TEXT, `billingStartDate` TEXT, `cityId` INTEGER NOT NULL, `contractStateDescription` TEXT, `contractStateId` INTEGER NOT NULL, `corporationPartId` INTEGER NOT NULL, `contractState` TEXT, `customerId` INTEGER NOT NULL, `fullFarsiName` TEXT, `isEconomyService` INTEGER NOT NULL, `lastInvoiceStartDate` TEXT, `serviceName` TEXT, `serviceRemainingDay` INTEGER NOT NULL, `totalPeriodDay` INTEGER NOT NULL, `rangePhone` TEXT, `token` TEXT, `isSelected` INTEGER NOT NULL, `localServiceName` TEXT, PRIMARY KEY(`username`))");
        old.execSQL("CREATE TABLE `ContactEntity` (`id` INTEGER NOT NULL, `csEmail` TEXT, `csPhone` TEXT, `saleChatURLField` TEXT, `saleEmail` TEXT, `salePhone` TEXT, `technicalChatURlField` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO CustomerEntity VALUES ('old', 5, NULL, NULL, 1, NULL, 0, 0, NULL, 44, NULL, 0, NULL, NULL, 3, 30, NULL, NULL, 1, NULL)");
        old.execSQL("INSERT INTO ContactEntity VALUES (1, 'cs@example.com', '021', NULL, NULL, NULL, NULL)");
        old.execSQL("PRAGMA user_version = 4");
        old.close();

        MyValronorDatabase database = MyValronorDatabase.Companion.getDatabase(context);
        CustomerEntity kept = onWorker(() -> database.customerDao().getCustomer(44));
        assertEquals("old", kept.getUsername());
        assertTrue(kept.isSelected());
        assertNull(kept.getContractStateCategory());
        ContactEntity contact = onWorker(() -> database.contactDao().getContact());
        assertEquals("cs@example.com", contact.getCsEmail());
        assertTrue(onWorker(() -> TableInfo.read(database.getOpenHelper().getReadableDatabase(), "CustomerEntity"))
                .columns.containsKey("contractStateCategory"));
    }
}
