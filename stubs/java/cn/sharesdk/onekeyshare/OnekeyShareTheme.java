// Stand-in for ShareSDK OnekeyShare (not served here): the look of the share panel.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
