package com.baidu.xray.agent.data.model;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

/**
 * AppSession 用于记录从应用启动到关闭的一段时间范围，一个session包含若干个behavior。
 * json构造模式如下：
 *
 * <pre>
 * [
 * 	appStartTime,
 * 	appEndTime,
 * 	behaviors
 * ]
 * </pre>
 */
public class AppSession implements DataRecord {

    /**
     * Public and mutable; callers can change the list directly as well as through addBehavior.
     */
    public LinkedList<List> behaviors;
    private long appStartTime = 0;
    private long appEndTime = 0;

    public AppSession() {
        behaviors = new LinkedList<List>();
    }

    public AppSession(AppSession otherSession) {
        appStartTime = otherSession.getAppStartTime();
        appEndTime = otherSession.getAppEndTime();
        // Copies the list itself, but the behavior lists inside are shared with the other session.
        behaviors = new LinkedList<List>(otherSession.getBehaviors());
    }

    public void setAppStartTime(long appStartTime) {
        this.appStartTime = appStartTime;
    }

    public void setAppEndTime(long appEndTime) {
        this.appEndTime = appEndTime;
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(appStartTime);
        jsonArr.put(appEndTime);
        // The behaviors list is converted to a JSON array, so the output has three entries with the
        // list nested as the third.
        jsonArr.put(new JSONArray(behaviors));
        return jsonArr;
    }

    @Override
    public String toLogString() {
        return "appStartTime = " + appStartTime + "\t appEndTime = " + appEndTime + "\t behavior = " + behaviors.toString();
    }

    /**
     * Adds a behavior to this session.
     */
    public void addBehavior(List behavior) {
        this.behaviors.add(behavior);
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public long getAppEndTime() {
        return appEndTime;
    }

    public LinkedList<List> getBehaviors() {
        return behaviors;
    }

    public void clearBehaviors() {
        this.behaviors.clear();
    }
}
