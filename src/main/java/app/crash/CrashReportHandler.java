/*
 * Captures uncaught exceptions into stored crash reports and uploads them later. uncaughtException
 * scans each throwable in the cause chain for a stack frame from the Facebook SDK. On a match it
 * runs the exception analyzer and saves a crash report, then hands the exception to the handler it
 * wraps. CrashReportUploader loads every stored report file, keeps the valid ones, sorts them and
 * sends up to five in one request, clearing stored reports only after a successful reply.
 */
package app.crash;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import app.coroutines.CoroutineLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Saves a crash report when any frame in the throwable or its cause chain is the Facebook SDK's. It
 * then always passes the crash on to the previous handler, if there is one.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The handler to chain to; it may be null when none was installed before.
     */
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
        // Walks the cause chain looking for a frame of the Facebook (Meta) SDK
        Throwable tl = e, last = null;
        boolean appMatch = false;
        // The tl != last check stops the walk if a throwable returns itself as its cause.
        while (tl != null && tl != last) {
            for (StackTraceElement element : tl.getStackTrace()) {
                Intrinsics.checkNotNullExpressionValue(element, "element");
                if (InstrumentUtility.isFromFbOrMeta(element)) {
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
        if (appMatch) {
            // The whole top-level throwable is analyzed and saved, not just the cause whose frame
            // matched.
            ExceptionAnalyzer.execute(e);
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save();
        }
        // The exception is passed on whether or not a report was saved.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    public static final class CrashReportUploader {
        // Sends at most five valid stored reports
        public static void uploadCrashReports() {
            // While data processing is restricted, nothing is loaded or sent.
            if (Utility.isDataProcessingRestricted()) {
                return;
            }
            File reportDir = InstrumentUtility.getInstrumentReportDir();
            File[] reportFiles;
            // A missing directory or a null listing becomes an empty array, so the rest still runs
            // and sends an empty JSON array.
            if (reportDir == null) {
                reportFiles = new File[0];
            } else {
                reportFiles = InstrumentUtility.listExceptionReportFiles();
                if (reportFiles == null) reportFiles = new File[0];
            }
            List<InstrumentData> reportList = new ArrayList<>(reportFiles.length);
            for (File file : reportFiles) {
                Intrinsics.checkNotNullParameter(file, "file");
                reportList.add(InstrumentData.Builder.load(file));
            }
            List<InstrumentData> uploadList = new ArrayList<>();
            for (InstrumentData report : reportList) {
                if (report.isValid()) {
                    uploadList.add(report);
                }
            }
            // The sort order decides which reports make the first five.
            uploadList = CollectionsKt.sortedWith(uploadList, InstrumentData::compareTo);
            JSONArray reports = new JSONArray();
            // until excludes its end: eight valid reports give indices 0 to 4, and two give 0 and
            // 1.
            IntIterator iterator = RangesKt.until(0, Math.min(uploadList.size(), 5)).iterator();
            while (iterator.hasNext()) {
                reports.put(uploadList.get(iterator.nextInt()));
            }
            final List<InstrumentData> sent = uploadList;
            // The stored reports are deleted once the backend confirms it received them.
            InstrumentUtility.sendReports("crash_reports", reports, response -> {
                try {
                    // A reply without a success key makes getBoolean throw JSONException, which is
                    // caught and leaves the reports stored.
                    if (response.getError() == null && response.getJsonObject() != null && response.getJsonObject().getBoolean("success")) {
                        for (InstrumentData report : sent) {
                            report.clear();
                        }
                    }
                } catch (JSONException ignored) {
                }
            });
        }
    }
}
