/*
 * Runs handlers one at a time in insertion order, consuming each as it runs. It reports the final
 * params to the global listener in SocializeContext.
 */
package com.lorrolix.chain.handlers;

import com.lorrolix.chain.Chain;
import com.lorrolix.chain.ChainHandler;
import com.lorrolix.common.BmobResult;
import com.lorrolix.socialize.SocializeContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HandlerChain implements Chain {

	List<ChainHandler> handlers = new ArrayList<ChainHandler>(3);

	public void addHandler(ChainHandler handler) {
		handlers.add(handler);
	}

	@Override
	public void next(Map<String,Object> params) {
		if (handlers.size() > 0) {
			// Removing the handler lets a chain run only once; every handler must call next or
			// finish to keep it going.
			ChainHandler handler = handlers.remove(0);
			handler.handle(params, this);
		} else {
			// 完成.
			finish(params);
		}

	}
	
	@Override
	public void finish(Map<String, Object> params) {
		if(SocializeContext.listener !=null){
			// Expects "result" and "msg" in params; if "msg" is missing, toString throws.
			BmobResult result =new BmobResult();
			result.success = (Boolean)params.get("result");
			result.message = params.get("msg").toString();
			result.data=params;
			SocializeContext.listener.onResult(result);
		}
	}
}
