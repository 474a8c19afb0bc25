/*
 * Submits one level result and reports the outcome through the given callback.
 */
package com.lorrolix.socialize;

import com.lorrolix.common.Callback;

public interface LevelSubmitter {
	void submit(LevelRecord levelRecord, Callback callback);
}
