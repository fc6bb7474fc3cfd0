package com.Valronor.myshatel;

import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.FinanceItemDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.parsers.JsonParser;
import com.Valronor.myshatel.utility.tools.CalendarTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the SOAP jobs rest on: Persian/Gregorian dates (CalendarTool) and how JsonParser reads
 * a record and a list out of a SOAP answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarAndParserTest {
    @After
    public void endApp() {
        StandIn.endApp();
    }


    private final CalendarTool calendarTool = new CalendarTool();

    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    @Test
    public void persianAndGregorianDatesConvertBothWays() {
        assertEquals("1405/1/1", calendarTool.GregorianToShamsi(day(2026, 3, 21)));
        assertEquals("1403/12/30", calendarTool.GregorianToShamsi(day(2025, 3, 20)));
        assertEquals("1402/9/25", calendarTool.GregorianToShamsi(day(2023, 12, 16)));
        assertArrayEquals(new int[]{2025, 3, 21}, calendarTool.shamsiToGregorian(new String[]{"1404", "1", "1"}));
        assertArrayEquals(new int[]{2023, 12, 16}, calendarTool.shamsiToGregorian(new String[]{"1402", "09", "25"}));
        // Esfand has 30 days only in a leap year: the monthly report asks for its last day.
        assertTrue(calendarTool.isLeapYear(0, 1403));
        assertFalse(calendarTool.isLeapYear(0, 1404));
        assertEquals("25 آذر 1405", calendarTool.getDateWithMonthStringFormat("1405/09/25"));
        assertEquals("چهارشنبه", calendarTool.getSpecificDayOfWeek("1405/9/25"));
    }

    @Test
    public void serviceDatesAreReadAndBadOnesGiveNull() {
        Calendar c = Calendar.getInstance();
        c.setTime(CalendarTool.changeDateStringToDate("2026-12-15T08:30:00", null));
        assertEquals(2026, c.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        assertEquals(15, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertNull(CalendarTool.changeDateStringToDate("anyType{}", null));
    }

    private static SoapObject record(String name, Object... fields) {
        SoapObject record = new SoapObject("http://tempuri.org/", name);
        for (int i = 0; i < fields.length; i += 2)
            record.addProperty((String) fields[i], new SoapPrimitive("", (String) fields[i], String.valueOf(fields[i + 1])));
        return record;
    }

    private static SoapObject answer(String method, Object result) {
        return new SoapObject("http://tempuri.org/", method + "Response").addProperty(method + "Result", result);
    }

    @Test
    public void aRecordIsReadFieldByField() throws Exception {
        SoapObject customer = record("CustomerSO", "FullFarsiName", "علی رضایی", "CustomerId", "1001",
                "ContractStateId", 1, "ContractStateDescription", "فعال", "CityId", 1, "CorporationPartId", 10,
                "BilledUpto", "1405/10/05", "ServiceName", "ADSL", "IsEconomyService", "true",
                "Username", "ali", "ServiceRemainingDay", 10, "Balance", 250000);
        CustomerDto dto = JsonParser.getInstance().getParseCustomerInfo(answer("GetCustomerSummerizeInfoV2", customer));
        assertEquals("1001", dto.getCustomerId());
        assertTrue(dto.isEconomyService());
        assertEquals(10, dto.getServiceRemainingDay());
        assertEquals(250000L, dto.getBalance());
        assertEquals("1405/10/05", dto.getBilledUpto());
    }

    @Test
    public void aListIsReadItemByItem() throws Exception {
        SoapObject list = new SoapObject("http://tempuri.org/", "FindCurrentTrafficPackagesResult");
        for (int id = 1; id <= 2; id++)
            list.addProperty("TrafficPackageSO", record("TrafficPackageSO", "CreditKB", 1024 * id, "ExpirationDate", "2026-12-30T00:00:00",
                    "Id", id, "LastUsage", "2026-12-15T10:00:00", "RefId", 0, "ReceiveKB", 10, "StartDate", "2026-12-01T00:00:00",
                    "SendKB", 5, "TrafficDomainId", id, "UsageKB", 100 * id, "TrafficDomainName", "domain" + id,
                    "TrafficPackageTypeName", "پایه", "RequestTime", "2026-12-16T09:00:00", "TrafficPackageTypeId", 1));
        UserAccountDto account = new UserAccountDto();
        account.setCustomerId("1001");
        List<TrafficPackageDto> packages = JsonParser.getInstance().getParseCurrentTrafficPackages(account,
                answer("FindCurrentTrafficPackages", list));
        assertEquals(2, packages.size());
        assertEquals(2048, packages.get(1).getCreditKB());
        assertEquals(200, packages.get(1).getUsageKB());
        assertEquals("domain2", packages.get(1).getTrafficDomainName());
        assertEquals("1001", packages.get(0).getCustomerId());

        // an empty list element holds no record
        assertTrue(JsonParser.getInstance().getParseInvoiceItems(
                answer("GetFinanceItems", new SoapObject("http://tempuri.org/", "GetFinanceItemsResult"))).isEmpty());
        SoapObject finance = new SoapObject("http://tempuri.org/", "GetFinanceItemsResult").addProperty("FinanceItemSO",
                record("FinanceItemSO", "AccountingDate", "1405/09/01", "Credit", 0, "Debit", 1000, "Amount", 1000,
                        "Description", "صورتحساب", "InvoiceNumber", "INV-1", "PaymentNumber", "-"));
        List<FinanceItemDto> items = JsonParser.getInstance().getParseInvoiceItems(answer("GetFinanceItems", finance));
        assertEquals("-", items.get(0).getPaymentNumber());
        assertEquals("INV-1", items.get(0).getInvoiceNumber());
    }
}
