package com.galnovex.baojun.appbasis.network.bean;

/**
 * 客户搜索结果的一条 (returned by getCustomerSeach; no screen reads its fields yet).
 */
public class SearchCusPojo {
}
