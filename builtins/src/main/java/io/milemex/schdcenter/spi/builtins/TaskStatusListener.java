/*
 * Forwards each task lifecycle event to the matching mark method on the TaskRecord, so the
 * record's status follows commit, start, finish and cancel. A finish also passes the failure and
 * its root-cause message.
 */
package io.milemex.schdcenter.spi.builtins;

import com.google.common.base.Throwables;

import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.spi.event.TaskListenerAdapter;

public class TaskStatusListener extends TaskListenerAdapter {
	@Override
	public void onCommitted(TaskRecord record) {
		record.markCommitted();
	}

	@Override
	public void onStarted(TaskRecord record) {
		record.markStarted();
	}

	@Override
	public void onFinished(TaskRecord record, Throwable e) {
		record.markFinished(e, getExceptionMessage(e));
	}

	@Override
	public void onCancelled(TaskRecord record, String reason) {
		record.markCancelled(reason);
	}

	private String getExceptionMessage(Throwable e) {
		// A null throwable (a normal finish) gives an empty string. Otherwise the deepest cause's
		// message is used, which may itself be null.
		return null == e ? "" : Throwables.getRootCause(e).getMessage();
	}
}
