package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * FCM delivers new tokens and incoming messages to this service only when it is registered in the
 * manifest with the messaging event intent filter.
 */
public class MyFirebaseMessagingService  extends FirebaseMessagingService {
    private static final String TAG = "SERVICE";

    @Override
    public void onNewToken(String token) {
    }

    /**
     * Data and notification payloads are checked separately because one message can carry either,
     * both or neither.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Kiểm tra nếu tin nhắn có dữ liệu
        if (remoteMessage.getData().size() > 0) {

        }

        // Kiểm tra nếu tin nhắn có thông báo
        if (remoteMessage.getNotification() != null) {
        }
    }
}
