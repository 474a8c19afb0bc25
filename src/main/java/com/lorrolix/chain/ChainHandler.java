/*
 * A single step's contract: it works on params, then passes control on through the chain.
 */
package com.lorrolix.chain;

import java.util.Map;

/**
 * One step of a Chain; it calls chain.next or chain.finish when done, possibly from a callback.
 */
public interface ChainHandler {
	void handle(Map<String, Object> params, Chain chain);
}
