/*
 * Contract for running handlers in order over one shared params map, until one of them calls
 * finish.
 */
package com.lorrolix.chain;

import java.util.Map;

/**
 * A run of handlers sharing one params map: next runs the following handler, finish reports the
 * outcome ("result", "msg" in params) and ends the run.
 */
public interface Chain {
	void next(Map<String, Object> params);

	void finish(Map<String, Object> params);
}
