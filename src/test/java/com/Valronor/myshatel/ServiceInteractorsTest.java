package com.Valronor.myshatel;

import com.Valronor.myshatel.interactor.AuthenticateInteractor;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.ReporterInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.model.ApplicationData;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UsageDailyWithDateReportDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.utility.enumtype.TaskResult;
import com.Valronor.myshatel.utility.tools.CalendarTool;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SOAP calls of the start-up and report jobs, through the interactors as Splash and the report
 * screens call them, against the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceInteractorsTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }


    private final UserAccountDto economy = StandIn.account("1001", "eco1001pass");

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void loginOfAKnownCustomerSucceedsAndAWrongPasswordIsNotAuthenticated() throws Exception {
        StandIn.Answer good = new StandIn.Answer();
        AuthenticateInteractor.getInstance().authenticateService(economy, good);
        assertEquals(TaskResult.SUCCESS, good.await().success.getTaskResult());
        assertEquals(TaskResult.SUCCESS,
                AuthenticateInteractor.getInstance().isAuthenticate(good.success).getTaskResult());

        StandIn.Answer wrong = new StandIn.Answer();
        AuthenticateInteractor.getInstance().authenticateService(StandIn.account("1001", "wrong"), wrong);
        assertNull(wrong.await().success);
        assertEquals(TaskResult.NOT_AUTHENTICATE, wrong.error.getTaskResult());
    }

    @Test
    public void customerSummaryIsFetchedAndStored() throws Exception {
        StandIn.Answer answer = new StandIn.Answer();
        CustomerInteractor.getInstance().getCustomer(StandIn.account("1002", "unl1002pass"), answer);
        CustomerDto customer = (CustomerDto) answer.await().success.getData();
        assertEquals("1002", customer.getCustomerId());
        assertFalse(customer.isEconomyService());
        assertTrue(customer.getServiceRemainingDay() > 0);
        // Splash reads it back from the local store.
        ApplicationData.account = StandIn.account("1002", "unl1002pass");
        new com.Valronor.myshatel.dataLayer.UserAccountDAL().insertOrUpdate(ApplicationData.account);
        assertEquals(customer.getFullFarsiName(), CustomerInteractor.getInstance().getCustomerDefault().getFullFarsiName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void currentTrafficPackagesAreFetchedAndGroupedByDomain() throws Exception {
        ApplicationData.account = economy;
        StandIn.Answer answer = new StandIn.Answer();
        TrafficInteractor.getInstance().getCurrentTrafficPackage(economy, answer);
        List<TrafficPackageDto> packages = (List<TrafficPackageDto>) answer.await().success.getData();
        assertEquals(3, packages.size());
        for (TrafficPackageDto p : packages) {
            assertEquals("1001", p.getCustomerId());
            assertTrue(p.getUsageKB() <= p.getCreditKB());
        }
        // the economy customer has packages in two traffic domains
        assertEquals(2, TrafficInteractor.getInstance().getCurrentTrafficDomainPackages("1001").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dailyReportOfADateRangeHasOneRowPerDay() throws Exception {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -6);
        Calendar to = Calendar.getInstance();
        String fromDate = from.get(Calendar.YEAR) + "/" + (from.get(Calendar.MONTH) + 1) + "/" + from.get(Calendar.DAY_OF_MONTH);
        String toDate = to.get(Calendar.YEAR) + "/" + (to.get(Calendar.MONTH) + 1) + "/" + to.get(Calendar.DAY_OF_MONTH);

        StandIn.Answer answer = new StandIn.Answer();
        ReporterInteractor.getInstance().getDailyUsageTrafficsWithDate(fromDate, toDate, economy, answer);
        List<UsageDailyWithDateReportDto> days = (List<UsageDailyWithDateReportDto>) answer.await().success.getData();
        assertEquals(7, days.size());
        CalendarTool calendarTool = new CalendarTool();
        String[] first = days.get(0).getDate().split("/");
        assertEquals(calendarTool.GregorianToShamsi(from.getTime()),
                Integer.parseInt(first[0]) + "/" + Integer.parseInt(first[1]) + "/" + Integer.parseInt(first[2]));
        for (UsageDailyWithDateReportDto day : days)
            assertTrue(day.getTotal() >= day.getTotalUsage());
    }
}
