package io.milemex.schdcenter.spi;

/**
 * 即时任务
 *
 */
public class QTask {
}
