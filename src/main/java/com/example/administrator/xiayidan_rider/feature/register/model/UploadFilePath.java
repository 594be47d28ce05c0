package com.example.administrator.xiayidan_rider.feature.register.model;

/**
 * Reply of an image upload: the URL the image is served from.
 */
public class UploadFilePath {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
