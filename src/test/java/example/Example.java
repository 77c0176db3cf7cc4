package example;

import android.app.Application;
import android.provider.Settings;

import com.baidu.pass.gid.GidSdk;
import com.baidu.pass.gid.SdkParams;
import com.baidu.pass.gid.base.utils.ColItemUtil;
import com.baidu.pass.gid.core.GidEvent;
import com.baidu.xray.agent.AgentConfig;
import com.baidu.xray.agent.XraySDK;
import com.baidu.xray.agent.data.model.AppSession;
import com.baidu.xray.agent.data.model.DeviceInfo;
import com.baidu.xray.agent.data.model.UserEventRecord;
import com.baidu.xray.agent.transaction.ErrorHandler;
import com.baidu.xray.agent.transaction.TransactionInfo;

import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does an app's part: starts the agent and the collector, runs each job once and prints what
 * comes back. Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no android_id, which a real device always has.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Started before anything below, because the session further down reads its start time
        // from this agent's config.
        XraySDK.start(app, new AgentConfig("example-app-key", "example-cuid"));
        // Initialised only after android_id has been put in place above.
        GidSdk.getInstance().init(app, new SdkParams("example-tpl", "7"));

        TransactionInfo ok = new TransactionInfo();
        ok.setUrl("https://example.org/api");
        ok.setHttpMethod("post");
        // The start is set 120 ms in the past, so the request appears to have run about 120 ms
        // before end().
        ok.setStartTime(System.currentTimeMillis() - 120);
        ok.setStatusCode(200);
        ok.setBytesSent(512);
        ok.setBytesReceived(2048);
        ok.end();
        System.out.println("request array: " + ok.toJsonArray());
        System.out.print("request log: " + ok.toLogString());

        TransactionInfo failed = new TransactionInfo();
        failed.setUrl("https://example.org/slow");
        failed.setHttpMethod("get");
        // Backdated 3000 ms, a span long enough to stand for a slow read.
        failed.setStartTime(System.currentTimeMillis() - 3000);
        // handleException runs before end(), the order in which an app meets a failure and then
        // closes the transaction.
        ErrorHandler.handleException(failed, new SocketTimeoutException("read timed out"));
        failed.end();
        System.out.println("failure array: " + failed.toJsonArray());
        System.out.print("failure log: " + failed.toLogString());

        System.out.println("device info: " + DeviceInfo.getInstance().toJsonArray());

        UserEventRecord event = new UserEventRecord();
        event.setEventTime(System.currentTimeMillis());
        event.setActivity("MainActivity");
        event.setEventType("click");
        event.setControlId("login_button");
        event.setDescription("user=guest");
        System.out.print("user event log: " + event.toLogString());

        AppSession session = new AppSession();
        // Only valid after XraySDK.start above; the session spans from the agent's start time to
        // now.
        session.setAppStartTime(XraySDK.getAgentConfig().getStartTime());
        session.setAppEndTime(System.currentTimeMillis());
        session.addBehavior(Arrays.asList(1, "MainActivity"));
        System.out.println("app session: " + session.toJsonArray());

        System.out.println("encrypted device info: " + ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("login")));
        System.out.println("gps location: " + Arrays.toString(ColItemUtil.getGpsLocation(app)));
        // Called twice so that the two results can be compared in the output.
        System.out.println("user agent, first call: " + ColItemUtil.getUserAgent(app));
        System.out.println("user agent, second call: " + ColItemUtil.getUserAgent(app));
    }
}
