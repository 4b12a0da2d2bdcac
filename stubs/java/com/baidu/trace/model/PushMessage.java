// Stand-in for the Baidu trace SDK's PushMessage (com.baidu.trace.model), a message the trace
// service pushes. Plain stand-in: with no service none arrives.
package com.baidu.trace.model;

public class PushMessage {
}
