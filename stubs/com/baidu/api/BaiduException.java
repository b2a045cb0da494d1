package com.baidu.api;

/** Stand-in for the Baidu SDK's BaiduException (an error answer of the Baidu service). */
public class BaiduException extends Exception {
}
