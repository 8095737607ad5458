/*
 * Maps game events to GameTrack posts and maps recharge codes to product tier labels. TrackRun
 * takes the device's Android ID from FkSdk and posts a fixed stage name for each known type code.
 * Then, when event data is present, it lets JsonTool.jsonEvenData build a task event name and
 * posts that name only if it is one of the listed chapter events. rechargeIAP is called by
 * PlugnSdk.upTrackFuntion for type 15. It turns a region-blocked code into an "IAP_n" label that
 * becomes the tracked event name.
 */
package com.talletra.sdk;

import android.util.Log;

import com.json.tool.JsonTool;
import com.plug.sdk.FkSdk;
import com.plug.track.UserExtraData;
import com.plug.tracktask.GameTrack;

public class GameTrackApply {
    private static GameTrackApply instance;

    /**
     * Package-private constructor; outside callers go through getInstance, which creates the
     * single shared instance on first use.
     */
    GameTrackApply() {}

    public static GameTrackApply getInstance() {
        if (instance == null) {
            instance = new GameTrackApply();
        }
        return instance;
    }

    /**--------Unity接收扩展传参--------**/
    public void TrackRun(UserExtraData userExtraData, String info) {
        try {
            String isId = FkSdk.getInstance().getAndroidID();
            // A null or non-numeric type throws NumberFormatException here, before any post. The
            // catch below then also skips the event-data step.
            int checkType = Integer.parseInt(userExtraData.getType());
            // Only 1 to 7 and 11 post a stage event. Any other type, such as 8 or 12, posts
            // nothing here but still reaches the event-data check below.
            switch (checkType) {
                case 1:
                    GameTrack.getInstance().Post(isId, "xl_check_version");//游戏客户端检查版本
                    break;
                case 2:
                    GameTrack.getInstance().Post(isId, "xl_patch_download");//服务器资源下载
                    break;
                case 3:
                    GameTrack.getInstance().Post(isId, "xl_patch_complete");//资源解压完成
                    break;
                case 4:
                    GameTrack.getInstance().Post(isId, "xl_startgame");//游戏启动
                    break;
                case 5:
                    GameTrack.getInstance().Post(isId, "xl_login_success");//登录成功
                    break;
                case 6:
                    GameTrack.getInstance().Post(isId, "xl_select_server");//选区
                    break;
                case 7:
                    GameTrack.getInstance().Post(isId, "xl_entergame2");//进入游戏
                    break;
                case 11://建角色
                    GameTrack.getInstance().Post(isId, "xl_select_role");
                    break;
            }
            // Event data is checked for every type, so one call can post both a stage event and a
            // chapter event.
            String eventData = userExtraData.getEventData();
            if (eventData != null) {
                String taskEvent = JsonTool.jsonEvenData(eventData, info);
                // A null result from jsonEvenData makes this string switch throw
                // NullPointerException, which the catch below logs.
                switch (taskEvent) {
                    // Each case posts exactly the string it matched, so only these seven names get
                    // through; any other task event name is dropped without a log.
                    case "xl_task_1_1_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_1_1_complete");//达成章节
                        break;
                    case "xl_task_2_4_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_2_4_complete");//达成章节
                        break;
                    case "xl_task_53_1_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_53_1_complete");//达成章节
                        break;
                    case "xl_task_3_11_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_3_11_complete");//达成章节
                        break;
                    case "xl_task_3_16_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_3_16_complete");//达成章节
                        break;
                    case "xl_task_3_18_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_3_18_complete");//达成章节
                        break;
                    case "xl_task_4_12_complete"://达成章节
                        GameTrack.getInstance().Post(isId, "xl_task_4_12_complete");//达成章节
                        break;
                }
            }
        } catch (Exception e) {
            // Failures are logged under the general TAG, not TAG_TRACK, and are not rethrown to
            // the caller.
            Log.e(TAGCode.TAG, "GameTrack  e=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns "IAP" when the code matches no case, so the caller always receives a usable event
     * name.
     */
    public String rechargeIAP(int rechargeCode){
        String rechargeLists = "IAP";
        try {
            Log.e(TAGCode.TAG_TRACK, "rechargeIAP 111 =" + rechargeCode);
            // The label depends only on the last digit within each block of eight codes: 1205,
            // 1305 and 1405 all give "IAP_5". A code such as 1209 or 1501 keeps "IAP".
            switch (rechargeCode) {
                // 日本充值档位  ,充值顺序排列
                case 1201:
                    rechargeLists = "IAP_1";
                    break;
                case 1202:
                    rechargeLists = "IAP_2";
                    break;
                case 1203:
                    rechargeLists = "IAP_3";
                    break;
                case 1204:
                    rechargeLists = "IAP_4";
                    break;
                case 1205:
                    rechargeLists = "IAP_5";
                    break;
                case 1206:
                    rechargeLists = "IAP_6";
                    break;
                case 1207:
                    rechargeLists = "IAP_7";
                    break;
                case 1208:
                    rechargeLists = "IAP_8";
                    break;

                //韩国充值档位 ,充值顺序排列
                case 1301:
                    rechargeLists = "IAP_1";
                    break;
                case 1302:
                    rechargeLists = "IAP_2";
                    break;
                case 1303:
                    rechargeLists = "IAP_3";
                    break;
                case 1304:
                    rechargeLists = "IAP_4";
                    break;
                case 1305:
                    rechargeLists = "IAP_5";
                    break;
                case 1306:
                    rechargeLists = "IAP_6";
                    break;
                case 1307:
                    rechargeLists = "IAP_7";
                    break;
                case 1308:
                    rechargeLists = "IAP_8";
                    break;

                //台湾充值 ,充值顺序排列
                case 1401:
                    rechargeLists = "IAP_1";
                    break;
                case 1402:
                    rechargeLists = "IAP_2";
                    break;
                case 1403:
                    rechargeLists = "IAP_3";
                    break;
                case 1404:
                    rechargeLists = "IAP_4";
                    break;
                case 1405:
                    rechargeLists = "IAP_5";
                    break;
                case 1406:
                    rechargeLists = "IAP_6";
                    break;
                case 1407:
                    rechargeLists = "IAP_7";
                    break;
                case 1408:
                    rechargeLists = "IAP_8";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is logged even when it is the "IAP" fallback, which shows that a code was not
        // recognized.
        Log.e(TAGCode.TAG, "RechargeLists_IAP 222 =" + rechargeLists);
        return rechargeLists;
    }

}
