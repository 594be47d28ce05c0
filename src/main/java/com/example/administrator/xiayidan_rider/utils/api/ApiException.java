/*
 * Represents a failed API result as an unchecked exception that carries the numeric result code
 * and the server message. For known codes, an empty server message is replaced by a default
 * Chinese text in the detail message.
 */
package com.example.administrator.xiayidan_rider.utils.api;

public class ApiException  extends RuntimeException{

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Known codes keep code and msg as given, but getMessage returns the default text when msg is
     * empty; for example (4, "") yields getMessage() "登陆失效需要重登录" while getMsg() stays empty.
     */
    public ApiException(int resultCode,String msg) {
        this(getApiExceptionMessage(resultCode,msg));
        this.code = resultCode;
        this.msg = msg;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /*
    -500,服务器异常
    -1,操作失败
    -2,提交的参数非法，或一些参数不存在
    2,等待，表示还需要再次请求
     3,警告，一般不常见
    4,登陆失效需要重登录
    5,没有操作该功能的权限
    *
    * */
    /**
     * 根据错误码在错误信息为空时给出默认的错误信息，未知错误码返回空字符串
     * @param code
     * @param msg
     * @return
     */
    private static String getApiExceptionMessage(int code,String msg){

        // Stays empty only on the default path; every known case breaks out and returns the
        // possibly replaced msg, so (7, "boom") gives "" while (-1, "boom") gives "boom".
        String message = "";
        switch(code){
            case -500:{
                if (msg.isEmpty()){
                    msg = "服务器异常";
                }

            }
            break;

            case -1:{
                if (msg.isEmpty()){
                    msg = "操作失败";
                }

            }
            break;

            case -2:{
                if (msg.isEmpty()){
                    msg = "提交的参数非法，或一些参数不存在";
                }

            }
            break;

            case 2:{
                if (msg.isEmpty()){
                    msg = "等待，表示还需要再次请求";
                }

            }
            break;

            case 3:{
                if (msg.isEmpty()){
                    msg = "警告，一般不常见";
                }

            }
            break;

            case 4:{
                if (msg.isEmpty()){
                    msg = "登陆失效需要重登录";
                }

            }
            break;

            case 5:{
                if (msg.isEmpty()){
                    msg = "没有操作该功能的权限";
                }
            }
            break;


            default:{
                return message;
            }



        }

        message = msg;
        return message;
    }

}
