// Stand-in for the Baidu trace SDK's Point (com.baidu.trace.model), a point of a trace analysis
// (speeding, harsh braking, stays ...). Plain stand-in: with no trace device none is ever
// reported, and the project's callers only count them.
package com.baidu.trace.model;

public class Point {
}
