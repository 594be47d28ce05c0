/*
 * Holds the logged-in rider's profile and saves the token, rider id and registration id to the
 * shared store "xiayidan_rider" through FileUtil. initWithToken takes the token from a login
 * result, and initWithUserModel copies a fetched profile into this instance. clear blanks the
 * session fields. loadInfoFromLocal restores only the three saved values, so the other fields keep
 * their defaults until a profile is copied in.
 */
package com.example.administrator.xiayidan_rider.feature.login.model;

import com.maitianer.kisstools.utils.FileUtil;

public class UserModel {
  private String accessToken;
  private String avatarUrl;
  private double canWithdrawBalance;
  private String cellphone;
  private String healthCertificateUrl;
  private String loginCode;
  private int onlineStatus;
  private String realName;
  private String riderId;
  private String registrationId;
  private String riderType;

  public UserModel() {
  }

  public String getRiderType() {
    return riderType;
  }

  public void setRiderType(String riderType) {
    this.riderType = riderType;
  }

  public String getRegistrationId() {
    return registrationId;
  }

  /**
   * The value is also written under the key "registrationId", so loadInfoFromLocal can restore it
   * later.
   */
  public void setRegistrationId(String registrationId) {
    this.registrationId = registrationId;
    FileUtil.writeShared("xiayidan_rider", registrationId, "registrationId");
  }

  public String getRiderId() {
    return riderId;
  }

  /**
   * Every call saves the id under the key "riderId", including a null or empty value.
   */
  public void setRiderId(String riderId) {
    this.riderId = riderId;
    FileUtil.writeShared("xiayidan_rider", this.riderId, "riderId");
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public double getCanWithdrawBalance() {
    return canWithdrawBalance;
  }

  public void setCanWithdrawBalance(double canWithdrawBalance) {
    this.canWithdrawBalance = canWithdrawBalance;
  }

  public String getCellphone() {
    return cellphone;
  }

  public void setCellphone(String cellphone) {
    this.cellphone = cellphone;
  }

  public String getHealthCertificate() {
    return healthCertificateUrl;
  }

  public void setHealthCertificate(String healthCertificate) {
    this.healthCertificateUrl = healthCertificate;
  }

  public int getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(int onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public String getRealName() {
    return realName;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public String getLoginCode() {
    return loginCode;
  }

  public void setLoginCode(String loginCode) {
    this.loginCode = loginCode;
  }

  /**
   * Only the token is taken from the login result, and it is saved at once under the key "token"
   * for later restores.
   */
  public void initWithToken(LoginModel loginModel) {
    accessToken = loginModel.getToken();
    FileUtil.writeShared("xiayidan_rider", accessToken, "token");
  }

  /**
   * Copies every profile field except registrationId, which keeps its current value. The rider id
   * is saved through setRiderId, but the token is copied without being written to the store.
   */
  public void initWithUserModel(UserModel userModel) {
    accessToken = userModel.getAccessToken();
    canWithdrawBalance = userModel.getCanWithdrawBalance();
    cellphone = userModel.getCellphone();
    healthCertificateUrl = userModel.getHealthCertificate();
    onlineStatus = userModel.getOnlineStatus();
    realName = userModel.getRealName();
    riderId = userModel.getRiderId();
    setRiderId(userModel.getRiderId());
    loginCode = userModel.getLoginCode();
    avatarUrl = userModel.getAvatarUrl();
    healthCertificateUrl = userModel.getHealthCertificate();
    riderType = userModel.getRiderType();
  }

  /**
   * Sets the session fields to empty or zero and overwrites the saved token with "". The saved
   * riderId and registrationId stay as they are, and so do avatarUrl, loginCode,
   * healthCertificateUrl and riderType.
   */
  public void clear() {

    cellphone = "";
    realName = "";
    onlineStatus = 0;
    canWithdrawBalance = 0.0;
    accessToken = "";
    riderId = "";
    FileUtil.writeShared("xiayidan_rider", accessToken, "token");
  }

  /**
   * Reads back only token, registrationId and riderId; whatever readSharedString returns for a
   * missing key becomes the field value.
   */
  public void loadInfoFromLocal() {
    accessToken = FileUtil.readSharedString("xiayidan_rider", "token");
    registrationId = FileUtil.readSharedString("xiayidan_rider", "registrationId");

    riderId = FileUtil.readSharedString("xiayidan_rider", "riderId");
  }
}
