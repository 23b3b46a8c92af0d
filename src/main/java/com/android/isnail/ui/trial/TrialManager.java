package com.android.isnail.ui.trial;

import android.app.ActivityManager;
import android.content.Context;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

import com.android.isnail.base.identity.AppIdProvider;
import com.android.isnail.base.app.AppInfoUtils;
import com.android.isnail.common.json.JsonUtils;
import com.android.isnail.common.utils.FileUtils;
import com.android.isnail.common.thread.ThreadPool;
import com.android.isnail.ads.storage.CacheStore;
import com.android.isnail.report.AppInfoTask;
import com.android.isnail.report.EventItem;
import com.android.isnail.core.text.lookup.StringResolver;

/**
 * 体验任务管理者
 */
public class TrialManager implements Serializable {
	/**
	 * State codes returned by updateState; only defaultState makes checkTrial load new actions.
	 */
	private static int defaultState = 20000;// 没有活动
	private static int readyState = 20001;// 准备好了一个任务基本数据
	private AdStore store = null;
    // 上下文
    Context context = null;

    /**
     * 默认无此活动
     */
    public static int noState = -1;

    /**
     * @param context
     */
    public TrialManager(Context context) {
        // The field keeps the application context, while AdStore is obtained with the context as
        // passed.
        this.context = context.getApplicationContext();
        store = AdStore.getInstance(context);
    }

    /**
     * Reports only when the stored record's count is above zero; the event carries that count and
     * the milliseconds since the task started.
     */
    private void reportUnexpected(String appId,long expiredTime) {
    	
    	AppRecord record = DataStore.getInstance(context).get(appId);
    	int count = record.getCount();
    	
    	if(count>0) {
    		String appName = AppInfoUtils.getAppKey(context);
            String imme = AppInfoUtils.getImei(context)+"";
            String appVersionName = new AppIdProvider(context).getAppId();
    		AppInfoTask taskIn = new AppInfoTask(context, appName, appVersionName, "a_wall", imme);
    		
    		taskIn.submit(EventItem.create().type("unexp").value(count+"").time(expiredTime));
    	}
	}
    /**
     * Reads the stored response under the key hashed from "AT3URL" plus appID. Success needs a
     * parsed result whose "c" is 0, and then saves a new record holding appId and the initial flag
     * and reports event 3. Otherwise it returns false.
     */
    private boolean grantInitialReward(String appID){
    	
    	AppRecord record = new AppRecord();
    	boolean isOk = false;
    	String getRewardUrl = "AT3URL"+appID;
    	String a3Url = FileUtils.hash(getRewardUrl);
    	String responseString = CacheStore.get(context, a3Url, null);
    	JSONObject result = JsonUtils.parse(StringResolver.resolve(context, responseString, null));
    	
    	try {
    		if(result!=null	&& JsonUtils.getInt(result, "c", -1)==0) {// 返回奖励请求的状态

            	DataStore dataStore = DataStore.getInstance(context);
            	
            	record.setAppId(appID);
				record.setInitialRewarded(1);
				EventReporter.getInstance().report(appID, 3, 1);
                dataStore.save(record);

                isOk = true;
        	}
    	} catch (Exception e) {}
    	
    	return isOk;
    }
    /**
     *
     * 根据和当前请求服务器的信息，来决定请求服务器的体验相关的工作 流程
     * 
     */
    private int updateState() {

        // A null or empty action list yields defaultState, so checkTrial loads actions.
        List actions = store.getAll();
        // 没有活动返回没有活动状态
        if (actions == null) {
            return defaultState;
        }
        if (actions.size() == 0) {
            return defaultState;
        } else {

        	// The top activity's package in the first running task is hashed into the appID that
        	// keys the stored actions.
        	ActivityManager myManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfos = myManager
                    .getRunningTasks(Integer.MAX_VALUE);
            String pkg = taskInfos.get(0).topActivity.getPackageName();
            /**
             * 由包名得到appID
             */
            String appID = FileUtils.hash(pkg);

            /**
             * 第一步，判断是体验活动
             */

            AdData action = store.find(appID);
            // 是体验活动
            if (action != null) {
                /**
                 * 第二步，判断是否有新的请求
                 */
                if (action.getState() == 0) {

                    // 记录未用错误日志
                    AdData entity = store.getCurrent();
                    // The previous active task is settled first. If its "Android"+appId response
                    // is stored, the user gets a hint and the event is reported; otherwise it
                    // counts as expired and is removed.
                    if (entity != null) {
                    	
                    	long expiredTime = System.currentTimeMillis()-entity.getStartTime();
                    	
                        String appID_last = FileUtils.hash("Android"
                                + entity.getAppId());
                        if (CacheStore.get(context,
                                appID_last, null) != null) {
                            showHint(entity.getAppId());
                            reportUnexpected(entity.getAppId(), expiredTime);
                        }else{
                        	// 任务过期提示
                        	notifyExpired();
                        	
                        	// 删除本地任务数据
                        	store.remove(entity);
                        }
                    }

                    // The old active mark is cleared before this action is set to state 1, stamped
                    // with the current time and saved.
                    store.clearActive();
                    // 更改对应应用的状态
                    action.setState(1);
                    // 记录时间
                    action.setStartTime(System.currentTimeMillis());
                    store.update(action);
                    return readyState;
                }
                // 客户端体验时间
                else if (action.getState() == 1) {
                	
                	// In state 1, a missing stored response under the "Android"+appID key ends the
                	// task as expired and removes it.
                	String remoteUrl2="Android"+appID;
                	String geturl2=FileUtils.hash(remoteUrl2);
                	String responseString2 = CacheStore.get(context, geturl2, null);
                	if(responseString2==null){
                		// 任务过期提示
                    	notifyExpired();
                    	
                    	// 删除本地任务数据
                    	store.removeById(appID);
                		return readyState;
                	}
                	
                    // 如果时间到了
                    long time = System.currentTimeMillis() - action.getStartTime();
                    // Nothing changes until the elapsed milliseconds since start reach the
                    // duration; readyState is returned either way.
                    if (time >= action.getDuration()) {

                        DataStore dataStore = DataStore.getInstance(context);
                        AppRecord record = dataStore.get(appID);

                        // Any stage but 1 claims the initial reward, and on success a one-shot
                        // timer later tries the final reward. Stage 1 claims the final reward and
                        // drops the action on success.
                        if (record.getRewardStage() != 1) {// 首次激活

                            boolean isOk = grantInitialReward(appID);

                            if (isOk) {

                                // 如果需要在激活体验时间以后再有一次奖励
                                ScheduledCheck scheduledCheck = new ScheduledCheck(
                                        this, appID);
                                // 激活后，延时检查奖励状态
                                new Timer().schedule(scheduledCheck,
                                        action.getDuration() * 1000L);

                            }

                        } else {
                            boolean isOk = grantFinalReward(appID);

                            if (isOk) {
                                // 清除action
                                store.remove(action);

                            }

                        }

                    }

                    return readyState;
                }
            }
            // 不是体验活动
            else {

                // 记录未用错误日志
                AdData entity = store.getCurrent();
                // The foreground app is not a trial: the previous active task gets the same
                // hint-or-expire handling, then the active mark is cleared.
                if (entity != null) {
                	
                	long expiredTime = System.currentTimeMillis()-entity.getStartTime();
                	
                    String appID_last = FileUtils.hash("Android"
                            + entity.getAppId());
                    if (CacheStore.get(context,
                            appID_last, null) != null) {
                        showHint(entity.getAppId());
                        reportUnexpected(entity.getAppId(), expiredTime);
                    }else{
                    	// 任务过期提示
                    	notifyExpired();
                    	
                    	// 删除本地任务数据
                    	store.remove(entity);
                    }
                }
                store.clearActive();

                return readyState;
            }

        }
        // Reached when the foreground trial's state is neither 0 nor 1.
        return readyState;
    }

    /**
     * 向服务器端发出请求，领取奖励
     * 
     * @param appID
     * @return 返回领取是否成功
     */
    final boolean grantFinalReward(String appID) {
    	AppRecord record = new AppRecord();
    	boolean isOk = false;
    	String getRewardUrl = FileUtils.hash("Android"+appID);
    	String responseString = CacheStore.get(context, getRewardUrl, null);
    	JSONObject result = JsonUtils.parse(StringResolver.resolve(context, responseString, null));
    	
    	try {
    		if(result!=null	&& JsonUtils.getInt(result, "c", -1)==0) {// 返回奖励请求的状态

            	DataStore dataStore = DataStore.getInstance(context);
            	
            	record.setAppId(appID);
				record.setFinalRewarded(1);
				EventReporter.getInstance().report(appID, 13, 1);
            	dataStore.save(record);

                isOk = true;
        	}
    	} catch (Exception e) {}
    	
    	return isOk;

    }
    /**
     * The toast is shown from a thread pool task, not from this call.
     */
    private void notifyExpired() {
		ThreadPool.getInstance().execute(new ExpiredNoticeTask(this));
	}

    /**
     * The record's own hint wins. Otherwise hint type 3 picks the not-enough-time text and any
     * other type the generic text. If reading the record throws, the message stays empty and
     * nothing is shown.
     */
    private void showHint(String appID) {
        String message = "";
        DataStore dataStore = DataStore.getInstance(context);
        AppRecord record = dataStore.get(appID);
        try {

            if (record.getHint() != null) {
                message = record.getHint();
            } else {

                switch (record.getHintType()) {
                case 3:// 体验时间不够的提示
                    message = "您的体验还不够时间哦，请回去再体验一下吧！";
                    break;
                default:
                    message = "您的奖励任务还没有完成哦，请回去再体验一下吧！";
                    break;
                }

            }
        } catch (Exception e) {
        }

        if (!message.equals("")) {

            ThreadPool.getInstance().execute(new ShowHintTask(this, message));
        }
    }

    /**
     * 检查未完成的体验情况，如果体验未结束，则显示提示，如果体验已经结束，则出现奖励
     */
    public void checkTrial() {
        // Any error in the check is swallowed; actions are loaded only when none are pending.
        try {
            int state = updateState();

            if (TrialManager.defaultState == state) {
                AdActions.load(context);
            }
        } catch (Throwable e) {
        }
    }

}
