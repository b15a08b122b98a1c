/*
 * Runs a live classroom screen with video and a shared whiteboard. The static start method puts
 * room type, room number, teacher id and an IM id into the launching intent. initView takes the
 * classroom manager held by the application and finds the two video grids. initData reads the
 * stored user id and the intent extras, starts local camera and microphone where the room type
 * allows it, then joins the class with a whiteboard callback. Member and stream callbacks add or
 * remove remote video cells keyed by user id plus a stream suffix, and the close button and
 * onDestroy quit, stop capture and unregister.
 */
package tech.welbetec.mango.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.imsdk.TIMMessage;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.tic.TICVideoRootView;
import com.tencent.tic.TICVideoRootViewSix;
import com.tencent.tic.core.TICClassroomOption;
import com.tencent.tic.core.TICManager;
import com.tencent.tic.core.TICManager.TICEventListener;
import com.tencent.tic.core.TICManager.TICIMStatusListener;
import com.tencent.tic.core.TICManager.TICMessageListener;
import com.tencent.trtc.TRTCCloud;

import support.text.util.string.StringUtils;
import support.base.view.keyboard.KeyboardUtils;

import app.core.main.annotation.DebugLogAnnotation;
import app.common.core.annotation.PermissionAnnotation;
import app.common.core.base.BaseActivity;
import tech.welbetec.mango.feature.live.callback.JoinClassroomCallback;
import tech.welbetec.mango.feature.live.callback.QuitClassroomCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import tech.welbetec.mango.R;
import tech.welbetec.mango.app.AppApplication;

/**
 * The activity itself is passed to the classroom manager as a listener, so the manager calls back
 * into this instance until onDestroy removes it.
 */
public class LiveActivity extends BaseActivity implements TICMessageListener, TICEventListener, TICIMStatusListener {
    @DebugLogAnnotation
    @PermissionAnnotation({"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
    public static void start(Context context, int room_type,int room_num,String teacher_id, String t_im_id) {
        // The extra keys must match the reads in initData, and room_type and room_num must be ints
        // because initData reads them with getInt.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("room_type", room_type);
        intent.putExtra("room_num", room_num);
        intent.putExtra("teacher_id", teacher_id);
        intent.putExtra("t_im_id", t_im_id);
        context.startActivity(intent);
    }
    /**
     * Null until the whiteboard finishes initialising in onTEBInit, which is why onDestroy checks
     * it before removing the board view.
     */
    public FrameLayout boardContainer;
    /**
     * Used only when the room type is not 1 or 2. There it holds the local preview of a
     * non-teacher, and in room type 3 the remote video cells a non-teacher sees.
     */
    public TICVideoRootViewSix topRootView;
    public TICVideoRootView rightRootView;
    public TEduBoardController boardController;
    /**
     * Owned by the application rather than this screen, so the listeners added in initView must be
     * removed in onDestroy.
     */
    public TICManager classroomManager;
    /**
     * 当前用户ID
     */
    public String userId;
    /**
     * Filled from the intent extras in initData. roomNum becomes the class id, and teacherId is
     * compared with userId to pick the teacher or student branch.
     */
    public int roomNum;
    public String teacherId;
    public int roomType;
    /**
     * Taken from the classroom manager in initData and may be null, so setLocalAudio and onDestroy
     * guard before using it.
     */
    public TRTCCloud trtcCloud;
    /**
     * The whiteboard callback is handed to the classroom manager through the classroom option, so
     * it holds the activity only weakly. A callback the SDK still keeps therefore does not stop a
     * finished activity from being collected, and a handler whose activity is already gone does
     * nothing.
     */
    public static class BoardCallback implements TEduBoardController.TEduBoardCallback{
        public WeakReference<LiveActivity> activityWeakReference;
        public BoardCallback(LiveActivity activity){
            activityWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void onTEBInit() {
            LiveActivity activity = activityWeakReference.get();
            if (activity != null){
                // The board render view can only be fetched once the board has initialised, so the
                // container is filled here rather than in initView; MATCH_PARENT makes the board
                // fill it.
                activity.boardContainer = (FrameLayout) activity.findViewById(R.id.board_view_container);
                View view = activity.boardController.getBoardRenderView();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                activity.boardContainer.addView(view, layoutParams);
            }
        }

        @Override
        public void onTEBRectSelected() {

        }

        @Override
        public void onTEBSetBackgroundImage(String url) {

        }

        @Override
        public void onTEBAddImageElement(String localPath) {

        }

        @Override
        public void onTEBAddImagesFile(String fileId) {
            LiveActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            TEduBoardController.TEduBoardFileInfo info = activity.boardController.getFileInfo(fileId);

        }

        @Override
        public void onTEBSyncData(String data) {

        }

        @Override
        public void onTEBAddBoard(List<String> newBoardIdList, String fileId) {

        }

        @Override
        public void onTEBDeleteBoard(List<String> deletedBoardIdList, String currentBoardId) {

        }

        @Override
        public void onTEBGotoBoard(String newBoardId, String oldBoardId) {

        }

        @Override
        public void onTEBAddTranscodeFile(String fileId) {

        }

        @Override
        public void onTEBDeleteFile(String fileId) {

        }

        @Override
        public void onTEBSwitchFile(String currentFileId) {

        }

        @Override
        public void onTEBGotoStep(int total, int index) {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean enable) {
        LiveActivity activity = activityWeakReference.get();
    }

        @Override
        public void onTEBRedoStatusChanged(boolean enable) {
        LiveActivity activity = activityWeakReference.get();
    }

        @Override
        public void onTEBSnapshot(String boardId, int width, String filePath) {

        }

        @Override
        public void onTEBAddElement(String id, String type) {

        }

        @Override
        public void onTEBImageStatusChanged(String id, String elementId, int status) {

        }

        @Override
        public void onTEBAudioStatusChanged(String url, int status, float videoDuration, float currentTime) {

        }

        @Override
        public void onTEBVideoStatusChanged(String url, int status, float videoDuration, float currentTime) {

        }

        @Override
        public void onTEBFileUploadProgress(String fileName, int totalBytes, int uploadedBytes, int percent, float speed) {

        }

        @Override
        public void onTEBFileUploadStatus(String fileName, int status, int retCode, String retMsg) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String fileId, String currentPageUrl, String allPageUrl, TEduBoardController.TEduBoardTranscodeFileResult transcodeFileResult) {

        }

        @Override
        public void onTEBH5PPTStatusChanged(int status, String url, String newPageIndex) {

        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {

        }

        @Override
        public void onTEBError(int errorCode, String errorMsg) {

        }

        @Override
        public void onTEBWarning(int warningCode, String warningMsg) {

        }

        @Override
        public void onTEBH5FileStatusChanged(String fileId, int status) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {

        }

        @Override
        public void onTEBRefresh() {

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity;
    }

    @Override
    public void initView() {
        // The cast requires the application class to be AppApplication. The manager is shared, so
        // any state it holds outlives this screen.
        classroomManager = ((AppApplication) getApplication()).ticManager;
        // Listeners are added here, before initData calls joinClassroom, so events raised while
        // joining reach this activity.
        classroomManager.addIMMessageListener(this);
        classroomManager.addEventListener(this);
        boardController = classroomManager.getBoardController();
        rightRootView = (TICVideoRootView) findViewById(R.id.trtc_root_view_right);
        topRootView = (TICVideoRootViewSix) findViewById(R.id.trtc_root_view_top);
        ImageView imageView = (ImageView) findViewById(R.id.closeLive);
        // Clicks on the close button reach the closeLive branch of onClick.
        setOnClickListener(R.id.closeLive);    }

    @Override
    public void initData() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Both values come from MMKV's default store, with an empty string as the default when a
        // key is missing.
        userId = mmkv.getString("user_uid","");
        String username = mmkv.getString("user_txsign","");
        // initView must already have run, because the steps below use topRootView, rightRootView
        // and classroomManager.
        roomNum = getInt("room_num");
        roomType = getInt("room_type");
        teacherId = getString("teacher_id");
        String userSig = getString("t_im_id");
        // Room types 1 and 2 use only the right grid, so the top grid is hidden for them.
        if (roomType == 1 || roomType == 2){
            topRootView.setVisibility(View.GONE);
        }
        trtcCloud = classroomManager.getTRTCClound();
        if (trtcCloud != null){
            // Any running preview is stopped first so that the start below renders into the one
            // cell chosen for this room type.
            trtcCloud.stopLocalPreview();
            TXCloudVideoView videoView;
            // In room type 1 only the teacher previews and opens the microphone, so a student in
            // that room type captures nothing locally.
            if (roomType == 1){
                // 只有老师开启本地预览
                if (userId.equals(teacherId)){
                    videoView = rightRootView.getCloudVideoViewByIndex(0);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUserId(userId);
                    trtcCloud.startLocalPreview(true, videoView);
                    setLocalAudio(true);
                }
            }else if (roomType == 2){
                // In room type 2 everyone publishes: the teacher previews in cell 0 of the right
                // grid and anyone else in cell 1.
                if (userId.equals(teacherId)){
                    videoView = rightRootView.getCloudVideoViewByIndex(0);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUserId(userId);
                }else {
                    videoView = rightRootView.getCloudVideoViewByIndex(1);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUserId(userId);
                }
                trtcCloud.startLocalPreview(true, videoView);
                setLocalAudio(true);
            }else {
                // Any other room type also has everyone publish: the teacher in the right grid's
                // cell 0 and anyone else in the top grid's cell 0.
                if (userId.equals(teacherId)){
                    videoView = rightRootView.getCloudVideoViewByIndex(0);
                    videoView.setUserId(userId);
                    videoView.setVisibility(View.VISIBLE);
                }else {
                    videoView = topRootView.getCloudVideoViewByIndex(0);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setUserId(userId);
                }
                trtcCloud.startLocalPreview(true, videoView);
                setLocalAudio(true);
            }
        }
        BoardCallback boardCallback = new BoardCallback(LiveActivity.this);
        // The brush colour is given as four components (255, 0, 0, 255), and smoothLevel is set to
        // 0.
        TEduBoardController.TEduBoardInitParam boardInitParam = new TEduBoardController.TEduBoardInitParam();
        boardInitParam.brushColor = new TEduBoardController.TEduBoardColor(255, 0, 0, 255);
        boardInitParam.smoothLevel = 0f;
        TICClassroomOption classroomOption = new TICClassroomOption();
        // The class id is the room number, so users started with the same room_num join the same
        // class and board.
        classroomOption.classId = roomNum;
        classroomOption.boardCallback = boardCallback;
        classroomOption.boardInitPara = boardInitParam;
        // JoinClassroomCallback receives this activity and handles the outcome of the join.
        classroomManager.joinClassroom(classroomOption, new JoinClassroomCallback(LiveActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Capture is stopped only when a cloud instance was obtained in initData.
        if (trtcCloud != null){
            trtcCloud.stopLocalPreview();
            setLocalAudio(false);
        }
        if (boardController != null){
            View boardView = boardController.getBoardRenderView();
            // The view is detached only if onTEBInit put it into the container.
            if (boardContainer != null && boardView != null){
                boardContainer.removeView(boardView);
            }
        }
        // Without removal the shared manager would keep calling into this destroyed activity.
        classroomManager.removeIMMessageListener((TICMessageListener) this);
        classroomManager.removeEventListener((TICEventListener) this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.closeLive){
            // The first argument is true only when this user is the teacher. QuitClassroomCallback
            // handles the outcome.
            classroomManager.quitClassroom(teacherId.equals(userId), new QuitClassroomCallback(LiveActivity.this));
        }
    }

    @Override
    public void onTICClassroomDestroy() {

    }

    @Override
    public void onTICMemberJoin(List<String> list) {
        // The user's own id is skipped because its local preview was already placed in initData.
        // Every other member gets a right-grid cell keyed by id plus "0", so "u7" becomes "u70".
        // onMemberEnter can return null, which is checked.
        for (String id:list){
            if (!id.equals(userId)){
                FrameLayout subContainer = rightRootView.onMemberEnter(id+"0");
                if (subContainer != null){
                    subContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onTICMemberQuit(List<String> list) {
        for (String id:list){
            // Grid cells are keyed with a stream suffix, but stopRemoteView takes the bare id. For
            // a remote id "u7" the main cell key is "u70" and the sub-stream key is "u72". The
            // user's own id is used without a suffix in both cases.
            String userIdPrefix =  id.equals(userId)?userId:StringUtils.concat(id,0);
            // 停止显示远端主流画面，并移除对应视图
            trtcCloud.stopRemoteView(id);
            rightRootView.onMemberLeave(userIdPrefix);
            // 停止显示远端辅流画面，并移除对应视图
            String userSubId = id.equals(userId)?userId:StringUtils.concat(id,2);
            trtcCloud.stopRemoteSubStreamView(userSubId);
            rightRootView.onMemberLeave(userSubId);
        }
    }

    @Override
    public void onTICUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onTICUserVideoAvailable(String s, boolean b) {
        if (b){
            TXCloudVideoView videoView;
            // Room type 3 shows remote video in the right grid for the teacher and in the top grid
            // for anyone else. Every other room type uses the right grid.
            if (roomType == 3){
                if (userId.equals(teacherId)){
                    videoView = rightRootView.onMemberEnter(s + 0);//0 主流
                }else {
                    videoView = topRootView.onMemberEnter(s + 0);//0 主流
                }
            }else {
                videoView = rightRootView.onMemberEnter(s + 0);//0 主流
            }
            if (videoView != null){
                // The fill mode is set before rendering starts. The cell is then tagged with the
                // same suffixed key used to find it when the video goes away.
                trtcCloud.setRemoteViewFillMode(s, 1);
                trtcCloud.startRemoteView(s, videoView);
                videoView.setUserId(s + 0 );
            }
        }else {
            // The cell must be removed from the grid picked by the same rule used on entry, or it
            // would remain in the other grid.
            trtcCloud.stopRemoteView(s);
            if (roomType == 3){
                if (userId.equals(teacherId)){
                    rightRootView.onMemberLeave(s + 0);//0 主流
                }else {
                    topRootView.onMemberLeave(s + 0);//0 主流
                }
            }else {
                rightRootView.onMemberLeave(s + 0);//0 主流

            }
        }
    }

    @Override
    public void onTICUserAudioAvailable(String s, boolean b) {
        if (b){
            // A user with audio but no video still gets a visible cell, chosen by the same grid
            // rule as video. When audio becomes unavailable nothing is done here; the cell is
            // removed only by the video-unavailable or member-quit paths.
            FrameLayout dummyView = (roomType == 3 && !userId.equals(teacherId) ? topRootView : rightRootView).onMemberEnter(s + 0); // 0 主流
            if (dummyView != null) {
                dummyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTICVideoDisconnect(int i, String s) {

    }

    @Override
    public void onTICUserSigExpired() {

    }

    @Override
    public void onTICSendOfflineRecordInfo(int i, String s) {

    }

    @Override
    public void onTICForceOffline() {

    }

    @Override
    public void onTICRecvMessage(TIMMessage timMessage) {

    }

    @Override
    public void onTICRecvGroupCustomMessage(String s, byte[] bytes) {

    }

    @Override
    public void onTICRecvGroupTextMessage(String s, String s1) {

    }

    @Override
    public void onTICRecvTextMessage(String s, String s1) {

    }

    @Override
    public void onTICRecvCustomMessage(String s, byte[] bytes) {

    }
    /**
     * Called with true from initData after a preview starts and with false from onDestroy. With a
     * null cloud instance it does nothing.
     */
    public final void setLocalAudio(boolean enable) {
        if (trtcCloud != null) {
            if (enable) trtcCloud.startLocalAudio();
            else trtcCloud.stopLocalAudio();
        }
    }

    /**
     * The keyboard helpers pass this activity and the given view straight to KeyboardUtils.
     */
    @Override
    public void hideKeyboard(View v) {
        KeyboardUtils.hideKeyboard(this, v);
    }

    @Override
    public void showKeyboard(View v) {
        KeyboardUtils.showKeyboard(this, v);
    }

    @Override
    public void toggleSoftInput(View v) {
        KeyboardUtils.toggleSoftInput(this, v);
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
