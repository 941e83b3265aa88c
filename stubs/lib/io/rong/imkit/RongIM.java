// Stand-in for RongCloud IM (io.rong), written from this app's callers.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * No chat service is reached: connecting accepts any non-empty token (which names the user),
 * messages are reported sent, and a private chat opens no screen, only a log line.
 */
public class RongIM {

    private static final String TAG = "RongIM";
    private static RongIM instance;

    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private boolean messageAttachedUserInfo;
    private String lastChatTarget;
    private String connectedUserId;

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    /**
     * @return null until init has been called
     */
    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Reports on the main thread: onSuccess with the token as user id, or onTokenIncorrect for an
     * empty token.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    instance.connectedUserId = token;
                    callback.onSuccess(token);
                }
            }
        });
    }

    /**
     * The user id of the last successful connect, or null.
     */
    public String getConnectedUserId() {
        return connectedUserId;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        lastChatTarget = targetUserId;
        UserInfo target = userInfoCache.get(targetUserId);
        Log.i(TAG, "startPrivateChat: no chat screen in the stand-in; target " + targetUserId
                + " (" + (target != null ? target.getName() : title) + ")");
    }

    /**
     * The target id of the last startPrivateChat call, or null.
     */
    public String getLastChatTarget() {
        return lastChatTarget;
    }

    /**
     * Reports onAttached, then onSuccess, on the main thread.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (messageAttachedUserInfo) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
    }

    public void logout() {
        currentUserInfo = null;
        userInfoCache.clear();
        messageAttachedUserInfo = false;
        lastChatTarget = null;
        connectedUserId = null;
    }
}
