package com.galnovex.baojun.appbasis.network.bean;

/**
 * 线索搜索结果的一条 (returned by getSeachClueList; no screen reads its fields yet).
 */
public class SearchCluePojo {
}
