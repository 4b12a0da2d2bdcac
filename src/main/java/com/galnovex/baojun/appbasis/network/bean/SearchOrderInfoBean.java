package com.galnovex.baojun.appbasis.network.bean;

/**
 * 订单搜索的结果 (returned by getSeachOrderInfoList; no screen reads its fields yet).
 */
public class SearchOrderInfoBean {
}
