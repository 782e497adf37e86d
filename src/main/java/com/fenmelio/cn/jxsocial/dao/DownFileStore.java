package com.fenmelio.cn.jxsocial.dao;

/**
 * 已下载文件的存储（暂未使用）
 */
public class DownFileStore {
}
