/*
 * Drives a home-screen widget that shows a customer's service or traffic state and can refresh
 * traffic on tap. onUpdate picks one of three layouts for each widget from the default customer
 * and user account. The economy layout reads packages into the trafficDomainPackageDtos field, and
 * loadInternetTrafficCard and getTodayDate then render from that field, so it must be filled
 * first. Tapping the reload image sends an UPDATE_DATA broadcast back to this provider. onReceive
 * then shows an updating label, fetches fresh packages through TrafficInteractor's callback and
 * pushes partial updates to every instance.
 */
package com.Valronor.myshatel;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.control.Splash;
import com.Valronor.myshatel.interactor.CustomerInteractor;
import com.Valronor.myshatel.interactor.ICustomerInteractor;
import com.Valronor.myshatel.interactor.ITrafficInteractor;
import com.Valronor.myshatel.interactor.IUserAccountInteractor;
import com.Valronor.myshatel.interactor.TrafficInteractor;
import com.Valronor.myshatel.interactor.UserAccountInteractor;
import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;
import com.Valronor.myshatel.utility.tools.CalendarTool;
import com.Valronor.myshatel.utility.tools.TrafficTools;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Implementation of App Widget functionality.
 */
public class MyValronorWidgetProvider extends AppWidgetProvider {
    /**
     * Custom action string that onReceive matches to tell reload taps apart from the standard
     * widget broadcasts.
     */
    private static String UPDATE_DATA = "Update_Data";
    private TrafficDomainPackageDto internetDomainPackage;
    private List<TrafficDomainPackageDto> trafficDomainPackageDtos;
    int precent = 0;


    /**
     * For each widget: if a customer exists with economy service, it gets the traffic layout with
     * a reload button. If a customer exists without it, it gets the service-days layout. If there
     * is no customer and the default user has no customer id, it gets the login layout. In every
     * other case the widget is left as it was. getTrafficPackages runs once per widget ID inside
     * the loop.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        ICustomerInteractor customerInteractor = CustomerInteractor.getInstance();
        CustomerDto customerDto  = customerInteractor.getCustomerDefault();

        IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
        UserAccountDto userAccountDto = userAccountInteractor.getDefaultUser();
        for (int appWidgetId : appWidgetIds) {
            if (customerDto != null) {
               if(customerDto.isEconomyService()) {

                   RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_eco);
                   getTrafficPackages();
                   loadInternetTrafficCard(views);
                   Intent intent = new Intent(context, MyValronorWidgetProvider.class);
                   intent.setAction(UPDATE_DATA);
                   // Request code 0 and no flags, so every widget's reload button ends up with an
                   // equal pending intent carrying UPDATE_DATA.
                   PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0, intent, 0);
                   views.setOnClickPendingIntent(R.id.imgReload, pendingIntent);
                   setSplashIntent(context, views, R.id.root_layout);

                   appWidgetManager.updateAppWidget(appWidgetId, views);
               }else{
                   // Construct the RemoteViews object
                   RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_art);
                   loadArtData(views, customerDto);
                   setSplashIntent(context, views, R.id.root_layout);
                   appWidgetManager.updateAppWidget(appWidgetId, views);
               }
            }else {
                if (userAccountDto.getCustomerId() == null) {
                    // Construct the RemoteViews object
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default);
                    setSplashIntent(context, views, R.id.btn_login);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            }

        }
    }

    /**
     * Makes the given view open Splash when tapped. The root layout is used on the data layouts,
     * and the login button on the default layout.
     */
    private void setSplashIntent(Context context, RemoteViews views, int id) {
        Intent intentSplash = new Intent(context, Splash.class);

        PendingIntent splashPendingIntent = PendingIntent.getActivity(context,
                0, intentSplash, 0);
        views.setOnClickPendingIntent(id, splashPendingIntent);
    }

    /**
     * Fills the non-economy layout with remaining service days and customer id, each with a fixed
     * label. The billed-up-to date is written only when it is non-null; otherwise the layout's own
     * text stays.
     */
    private void loadArtData(RemoteViews views, CustomerDto customerDto) {
        views.setTextViewText(R.id.txt_remain_day," " +customerDto.getServiceRemainingDay() + " روز");
        views.setTextViewText(R.id.txt_customer_id," کد اشتراک: "+customerDto.getCustomerId());
        if (customerDto.getBilledUpto() !=null )
        views.setTextViewText(R.id.txt_date,customerDto.getBilledUpto());


    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
    /**
     * Only the first package is shown. A null or empty list, or a null first entry, leaves the
     * views untouched, so the layout's defaults remain.
     */
    private void loadInternetTrafficCard(RemoteViews remoteViews){

        if (trafficDomainPackageDtos != null&&trafficDomainPackageDtos.size()>0) {
            if (trafficDomainPackageDtos.get(0) != null) {
                internetDomainPackage = trafficDomainPackageDtos.get(0);
                updateEcoUi(remoteViews,internetDomainPackage);
            }
        }
    }

    /**
     * Stores the result in the field as well as returning it. If IOException or
     * XmlPullParserException is caught, or there is no default user, the field keeps its previous
     * value.
     */
    private List<TrafficDomainPackageDto> getTrafficPackages() {
        ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
        IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
        UserAccountDto userAccountDto = userAccountInteractor.getDefaultUser();
        if (userAccountDto != null)
            try {
                trafficDomainPackageDtos = trafficInteractor.getCurrentTrafficDomainPackages(userAccountDto.getCustomerId());

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        return trafficDomainPackageDtos;
    }

    /**
     * Returns an empty string when there is no first package. Otherwise it converts that package's
     * request time to a Shamsi date, rebuilds it from the first three "/"-separated parts and
     * formats it with a month name after a fixed prefix.
     */
    private String getTodayDate() {
        String shamsiDate = "";
        CalendarTool calendarTool = new CalendarTool();
        if (trafficDomainPackageDtos !=null&& trafficDomainPackageDtos.size()>0) {
            if (trafficDomainPackageDtos.get(0) != null) {

                String[] tempDate = calendarTool.GregorianToShamsi(trafficDomainPackageDtos.get(0).getRequestTime()).split("/");
                shamsiDate = "تا تاریخ " + calendarTool.getDateWithMonthStringFormat(tempDate[0]+"/"+tempDate[1]+"/"+ tempDate[2]);

            }
        }
            return shamsiDate;
    }
@Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive still dispatches the standard widget broadcasts to onUpdate and the
        // other hooks before the custom action is checked.
        super.onReceive(context, intent);
        if (intent.getAction().equals(UPDATE_DATA)) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_eco);
            // This label is shown at once through a partial update, before the network request
            // starts.
            views.setTextViewText(R.id.txt_usage,context.getResources().getString(R.string.updating)+"...");
            updateWidget(context, views);
            getPackageFromService(views, context);
        }
    }

    /**
     * Every outcome sets txt_usage back to the same label and pushes a partial update, so the
     * updating text is always replaced. Only the success path also redraws the traffic card.
     */
    private void getPackageFromService(final RemoteViews views, final Context context) {

        final UserAccountDto userAccountDto = getDefaultUserAccount();
        if (userAccountDto.getCustomerId() != null) {
            final ITrafficInteractor trafficInteractor = TrafficInteractor.getInstance();
            try {
                 trafficInteractor.getCurrentTrafficPackagesService(userAccountDto, new ICallBack() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // The response is first handed to getCurrentTrafficPackages. The list
                            // is then read back by customer id into the field, which
                            // loadInternetTrafficCard depends on.
                            trafficInteractor.getCurrentTrafficPackages(userAccountDto, response);
                            trafficDomainPackageDtos = trafficInteractor.getCurrentTrafficDomainPackages(userAccountDto.getCustomerId());
                            views.setTextViewText(R.id.txt_usage," ترافیک اینترنت مصرفی");
                            loadInternetTrafficCard(views);
                            updateWidget(context, views);

                        } catch (IOException e) {
                            views.setTextViewText(R.id.txt_usage," ترافیک اینترنت مصرفی");
                            updateWidget(context, views);
                            e.printStackTrace();
                        } catch (XmlPullParserException e) {
                            views.setTextViewText(R.id.txt_usage," ترافیک اینترنت مصرفی");
                            updateWidget(context, views);
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response response) {
                        views.setTextViewText(R.id.txt_usage," ترافیک اینترنت مصرفی");
                        updateWidget(context, views);

                    }
                });
            } catch (IOException e) {
                views.setTextViewText(R.id.txt_usage," ترافیک اینترنت مصرفی");
                updateWidget(context, views);
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                views.setTextViewText(R.id.txt_usage," ترافیک اینترنت مصرفی");
                updateWidget(context, views);
                e.printStackTrace();
            }
        }
    }

    private void updateEcoUi(RemoteViews views, TrafficDomainPackageDto internetDomainPackage) {

        UserAccountDto userAccountDto = getDefaultUserAccount();

        // Usage and credit, both in KB, are passed as strings, and the returned percent is kept in
        // the precent field.
        precent = TrafficTools.getPercentTraffic(String.valueOf(internetDomainPackage.getUsageKB()), String.valueOf(internetDomainPackage.getCreditKB()));


        views.setTextViewText(R.id.appwidget_text, precent + "%");


        // Progress bar with max 100, so the percent maps straight onto it. false means it is not
        // indeterminate.
        views.setProgressBar(R.id.circularProgressBar,100,precent,false);

        // Dividing by 1048576 = 1024 × 1024 turns KB into GB with integer division. For example,
        // 5,242,880 KB shows 5, and 1,500,000 KB shows 1, not 1.43.
        views.setTextViewText(R.id.txt_total_internet," ترافیک کل اینترنت: " + (internetDomainPackage.getCreditKB() / 1048576L) + " Gb");



        String remainUsage = TrafficTools.getRemainTraffic(String.valueOf(internetDomainPackage.getUsageKB()), String.valueOf(internetDomainPackage.getCreditKB()));

        views.setTextViewText(R.id.txt_customer_id," کد اشتراک: "+ userAccountDto.getCustomerId());
        views.setTextViewText(R.id.txt_remain_total_internet," ترافیک باقی مانده: " + remainUsage + " Gb");



            // getTodayDate reads the field rather than the package passed in, so it shows the
            // request date of the list's first entry.
            views.setTextViewText(R.id.txt_today, getTodayDate());


    }
    /**
     * Applies the views as a partial update to every instance of this provider, not to one widget
     * ID, so existing layouts and click intents are kept.
     */
    public void updateWidget(Context context, RemoteViews remoteViews) {
        // Instruct the widget manager to update the widget
        AppWidgetManager appWidgetManager =  AppWidgetManager.getInstance(context);
        ComponentName myAppWidget =new ComponentName(context,MyValronorWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(myAppWidget);
        // A partial update merges only the actions set on these views, so fields not touched in
        // this call keep their values.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews);
    }

    /**
     * Looks up the default user account through UserAccountInteractor on every call instead of
     * caching it.
     */
    private UserAccountDto getDefaultUserAccount() {
        IUserAccountInteractor userAccountInteractor = UserAccountInteractor.getInstance();
        UserAccountDto userAccountDto = userAccountInteractor.getDefaultUser();
        return userAccountDto;
    }
}
