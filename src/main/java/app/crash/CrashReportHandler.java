package app.crash;

import app.clicks.JsonUtils;
import app.clicks.ReportFileFilter;
import app.collections.ListUtils;
import app.coroutines.CoroutineLauncher;
import app.crash.callbacks.ReportOrder;
import app.crash.callbacks.ReportsSentCallback;
import app.instrument.ReportUtils;
import app.ranges.IndexIterator;
import app.report.CrashReport;
import app.ui.common.UiHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/**
 * Saves a crash report when any frame in the throwable or its cause chain belongs to the app. It
 * then always passes the crash on to the previous handler, if there is one.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static CrashReportHandler instance;

    public static final CrashReportUploader uploader = new CrashReportUploader();

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        // Walks the cause chain looking for a frame that belongs to the app
        Throwable tl = e, last = null;
        boolean appMatch = false;
        // The tl != last check stops the walk when a throwable reports itself as its own cause.
        while (tl != null && tl != last) {
            for (StackTraceElement element : tl.getStackTrace()) {
                Intrinsics.checkNotNullExpressionValue(element, "element");
                if (ReportUtils.isAppElement(element)) {
                    appMatch = true;
                    break;
                }
            }
            if (appMatch) {
                break;
            }
            last = tl;
            tl = tl.getCause();
        }
        // The report is built from the outer throwable e, even when the matching frame was found
        // in a cause.
        if (appMatch) {
            UiHelpers.trackFeatureFromStack(e);
            new CrashReport(e, CrashReport.ReportType.CrashReport).save();
        }
        // Runs whether or not a report was saved. A null previous handler means nothing further
        // runs here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public static final class CrashReportUploader {
        // Sends at most five valid stored reports
        public static void uploadCrashReports() {
            // Nothing is read or sent while JsonUtils.isRestricted() is true.
            if (JsonUtils.isRestricted()) {
                return;
            }
            File reportDir = ReportUtils.getReportDir();
            File[] reportFiles;
            // A missing directory and a failed listing (null array) are both treated as no stored
            // reports.
            if (reportDir == null) {
                reportFiles = new File[0];
            } else {
                reportFiles = reportDir.listFiles(new ReportFileFilter(1));
                if (reportFiles == null) reportFiles = new File[0];
            }
            List<CrashReport> reportList = new ArrayList<>(reportFiles.length);
            for (File file : reportFiles) {
                Intrinsics.checkNotNullParameter(file, "file");
                reportList.add(new CrashReport(file));
            }
            List<CrashReport> uploadList = new ArrayList<>();
            for (CrashReport report : reportList) {
                if (report.isValid()) {
                    uploadList.add(report);
                }
            }
            // Only the first five reports after sorting are sent, but the whole valid list goes to
            // the callback. For example, with 8 valid reports, 5 are sent and the callback
            // receives all 8.
            uploadList = ListUtils.sortedWith(uploadList, new ReportOrder(1));
            JSONArray reports = new JSONArray();
            IndexIterator iterator = CoroutineLauncher.range(0, Math.min(uploadList.size(), 5)).iterator();
            while (iterator.hasNext) {
                reports.put(uploadList.get(iterator.nextInt()));
            }
            ReportUtils.sendReports("crash_reports", reports, new ReportsSentCallback(uploadList, 1));
        }
    }
}
