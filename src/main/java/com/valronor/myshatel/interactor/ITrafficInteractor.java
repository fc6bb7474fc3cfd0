/*
 * Declares traffic-package queries in three shapes. Callback methods return nothing and report
 * through an ICallBack. Response-in, Response-out methods take and return a Response. Two methods
 * return DTO lists straight to the caller, keyed by a bare service number instead of a
 * UserAccountDto.
 */
package com.Valronor.myshatel.interactor;

import com.Valronor.myshatel.TaskManager.ICallBack;
import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.service.webservice.Response;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public interface ITrafficInteractor {
    void getCurrentTrafficPackagesService(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    Response getCurrentTrafficPackages(UserAccountDto userAccountDto, Response cashedResponse);

    /**
     * expirDays is a plain int count; the interface sets no bound on it, and the Service and
     * Response variants take the same value first.
     */
    void getExpireTrafficPackages(int expirDays, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    void getExpireTrafficPackagesService(int expirDays, UserAccountDto userAccount, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * Returns the list synchronously and declares I/O and XML parse failures, so the caller
     * handles errors itself instead of through an ICallBack.
     */
    List<TrafficDomainPackageDto> getCurrentTrafficDomainPackages(String serviceNumber) throws IOException, XmlPullParserException, NullPointerException;

    /**
     * packageType is a bare int with no declared range.
     */
    List<TrafficPackageDto> getTrafficPackageList(int packageType, String serviceNumber) throws IOException, XmlPullParserException, NullPointerException;

    Response getExpireTrafficPackageList(int expirDays, UserAccountDto userAccount, Response response);

    void getCurrentTrafficPackage(UserAccountDto userAccountDto, ICallBack callBack) throws IOException, XmlPullParserException, NullPointerException;
}
