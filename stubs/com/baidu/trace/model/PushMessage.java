// Stand-in for the Baidu tracking SDK (not served by any registry): a message the tracking
// service pushes to OnTraceListener.onPushCallback. This stand-in talks to no service, so none
// are ever made; the class exists for the callback's signature.
package com.baidu.trace.model;

public class PushMessage {
}
