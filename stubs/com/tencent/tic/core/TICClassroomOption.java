// Stand-in for the classroom SDK's join options (com.tencent.tic.core).
package com.tencent.tic.core;

import com.tencent.teduboard.TEduBoardController;

/** Which classroom to join and how its whiteboard starts. */
public class TICClassroomOption {
    public int classId;
    public TEduBoardController.TEduBoardCallback boardCallback;
    public TEduBoardController.TEduBoardInitParam boardInitPara;
}
