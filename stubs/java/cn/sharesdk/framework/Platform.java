// Stand-in for ShareSDK (not served here): a share target such as WeChat; nothing is ever shared, so none is made here.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();
}
