/*
 * Lazily created singleton that builds two remote service proxies from one URL option and serves
 * the ReportClient calls through them. report gives the request to a ReportTask on a new thread
 * and blocks, polling the shared static lastResult until it turns non-null or the wait runs out;
 * setLastResult writes that field. logCollect calls the bug-track proxy on the caller's thread and
 * reads a success flag from its JSON reply.
 */
package app.core;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayReporter implements ReportClient {

    public static AlipayReporter instance = null;
    /**
     * Volatile so a value written on the worker thread is seen by the polling loop in report;
     * being static, it is shared by every instance.
     */
    public static volatile DataReportResult lastResult = null;
    /**
     * Serialises report calls so one caller cannot clear or read another caller's lastResult.
     */
    private static final Object REPORT_LOCK = new Object();

    public w rpcClient = null;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    /**
     * Both proxies are built with the same option object, the one given remoteUrl.
     */
    public AlipayReporter(Context context, String remoteUrl) {
        aa rpcOption = new aa();
        rpcOption.a(remoteUrl);
        // 构造PRC服务工厂
        rpcClient = new h(context);
        //构造HTTP代理服务对象
        bugTrackService = rpcClient.a(BugTrackMessageService.class, rpcOption);
        dataReportService = rpcClient.a(DataReportService.class, rpcOption);
    }

    public static DataReportService getDataReportService(AlipayReporter reporter) {
        return reporter.dataReportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public static DataReportResult setLastResult(DataReportResult lastResult) {
        AlipayReporter.lastResult = lastResult;
        return lastResult;
    }

    /**
     * Only the first call's context and server are used; later calls return the existing instance
     * and ignore their arguments.
     */
    public static synchronized AlipayReporter getInstance(Context context, String rpcServer) {
        if (instance == null) {
            instance = new AlipayReporter(context, rpcServer);
        }
        return instance;
    }

    @Override
    public DataReportResult report(DataReportRequest request) throws InterruptedException {
        if (request == null) {
            return null;
        }
        synchronized (REPORT_LOCK) {
            if (dataReportService != null) {
                // Cleared first so the loop waits for this request's result instead of returning
                // one left by an earlier call.
                lastResult = null;
                Thread t = new Thread(new ReportTask(this, request));
                t.start();
                // Wait budget in milliseconds, 300000 being five minutes; at 50 ms per step the
                // loop exits after 6001 sleeps, when the counter reaches -50, with lastResult
                // still null if nothing was set.
                int timeout = 300000;
                while (lastResult == null) {
                    if (timeout < 0) {
                        break;
                    }
                    Thread.sleep(50);
                    timeout -= 50;
                }
            }
            // Null after a timeout; if dataReportService is null no wait happens and whatever
            // lastResult held before is returned.
            return lastResult;
        }
    }

    @Override
    public boolean logCollect(String logInfo) throws JSONException {
        if (StringUtils.isBlank(logInfo)) {
            return false;
        }
        boolean success = false;
        if (bugTrackService != null) {
            String myResp = null;
            // Any failure of the remote call is swallowed and leaves myResp null, so the method
            // returns false.
            try {
                myResp = bugTrackService.logCollect(StringUtils.encode(logInfo));
            } catch (Throwable e) {
                // 忽略异常
            }
            if (!StringUtils.isBlank(myResp)) {
                // A non-JSON reply or a missing success key throws JSONException to the caller,
                // and a non-boolean value fails the cast.
                JSONObject json = new JSONObject(myResp);
                success = (Boolean) json.get("success");
            }
        }
        return success;
    }

}
