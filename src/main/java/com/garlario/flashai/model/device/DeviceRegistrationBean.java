/*
 * Plain holder for a registered device's id and its registration and expiry times, all kept as
 * unparsed strings.
 */
package com.garlario.flashai.model.device;

public class DeviceRegistrationBean {
    
    private String deviceId;
    private String registeredAt;
    /**
     * Only stored: the bean never compares it with the clock.
     */
    private String expiresAt;

    public String getDeviceId() {
        return deviceId;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setRegisteredAt(String registeredAt) {
        this.registeredAt = registeredAt;
    }
}
