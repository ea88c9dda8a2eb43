// Stand-in for the Rangers AppLog SDK's ILogger: a custom log sink.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable error);
}
