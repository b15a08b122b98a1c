// Stand-in for Tencent's classroom SDK (TIC, com.tencent.tic.core): login, join and quit answer success on the main thread.
package com.tencent.tic.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMMessage;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The classroom: IM login, the room's audio/video cloud and its whiteboard. */
public class TICManager {

    private static final TICManager INSTANCE = new TICManager();

    public final List<TICEventListener> eventListeners = new CopyOnWriteArrayList<>();
    public final List<TICMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Handler mainHandler;
    private TEduBoardController boardController;
    private TRTCCloud trtcCloud;

    public static TICManager getInstance() {
        return INSTANCE;
    }

    /** Sets the SDK up afresh for the application. */
    public void init(Context context) {
        eventListeners.clear();
        messageListeners.clear();
        boardController = new TEduBoardController(context.getApplicationContext());
        trtcCloud = new TRTCCloud();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * userId and userSig are not checked here; TIC logs in to IM with them and answers onError
     * when that fails.
     */
    public void login(String userId, String userSig, TICCallback callback) {
        mainHandler.post(() -> callback.onSuccess(null));
    }

    /** Joins the classroom; after the answer the board reports itself ready. */
    public void joinClassroom(TICClassroomOption option, TICCallback callback) {
        mainHandler.post(() -> {
            callback.onSuccess(null);
            option.boardCallback.onTEBInit();
        });
    }

    /**
     * clearBoard is ignored here; TIC clears the board's data when it is true.
     */
    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        mainHandler.post(() -> callback.onSuccess(null));
    }

    public void addEventListener(TICEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(TICEventListener listener) {
        eventListeners.remove(listener);
    }

    public void addIMMessageListener(TICMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeIMMessageListener(TICMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TEduBoardController getBoardController() {
        return boardController;
    }

    public TRTCCloud getTRTCClound() {
        return trtcCloud;
    }

    /** The answer to a login, join or quit. */
    public interface TICCallback {
        void onSuccess(Object data);

        void onError(String module, int errCode, String errMsg);
    }

    /** Events of the classroom's members and their streams. */
    public interface TICEventListener {
        void onTICClassroomDestroy();

        void onTICMemberJoin(List<String> userIds);

        void onTICMemberQuit(List<String> userIds);

        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICVideoDisconnect(int errCode, String errMsg);

        void onTICSendOfflineRecordInfo(int code, String desc);
    }

    /** Messages of the classroom's IM. */
    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String text);

        void onTICRecvCustomMessage(String fromUserId, byte[] data);

        void onTICRecvGroupTextMessage(String fromUserId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }

    /** The state of the IM login. */
    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }
}
