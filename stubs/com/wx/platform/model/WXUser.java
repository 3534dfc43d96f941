// Stand-in for the WX sign-in and payment SDK's signed-in user (the SDK is not rebuilt here).
package com.wx.platform.model;

public class WXUser {

    private final String uid;
    private final String name;
    private final String channelName;
    private final String channelId;
    private final String data;
    private final String sessionId;

    public WXUser(String uid, String name, String channelName, String channelId, String data, String sessionId) {
        this.uid = uid;
        this.name = name;
        this.channelName = channelName;
        this.channelId = channelId;
        this.data = data;
        this.sessionId = sessionId;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }
}
