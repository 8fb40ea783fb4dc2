/*
 * Declares the contract for producing an AppInfo object on request.
 */
package by.torretra.report.appinfo.service;

import by.torretra.report.dto.app.AppInfo;

public interface AppInfoService {

    AppInfo receiveAppInfo();
}
