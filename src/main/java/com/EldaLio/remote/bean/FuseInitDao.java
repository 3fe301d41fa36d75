package com.EldaLio.remote.bean;

/**
 * 初始化参数，交给 FuseSDK.init；目前渠道初始化不读取其中的内容。
 */
public class FuseInitDao {
}
