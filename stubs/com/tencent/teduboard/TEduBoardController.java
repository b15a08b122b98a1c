// Stand-in for Tencent's interactive whiteboard (com.tencent.teduboard): a plain white view.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.List;

/** The whiteboard of a classroom: its render view draws nothing but the board's colour. */
public class TEduBoardController {

    private final View boardRenderView;

    public TEduBoardController(Context context) {
        // A plain white View that draws nothing else, where the SDK's render view shows the
        // interactive board.
        boardRenderView = new View(context);
        boardRenderView.setBackgroundColor(Color.WHITE);
    }

    public View getBoardRenderView() {
        return boardRenderView;
    }

    /**
     * The fileId is ignored and an empty info is always returned, where the SDK returns that
     * file's info.
     */
    public TEduBoardFileInfo getFileInfo(String fileId) {
        return new TEduBoardFileInfo();
    }

    /** Events of the whiteboard. */
    public interface TEduBoardCallback {
        void onTEBInit();

        void onTEBRectSelected();

        void onTEBSetBackgroundImage(String url);

        void onTEBAddImageElement(String localPath);

        void onTEBAddImagesFile(String fileId);

        void onTEBSyncData(String data);

        void onTEBAddBoard(List<String> newBoardIdList, String fileId);

        void onTEBDeleteBoard(List<String> deletedBoardIdList, String currentBoardId);

        void onTEBGotoBoard(String newBoardId, String oldBoardId);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String currentFileId);

        void onTEBGotoStep(int total, int index);

        void onTEBUndoStatusChanged(boolean enable);

        void onTEBRedoStatusChanged(boolean enable);

        void onTEBSnapshot(String boardId, int width, String filePath);

        void onTEBAddElement(String id, String type);

        void onTEBImageStatusChanged(String id, String elementId, int status);

        void onTEBAudioStatusChanged(String url, int status, float videoDuration, float currentTime);

        void onTEBVideoStatusChanged(String url, int status, float videoDuration, float currentTime);

        void onTEBFileUploadProgress(String fileName, int totalBytes, int uploadedBytes, int percent, float speed);

        void onTEBFileUploadStatus(String fileName, int status, int retCode, String retMsg);

        void onTEBFileTranscodeProgress(String fileId, String currentPageUrl, String allPageUrl, TEduBoardTranscodeFileResult transcodeFileResult);

        void onTEBH5PPTStatusChanged(int status, String url, String newPageIndex);

        void onTEBHistroyDataSyncCompleted();

        void onTEBError(int errorCode, String errorMsg);

        void onTEBWarning(int warningCode, String warningMsg);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBRefresh();
    }

    /** Settings the board starts with. */
    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor;
        public float smoothLevel;
    }

    /** An RGBA colour. */
    public static class TEduBoardColor {
        /**
         * The components are discarded here, where the SDK's colour keeps them.
         */
        public TEduBoardColor(int red, int green, int blue, int alpha) {
        }
    }

    /** A file shown on the board. */
    public static class TEduBoardFileInfo {
    }

    /** The result of converting a file for the board. */
    public static class TEduBoardTranscodeFileResult {
    }
}
