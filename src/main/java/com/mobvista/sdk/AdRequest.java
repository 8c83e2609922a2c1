/*
 * Holds the fields an ad request sends: app id and key, ad type, device and network details,
 * location and timestamp. Callers fill them through the setters, and subclasses turn them into a
 * request body through toJson. computeSign derives an MD5 signature from the app id, ad type, OS
 * release, timestamp and app key, so those fields must be set before it is called. getDeviceModel
 * falls back to the device's own model.
 */
package com.mobvista.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.mobvista.sdk.device.Md5Util;

import java.security.NoSuchAlgorithmException;

public abstract class AdRequest
{
    private AdType adType;
    /**
     * A boxed Integer, so an unset id stays null and shows up as "null" in the signature.
     */
    private Integer appId;
    private String appKey;
    private String androidId;
    private String deviceModel;
    private String imei;
    private String language;
    /**
     * Kept as a string and put into the signature exactly as given.
     */
    private String timestamp;
    private String screenSize;
    private String userAgent;
    /**
     * Set only by computeSign; it has no setter.
     */
    private String sign;
    private String mac;
    /**
     * Fixed to "android"; there is no setter.
     */
    private String platform = "android";
    private Double latitude;
    private Double longitude;
    private String networkType;
    private Integer orientation;
    
    public final AdType getAdType(){
    	return adType;
    }
    
    public final void setAdType(AdType adType){
    	this.adType = adType;
    }
    
    public final Double getLatitude(){
    	return latitude;
    }
    
    public final void setLatitude(Double latitude){
    	this.latitude = latitude;
    }
    
    public final void setImei(String imei){
    	this.imei = imei;
    }
    
    public final Double getLongitude(){
    	return longitude;
    }
    
    public final void setLongitude(Double longitude){
    	this.longitude = longitude;
    }
    
    public final String getNetworkType(){
    	return networkType;
    }
    
    public final void setNetworkType(String networkType){
    	this.networkType = networkType;
    }
    
    public final String getImei(){
    	return imei;
    }
    
    public final String getLanguage(){
    	return language;
    }
    
    public final void setLanguage(String language){
    	this.language = language;
    }
    
    public final void setScreenSize(String screenSize){
    	this.screenSize = screenSize;
    }
    
    public final void setUserAgent(String userAgent){
    	this.userAgent = userAgent;
    }
    
    public final void setAndroidId(String androidId){
    	this.androidId = androidId;
    }
    
    public final void setTimestamp(String timestamp){
    	this.timestamp = timestamp;
    }
    
    public final String getPlatform(){
    	return platform;
    }
    
    public final void setDeviceModel(String deviceModel){
    	this.deviceModel = deviceModel;
    }
    
    public final String getUserAgent(){
    	return userAgent;
    }
    
    public final void setAppId(Integer appId){
    	this.appId = appId;
    }
    
    public final void setMac(String mac){
    	this.mac = mac;
    }
    
    public final String getAndroidId(){
    	return androidId;
    }
    
    public final void setAppKey(String appKey){
    	this.appKey = appKey;
    }
    
    public final Integer getAppId(){
    	return appId;
    }
    
    public final Integer getOrientation(){
    	return orientation;
    }
    
    public final void setOrientation(Integer orientation){
    	this.orientation = orientation;
    }
    
    public final String getTimestamp(){
    	return timestamp;
    }
    
    public final String getDeviceModel(){
        // A null or empty model set by the caller gives Build.MODEL instead.
        return TextUtils.isEmpty(deviceModel) ? Build.MODEL : deviceModel;
    }
    
    /**
     * The subclass builds the request body here, and may call computeSign while doing so.
     */
    public abstract String toJson();
    
    /**
     * For example, appId 12, adType banner, release "4.4", timestamp "1400" and appKey "k" give
     * the source string "12_banner_4.4_1400_k", which is then hashed. A null field appears as
     * "null".
     */
    public final String computeSign()
    {
        // signature source: appId_adType_osVersion_timestamp_appKey
        String source = appId + "_" + adType + "_" + Build.VERSION.RELEASE + "_" + timestamp + "_" + appKey;
        try {
            sign = Md5Util.md5Hash(source);
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, sign keeps its earlier value, which is null on the first
            // call, and that value is returned.
            e.printStackTrace();
        }
        return sign;
    }
    
    public final String getMac(){
    	return mac;
    }
    
    public final String getScreenSize(){
    	return screenSize;
    }
}
