package com.example.administrator.xiayidan_rider.feature.login.model;

/**
 * Login reply: the access token that UserModel.initWithToken stores.
 */
public class LoginModel {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
