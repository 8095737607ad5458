/*
 * Filters main-task completion events and forwards the tracked ones to PlugnSdk. appFlyTack has
 * JsonTool.jsonEvenData combine the event data with the role info string. task_Complete parses
 * that result as a task id and sends "main_task_<id>" through PlugnSdk.ulu_Track only when
 * screen_Task_ID finds the id in 1 to 50. Exceptions, such as a non-numeric id, are caught and
 * logged under TAG_TRACK.
 */
package com.talletra.sdk;

import android.util.Log;

import com.json.tool.JsonTool;
import com.plug.track.UserExtraData;

public class AppflyFuntion {
    private static AppflyFuntion instance;
    private static final String AF_DEV_KEY = "YOUR_AF_DEV_KEY";

    public static AppflyFuntion getInstance() {
        if (instance == null) {
            instance = new AppflyFuntion();
        }
        return instance;
    }

    /**------------任务事件追踪入口------------**/
    public void appFlyTack(UserExtraData userExtraData, String roleInfo) {
        try {
            String eventData = userExtraData.getEventData();
            // Without event data nothing is parsed or tracked.
            if (eventData != null) {
                String task = JsonTool.jsonEvenData(eventData, roleInfo);
                task_Complete(task);
            }
        } catch (Exception e) {
            Log.e(TAGCode.TAG_TRACK, "  AF e= " + e);
            e.printStackTrace();
        }
    }

    /**--------主线任务完成追踪--------**/
    private void task_Complete(String task) {
        int taskId = Integer.parseInt(task);
        String main_task = "main_task_" + task;
        Log.e(TAGCode.TAG_TRACK, "main_task_=" + main_task);
        // For example "7" sends "main_task_7", while "51" is logged on the line above but never
        // sent.
        if (screen_Task_ID(taskId)) {
            PlugnSdk.getInstance().ulu_Track(main_task);
        }
    }


    /**-----------需追踪的主线任务ID数组-----------**/
    private boolean screen_Task_ID(int taskId) {
        int[] trackedTaskIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
                12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
                40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
        boolean found = false;
        for (int trackedTaskId : trackedTaskIds) {
            if (taskId == trackedTaskId) {
                found = true;
            }
        }
        return found;
    }
}
