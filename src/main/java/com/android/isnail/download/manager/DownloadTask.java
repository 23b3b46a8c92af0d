/*
 * Runs one download as an AsyncTask by moving through DownloadState objects on the background
 * thread. doInBackground enters the current state, PrepareState at first. Each state's enter picks
 * a successor and calls setState, which exits the old state and enters the new one on the same
 * thread. The chain therefore nests inside doInBackground and ends when a state returns without a
 * transition. States report through reportProgress and the request methods, whose values reach
 * DownloadDispatcher on the main thread via publishProgress.
 */
package com.android.isnail.download.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.android.isnail.download.DownloadValidator;
import com.android.isnail.download.state.CompleteCheckState;
import com.android.isnail.download.state.DownloadState;
import com.android.isnail.download.state.FileCheckState;
import com.android.isnail.download.state.MonitorState;
import com.android.isnail.download.state.PrepareState;
import com.android.isnail.download.state.ReconnectState;
import com.android.isnail.download.state.ResetState;
import com.android.isnail.download.state.RunningState;
import com.android.isnail.download.state.StartDownloadState;
import com.android.isnail.download.state.VerifyFileState;

import java.io.File;

public class DownloadTask extends AsyncTask<Void, TaskProgress, Void> {

	private Context appContext;
	private DownloadPollingThread downloader;
	private File downloadFile;
	private File tempFile;
	private TaskProgress progress;
	private DownloadValidator validator;
	private com.android.isnail.download.DownloadTask downloadInfo;

	public DownloadTask(Context appContext, com.android.isnail.download.DownloadTask downloadInfo,
			File destFile, DownloadValidator validator) {

		this.downloadFile = destFile;
		this.ensureParentDir(downloadFile);
		// The partial data sits beside the destination with a suffix: game.apk gives
		// game.apk.ymtf.
		this.tempFile = new File(destFile.getPath() + ".ymtf");
		this.validator = validator;
		this.appContext = appContext.getApplicationContext();
		this.downloadInfo = downloadInfo;
		this.progress = new TaskProgress();
		this.currentState = this.getPrepareState();

	}

	/**
	 * Maps action codes to DownloadDispatcher calls: start to started, progress to progress, stop
	 * to failed, file check to success and verify to complete. Null entries and unknown codes,
	 * such as the default -1, do nothing, and listener errors are swallowed.
	 */
	private void handleAction(TaskProgress progress) {

		try {

			if (progress == null)
				return;

			switch (progress.action) {
			case TaskProgress.ACTION_START:
				DownloadDispatcher.getInstance().notifyStarted(this.downloadInfo);
				break;
			case TaskProgress.ACTION_PROGRESS:
				DownloadDispatcher.getInstance().notifyProgress(this.downloadInfo,
						progress.downloadedBytes, progress.totalBytes,
						progress.percent, progress.speed);
				break;
			case TaskProgress.ACTION_STOP:
				DownloadDispatcher.getInstance().notifyFailed(this.downloadInfo);
				break;
			case TaskProgress.ACTION_CHECK_FILE:
				DownloadDispatcher.getInstance().notifySuccess(this.downloadInfo, downloadFile);
				break;
			case TaskProgress.ACTION_VERIFY:
				DownloadDispatcher.getInstance().notifyComplete(this.downloadInfo,
						downloadFile);
				break;
			}

		} catch (Throwable ignore) {
		}

	}

	/**
	 * Creates missing parent directories before any state writes there; this is skipped when the
	 * destination already exists.
	 */
	private void ensureParentDir(File downloadFile) {

		try {

			if (!downloadFile.exists()) {
				File _tempParentDir = downloadFile.getParentFile();
				if ((_tempParentDir != null) && (!_tempParentDir.exists()))
					_tempParentDir.mkdirs();
			}

		} catch (Throwable ignore) {
		}

	}

	/**
	 * Each getter below builds its state once per task and then reuses it, so fields such as
	 * MonitorState's retry count and the byte counters used for speed carry over when a state is
	 * entered again. Synchronization keeps two threads from creating two instances.
	 */
	private PrepareState prepareState;

	private synchronized DownloadState getPrepareState() {

		if(prepareState == null)
			prepareState = new PrepareState(this);

		return prepareState;

	}

	private ResetState resetState;

	public synchronized DownloadState getResetState() {

		if (resetState == null)
			resetState = new ResetState(this);

		return resetState;

	}

	private FileCheckState fileCheckState;

	public synchronized DownloadState getFileCheckState() {

		if (fileCheckState == null)
			fileCheckState = new FileCheckState(this);

		return fileCheckState;

	}

	private StartDownloadState startDownloadState;

	public synchronized DownloadState getStartDownloadState() {

		if (startDownloadState == null)
			startDownloadState = new StartDownloadState(this);

		return startDownloadState;

	}

	private RunningState runningState;

	public synchronized DownloadState getRunningState() {

		if (runningState == null)
			runningState = new RunningState(this);

		return runningState;

	}

	private MonitorState monitorState;

	public synchronized DownloadState getMonitorState() {

		if (monitorState == null)
			monitorState = new MonitorState(this);

		return monitorState;

	}

	private ReconnectState reconnectState;

	public synchronized DownloadState getReconnectState() {

		if (reconnectState == null)
			reconnectState = new ReconnectState(this);

		return reconnectState;

	}

	private VerifyFileState verifyFileState;

	public synchronized DownloadState getVerifyFileState() {

		if (verifyFileState == null)
			verifyFileState = new VerifyFileState(this);

		return verifyFileState;

	}

	private CompleteCheckState completeCheckState;

	public synchronized DownloadState getCompleteCheckState() {

		if (completeCheckState == null)
			completeCheckState = new CompleteCheckState(this);

		return completeCheckState;

	}

	private DownloadState currentState;

	/**
	 * Runs the old state's exit, which stops the loop of MonitorState or RunningState, then enters
	 * the new state directly on the calling thread, and only while running is true. A transition
	 * made inside enter thus nests one call deeper and returns only after every later state has
	 * returned.
	 */
	public void setState(DownloadState newState) {

		try {

			if (this.currentState != null)
				this.currentState.exit(appContext);

			this.currentState = newState;

			if ((this.currentState != null) && (this.running))
				this.currentState.enter(this.appContext);

		} catch (Throwable ignore) {
		}

	}

	/**
	 * Overwrites and publishes the one shared TaskProgress instance, unlike the request methods,
	 * which build a new one per call; the polling states call it every 1.5 seconds.
	 */
	public void reportProgress(int percent, long speed, long total, long current) {

		try {

			if (this.progress == null)
				this.progress = new TaskProgress();

			this.progress.action = TaskProgress.ACTION_PROGRESS;
			this.progress.percent = percent;
			this.progress.speed = speed;
			this.progress.totalBytes = total;
			this.progress.downloadedBytes = current;

			publishProgress(this.progress);

		} catch (Throwable ignore) {
		}

	}

	/**
	 * Reported as notifySuccess with the destination file; VerifyFileState calls it after
	 * validation passes.
	 */
	public void requestFileCheck() {

		try {
			TaskProgress progress = new TaskProgress();
			progress.action = TaskProgress.ACTION_CHECK_FILE;
			this.publishProgress(progress);
		} catch (Throwable ignore) {
		}

	}

	/**
	 * True only when the temporary file exists and was modified under 16000 ms ago: 10 s ago
	 * counts, 20 s ago does not. FileCheckState and MonitorState use it to choose between watching
	 * the file grow and starting a download; errors give false.
	 */
	public boolean isRecentlyModified() {

		boolean result = false;

		try {

			if ((this.tempFile != null) && (this.tempFile.exists())) {
				long _fileAge = System.currentTimeMillis()
						- this.tempFile.lastModified();
				if (_fileAge < 16000)
					result = true;
			}

		} catch (Throwable ignore) {
		}

		return result;

	}

	/**
	 * Reported as notifyStarted once StartDownloadState has started the downloader.
	 */
	public void requestStart() {

		try {
			TaskProgress progress = new TaskProgress();
			progress.action = TaskProgress.ACTION_START;
			this.publishProgress(progress);
		} catch (Throwable ignore) {
		}

	}

	/**
	 * Reported as notifyComplete with the destination file, by CompleteCheckState when the
	 * existing file passes its checks.
	 */
	public void requestVerify() {

		try {
			TaskProgress progress = new TaskProgress();
			progress.action = TaskProgress.ACTION_VERIFY;
			this.publishProgress(progress);
		} catch (Throwable ignore) {
		}

	}

	/**
	 * Reported as notifyFailed; ResetState and ReconnectState call it and make no further
	 * transition, so the task ends.
	 */
	public void requestStop() {

		try {
			TaskProgress progress = new TaskProgress();
			progress.action = TaskProgress.ACTION_STOP;
			this.publishProgress(progress);
		} catch (Throwable ignore) {
		}

	}

	public File getTempFile() {
		return tempFile;
	}

	public File getDownloadFile() {
		return downloadFile;
	}

	public com.android.isnail.download.DownloadTask getDownloadInfo() {
		return downloadInfo;
	}

	public DownloadPollingThread getDownloader() {
		return downloader;
	}

	/**
	 * Enters the current state, which drives every later transition, so this returns only when the
	 * whole chain does; the result is always null.
	 */
	protected Void runCurrentState(Void... params) {

		try {

			if (this.currentState != null)
				this.currentState.enter(this.appContext);

		} catch (Throwable ignore) {
		}

		return null;

	}

	protected void handleProgress(TaskProgress... progress) {

		super.onProgressUpdate(progress);

		if (progress != null) {
			for (int i = 0; i < progress.length; i++)
				handleAction(progress[i]);
		}

	}

	public DownloadValidator getValidator() {
		return validator;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.runCurrentState(params);
	}

	@Override
	protected void onProgressUpdate(TaskProgress... values) {
		this.handleProgress(values);
	}

	private boolean running = true;

	/**
	 * Keeps a downloader that is still running, or else starts a new DownloadPollingThread; both
	 * cases return true, and false comes only when creating or starting it throws.
	 */
	public boolean startDownload() {

		try {

			if ((downloader != null) && (downloader.isRunning()))
				return true;
			else {

				// The downloader resumes from the current length of the temporary file, and judges
				// completion against the task's known size.
				downloader = new DownloadPollingThread(appContext,
						downloadInfo.getUrl(), downloadInfo.getFileSize(), this.getTempFile(),downloadFile,
						5);
				downloader.start();

				return true;
			}

		} catch (Throwable ignore) {
		}

		return false;

	}

	@Override
	public int hashCode() {
		// Tasks hash like their downloadInfo, so two tasks for equal downloads share a hash code.
		if (this.downloadInfo != null)
			return this.downloadInfo.hashCode();
		else
			return super.hashCode();
	}

}
