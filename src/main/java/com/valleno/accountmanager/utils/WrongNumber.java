/*
 * Turns numeric error codes into Chinese messages for display, using a single switch that keeps no
 * state.
 */
package com.valleno.accountmanager.utils;

public class WrongNumber {




    /**
     * Each case assigns its message and breaks, so at most one message is picked. There is no
     * default branch. The codes covered are 41001 to 41021, then 41031 and 41032. For example,
     * 41013 yields the wrong login name or password message, while 41025 or 0 match no case and
     * return the empty string.
     */
    public static String checkWrongNumberMean(int mean) {
        // Starts empty so that any code without a case returns an empty string rather than null,
        // which callers can test with isEmpty.
        String meanStr = "";
        switch (mean) {
            // Codes 41001 to 41004 and 41007 to 41009 report a blank required field. Codes 41005
            // and 41006 cover mismatched passwords and a length outside 6 to 50 characters.
            case 41001:
                //用户名不能为空
                meanStr = "用户名不能为空";
                break;
            case 41002:
                //登录名不能为空
                meanStr = "登录名不能为空";
                break;
            case 41003:
                //密码不能为空
                meanStr = "密码不能为空";
                break;
            case 41004:
                //确认密码不能为空
                meanStr = "确认密码不能为空";
                break;
            case 41005:
                //两次密码输入不一致
                meanStr = "两次密码输入不一致";
                break;
            case 41006:
                //密码长度不正确，必须输入6-50个字符
                meanStr = "密码长度不正确，必须输入6-50个字符";
                break;
            case 41007:
                //手机号码不能为空
                meanStr = "手机号码不能为空";
                break;
            case 41008:
                //邮箱地址或者手机号不能为空
                meanStr = "邮箱地址或者手机号不能为空";
                break;
            case 41009:
                //邮箱地址不能为空
                meanStr = "邮箱地址不能为空";
                break;
            case 41010:
                //邮箱地址格式不正确
                meanStr = "邮箱地址格式不正确";
                break;
            case 41011:
                //邮箱地址已经被其他用户绑定
                meanStr = "邮箱地址已经被其他用户绑定";
                break;
            case 41012:
                //手机号码无效，请输入正确的手机号码
                meanStr = "手机号码无效，请输入正确的手机号码";
                break;
            case 41013:
                //登录名或密码错误
                meanStr = "登录名或密码错误";
                break;
            case 41014:
                //网页验证码错误
                meanStr = "网页验证码错误";
                break;
            case 41015:
                //手机验证码错误
                meanStr = "手机验证码错误";
                break;
            case 41016:
                //手机号码已经被绑定
                meanStr = "手机号码已经被绑定";

                break;
            case 41017:
                //旧密码输入错误
                meanStr = "旧密码输入错误";

                break;
            case 41018:
                //验证码过期
                meanStr = "验证码过期";

                break;
            case 41019:
                //登录密码错误超出次数限制，请输入网页验证码
                meanStr = "登录密码错误超出次数限制，请输入网页验证码";

                break;
            case 41020:
                //操作密码错误
                meanStr = "操作密码错误";

                break;
            case 41021:
                //手机号码不存在
                meanStr = "手机号码不存在";

                break;
            // Codes 41022 to 41030 have no case, so numbering resumes here and those values fall
            // through to the empty string.
            case 41031:
                //请求手机短信验证码太频繁
                meanStr = "请求手机短信验证码太频繁";

                break;
            case 41032:
                //银行卡号过长
                meanStr = "银行卡号过长";

                break;




        }
        return meanStr;
    }

}
