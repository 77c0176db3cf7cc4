package com.baidu.xray.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.baidu.xray.agent.data.model.AppSession;
import com.baidu.xray.agent.data.model.DeviceInfo;
import com.baidu.xray.agent.data.model.EventLog;
import com.baidu.xray.agent.data.model.NetworkAttempt;
import com.baidu.xray.agent.data.model.NetworkRecord;
import com.baidu.xray.agent.data.model.RequestRecord;
import com.baidu.xray.agent.data.model.ResourceRecord;
import com.baidu.xray.agent.data.model.UserEventRecord;
import com.baidu.xray.agent.transaction.ErrorHandler;
import com.baidu.xray.agent.transaction.TransactionInfo;

import java.net.SocketTimeoutException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    private static final String APP_KEY = "app-key-1";
    private static final String CUID = "cuid-1";
    private static final String ANDROID_ID = "a1b2c3d4e5f60718";
    /**
     * Static so every test sees the one config the agent was started with.
     */
    private static final AgentConfig CONFIG = new AgentConfig(APP_KEY, CUID);

    /**
     * Same pattern and zone as CommonUtil.formatTime, so the expected lines match in any time
     * zone.
     */
    private static String localTime(long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    @Before
    public void startAgent() {
        // Robolectric's device has no android_id, which a real device always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // An app starts the agent once per process, before anything builds the DeviceInfo singleton.
        if (XraySDK.getAgentConfig() == null) {
            XraySDK.start(RuntimeEnvironment.getApplication(), CONFIG);
        }
    }

    @Test
    public void successfulRequestGivesNineteenEntriesAndLogLine() throws Exception {
        // Started 100 ms back, so the cost at index 4 is at least 100.
        long start = System.currentTimeMillis() - 100;
        TransactionInfo info = new TransactionInfo();
        info.setUrl("https://example.org/a");
        // The lower-case method becomes 2 at index 3 and POST in the log line.
        info.setHttpMethod("post");
        info.setStartTime(start);
        info.setStatusCode(200);
        info.setBytesSent(10);
        info.setBytesReceived(20);
        info.end();

        JSONArray array = info.toJsonArray();
        assertEquals(19, array.length());
        assertEquals(start, array.getLong(1));
        assertEquals("https://example.org/a", array.getString(2));
        assertEquals(2, array.getInt(3));
        assertTrue(array.getInt(4) >= 100);
        assertEquals(200, array.getInt(5));
        assertEquals(10, array.getLong(6));
        assertEquals(20, array.getLong(7));
        // Entries 16-18 stay null when not set.
        assertTrue(array.isNull(16) && array.isNull(17) && array.isNull(18));
        String log = info.toLogString();
        assertTrue(log, log.startsWith("time=" + localTime(start) + ", url=https://example.org/a, method=POST, cost=" + array.getInt(4)));
        // The log line ends with an empty response and a newline.
        assertTrue(log, log.endsWith(", statusCode=200, sentBytes=10, receivedBytes=20, response=\n"));
    }

    @Test
    public void errorHandlerMapsExceptionsToCodes() throws Exception {
        TransactionInfo timeout = new TransactionInfo();
        timeout.setUrl("https://example.org/slow");
        ErrorHandler.handleException(timeout, new SocketTimeoutException("read timed out"));
        JSONArray array = timeout.toJsonArray();
        // A failed transaction gives 8 entries, not 19, with the error code at 4 and the stack
        // text at 5.
        assertEquals(8, array.length());
        // A socket timeout maps to -1014; any other exception maps to -1.
        assertEquals(-1014, array.getInt(4));
        String stack = array.getString(5);
        // Stack text is the class name, the message, a blank line, then frames starting at this
        // test method.
        assertTrue(stack, stack.startsWith("java.net.SocketTimeoutException\nread timed out\n\n" + AgentTest.class.getName() + ".errorHandlerMapsExceptionsToCodes("));
        assertTrue(timeout.toLogString().contains(", errorCode=-1014, stack=java.net.SocketTimeoutException\n"));

        TransactionInfo other = new TransactionInfo();
        ErrorHandler.handleException(other, new IllegalStateException("boom"));
        assertEquals(-1, other.toJsonArray().getInt(4));
        assertTrue(other.toJsonArray().getString(5).startsWith("java.lang.IllegalStateException\nboom\n"));

        TransactionInfo none = new TransactionInfo();
        // A null exception still gives -1, with the fixed text "unknown error!".
        ErrorHandler.handleException(none, null);
        assertEquals(-1, none.toJsonArray().getInt(4));
        assertEquals("unknown error!", none.toJsonArray().getString(5));
    }

    @Test
    public void deviceInfoCarriesStartValues() throws Exception {
        JSONArray array = DeviceInfo.getInstance().toJsonArray();
        // Twenty positional entries: 11 is the config's start time, 16 the android_id, 19 the
        // cuid.
        assertEquals(20, array.length());
        assertFalse(array.getString(0).isEmpty());
        assertEquals(DeviceInfo.getInstance().getTid(), array.getString(0));
        assertEquals(APP_KEY, array.getString(1));
        assertEquals(2, array.getInt(4));
        // Matches because the agent is started only once per process.
        assertEquals(CONFIG.getStartTime(), array.getLong(11));
        assertEquals(ANDROID_ID, array.getString(16));
        assertEquals("4.2.0", array.getString(18));
        assertEquals(CUID, array.getString(19));
    }

    @Test
    public void userEventLogLineCarriesCuidAndTid() {
        long time = System.currentTimeMillis();
        UserEventRecord record = new UserEventRecord();
        record.setEventTime(time);
        record.setActivity("MainActivity");
        record.setEventType("click");
        record.setControlId("ok");
        record.setDescription("x=1");
        // Tab-separated fields with a trailing newline; the description goes out under params.
        assertEquals("cuid=" + CUID + "\ttid=" + DeviceInfo.getInstance().getTid() + "\teventTime=" + localTime(time) + "\tactivity=MainActivity\teventType=click\tcontrolId=ok\tparams=x=1\n", record.toLogString());
    }

    @Test
    public void recordsGivePositionalArrays() throws Exception {
        AppSession session = new AppSession();
        session.setAppStartTime(1);
        session.setAppEndTime(2);
        session.addBehavior(Arrays.asList(1, "x"));
        assertEquals("[1,2,[[1,\"x\"]]]", session.toJsonArray().toString());
        // The copy gives the same array as its source.
        assertEquals("[1,2,[[1,\"x\"]]]", new AppSession(session).toJsonArray().toString());

        NetworkRecord network = new NetworkRecord();
        network.setTraceId("t");
        network.setStartTime(5);
        network.setUrl("u");
        network.setStatusCode(404);
        network.setSentBytes(6);
        network.setReceivedBytes(7);
        network.setMethod("GET");
        network.setPage("p");
        assertEquals("[\"t\",5,\"u\",404,6,7,\"GET\",\"p\"]", network.toJsonArray().toString());

        NetworkAttempt attempt = new NetworkAttempt();
        attempt.setSequence(3);
        attempt.setRetryCount(1);
        attempt.setHostName("h");
        attempt.setSuccess(true);
        // Unset attempt fields come out as null.
        assertEquals("[3,1,null,null,\"h\",null,null,null,true]", attempt.toJsonArray().toString());

        RequestRecord request = new RequestRecord();
        request.setTraceId("t");
        request.setStartTime(5);
        request.setUrl("u");
        request.setType(1);
        request.setEndTime(9);
        // Unset text comes out empty, an unset number as -1, and the last two entries as null.
        assertEquals("[\"t\",\"\",5,\"\",\"u\",1,9,\"\",-1,null,null]", request.toJsonArray().toString());

        ResourceRecord resource = new ResourceRecord();
        resource.setTraceId("t");
        resource.setStartTime(5);
        resource.setUrl("u");
        resource.setEndTime(9);
        resource.setRequestBody("b");
        assertEquals("[\"t\",5,\"u\",-1,9,\"b\",-1,null,null]", resource.toJsonArray().toString());
    }

    @Test
    public void eventLogLineHasFormattedTime() {
        // Fixed millis, so only the zone varies, and localTime follows the same zone.
        long time = 1700000000000L;
        assertEquals("time=" + localTime(time) + ", event=launch\n", new EventLog(time, "launch").toLogString());
    }
}
