/*
 * Carries a traffic summary for display: added traffic, total, usage, remaining amount, usage
 * percentage, first and last login, a current-connection flag, a maximum and a trafic value. Every
 * member is a String, so numbers arrive already formatted and no sum or percentage is computed
 * here. remainingTraffic and trafficUsagePercent are not derived from the other fields and may not
 * match them.
 */
package com.Valronor.myshatel.model.dto;

public class TrafficDto {
    private String addedTraffic;
    private String trafficSum;
    private String trafficUsage;
    private String remainingTraffic;
    private String trafficUsagePercent;
    private String lastLogin;
    private String firstLogin;

    /**
     * hasCurrentConnection is text rather than a boolean, so its getter is getHasCurrentConnection
     * and callers must interpret the value themselves.
     */
    private String hasCurrentConnection;
    private String maximumTraffic;
    /**
     * trafic is a field of its own, separate from trafficSum, trafficUsage and maximumTraffic;
     * none of these is set from another.
     */
    private String trafic;

    public String getHasCurrentConnection() {
        return hasCurrentConnection;
    }

    public void setHasCurrentConnection(String hasCurrentConnection) {
        this.hasCurrentConnection = hasCurrentConnection;
    }

    public String getMaximumTraffic() {
        return maximumTraffic;
    }

    public void setMaximumTraffic(String maximumTraffic) {
        this.maximumTraffic = maximumTraffic;
    }

    public String getTrafic() {
        return trafic;
    }

    public void setTrafic(String trafic) {
        this.trafic = trafic;
    }

    public String getAddedTraffic() {
        return addedTraffic;
    }

    public void setAddedTraffic(String addedTraffic) {
        this.addedTraffic = addedTraffic;
    }

    public String getTrafficSum() {
        return trafficSum;
    }

    public void setTrafficSum(String trafficSum) {
        this.trafficSum = trafficSum;
    }

    public String getTrafficUsage() {
        return trafficUsage;
    }

    public void setTrafficUsage(String trafficUsage) {
        this.trafficUsage = trafficUsage;
    }

    public String getRemainingTraffic() {
        return remainingTraffic;
    }

    public void setRemainingTraffic(String remainingTraffic) {
        this.remainingTraffic = remainingTraffic;
    }

    public String getTrafficUsagePercent() {
        return trafficUsagePercent;
    }

    public void setTrafficUsagePercent(String trafficUsagePercent) {
        this.trafficUsagePercent = trafficUsagePercent;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public String getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }


}
