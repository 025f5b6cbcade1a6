/*
 * Logs the message of any uncaught exception, then hands the thread and exception to the handler
 * that was the default when this object was built.
 */
package com.PeldaVan.common;

import android.util.Log;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;

	MyUncaughtExceptionHandler() {
		// 得到默认的UncaughtException handler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 使用Log来显示调试信息
		Log.i("testBug", "ppppppppppppp=" + ex.getMessage());

		// When there was no earlier default handler, the exception is only logged.
		if (defaultHandler != null) {
			// 让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		}

	}

}
