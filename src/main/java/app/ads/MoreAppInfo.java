/*
 * Holds the five strings of one listed app: the constructor sets them once and callers read the
 * public fields, with no parsing or checks here.
 */
package app.ads;

/**
 * One entry of the config's "more apps" list (ad_pref MORE_APP_SPLASH).
 */
public class MoreAppInfo {

    public String appId;
    public String appName;
    public String appPackageName;
    public String appLogo;
    public String appStatus;

    public MoreAppInfo(String appId, String appName, String appPackageName, String appLogo, String appStatus) {
        this.appId = appId;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appLogo = appLogo;
        this.appStatus = appStatus;
    }
}
