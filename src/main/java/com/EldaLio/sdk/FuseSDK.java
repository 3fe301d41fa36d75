/*
 * Connects the game's account, payment, role-report, exit and lifecycle calls to the UnionJSDK
 * channel SDK. init registers the init, account-switch and YSDK user callbacks. login opens the
 * channel login page; on success, the private login overload sends the returned authorize code to
 * the backend, and LoginResultListener writes the result back into this object's uid, token and
 * login flags. Lifecycle and login calls record the latest Activity in mActivity, which callbacks
 * and the float-widget tasks read later. exit uses the channel's exit dialog only after init's
 * callback reports success; otherwise it hands off to LSDK.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.remote.bean.FuseInitDao;
import com.EldaLio.remote.bean.PayOrderDao;
import com.EldaLio.remote.http.RequestParamsFactory;
import com.EldaLio.remote.retrofit.progress.ProgressSubscriber;
import com.EldaLio.remote.retrofit.util.RetrofitUtil;
import com.EldaLio.remote.retrofit.util.TransformUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.yuewan.jsdk.Model.IAPI.IJcallBack;
import com.yuewan.jsdk.UnionJSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FuseSDK {
    public static final String TAG = "yuewan-SDK";
    /**
     * Single shared instance, created on first getInstance call.
     */
    private static FuseSDK instance = null;
    private static boolean isFront = false;
    /**
     * Last Activity passed to a lifecycle, login, exit or logout call. onNewIntent, onBackPressed
     * and the float-widget tasks read it through getActivity.
     */
    private Activity mActivity;
    /**
     * Context given to init. Init callbacks and YsdkUserListener cast it to Activity, so init must
     * receive an Activity.
     */
    Context mContext;
    /**
     * Channel code copied in by LoginResultListener and reported as uid by setExtData; it stays
     * null until a backend login succeeds.
     */
    String mUid;
    String accessToken;
    boolean isLogin;
    /**
     * YsdkUserListener re-enters login on flag 0 only while this is true; logout resets it to
     * false.
     */
    boolean isLoginCall = false; //是否是登录调起
    /**
     * Static, so setUserListener can store it without an instance; the account-switch callback
     * registered in init reports logout through it.
     */
    static UserApiListenerInfo userlistenerinfo;    //--SDK回调登录，登出事件的类
    ExitListener exitlistener;  //--用于接收SDK退出事件的接口
    /**
     * True only after the init callback returns 909; exit checks it to choose between the channel
     * exit dialog and LSDK.exit.
     */
    private boolean isInitFinished;
    /**
     * Returned by getLoginState; LoginResultListener sets it after a backend login and logout
     * clears it.
     */
    boolean isLoginSuccess = false;

    /**
     * Double-checked lazy creation. Off the main thread it only prints a stack trace and still
     * returns the instance.
     */
    public static FuseSDK getInstance(){
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (instance == null) {
            synchronized (LSDK.class) {
                if (instance == null) {
                    instance = new FuseSDK();
                }
            }
        }
        return instance;
    }

    public boolean getLoginState() {
        return isLoginSuccess;
    }

    /**
     * Sends screen code 183 when the current configuration is landscape and 611 otherwise,
     * including when the orientation is undefined or the context is null.
     */
    public void init(Context context, FuseInitDao dao) {

        mContext = context;
        boolean landscape = isLandscape(context);
        int Screen_Code = 183;
        if(landscape){
            Screen_Code = 183;
        }else{
            Screen_Code = 611;
        }

        UnionJSDK.getInstance().init((Activity) mContext, Screen_Code, new IJcallBack() {
            @Override
            public void onFinished(final int retCode, JSONObject obj) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        Log.i(TAG, "初始化 retCode="+retCode);
                        switch (retCode) {
                            // Only 909 counts as success: LSDK receives 0 for it and 1 for any
                            // other code.
                            case 909:
                                LSDK.getInstance().send(0, "初始化成功");
                                isInitFinished = true;
                                break;
                            default:
                                LSDK.getInstance().send(1, "初始化失败");
                                isInitFinished = false;
                                break;
                        }
                    }
                });
            }
        });
        // 注册SDK切换账户后的回调方法，后续用于登出
        UnionJSDK.getInstance().setStartSwitchingAccountCallback(new IJcallBack() {
            @Override
            public void onFinished(int retCode, JSONObject jsonObject) {
                Log.i(TAG, "setStartSwitchingAccountCallback - onFinished: ");
                if (userlistenerinfo != null){
                    userlistenerinfo.onLogout("logout");
                }
            }
        });
        // YSDK login notifications go to YsdkUserListener, which holds this instance and reads
        // mContext and isLoginCall.
        YSDKApi.setUserListener(new YsdkUserListener(this));

    }
    /**
     * A null context, or any orientation other than landscape, gives false.
     */
    private boolean isLandscape(Context context) {
        boolean result = false;
        if (context == null) {
            result = false;
        } else {
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                result = true;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                result = false;
            }
        }
        return result;
    }


    /**
     * Opens the channel login page with action 355. On 951 the authorize code becomes the
     * accessToken argument of the backend login. Any other code shows the channel's msg, or a
     * fallback text, and calls login again, so the page reopens until a login succeeds.
     */
    public void login(final Activity activity) {
        mActivity = activity;
        Log.i(TAG, "login: 调起登录");
        //进入登录页
        UnionJSDK.getInstance().invokeAction(activity, 355, null, new IJcallBack() {
            @Override
            public void onFinished(final int retCode, final JSONObject jsonObject) {
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run()
                    {
                        Log.i(TAG, "登录 onFinished retCode = "+retCode);
                        if(retCode == 951){ //--登录成功 则执行登录调起
                            try {
                              // getString throws when "authorize_code" is missing; the exception
                              // is only printed, so no backend login starts.
                              String authorizeCode = jsonObject.getString("authorize_code");
                              login(mActivity,"",authorizeCode,"","");
                            } catch (JSONException e) {
                              e.printStackTrace();
                            }
                        }else{  //--登录失败 再次调起登录界面
                            try {
                                // optString gives an empty string for a missing key, so both a
                                // null result and a missing msg fall back to the generic text.
                                String msg = jsonObject == null ? null : jsonObject.optString("msg");
                                if (!TextUtils.isEmpty(msg)){
                                    showToast(mActivity,msg+" ！！");
                                }else {
                                    showToast(mActivity,"登录失败！！");
                                }
                                login(mActivity);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * total_fee is whole units times 100 with the decimals dropped: "12.50" becomes "12", then
     * 1200; "0.99" gives 0; an empty or non-numeric amount also gives 0.
     */
    public void payment(final Context context, final PayOrderDao payOrderDao) {

        HashMap<String, Object> pay_map = new HashMap<String, Object>();
        pay_map.put("cp_trade_no", payOrderDao.getOrderId());
        pay_map.put("server_id", payOrderDao.getServerId());
        pay_map.put("app_role_id", payOrderDao.getRoleId());
        pay_map.put("app_role_name", payOrderDao.getRoleName());
        String realAmountStr = payOrderDao.getAmount();
        int realAmount = 0;
        if(!TextUtils.isEmpty(realAmountStr)){
            if(realAmountStr.contains(".")){
                int subIndex = realAmountStr.indexOf(".");
                realAmountStr = realAmountStr.substring(0,subIndex);
            }
            try {
                // Integer.valueOf rejects text beyond int range, which lands in the catch as 0.
                realAmount = Integer.valueOf(realAmountStr)*100;
            }catch (Exception e){
                realAmount = 0;
            }
        }
        pay_map.put("total_fee", realAmount+"");              //总金额(分)
        pay_map.put("exchange_rate", 10);            //汇率
        pay_map.put("body", payOrderDao.getSubject());
        pay_map.put("product_id", payOrderDao.getProductId());
        pay_map.put("product", payOrderDao.getSubject());
        // Fixed server address that receives payment notifications for every order.
        pay_map.put("notify_url", "https://api.notify.example/Api/Reply/ChannelCallback/CyChannelId/19/CyChannelVer/2");
        // The context must be an Activity because of this cast.
        UnionJSDK.getInstance().onPay((Activity) context, pay_map, new IJcallBack() {
            //支付结果回调
            @Override
            public void onFinished(int errorCode, JSONObject obj) {
                // Only 989, 645 and 867 show a message; other codes stay silent. For 645, a
                // missing result or "msg" shows nothing.
                if (errorCode == 989) {
                    showToast(context, "支付成功");
                } else if (errorCode == 645) {

                    try {
                        String  msg = obj == null ? null : obj.getString("msg");
                        showToast(context, msg);
                    } catch (JSONException e) {
                    }

                } else if (errorCode == 867) {
                    showToast(context, "支付取消");
                }
            }
        });
    }

    /**
     * 简单显示提示信息
     *
     * @param context 上下文
     * @param msg     显示提示信息的字符串
     */
    private void showToast(final Context context, final String msg) {
        // Shows nothing for a non-Activity context or empty text. The instanceof check already
        // excludes null. The toast is posted to the UI thread, so callers on any thread can use
        // it.
        if ((context instanceof Activity) && context != null && !TextUtils.isEmpty(msg)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * After a successful init, action 273 shows the channel's exit confirmation. Only 322 goes on
     * to close the float widget, notify exitlistener, finish the Activity and end the process; any
     * other code leaves the game running. exitlistener must be non-null on the 322 path.
     */
    public void exit(final Activity activity, final ExitListener exitlistener) {

        mActivity = activity;
        if(isInitFinished){
            //调起退出确认
            UnionJSDK.getInstance().invokeAction(mActivity, 273, null, new IJcallBack() {
                @Override
                public void onFinished(int retCode, JSONObject jsonObject) {
                    if (retCode == 322) {
                        //确认退出：关闭悬浮窗并结束进程
                        UnionJSDK.getInstance().onCloseFloatWidget();
                        exitlistener.ExitSuccess("exit");
                        if (activity != null){
                            activity.finish();
                        }
                        // Nothing after these calls runs, so the listener and finish must come
                        // first.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }
            });
        }else{
            LSDK.getInstance().exit(activity, exitlistener);
        }

    }

    /**
     * Clears the local login flags before the channel switches accounts; the account-switch
     * callback registered in init then reports "logout" to userlistenerinfo.
     */
    public void logout(Activity activity) {
        mActivity = activity;
        isLoginSuccess = false;
        isLoginCall = false;
        Log.i(TAG, "切换登录 ");
        UnionJSDK.getInstance().switchingAccount(activity);
    }


    public static void setUserListener(UserApiListenerInfo listener) {
        userlistenerinfo = listener;
    }

    // 供同包的回调类获取当前Activity
    static Activity getActivity(FuseSDK sdk) {
        return sdk.mActivity;
    }

    /**
     * 上传创角、等级提升等信息
     *
     * @param context       上下文
     * @param extraDataInfo 包含角色Id、角色名 币种 等信息
     */
    public void setExtData(Context context, ExtraDataInfo extraDataInfo) {
        LSDK.setExtData(context, extraDataInfo);

        HashMap<String, String> param_map = new HashMap<String, String>();
        param_map.put("role_id", extraDataInfo.getRoleId()); //角色id
        param_map.put("role_name", extraDataInfo.getRoleName());   //角色名称
        param_map.put("server_id", extraDataInfo.getServerId()); // 服务器ID
        param_map.put("server_name", extraDataInfo.getServerName());    //服务器名
        param_map.put("level", extraDataInfo.getLevel());                 //等级
        param_map.put("balance", extraDataInfo.getBalance());
        param_map.put("guild", "无");            //公会
        param_map.put("vip_level", extraDataInfo.getVip());          //vip
        // Null before a backend login has filled mUid.
        param_map.put("uid",mUid);           //用户id

        switch (extraDataInfo.getScene_Id()) {
            case "enterServer":   //进入游戏
                UnionJSDK.getInstance().logReport((Activity) context, 634, param_map);
                break;
            case "createRole": //创建角色
                UnionJSDK.getInstance().logReport((Activity) context, 353, param_map);
                break;
            case "levelUp":    //等级提升

                HashMap<String, Object> user_map = new HashMap<String, Object>();
                user_map.put("server_id", extraDataInfo.getServerId());
                user_map.put("server_name", extraDataInfo.getServerName());
                user_map.put("role_id", extraDataInfo.getRoleId());
                user_map.put("role_name", extraDataInfo.getRoleName());
                user_map.put("level", extraDataInfo.getLevel());
                user_map.put("guild", "无");
                user_map.put("money", extraDataInfo.getCurrency());

                UnionJSDK.getInstance().updateRoleInfo((Activity) context, user_map, new IJcallBack() {
                    @Override
                    public void onFinished(int retCode, JSONObject obj) {
                        Log.i("updateRole", "onFinished: " + retCode + "  \nobj = " + obj);
                        // The updateRoleInfo result is only logged: 0, 1 and any other code
                        // produce different log lines.
                        if (retCode == 0) {
                            Log.i("updateRoleInfo", "UPDATE_ROLEDATA_SUCCESS");
                        } else if (retCode == 1) {
                            String record = "UPDATE_ROLEDATA_FAIL";
                            if (obj != null) {
                                record += (" : " + obj.toString());
                            }
                            Log.i("updateRoleInfo", record);
                        } else {
                            String record = "出错";
                            if (obj != null) {
                                record += (" : " + obj.optString("msg"));
                            }
                            Log.i("updateRoleInfo", record);
                        }
                    }
                });
                break;
        }
    }
    /**
     * activity生命周期 onCreate
     */
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate: ");
        mActivity = activity;
        isFront = true;
        UnionJSDK.getInstance().onCreate(activity, null);
        UnionJSDK.getInstance().onNewIntent(activity, activity.getIntent());
    }

    /**
     * activity生命周期 onDestroy
     */
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy: ");
        UnionJSDK.getInstance().onDestroy(activity);
        mActivity = activity;
    }

    /**
     * activity生命周期 onResume
     */
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume: ");
        UnionJSDK.getInstance().onResume(activity);
        mActivity = activity;

    }

    /**
     * activity生命周期 onStop
     */
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop: ");
        UnionJSDK.getInstance().onStop(activity);
        mActivity = activity;
    }

    /**
     * activity生命周期 onPause
     */
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause: ");
        UnionJSDK.getInstance().onPause(activity);
        mActivity = activity;
    }

    /**
     * activity生命周期 onRestart
     */
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart: ");
        UnionJSDK.getInstance().onRestart(activity);
        mActivity = activity;
    }

    /**
     * activity生命周期 onNewIntent
     */
    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent: ");
        UnionJSDK.getInstance().onNewIntent(mActivity, intent);
    }

    /**
     * activity生命周期 onActivityResult
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: ");
        UnionJSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        mActivity = activity;
    }

    /**
     * Builds the backend login parameters and signs them with SECRETTOKEN followed by appKey.
     * fuseLogin shows a progress dialog and delivers the response to LoginResultListener, which
     * updates this instance.
     */
    private void login(final Context context, String uid, String accessToken, String parUserName, String extra) {
        final CompositeSubscription subscriptions = new CompositeSubscription();
        HashMap<String, Object> params = RequestParamsFactory.getFuseLoginParamsData(context, uid, accessToken, parUserName, extra);
        String signStr = TransformUtil.getParams(params, AppConfig.SECRETTOKEN+ AppConfig.appKey);
        Subscription subscription = RetrofitUtil.getInstance().fuseLogin(signStr, new ProgressSubscriber<String>(true, context, new LoginResultListener(this,context)));
        subscriptions.add(subscription);
    }
    /**
     * 返回键事件转交给渠道SDK处理
     */
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: ");
        UnionJSDK.getInstance().onBackPressed(mActivity);
    }
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart: ");
        UnionJSDK.getInstance().onStart(activity);
        mActivity = activity;
    }
}
