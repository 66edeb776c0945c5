package com.brivatia.weatherraderforcast;

/**
 * One app of the stored ad list.
 */
public class AdModel {
    private String appName, appIconUrl, appBanner, appPkg, appDesc;

    public AdModel(String appName, String appIconUrl, String appBanner, String appPkg,
                   String appDesc, String appRate, String appSize, String appDownload, String appType) {
        this.appName = appName;
        this.appIconUrl = appIconUrl;
        this.appBanner = appBanner;
        this.appPkg = appPkg;
        this.appDesc = appDesc;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public String getAppDesc() {
        return appDesc;
    }
}
