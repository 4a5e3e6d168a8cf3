/*
 * Holds one process-wide tracking state: static app settings stored by initua, user fields cached
 * in memory and mirrored to SPUtils, and a list of focus and typing events on input fields. initua
 * must run first, because getContext throws until a Context is stored. Only an Application context
 * gets the lifecycle callbacks, which count started activities and report app open and minimize
 * through UACountUtil. Focus changes go through onFocusChange to onStartFocus or onEndLoseFocus,
 * and text edits go through onTextChanged. All of them append to mList until getCursorBehaviorData
 * returns the list and empties it.
 */
package com.lanmevel.uamodule;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lanmevel.uamodule.bean.Behavior;
import com.lanmevel.uamodule.bean.SubBehavior;
import com.lanmevel.uamodule.bean.UaCity;
import com.xn.ppcredit.utils.SPUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class UaManager {
    private static final String TAG = UaManager.class.getSimpleName();
    /**
     * These static settings are shared by every caller and are overwritten by each initua call;
     * they stay null until the first one.
     */
    public static String appId;
    public static String bigAppId;
    public static String appChannel;
    public static String Originalchannel;
    public static String appName;
    public static String signKey;
    //行为类型 1:获得焦点,2:失去焦点,3:输入
    public static final int BEHAVIOR_TYPE_IN = 1;
    public static final int BEHAVIOR_TYPE_OUT = 2;
    public static final int BEHAVIOR_TYPE_INPUT = 3;
    private static Context mContext;
    /**
     * volatile lets the unlocked first check in getInstance see an instance fully built by another
     * thread.
     */
    private volatile static UaManager mgr;
    private String anonymousId = "";
    private String SessionId = "";
    private String recommendId = "";
    private String userId;
    private String userTel;
    private UaCity city;
    private String firstIDCard;
    private String uaPreviousEvents;
    private String uaPreviousEventsPage;
    private long uaStartTime;
    private long wealth_preTime;
    private String wealth_uuid;
    private String uaPreviousUuid;
    private int activityCount = 0;//处于前台的Activity数量

    //前后台切换统计
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // A step from 0 to 1 means the app came to the foreground: if activities A then B
            // start, only A's start sends open_app and the count ends at 2. An activity recreated
            // on rotation stops before its replacement starts, so a rotation sends narrow_app and
            // then open_app.
            if (activityCount == 0) {
                Log.v(TAG, "打开应用");
                UACountUtil.NewCountBtn("open_app", "", "打开app");
            }
            activityCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement comes first, so when the last started activity stops the count reads 0
            // and narrow_app is sent once for that drop.
            activityCount--;
            if (activityCount == 0) {
                Log.v(TAG, "缩小应用");
                UACountUtil.NewCountBtn("narrow_app", "", "缩小app");
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    };

    public String getAnonymousId() {
        return anonymousId;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }


    /**
     * The field is reloaded from SPUtils only while it is empty, so an id saved by an earlier
     * setUserId survives a restart. After clearAll a non-empty cached id is still returned,
     * because the field itself is not reset.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId =(String) SPUtils.get("ua_userid","");
        }
        return userId;
    }

    /**
     * Null or empty becomes "" in memory, but the argument is saved as passed, so the next
     * getUserId on an empty field reads back whatever SPUtils stored.
     */
    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            this.userId = "";
        } else {
            this.userId = userId;
        }
        SPUtils.put("ua_userid",userId);
    }

    /**
     * Uses the same lazy reload as getUserId, keyed by ua_userphone.
     */
    public String getUserTel() {
        if (TextUtils.isEmpty(userTel)) {
            userTel =(String) SPUtils.get("ua_userphone","");
        }
        return userTel;
    }

    public void setUserTel(String userTel) {
        if (TextUtils.isEmpty(userTel)) {
            this.userTel = "";
        } else {
            this.userTel = userTel;
        }
        SPUtils.put("ua_userphone",userTel);
    }

    public UaCity getCity() {
        return city;
    }

    public void setCity(UaCity city) {
        this.city = city;
    }

    public String getFirstIDCard() {
        return firstIDCard;
    }

    public void setFirstIDCard(String firstIDCard) {
        this.firstIDCard = firstIDCard;
    }

    public String getUaPreviousEvents() {
        return uaPreviousEvents;
    }

    public void setUaPreviousEvents(String uaPreviousEvents) {
        this.uaPreviousEvents = uaPreviousEvents;
    }

    public String getUaPreviousEventsPage() {
        return uaPreviousEventsPage;
    }

    public void setUaPreviousEventsPage(String uaPreviousEventsPage) {
        this.uaPreviousEventsPage = uaPreviousEventsPage;
    }

    public long getUaStartTime() {
        return uaStartTime;
    }

    public void setUaStartTime(long uaStartTime) {
        this.uaStartTime = uaStartTime;
    }

    public long getWealth_preTime() {
        return wealth_preTime;
    }

    public void setWealth_preTime(long wealth_preTime) {
        this.wealth_preTime = wealth_preTime;
    }

    public String getWealth_uuid() {
        return wealth_uuid;
    }

    public void setWealth_uuid(String wealth_uuid) {
        this.wealth_uuid = wealth_uuid;
    }

    //清空app所有SP数据
    public void clearAll(){
        // Removes the saved user id and phone along with everything else SPUtils holds; the
        // in-memory copies keep their values.
        SPUtils.clear();
    }
    //清空单个SP数据----传入key值
    public void removeItem(String key){
        SPUtils.remove(key);
    }

    /**
     * Throws until initua has stored a Context.
     */
    public Context getContext() {
        if (mContext == null)
            throw new RuntimeException(" The UaManager field Context is null ,Please initialize the initUA method first");
        return mContext;
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two racing threads from each creating one.
     */
    public static UaManager getInstance() {
        if (mgr == null) {
            synchronized (UaManager.class) {
                if (mgr == null) {
                    mgr = new UaManager();
                }
            }
        }
        return mgr;
    }

    public static void initua(Context mContext, String appId, String appChannel, String Originalchannel, String appName, String signKey, String bigAppId) {
        UaManager.mContext = mContext;
        UaManager.appId = appId;
        UaManager.appChannel = appChannel;
        UaManager.appName = appName;
        UaManager.signKey = signKey;
        UaManager.bigAppId = bigAppId;
        UaManager.Originalchannel = Originalchannel;
        // This creates the singleton before the callbacks below dereference mgr. Unregistering
        // before registering keeps a repeated initua from adding the same callbacks twice, which
        // would move activityCount by two per start or stop.
        UaManager.getInstance();
        // The foreground/background events need the callbacks registered with the Application.
        if (mContext instanceof Application) {
            ((Application) mContext).unregisterActivityLifecycleCallbacks(mgr.activityLifecycleCallbacks);
            ((Application) mContext).registerActivityLifecycleCallbacks(mgr.activityLifecycleCallbacks);
        }
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getUaPreviousUuid() {
        return uaPreviousUuid;
    }

    public void setUaPreviousUuid(String uaPreviousUuid) {
        this.uaPreviousUuid = uaPreviousUuid;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    //游标行为
    private String lastPager;//上个页面
    private String lastId;//上个编辑元素id
    private SubBehavior lastSubBehavior;//上一个对象
    private List<SubBehavior> mList = new ArrayList<>();//游标行为List


    /**
     * @param id   元素id
     * @param view View控件
     * @param hasF true为获得焦点，false为失去焦点
     */
    public void onFocusChange(String id, View view, boolean hasF) {
        // Only EditText views are handled; any other view, including null, is ignored.
        if (view instanceof EditText&&view!=null) {//只处理输入框
            String pager = "";//页面取元素id中"_"之前的部分
            // For example "login_phone" gives the page "login"; an empty id or one without "_"
            // leaves the page as "".
            if (!TextUtils.isEmpty(id)&&id.contains("_")) {
                pager = id.substring(0, id.indexOf("_"));
            }
            // lastPager starts null, so the first call always takes this branch. Moving from
            // "login_phone" to "reg_code" drops every entry collected for login before the new
            // focus event is added.
            if (!pager.equals(lastPager)) {//判断上一个操作是否来自别的页面的编辑框
                if (!mList.isEmpty()) {
                    mList.clear();//如果不是同一页面，清空游标行为
                }
            }
            lastPager = pager;//保存所在页面
            EditText et = (EditText) view;
            // hasF picks the event type: gaining focus records type 1 through onStartFocus, and
            // losing it records type 2 through onEndLoseFocus, each with the field's full current
            // text.
            if (hasF) {
                onStartFocus(id, et.getText().toString() == null ? "" : et.getText().toString());
            } else {
                onEndLoseFocus(id, et.getText().toString() == null ? "" : et.getText().toString());
            }
        }
    }


    /**
     * 获得焦点
     */
    public void onStartFocus(String id, String value) {
        // The empty fourth argument is the slot that onTextChanged fills with newly typed text;
        // focus events have none.
        SubBehavior subBehavior = new SubBehavior(id, System.currentTimeMillis(), BEHAVIOR_TYPE_IN, "", value);
        mList.add(subBehavior);
        lastSubBehavior = subBehavior;
        lastId = id;
    }

    /**
     * 失去焦点
     */
    public void onEndLoseFocus(String id, String value) {
        SubBehavior subBehavior = new SubBehavior(id, System.currentTimeMillis(), BEHAVIOR_TYPE_OUT, "", value);
        mList.add(subBehavior);
        lastSubBehavior = subBehavior;
        lastId = id;
    }
    /*
        最终游标数据，取出后清空
     */
    public Behavior getCursorBehaviorData() {
        // The copy is made before clearing, so the returned Behavior owns its entries and later
        // events start a fresh list. With nothing recorded, the result is a Behavior with an empty
        // log, not null.
        List<SubBehavior> tempList = new ArrayList<>();
        tempList.addAll(mList);//保存这次，在外层使用映射
        if(!mList.isEmpty()){
            mList.clear();//清除上次保存的数据
        }
        Behavior b = new Behavior();
        b.setBehaviorlog(tempList);
        return b;
    }


    /**
     * 输入文字
     * @param id        元素id
     * @param inputText 当前文本框所有值
     * @param start     变化开始位置
     * @param before    被替换的字符数
     * @param count     新增的字符数
     */
    public void onTextChanged(String id,String inputText, int start, int before, int count) {
        // The arguments follow TextWatcher.onTextChanged: count new characters starting at start
        // replaced before old ones. A net change of zero or less, such as deleting one character
        // (before 1, count 0) or replacing two with one, is logged with an empty change and the
        // whole text.
        int newCountBefore = count - before;//变化值
        if (newCountBefore <= 0) {
            //之前值大于等于新输入值，删除操作
            SubBehavior subBehavior = new SubBehavior(id, System.currentTimeMillis(), BEHAVIOR_TYPE_INPUT, "", inputText);
            mList.add(subBehavior);
            lastSubBehavior = subBehavior;
            lastId = id;
        } else {
            //新输入值大于之前值，读出新增值
            if(!TextUtils.isEmpty(inputText)) {
                // All count inserted characters are taken, not the net difference. Typing "d"
                // after "abc" gives start 3, count 1 and substring(3, 4) = "d"; pasting "xyz" over
                // one character at 0 gives substring(0, 3) = "xyz".
                int endBefore = count + start;//需要截取的结束位置，start为开始位置
                // If inputText does not match the indices, substring throws and the edit is
                // dropped with no entry.
                try{
                    String changeText = inputText.substring(start, endBefore);//新增输入文字
                    SubBehavior subBehavior = new SubBehavior(id, System.currentTimeMillis(), BEHAVIOR_TYPE_INPUT,changeText, inputText);
                    mList.add(subBehavior);
                    lastSubBehavior = subBehavior;
                    lastId = id;
                }catch (Exception e){
                }
            }
        }
    }
}
