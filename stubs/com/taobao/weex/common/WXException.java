// Stand-in for the Weex core's checked exception.
package com.taobao.weex.common;

public class WXException extends Exception {
}
