// Stand-in for the Baidu face SDK's LivenessTypeEnum (com.baidu.idl.face.platform): the actions a
// liveness check asks for. Plain stand-in.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    HeadLeftOrRight
}
