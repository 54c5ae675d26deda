/*
 * Logs each task lifecycle event through the shared Loggers instance, tagged with this class.
 * Commits log at debug level. Starts, successful finishes and cancellations log at info level.
 * Failed finishes log at warn level with the throwable attached.
 */
package io.milemex.schdcenter.spi.builtins;

import io.atworkcommons.logging.Loggers;
import io.milemex.schdcenter.api.TaskRecord;
import io.milemex.schdcenter.spi.event.TaskListenerAdapter;

public class TaskTraceListener extends TaskListenerAdapter {
	@Override
	public void onCommitted(TaskRecord record) {
		Loggers.me().debug(getClass(), "{} has been committed.", record.task());
	}

	@Override
	public void onStarted(TaskRecord record) {
		Loggers.me().info(getClass(), "{} has been started.", record.task());
	}

	@Override
	public void onFinished(TaskRecord record, Throwable e) {
		if (null == e) {
			Loggers.me().info(getClass(), "{} has been finished ok.", record.task());
		} else {
			// The message is formatted up front with String.format, so the throwable goes in as a
			// separate final argument rather than as a placeholder value.
			Loggers.me().warn(getClass(), String.format("%s has been finished error.", record.task()), e);
		}
	}

	@Override
	public void onCancelled(TaskRecord record, String reason) {
		Loggers.me().info(getClass(), "{} has been cancelled, reason: {}.", record.task(), reason);
	}
}
