package com.project.baselibrary.network.netpojo.mine;

/**
 * 生成二维码接口的返回结果。当前没有页面读取其中的字段。
 */
public class ResponseQrcode {
}
