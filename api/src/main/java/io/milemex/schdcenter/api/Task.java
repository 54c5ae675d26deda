/*
 * Marks submittable work; Serializable so a TaskRecord holding it can be serialized.
 */
package io.milemex.schdcenter.api;

import java.io.Serializable;

public interface Task extends Serializable {

}
