/*
 * Bridges the game's plugin layer, FkSdk, to the ULU SDK and Glink. initStage must run first: it
 * stores FkSdk's context activity, reads the "ulu_env" string resource as the sandbox flag,
 * initializes Glink and ULU, and registers lifecycle forwarding. Login results come back through
 * the ULUListener and are handed to Unity as JSON, and pay copies PayParams into fields that
 * uluPay turns into a ULU order. upTrackFuntion caches role, server and VIP data in fields that
 * the tracking, customer-service and user-center calls read, then dispatches tracking events by
 * numeric type.
 */
package com.talletra.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.naver.glink.android.sdk.Glink;
import com.permissions.activity.PermissionsPlug;
import com.plug.sdk.ActivityCallbackAdapter;
import com.plug.sdk.FkSdk;
import com.plug.sdk.PayParams;
import com.plug.track.UserExtraData;
import com.ulugames.darktwo.google.R;
import com.ulusdk.Bean.ULUOrder;
import com.ulusdk.Bean.ULURole;
import com.ulusdk.Bean.ULUUser;
import com.ulusdk.ULUManager;
import com.ulusdk.uluinterface.ULUListener;
import com.ulusdk.uluinterface.ULUPayListenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlugnSdk {
    /**
     * Request code passed to SdkAlertDialog when ULU initialization fails.
     */
    public static final int sdkLog = 61;
    private static PlugnSdk instance;
    /**
     * Filled by pay and read by uluPay, so their values belong to the most recent pay call.
     */
    private String gameUserId, gameRoleId, gameRoleName, gameServerId, gameServerName, gameOrderId;
    public String gameAmount, gameProductId, gameProductName;
    /**
     * The extraData_ fields are set only by upTrackFuntion and getVipLevel. Until then they are
     * null (VIP level 0), so events tracked earlier, like "loading_start", carry an empty role.
     */
    private String extraData_RoleLevel;
    private String extraData_RoleName;
    private String extraData_RoleID;
    private String extraData_ServerID;
    private String extraData_ServerName;
    private int extraData_VipLevel;

    private String Oppen_App;
    private String First_Recharge;
    private String Update_Start;
    private String Update_Finish;
    private String Create_Role;
    /**
     * Null until initStage runs; initSdk, OpenCafe and the lifecycle forwarding all pass this
     * activity on.
     */
    public Activity sdkActivity;
    private String sdkSandbox;

    /**
     * Other classes here reach this object only through getInstance, so they share the fields
     * cached by pay and upTrackFuntion.
     */
    public static PlugnSdk getInstance() {
        if (instance == null) {
            instance = new PlugnSdk();
        }
        return instance;
    }
    public PlugnSdk() {

    }

    /**
     * The activity argument is ignored; sdkActivity is only assigned in initStage.
     */
    public PlugnSdk(Activity sdkActivity) {

    }


    /**------------STAGE设置SDK入口---GLinkSDK入口---------**/
    public void initStage() {
        // Must come first: the resource lookup below and everything in sdkActivityCallBack use
        // sdkActivity.
        sdkActivity = FkSdk.getInstance().getContext();
        //设置环境配置---测试环境和线上环境
        sdkSandbox = sdkActivity.getResources().getString(getResId("ulu_env",
                "string", sdkActivity));
        sdkActivityCallBack();
    }


    /**------------onActivityCall声明周期回调,GLinkSDK环境配置,SDK初始化函数----------**/
    public void sdkActivityCallBack() {
        // Glink is set up with the Cafe_Configuration values before ULU init, so OpenCafe and the
        // Glink home call after login can use it.
        Glink.init(sdkActivity, Cafe_Configuration.clientId, Cafe_Configuration.clientSecret, Cafe_Configuration.cafeId);
        /**-----执行SDK初始化操作----*/
        initSdk();
        /**SDK开启追踪类型**/
        ulu_Track("loading_start");
        try {
            // Each override calls super first and then forwards the event to ULUManager with
            // sdkActivity. onStop also stops Glink, while onBackPressed and onConfigurationChanged
            // only call super.
            FkSdk.getInstance().setActivityCallback(
                    //设置Activity声明周期
                    new ActivityCallbackAdapter() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            ULUManager.getInstance().ULUOnStart(sdkActivity);
                        }

                        @Override
                        public void onCreate() {
                            super.onCreate();
                            ULUManager.getInstance().ULUOnCreat(sdkActivity);
                        }

                        @Override
                        public void onResume() {
                            super.onResume();
                            ULUManager.getInstance().ULUOnResume(sdkActivity);
                        }

                        @Override
                        public void onPause() {
                            super.onPause();
                            ULUManager.getInstance().ULUOnPause(sdkActivity);
                        }

                        @Override
                        public void onStop() {
                            super.onStop();
                            ULUManager.getInstance().ULUOnStop(sdkActivity);
                            Glink.stop(sdkActivity);
                        }

                        @Override
                        public void onBackPressed() {
                            super.onBackPressed();
                        }

                        @Override
                        public void onConfigurationChanged(Configuration newConfig) {
                            super.onConfigurationChanged(newConfig);
                        }

                        @Override
                        public void onDestroy() {
                            super.onDestroy();
                            ULUManager.getInstance().ULUOnDestory(sdkActivity);
                        }

                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                            super.onActivityResult(requestCode, resultCode, intent);
                            ULUManager.getInstance().ULUOnActivityResult(requestCode, resultCode, intent);
                        }

                        @Override
                        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                            ULUManager.getInstance().ULUOnRequestPermissionsResult(requestCode, permissions, grantResults);
                        }

                        @Override
                        public void onAttachBaseContext(Context newBase) {
                            super.onAttachBaseContext(newBase);
                            ULUManager.getInstance().ULUAttachBaseContext(newBase);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**------------------uluSdk初始化操作------------------**/
    public void initSdk() {
        // Success and failure of initialization are each reported as a tracking event before
        // anything else happens.
        ULUManager.getInstance().init(sdkActivity, "YOUR_ULU_APP_ID", new ULUListener() {
            @Override
            public void onInitSuccess() {
                /**初始化成功追踪**/
                ulu_Track("sdk_init_success");
            }

            @Override
            public void onInitFail(String s) {
                ulu_Track("sdk_init_fail");
                // Opens the retry dialog with request code 61. Its confirm button calls initSdk
                // again, so initialization can be retried any number of times.
                SdkAlertDialog.startActivityForResult(sdkActivity, sdkLog,
                        PermissionsPlug.getInstance().returnXmlData(R.string.Pmt_sdkTip),
                        PermissionsPlug.getInstance().returnXmlData(R.string.Pmt_sdkAppSettings));
            }

            @Override
            public void onLogoutFail(String s) {
            }

            /**获取SDK登录数据**/
            @Override
            public void onLoginSuccess(ULUUser uluUser) {
                // Sends {"sdk_uid", "sdk_token", "sandbox"} as JSON after first telling Unity
                // "sdkloginend" with "success", then opens the Glink home. A JSON error skips all
                // three steps.
                try {
                    String uid = uluUser.getUid();//userId
                    String token = uluUser.getToken();//token
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sdk_uid", uid);
                    jsonObject.put("sdk_token", token);
                    jsonObject.put("sandbox", sdkSandbox);
                    FkSdk.getInstance().CallUnity("sdkloginend", "success");
                    FkSdk.getInstance().onLoginResult(jsonObject.toString());

                    /*NAVER 启动时使用的函数*/
                    Glink.startHome(sdkActivity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFail(String s) {

            }

            /**切换账号-----注销当前账号**/
            @Override
            public void onLogoutSuccess() {
                /***切换账号回调给Unity**/
                FkSdk.getInstance().onLogout();
                // Logging in again right after FkSdk is told of the logout makes every successful
                // ULU logout behave as an account switch.
                login();
            }
        });
    }


    /**-----------------初始登录----------------**/
    public void login() {
        ULUManager.getInstance().login();
    }

    /**-----------账号切换----------**/
    public void sdkSwitchLogin() {
        // Calls ULU login without notifying FkSdk; switchAccounts below sends the FkSdk logout
        // first.
        login();
    }

    /**------------退出登录----------**/
    public void sdkLogout() {
        // On success the listener's onLogoutSuccess notifies FkSdk and starts a new login.
        ULUManager.getInstance().logout();
    }

    /**-----------账号切换----------**/
    public void switchAccounts(){
        FkSdk.getInstance().onLogout();
        sdkSwitchLogin();
    }


    /**-----------支付入口函数--------**/
    public void pay(PayParams params) {
        // uluPay reads these fields instead of parameters, so they must be assigned before it
        // runs.
        gameAmount = params.getPrice();//价格信息
        gameRoleId = params.getRoleId();//角色id
        gameRoleName = params.getRoleName();//角色名称
        gameServerId = params.getServerId();//服务器ID
        gameServerName = params.getServerName();//服务器名称
        gameOrderId = params.getOrderID();//透传参数
        gameProductId = params.getProductId();//商品ID
        gameProductName = params.getProductName();//商品名字
        // The user id comes from FkSdk's plug token, not from PayParams.
        gameUserId = String.valueOf(FkSdk.getInstance().getPlugToken().getUserID());//userid

        uluPay();
    }

    /**-----------充值-----------
     *  roleId     字符串 角色id
     *  roleName   字符串 角色名称
     *  serverId   字符串 服务器id
     *  serverName 字符串 服务器名称
     *  productId  字符串 商品id
     *  exraData   字符串 透传参数
     */
    private void uluPay() {
        ULUOrder uluOrder = new ULUOrder();
        uluOrder.setExtraData(gameOrderId);             // 透传参数
        uluOrder.setUluProductId(gameProductId);        // 商品id
        ULURole uluRole = new ULURole();
        uluRole.setRoleName(gameRoleName);              // 角色名称
        uluRole.setServerName(gameServerName);          // 服务器名称
        uluRole.setServerId(gameServerId);              // 服务器id
        uluRole.setRoleId(gameRoleId);                  // 角色id
        /**---------创建充值对象---------**/
        ULUManager.getInstance().pay(uluOrder, uluRole, new ULUPayListenter() {
            @Override
            public void onPayFail(String uluOrderId, String uluProductId, String error) {
            }

            @Override
            public void onPaySuccess(String uluOrderId, String uluProductId) {
            }
        });
    }


    /**-----------track追踪数据接收------------**/
    public void ExtraData(UserExtraData uED) {
        TrackTask trackTask = new TrackTask(uED);//创建异步任务类
        trackTask.execute();//调用AsyncTask对象
    }

    /**-----------track追踪核心处理-----------**/
    public void upTrackFuntion(UserExtraData uED) {
        try {
            // Cached before anything is tracked, so every event below and every later ulu_Track
            // call carries this role's data.
            extraData_RoleLevel = uED.getRoleLevel();           //角色等级
            extraData_RoleName = uED.getRoleName();             //角色名称
            extraData_ServerName = uED.getServerName();         //服务器名称
            extraData_ServerID = String.valueOf(uED.getServerID()); //服务器ID
            extraData_RoleID = uED.getRoleID();                 //角色ID

            /**---vip等级追踪----**/
            getVipLevel(uED);
            /**---角色等级提升追踪----**/
            roleLevelUp(uED);

            // A non-numeric type is caught and logged below; by then the fields are updated and
            // any level event has already been sent.
            int uedType = Integer.parseInt(uED.getType());
            /**---按type分发追踪---**/
            switch (uedType) {
                case 1: //登陆追踪：进入登陆界面
                    ulu_Track("loading_start");
                    break;

                case 6: //角色登录---进入游戏
                    ulu_Track("enter_game");
                    break;
                case 8: //任务完成追踪
                    // Task completions are filtered by AppflyFuntion, which receives the fixed
                    // role info "kor".
                    AppflyFuntion.getInstance().appFlyTack(uED, "kor");
                    break;

                case 11: //首次角色创建追踪
                    // Only the first role on the account is tracked; a second role created later
                    // sends nothing.
                    if (uED.getRoleNum() == 1) {
                        ulu_CreateRoleTrack("create_character");
                    }
                    break;
                case 12:
                    vipTrack();
                    break;

                case 14: //进入游戏追踪：加载资源进入游戏场景
                    ulu_Track("loading_complete");
                    break;
                case 15://充值类型追踪
                    // The event data must be a numeric recharge code: "1302" tracks "IAP_2", an
                    // unknown code tracks "IAP", and non-numeric text throws into the catch below.
                    ulu_Track(GameTrackApply.getInstance().rechargeIAP(Integer.parseInt(uED.getEventData())));
                    break;
                case 16://首次充值追踪
                    ulu_Track("first_charge");
                    break;
                case 17: //同意协议追踪
                    ulu_Track("agree_agreement");
                    break;
            }
        } catch (Exception e) {
            Log.e(TAGCode.TAG_TRACK, "try catch error" + e.toString());
        }
    }

    /**-----------------------ULUTrack统一方法--------------------**/
    public void ulu_Track(String trackType) {
        // Sends the cached role without a role level and with no extra parameters.
        ULURole uluRole = new ULURole();
        uluRole.setRoleName(extraData_RoleName);            //角色名称
        uluRole.setServerName(extraData_ServerName);        //服务器名称
        uluRole.setServerId(extraData_ServerID);            //服务器ID
        uluRole.setVipLevel(extraData_VipLevel);            //vip等级
        uluRole.setRoleId(extraData_RoleID);                //角色ID
        ULUManager.getInstance().uluTrackEvent(uluRole, trackType, null);
    }


    /**---------新角色追踪-----------**/
    public void ulu_CreateRoleTrack(String trackType) {
        // Same role as ulu_Track, plus a parameter map holding the role id under "roleId".
        ULURole uluRole = new ULURole();
        uluRole.setRoleName(extraData_RoleName);            //角色名称
        uluRole.setServerName(extraData_ServerName);        //服务器名称
        uluRole.setServerId(extraData_ServerID);            //服务器ID
        uluRole.setVipLevel(extraData_VipLevel);            //vip等级
        uluRole.setRoleId(extraData_RoleID);                //角色ID
        Map<String, Object> roleId = new HashMap<String, Object>();
        roleId.put("roleId", extraData_RoleID);
        ULUManager.getInstance().uluTrackEvent(uluRole, trackType, roleId);
    }


    /**------------角色提升等级追踪--------------**/
    private void roleLevelUp(UserExtraData uED) {
        String roleLevel = uED.getRoleLevel();
        // "30" sends "level_30"; "31", a missing or a non-numeric level sends nothing.
        int roleLevelNumber;
        try {
            roleLevelNumber = Integer.parseInt(roleLevel);
        } catch (NumberFormatException e) {
            return;
        }
        // The event name reuses the original string, so a level "030" parses to the milestone 30
        // but sends "level_030".
        String levelTrace = "level_" + roleLevel;
        if (levelArray(roleLevelNumber)) {
            ulu_Track(levelTrace);
        }
    }


    /**---------计算vip等级值----------**/
    private void getVipLevel(UserExtraData userExtraData) {
        String vipLevel = userExtraData.getVipLevel();
        // A missing or non-numeric VIP level counts as 0, which vipTrack never sends.
        if (vipLevel == null) {
            extraData_VipLevel = 0;
        } else {
            try {
                extraData_VipLevel = Integer.parseInt(vipLevel);
            } catch (NumberFormatException e) {
                extraData_VipLevel = 0;
            }
        }
    }


    /**---------vip达到1至7级追踪----------**/
    private void vipTrack() {
        try {
            // The VIP level comes from getVipLevel, run earlier in the same upTrackFuntion call:
            // level 3 sends "vip_3", while 0 or 8 sends nothing.
            String vipTrace = "vip_" + extraData_VipLevel;
            if (vipLevelArray(extraData_VipLevel)) {
                ulu_Track(vipTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**-----------vip等级达成数组------------**/
    private boolean vipLevelArray(int vipLevel) {
        int[] vipLevels = new int[]{1, 2, 3, 4, 5, 6, 7};
        boolean found = false;
        for (int trackedVipLevel : vipLevels) {
            if (vipLevel == trackedVipLevel) {
                found = true;
            }
        }
        return found;
    }


    /**-------------等级达成数组-------------**/
    private boolean levelArray(int roleLevel) {
        // Only these exact levels are milestones; 60 or 101 sends nothing.
        int[] milestoneLevels = new int[]{5, 10, 15, 20, 30, 40, 50, 70, 100, 150, 200, 250, 300, 350};
        boolean found = false;
        for (int milestoneLevel : milestoneLevels) {
            if (roleLevel == milestoneLevel) {
                found = true;
            }
        }
        return found;
    }

    /**--------打开客服--------**/
    public void doUserSetting() {
        // Unlike ulu_Track, this role includes the role level. All values come from the last
        // upTrackFuntion call.
        ULURole uluRole = new ULURole();
        uluRole.setRoleLevel(extraData_RoleLevel);          //角色等级
        uluRole.setRoleName(extraData_RoleName);            //角色名称
        uluRole.setServerName(extraData_ServerName);        //服务器名称
        uluRole.setServerId(extraData_ServerID);            //服务器ID
        uluRole.setVipLevel(extraData_VipLevel);            //vip等级
        uluRole.setRoleId(extraData_RoleID);                //角色ID
        ULUManager.getInstance().openCustomerService(uluRole);
    }


    /**-------打开用户中心-------**/
    public void role_Information() {
        ULURole uluRole = new ULURole();
        uluRole.setRoleLevel(extraData_RoleLevel);          //角色等级
        uluRole.setRoleName(extraData_RoleName);            //角色名称
        uluRole.setServerName(extraData_ServerName);        //服务器名称
        uluRole.setServerId(extraData_ServerID);            //服务器ID
        uluRole.setVipLevel(extraData_VipLevel);            //vip等级
        uluRole.setRoleId(extraData_RoleID);                //角色ID
        ULUManager.getInstance().openUserCenter(uluRole);
    }


    /**-----------读取JSON数组首项的pid，失败返回空串-----------**/
    private String getPID(String json) {
        String pid;
        try {
            // For [{"pid":"a1"}] this gives "a1"; an empty array, malformed JSON or a missing key
            // ends in the catch.
            pid = new JSONArray(json).getJSONObject(0).getString("pid");
        } catch (Exception e) {
            e.printStackTrace();
            pid = "";
        }
        return pid;
    }


    /**-----------cafe功能入口-----------**/
    public void OpenCafe() {
        // Relies on initStage having set sdkActivity and initialized Glink.
        Glink.startHome(sdkActivity);
    }


    /**-----------获取资源ID--------**/
    public int getResId(String str, String defType, Context context) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package.
        return context.getResources().getIdentifier(str, defType, context.getPackageName());
    }
}
